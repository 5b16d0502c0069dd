/*
 * Creates a fresh fragment for each pager position; each fragment shows the
 * AppUtils.interstitialAds entry at its own index, from 0 to 3.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The featured pager's four pages, one fragment per promoted app.
 */
public class TopPagerAdapter extends FragmentPagerAdapter {
    public TopPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new FirstAppFragment();
            case 1: return new SecondAppFragment();
            case 2: return new ThirdAppFragment();
            // A default case rather than case 3, so any position outside 0 to 2 yields the fourth
            // page.
            default: return new FourthAppFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match getItem's cases; raising it would repeat the fourth page.
        return 4;
    }
}
