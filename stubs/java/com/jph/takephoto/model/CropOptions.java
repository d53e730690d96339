package com.jph.takephoto.model;

/** Stand-in for TakePhoto's CropOptions, not the library: only the members this app calls. */
public class CropOptions {
    /**
     * Only the aspect is kept here; the library's options also carry an output size and a choice
     * of its own cropper.
     */
    private final int mAspectX, mAspectY;

    private CropOptions(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
    }

    public int getAspectX() {
        return mAspectX;
    }

    public int getAspectY() {
        return mAspectY;
    }

    public static class Builder {
        private int mAspectX, mAspectY;

        public Builder setAspectX(int aspectX) {
            mAspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            mAspectY = aspectY;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(mAspectX, mAspectY);
        }
    }
}
