package me.mivaza.literoflight.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.mivaza.literoflight.app.App;
import me.mivaza.literoflight.utils.datapersister.PathBuilder;

/**
 * Bitmap helpers: sampled loading with the EXIF rotation applied, scaling, rounded corners and
 * encoding.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Decodes the file with the largest power of two sample size that keeps both its sides at
     * least size (size 0 decodes it whole). Null when the file is not a decodable image.
     */
    public static Bitmap loadSampled(String path, int size) {
        try {
            return loadSampled(App.getContext(), Uri.fromFile(new File(path)), size);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadSampledWithRotationFix(String path, int size) {
        return loadSampledWithRotationFix(App.getContext(), Uri.fromFile(new File(path)), size);
    }

    /**
     * Same as {@link #loadSampledWithRotationFix(String, int)} for content or file Uris.
     */
    public static Bitmap loadSampledWithRotationFix(Context context, Uri uri, int size) {
        try {
            Bitmap bitmap = loadSampled(context, uri, size);
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return rotate(bitmap, new ExifInterface(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales to the given width, keeping the aspect ratio.
     */
    public static Bitmap downscale(Bitmap bitmap, int width) {
        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Draws the bitmap scaled to width x height inside a rectangle whose corners have the given
     * radius; the corners outside it are transparent.
     */
    public static Bitmap createRoundedBitmap(Bitmap bitmap, int radius, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(bitmap, width, height, true),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    public static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Writes the bitmap as a JPEG into a new file of the app's external cache directory; the file
     * system makes the name unique, so images saved in the same millisecond get files of their own.
     * @return the absolute path of the file, or null when writing fails
     */
    public static String saveImageToExternalCache(Bitmap bitmap, int number) {
        File directory = new PathBuilder().externalCache(App.getContext()).getFile();
        try {
            File file = File.createTempFile("image_" + number + "_", ".jpg", directory);
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap loadSampled(Context context, Uri uri, int size) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        options.inSampleSize = sampleSize(options, size);
        options.inJustDecodeBounds = false;
        return decode(context, uri, options);
    }

    private static int sampleSize(BitmapFactory.Options bounds, int size) {
        int side = Math.min(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (size > 0 && side / (sample * 2) >= size) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static Bitmap rotate(Bitmap bitmap, ExifInterface exif) {
        if (bitmap == null) return null;
        int degrees;
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            default: return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
