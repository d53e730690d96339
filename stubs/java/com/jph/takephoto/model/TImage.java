package com.jph.takephoto.model;

/** Stand-in for TakePhoto's TImage, not the library: only the members this app calls. */
public class TImage {
    private final String mOriginalPath;

    public TImage(String originalPath) {
        mOriginalPath = originalPath;
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }
}
