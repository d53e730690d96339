package bootstrap.appContainer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import module.protocol.PHOTO;

/**
 * Image URLs of the API's PHOTO objects, and shrinking of picked photos before upload.
 */
public class ImageUtils {

    /**
     * The large image's URL, else the thumbnail's; "" when there is no photo.
     */
    public static String getPhoto(PHOTO photo) {
        if (photo == null) {
            return "";
        }
        String url = !TextUtils.isEmpty(photo.large) ? photo.large : photo.thumb;
        return url == null ? "" : url;
    }

    /**
     * Scales the image at path so its longer side is at most maxSize pixels, saves it as a JPEG in the
     * app's cache directory and returns that file's path. An image already small enough, or one
     * that cannot be read or written, gives back the original path.
     */
    public static String zoomImage(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= maxSize) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(CAFAMApp.getInstance().getCacheDir(), "zoom_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
