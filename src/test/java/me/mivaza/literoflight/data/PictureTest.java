/*
 * Tests how Picture loads, resizes, encodes and saves images. Robolectric runs in native graphics
 * mode, so bitmaps hold real pixels and compression writes real JPEG and PNG bytes. The helpers
 * build solid red bitmaps, or JPEG files in the application cache directory with a chosen EXIF
 * orientation. Each test passes these to Picture through a constructor or setImage and checks the
 * result, mostly by width and height.
 */
package me.mivaza.literoflight.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import net.iharder.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;

import me.mivaza.literoflight.utils.SHA1;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest {

    /**
     * The solid colour gives every test image known content and gives the encoder real pixels to
     * compress.
     */
    private static Bitmap bitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /** A JPEG of the given size whose EXIF orientation is the given one. */
    private static File jpeg(int width, int height, int orientation) throws Exception {
        // createTempFile picks a new name on each call, so several JPEGs made in one test never
        // overwrite each other.
        File file = File.createTempFile("picture", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The orientation tag is added through ExifInterface only after compressing, and
        // saveAttributes rewrites the file in place with it.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    /**
     * Both sides are compared as one "WxH" string, so a failed check shows the whole size, for
     * example expected 900x1200 but was 1200x900 when the rotation was skipped.
     */
    private static void assertSize(int width, int height, Bitmap image) {
        assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
    }

    @Test
    public void loadsFromPathAndUrisWithExifRotation() throws Exception {
        // For a 2400x1800 source marked ROTATE_90, a result of 900x1200 means each side was halved
        // to 1200x900 and then width and height swapped for the quarter turn.
        File rotated = jpeg(2400, 1800, ExifInterface.ORIENTATION_ROTATE_90);
        // sampled down to 1200x900, then rotated
        assertSize(900, 1200, new Picture(rotated.getPath()).getImage());
        // The Context and Uri constructor, given a file Uri, must apply the same EXIF orientation
        // as the path constructor.
        assertSize(900, 1200, new Picture(RuntimeEnvironment.getApplication(), Uri.fromFile(rotated)).getImage());
        // rotated, then downscaled and cropped to a square
        assertSize(600, 600, new Picture(Uri.fromFile(rotated), 600).getImage());
        // For an unrotated 1200x900 source, scaling the shorter side to 600 gives 800x600, and the
        // square crop then trims the width to 600.
        assertSize(600, 600, new Picture(Uri.fromFile(jpeg(1200, 900, ExifInterface.ORIENTATION_NORMAL)), 600).getImage());

        final File plain = jpeg(900, 1200, ExifInterface.ORIENTATION_NORMAL);
        // A content Uri cannot be opened as a file, so the shadow resolver gets a supplier that
        // streams the plain JPEG, and Picture must read it through the ContentResolver.
        Uri content = Uri.parse("content://media/external/images/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(content, () -> {
            try {
                return new FileInputStream(plain);
            } catch (FileNotFoundException e) {
                // The supplier lambda cannot throw the checked exception, so it is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        assertSize(900, 1200, new Picture(RuntimeEnvironment.getApplication(), content).getImage());
    }

    @Test
    public void downscalesToTheShorterSideThenCropsToSquare() {
        Picture wide = new Picture();
        wide.setImage(bitmap(1200, 900));
        // The shorter side is scaled to 600: 1200x900 times 600/900 gives 800x600.
        wide.downscale(600);
        assertSize(800, 600, wide.getImage());
        wide.cropToSquare();
        assertSize(600, 600, wide.getImage());

        Picture tall = new Picture();
        tall.setImage(bitmap(900, 1200));
        tall.downscale(600);
        assertSize(600, 800, tall.getImage());
        tall.cropToSquare();
        assertSize(600, 600, tall.getImage());

        Picture narrow = new Picture();
        narrow.setImage(bitmap(500, 700));
        // The shorter side of 500x700 is already below 600, so the image is left as is and not
        // enlarged.
        narrow.downscale(600);
        assertSize(500, 700, narrow.getImage());
    }

    @Test
    public void encodesAsJpegOrPngAndJson() throws Exception {
        Picture picture = new Picture();
        picture.setImage(bitmap(40, 30));
        // true selects JPEG and false selects PNG, which the file signatures confirm: every JPEG
        // starts FF D8 and every PNG starts 0x89 'PNG'.
        byte[] jpeg = picture.getPicture(true);
        byte[] png = picture.getPicture(false);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));

        // imageID is added by hand, so the JSON constructor has a server id to read back into
        // getServerId.
        JSONObject json = picture.toJson().put("imageID", 7);
        assertEquals("JPEG", json.getString("format"));
        // The checksum must be the SHA1 digest of the decoded base64 bytes.
        assertEquals(SHA1.digest(Base64.decode(json.getString("base64"))), json.getString("checksum"));
        Picture back = new Picture(json);
        assertSize(40, 30, back.getImage());
        assertEquals(7, back.getServerId());
        assertEquals(json.getLong("savedTime"), back.getDate());

        // This is valid base64 whose bytes are not an image, and the constructor must leave the
        // image null rather than fail.
        JSONObject notAnImage = new JSONObject().put("base64", Base64.encodeBytes("text".getBytes("UTF-8")));
        assertNull(new Picture(notAnImage).getImage());
    }

    @Test
    public void savesToExternalCache() {
        Picture picture = new Picture();
        picture.setImage(bitmap(40, 30));
        // The returned string is a file URI. Removing the scheme gives a path, which must lie
        // under the external cache directory and decode back to 40x30.
        String uri = picture.saveImageToExternal();
        assertTrue(uri.startsWith("file://"));
        String path = uri.substring("file://".length());
        assertTrue(path.startsWith(RuntimeEnvironment.getApplication().getExternalCacheDir().getPath()));
        assertSize(40, 30, BitmapFactory.decodeFile(path));
    }
}
