package app.ads;

import com.quavitec.famousgames.Activities.TestAdActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Closes the test ad screen through onBackPressed when a load fails.
 */
public class TestAdListener extends AdListener {

    public final TestAdActivity activity;

    public TestAdListener(TestAdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.onBackPressed();
    }
}
