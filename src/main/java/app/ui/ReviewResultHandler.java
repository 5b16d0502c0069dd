/*
 * A do-nothing completion listener; ReviewFlowLauncher attaches its single static INSTANCE to the
 * launched review flow task.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewResultHandler implements OnCompleteListener {
     public static final ReviewResultHandler INSTANCE;
     static {
        INSTANCE = new ReviewResultHandler();
    }
    @Override
    public final void onComplete(Task task) {
    }
}
