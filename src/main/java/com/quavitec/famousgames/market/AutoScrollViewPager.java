/*
 * A Handler on the main looper runs turnPage, which advances one page and posts itself again, so
 * once started the pager keeps turning until stopAutoScroll or detachment removes it.
 * startAutoScroll first removes any pending turn, so calling it twice never runs two loops.
 */
package com.quavitec.famousgames.market;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.ui.ScaledScroller;

/**
 * A ViewPager that turns to the next page by itself every interval milliseconds once
 * startAutoScroll is called, wrapping from the last page to the first. Its page turns run through
 * a ScaledScroller at twice the default duration, so an automatic turn is easy to follow.
 */
public class AutoScrollViewPager extends ViewPager {

    public long interval = 3000;
    public ScaledScroller scroller;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or a single page nothing turns, but the runnable still posts itself
            // again and starts turning once pages appear.
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps the last page to the first: with 4 pages, page 3 goes to (3 +
                // 1) % 4 = 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // interval is read on each repost, so a new value applies from the next turn.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        useScaledScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        useScaledScroller();
    }

    /**
     * ViewPager keeps its scroller in a private field, so it is replaced through reflection; if
     * that fails the default scroller stays.
     */
    public final void useScaledScroller() {
        try {
            // A failure here is caught below, and scroller stays null.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new ScaledScroller(getContext(), new DecelerateInterpolator());
            scroller.durationScale = 2.0;
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll() {
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no posted turn runs on a detached pager.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
