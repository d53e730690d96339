package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

/** Stand-in for TakePhoto's TakePhoto (4.x), not the library: only the members this app calls. */
public interface TakePhoto {
    void onPickFromGallery();

    /** Takes a photo into outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
