package com.jph.takephoto.model;

/** Stand-in for TakePhoto's TResult, not the library: only the members this app calls. */
public class TResult {
    private final TImage mImage;

    public TResult(TImage image) {
        mImage = image;
    }

    public TImage getImage() {
        return mImage;
    }
}
