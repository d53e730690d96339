package bootstrap.appContainer;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import app.SESSION;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import foundation.retrofit.utils.UserAgent;

import module.tradecore.TradeCore;
import module.user.UserLoginActivity;

/**
 * The application: sets up the image pipeline, the login hook, the file cache, the request headers'
 * device fields and the push alias and tags.
 */
public class CAFAMApp extends Application {
    private static CAFAMApp instance;

    public static CAFAMApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Java memory and transcoder: the pipeline then needs no native library of its own.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());
        TradeCore.init(this);
        // Screens that need a signed-in user call TradeCore.userLogin(), which opens the login screen.
        TradeCore.getInstance().setUserLoginListener(new TradeCore.UserLoginListener() {
            @Override
            public void userLogin() {
                Intent intent = new Intent(CAFAMApp.this, UserLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        FileCacheImpl.init(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        UserAgent.getInstance().width = dm.widthPixels;
        UserAgent.getInstance().height = dm.heightPixels;
        try {
            UserAgent.getInstance().ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SESSION.getInstance().tagPush();
    }
}
