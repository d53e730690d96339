package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/** Stand-in for TakePhoto's TakePhoto (4.x), not the library: only the members this app calls. */
public interface TakePhoto {
    void onPickFromGallery();

    /** Takes a photo into outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Picks an image and crops it to the options' aspect into outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Takes a photo into outPutUri and crops it there to the options' aspect. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
