package com.aliyun.vodplayer.media;

/** Stand-in for the Aliyun VOD player's AliyunLocalSource, not the library: only the members this app calls. */
public class AliyunLocalSource {
    private final String mSource;

    private AliyunLocalSource(String source) {
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }

    public static class AliyunLocalSourceBuilder {
        private String mSource;

        public void setSource(String source) {
            mSource = source;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(mSource);
        }
    }
}
