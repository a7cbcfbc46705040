/*
 * Checks that DeviceIdProvider returns a stable id and stores it under external storage in
 * encrypted form only. It must issue a new id when the file no longer decrypts or after reset. A
 * second test checks that Crypto decrypts only with the password used to encrypt.
 */
package me.mivaza.literoflight.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import me.mivaza.literoflight.TestGraph;
import me.mivaza.literoflight.network.apiprovider.DeviceIdProvider;
import me.mivaza.literoflight.utils.Crypto;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void idIsKeptEncryptedAndRenewedWhenTamperedOrReset() throws Exception {
        DeviceIdProvider ids = TestGraph.get(DeviceIdProvider.class);
        File file = new File(Environment.getExternalStorageDirectory(), ".system.0");
        String id = ids.getDeviceId();
        assertEquals(id, ids.getDeviceId());
        String stored = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // The id must never appear in clear in the file.
        assertFalse(stored.contains(id));

        // The first 40 characters are kept and the rest is replaced by the id encrypted under
        // another password. Decryption then fails, so the provider must make a new id that stays
        // stable.
        Files.write(file.toPath(), (stored.substring(0, 40) + Crypto.encrypt("another password", id)).getBytes("UTF-8"));
        String renewed = ids.getDeviceId();
        assertNotEquals(id, renewed);
        assertEquals(renewed, ids.getDeviceId());

        // reset returns true only when something was stored, so a second call finds nothing and
        // returns false.
        assertTrue(ids.reset());
        assertFalse(ids.reset());
        assertNotEquals(renewed, ids.getDeviceId());
    }

    @Test
    public void cryptoNeedsTheSamePassword() throws Exception {
        String encrypted = Crypto.encrypt("password", "secret id");
        assertEquals("secret id", Crypto.decrypt("password", encrypted));
        try {
            // A wrong password must throw, and any exception type passes.
            Crypto.decrypt("wrong", encrypted);
            fail();
        } catch (Exception expected) {
        }
    }
}
