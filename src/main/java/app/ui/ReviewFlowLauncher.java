package app.ui;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.quavitec.famousgames.market.Exit_Activity;

import d.f.b.f.a.i.r;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ReviewFlowLauncher implements d.f.b.f.a.i.a_2 {
    public final Exit_Activity activity;
    public final d.f.b.f.a.g.c_2 reviewManager;

    // Starts the in-app review dialog; falls back to the exit ad when the review request failed
    @Override
    public final void a(r task) {
        Exit_Activity exitActivity = this.activity;
        d.f.b.f.a.g.c_2 manager = this.reviewManager;
        // Fails fast here if the launcher was built without an activity.
        Objects.requireNonNull(exitActivity);
        // Only on this branch is task.f() read as ReviewInfo; otherwise the exit ad is shown
        // straight away.
        if (task.g()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.f();
            Objects.requireNonNull(manager);
            Intent intent = new Intent(exitActivity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            // Hands the wrapper activity the caller's current system UI visibility flags.
            intent.putExtra("window_flags", exitActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
            d.f.b.f.a.i.n completionSource = new d.f.b.f.a.i.n();
            // The receiver completes completionSource, and reviewTask below is that source's task.
            intent.putExtra("result_receiver", new d.f.b.f.a.g.b_2(manager.b, completionSource));
            exitActivity.startActivity(intent);


            r reviewTask = completionSource.a;
            ReviewResultHandler completeListener = ReviewResultHandler.INSTANCE;
            Objects.requireNonNull(reviewTask);
            Executor executor = d.f.b.f.a.i.e_2.a;
            reviewTask.b.a(new d.f.b.f.a.i.g_2(executor, completeListener));
            reviewTask.e();
            // A failed review flow also ends in the exit ad, like a failed request.
            reviewTask.b(executor, new ReviewFailureHandler(exitActivity));
        }else exitActivity.showExitAd("yes");
    }

    public ReviewFlowLauncher(Exit_Activity exit_Activity, d.f.b.f.a.g.c_2 cVar) {
        this.activity = exit_Activity;
        this.reviewManager = cVar;
    }
}
