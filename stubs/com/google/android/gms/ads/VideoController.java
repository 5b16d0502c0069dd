// Stand-in for AdMob's VideoController: the stand-in ads carry no video, so the video callbacks it is given are
// neither kept nor called.
package com.google.android.gms.ads;

public final class VideoController {

    public VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
