package app.ui;

import com.quavitec.famousgames.market.Exit_Activity;

import d.f.b.f.a.i.r;

/**
 * Stateless, so one shared instance serves as the completion listener for every review task.
 */
public final class ReviewResultHandler implements d.f.b.f.a.i.a_2 {
     public static final ReviewResultHandler INSTANCE;
     static {
        INSTANCE = new ReviewResultHandler();
    }
    @Override
    public final void a(r task) {
        String str = Exit_Activity.TAG;
    }
}
