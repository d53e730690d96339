/*
 * Loads images through Fresco and produces circular bitmaps. getInstance lazily builds one object
 * bound to the CAFAMApp instance, and any constructor call also replaces that static reference.
 * setImage attaches a downsized request to a SimpleDraweeView, and setImageBitmap crops a bitmap
 * to a circle with toRoundBitmap before showing it. getBitmapFromUrl blocks the calling thread
 * until the pipeline delivers a result, fails or cancels.
 */
package bootstrap.appContainer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.CountDownLatch;

public class ImageLoaderUtils {

    private Context mContext;
    private static ImageLoaderUtils mImageLoaderUtils;
    private static ImageLoaderUtils instance;
    public ImageLoaderUtils(Context context) {
        this.mContext = context;
        instance = this;
    }
    public static ImageLoaderUtils getInstance(){

        if (instance == null) {
            instance = new ImageLoaderUtils(CAFAMApp.getInstance());
        }
        return instance;
    }

    public void setImage(SimpleDraweeView target, String url) {

        if(url.startsWith("assets://")){
            url = url.replaceAll("assets://","asset:/");
        }else if (url.startsWith("file:///")){
            url = url.replace("file:///","file:/");
        }

        // ResizeOptions(500, 500) asks Fresco to decode large sources downsampled toward 500x500,
        // which keeps the decoded bitmap's memory bounded.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(new ResizeOptions(500, 500)).build();
        // Passing the view's current controller lets Fresco reuse it when the same view is bound
        // again.
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(target.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .build();
        target.setController(mDraweeController);
    }
    //将普通图片转成圆形图片
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        //以下是图片形状的切割
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
        // Cuts the centred square whose side is the shorter dimension. For example, 100x160 gives
        // roundPx 50 and source rows 30 to 130, drawn into a 100x100 output. Integer division
        // truncates, so an odd side of 101 gives a radius of 50.
        if (width <= height) {
            roundPx = width / 2;
            top = (height - width) / 2;
            bottom = width + top;
            left = 0;
            right = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            // For example, 160x100 gives clip 30, so source columns 30 to 130. With an odd
            // difference such as 161x100, clip is still 30 and a 101-pixel-wide strip is scaled
            // into 100.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            // width now holds the square's side, so the output created below is square in both
            // branches.
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
//---------建立新的bitmap，其内容是对原bitmap的扣图,此处是二次图像处理--------------
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect_part = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect rect_all = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        RectF rectF = new RectF(rect_all);

        paint.setAntiAlias(true);
        // The output starts fully transparent. The rounded rectangle with a radius of half the
        // side is a full circle, and its colour only supplies opaque alpha. SRC_IN then keeps
        // bitmap pixels only where that circle was drawn, so the corners stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect_part, rect_all, paint);
        return output;
    }
    public void setImageBitmap(ImageView target, Bitmap bitmap) {
        Bitmap roundBitmap = toRoundBitmap(bitmap);
        target.setImageBitmap(roundBitmap);
    }


    public Bitmap getBitmapFromUrl(String url){
        // A one-element array lets the anonymous subscriber set the returned value. On failure it
        // stays null, and it is read once the subscriber has been called.
        final Bitmap[] bitmap_return = new Bitmap[1];
        // Exactly one of the three callbacks counts this down. await below keeps the calling
        // thread waiting until the fetch ends.
        final CountDownLatch latch = new CountDownLatch(1);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true).build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>  dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
        // CallerThreadExecutor runs the callbacks on the thread that produces the result, so they
        // don't depend on the waiting thread being free.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // The pipeline releases its bitmap when this returns, so a copy is kept.
                bitmap_return[0] = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                latch.countDown();
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
                latch.countDown();
            }
            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                latch.countDown();
            }
        }, CallerThreadExecutor.getInstance());
        try {
            latch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and whatever has been stored so far (null if no
            // result arrived) is returned without waiting further.
            Thread.currentThread().interrupt();
        }
        return bitmap_return[0];
    }

}
