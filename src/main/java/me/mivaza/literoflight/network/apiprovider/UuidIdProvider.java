/*
 * Supplies a random UUID device id kept in a file through DataPersister. getDeviceId loads the
 * file, decrypts it and accepts the id only if its SHA-1 digest matches the stored one; otherwise
 * it generates and saves a fresh UUID. reset deletes the file so the next call creates a new id.
 */
package me.mivaza.literoflight.network.apiprovider;

import android.os.Environment;

import java.util.UUID;

import javax.inject.Inject;

import me.mivaza.literoflight.utils.Crypto;
import me.mivaza.literoflight.utils.SHA1;
import me.mivaza.literoflight.utils.datapersister.DataLoadException;
import me.mivaza.literoflight.utils.datapersister.DataPersister;

public class UuidIdProvider implements DeviceIdProvider {

    @Inject DataPersister<String, String> persister;

    private String deviceIdFilePath = Environment.getExternalStorageDirectory() + "/.system.0";
    private static final String PASS = "YOUR_ENCRYPTION_PASSWORD";

    @Inject public UuidIdProvider() {

    }

    @Override
    public String getDeviceId() {
        String id = null;
        try {
            id = persister.load(deviceIdFilePath);
        } catch (DataLoadException e) {
            e.printStackTrace();
        }

        id = checkIdIntegrity(id);

        if (id == null) {
            // Reached for a missing, corrupt or altered file.
            id = generateNewId();
        }

        return id;
    }

    @Override
    public boolean reset() {
        return persister.delete(deviceIdFilePath);
    }

    private String generateNewId() {
        String id = UUID.randomUUID().toString();

        try {
            // Failures here are only logged; the id is still returned but not saved, so the next
            // call generates a different one.
            String checksum = SHA1.digest(id);
            String encryptedData = Crypto.encrypt(PASS, id);
            persister.save(deviceIdFilePath, checksum + encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;

    }

    private String checkIdIntegrity(String data) {
        if (data == null) {
            return null;
        }
        try {
            // stored as a 40-character SHA-1 checksum followed by the encrypted id
            String checksum = data.substring(0, 40);
            String encryptedData = data.substring(40, data.length());
            String id = Crypto.decrypt(PASS, encryptedData);

            // A digest mismatch, data shorter than 40 characters or a decrypt error all yield
            // null, making getDeviceId replace the id.
            if (checksum.equals(SHA1.digest(id))) {
                return id;
            } else {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Takes effect only for loads, saves and deletes made after it is called.
     */
    public void setDeviceIdFilePath(String deviceIdFilePath) {
        this.deviceIdFilePath = deviceIdFilePath;
    }

}
