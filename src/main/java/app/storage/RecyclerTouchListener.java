/*
 * Turns touches on a RecyclerView into item click and long-click callbacks that carry the adapter
 * position. Each intercepted event goes to a GestureDetector, and a tap-up makes it return true,
 * which reports a click and consumes the event. A long press is reported from the detector's own
 * callback instead.
 */
package app.storage;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;
    public RecyclerClickListener listener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes onTouchEvent report a tap, which the intercept
                // method then turns into a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (child != null) {
                    RecyclerClickListener clickListener = RecyclerTouchListener.this.listener;
                    if (clickListener != null) {
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                        // The position is -1 when there is no holder, and getAdapterPosition can
                        // itself give -1 while the adapter has pending changes.
                        clickListener.onItemLongClick(child, holder != null ? holder.getAdapterPosition() : -1);
                    }
                }
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());

        // The detector only sees events that land on a child while a listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
            listener.onItemClick(child, holder != null ? holder.getAdapterPosition() : -1);
            return true;
        }

        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
    {
    }

    public interface RecyclerClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
