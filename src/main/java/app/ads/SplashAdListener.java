package app.ads;

import d.f.b.d.a.c_2;
import d.f.b.d.a.n;

/**
 * Splash listener for adMobInterstitial. Both the error override k and i continue through
 * navigateToNext.
 */
public class SplashAdListener extends c_2 {
    public final SplashConfigListener configListener;

    public SplashAdListener(SplashConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void G() {

    }

    @Override
    public void B() {

    }

    @Override
    public void k(n error) {
        configListener.activity.navigateToNext();
    }

    @Override
    public void i() {
        configListener.activity.navigateToNext();
    }
}
