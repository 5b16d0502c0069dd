package app.ads;

import com.quavitec.famousgames.Activities.TestAdActivity;

import com.google.android.gms.ads.VideoController;

/**
 * The activity argument is never stored, and onVideoEnd() does nothing.
 */
public class TestAdCallback extends VideoController.VideoLifecycleCallbacks {

    public TestAdCallback(TestAdActivity activity) {
        super();
    }

    @Override
    public void onVideoEnd() {

    }
}
