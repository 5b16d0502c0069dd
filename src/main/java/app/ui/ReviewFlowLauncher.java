package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.quavitec.famousgames.market.Exit_Activity;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ReviewFlowLauncher implements OnCompleteListener<ReviewInfo> {
    public final Exit_Activity activity;
    public final ReviewManager reviewManager;

    // Starts the in-app review dialog once the review request succeeded
    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        Exit_Activity exitActivity = this.activity;
        ReviewManager manager = this.reviewManager;
        // Fails fast here if the launcher was built without an activity.
        Objects.requireNonNull(exitActivity);
        // Only on this branch is task.getResult() read as ReviewInfo; a failed request is left to
        // ReviewErrorHandler.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Objects.requireNonNull(manager);
            Task<Void> reviewTask = manager.launchReviewFlow(exitActivity, reviewInfo);
            ReviewResultHandler completeListener = ReviewResultHandler.INSTANCE;
            Objects.requireNonNull(reviewTask);
            Executor executor = TaskExecutors.MAIN_THREAD;
            reviewTask.addOnCompleteListener(executor, completeListener);
            // A failed review flow is only logged, like a failed request.
            reviewTask.addOnFailureListener(executor, new ReviewFailureHandler(exitActivity));
        }
    }

    public ReviewFlowLauncher(Exit_Activity exit_Activity, ReviewManager reviewManager) {
        this.activity = exit_Activity;
        this.reviewManager = reviewManager;
    }
}
