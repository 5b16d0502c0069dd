package app.ads;

import com.quavitec.famousgames.Activities.TestAdActivity;

import d.f.b.d.a.c_2;
import d.f.b.d.a.n;

/**
 * Closes the test ad screen through onBackPressed when k reports an error.
 */
public class TestAdListener extends c_2 {

    public final TestAdActivity activity;

    public TestAdListener(TestAdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void k(n error) {
        activity.onBackPressed();
    }
}
