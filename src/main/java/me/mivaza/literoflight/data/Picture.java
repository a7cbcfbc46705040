/*
 * Holds one bitmap together with its save time, report id, type and server id, and converts it
 * between sources and forms. Constructors fill the bitmap from JSON carrying Base64 data, from a
 * content resolver, from a file path or from a URI. The URI-and-size constructor also applies EXIF
 * rotation, then downscale, then cropToSquare. toJson and getPicture turn the bitmap back into
 * JPEG or PNG bytes. saveImageToExternal passes it to ImageUtils.saveImageToExternalCache and
 * returns a file URI string.
 */
package me.mivaza.literoflight.data;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.iharder.Base64;
import me.mivaza.literoflight.utils.ImageUtils;
import me.mivaza.literoflight.utils.SHA1;
import me.mivaza.literoflight.utils.TimeUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class Picture {

    private long date = 0; //time of save
    private long reportId = 0;
    private Bitmap image;
    private int type;
    private long serverId = 0; //id at the server


    public Picture(){

    }

    /**
     * Every key is optional, and a missing key leaves its field at the default, so JSON without
     * base64 yields a null image.
     */
    public Picture(JSONObject json) throws JSONException, IOException {
        if(json.has("base64")){
            byte[] imageAsBytes = Base64.decode(json.getString("base64"));
            this.image = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        }
        if(json.has("imageID")){
            this.serverId = json.getLong("imageID");
        }
        if(json.has("savedTime")){
            this.date = json.getLong("savedTime");
        }
    }

    public Picture(ContentResolver cr, Uri uri) throws IOException {
        this.image = MediaStore.Images.Media.getBitmap(cr, uri);
    }

    public Picture(String filePath) {
        this.image = ImageUtils.loadSampledWithRotationFix(filePath, 600);
    }

    public Picture(Context context, Uri uri) {
        this.image = ImageUtils.loadSampledWithRotationFix(context, uri, 600);
    }

    /**
     * Only a rotated EXIF orientation takes the rotate path. Otherwise, or if that path leaves
     * image null, the fallback below loads the file unrotated. Both paths downscale and then crop.
     */
    public Picture(Uri uri, int size) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(uri.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotation = 0;
            // Orientations other than 90, 180 and 270 leave rotation at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
            if (rotation != 0) {
                image = ImageUtils.loadSampled(uri.getPath(), size);
                int w = image.getWidth();
                int h = image.getHeight();

                Matrix mtx = new Matrix();
                mtx.preRotate(rotation);
                // For 90 and 270 the rotation matrix swaps width and height, e.g. 800x1200 becomes
                // 1200x800.
                image = Bitmap.createBitmap(image, 0, 0, w, h, mtx, false);
                if (image != null) {
                    downscale(size);
                    cropToSquare();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("mivaza", "during rotation of image");
        }
        if (image == null) {
            image = ImageUtils.loadSampled(uri.getPath(), size);
            if (image != null) {
                downscale(size);
                cropToSquare();
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        // The checksum is taken over the same JPEG bytes that are encoded. savedTime is the
        // current time, not the date field.
        byte[] imageBytes = ImageUtils.toJpeg(this.image, 60);
        return new JSONObject()
                .put("base64", Base64.encodeBytes(imageBytes))
                .put("format", "JPEG")
                .put("savedTime", TimeUtility.now())
                .put("checksum", SHA1.digest(imageBytes));
    }

    /**
     * compress selects JPEG at quality 60. Otherwise PNG is used, and Android ignores the quality
     * value for that lossless format.
     */
    public byte[] getPicture(boolean compress) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (compress) {
            this.image.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        } else {
            this.image.compress(Bitmap.CompressFormat.PNG, 100, bos);
        }
        return bos.toByteArray();
    }

    /**
     * Keeps the centered square of the longer side, e.g. 900x600 gives diff 300, a start x of 150
     * and a 600x600 result. The old bitmap is recycled, so any earlier reference obtained from
     * getImage becomes unusable.
     */
    public void cropToSquare(){
        if(this.image != null){
            int w = this.image.getWidth();
            int h = this.image.getHeight();
            if(w > h){
                int diff = w-h;
                Bitmap tmp = Bitmap.createBitmap(this.image, diff/2, 0, w-diff, h);
                this.image.recycle();
                this.image = tmp;
            }else if(w < h){
                int diff = h-w;
                Bitmap tmp = Bitmap.createBitmap(this.image, 0, diff/2, w, h-diff);
                this.image.recycle();
                this.image = tmp;
            }
        }
    }

    /**
     * When the width exceeds size, scales the image so its shorter side equals size and the aspect
     * ratio is kept, e.g. 1200x800 with size 600 gives a coefficient of 0.75 and a 900x600 result.
     * image must be non-null here.
     */
    public void downscale(int size){
        if(this.image.getWidth() > size){
            int w = this.image.getWidth();
            int h = this.image.getHeight();
            if(w < h){
                float coeficient = (float)size/w;
                Bitmap tmp = Bitmap.createScaledBitmap(this.image, size, (int)(coeficient*h), true);
                this.image.recycle();
                this.image = tmp;
            }else if(h < w){
                float coeficient = (float)size/h;
                Bitmap tmp = Bitmap.createScaledBitmap(this.image, (int)(coeficient*w), size, true);
                this.image.recycle();
                this.image = tmp;
            }else{
                Bitmap tmp = Bitmap.createScaledBitmap(this.image, size, size, true);
                this.image.recycle();
                this.image = tmp;
            }
        }
    }

    public String saveImageToExternal(){
        if(this.image != null)
            return "file://"+ImageUtils.saveImageToExternalCache(this.image, 0);
        return null;
    }

    public long getDate() {
        return date;
    }

    public Bitmap getImage() {
        return image;
    }

    public long getReportId() {
        return reportId;
    }

    public long getServerId() {
        return serverId;
    }

    public int getType() {
        return type;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
