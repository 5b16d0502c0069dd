package app.ads2;

import com.quavitec.famousgames.Ads.AppOpenManager;

import d.f.b.d.a.l;

/**
 * Holds one AppOpenManager, fixed at construction and never reassigned.
 */
public class AppOpenManagerHolder extends l
{

    public final AppOpenManager appOpenManager;

    public AppOpenManagerHolder(AppOpenManager appOpenManager)
    {
        this.appOpenManager = appOpenManager;
    }
}
