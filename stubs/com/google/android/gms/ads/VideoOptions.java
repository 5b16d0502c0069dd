// Stand-in for AdMob's VideoOptions, made with VideoOptions.Builder; the stand-in ads carry no video, so the
// start-muted choice is not kept.
package com.google.android.gms.ads;

public class VideoOptions {

    private VideoOptions() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
