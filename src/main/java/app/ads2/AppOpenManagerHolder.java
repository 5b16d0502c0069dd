/*
 * Holds an AppOpenManager in a final field inside a full-screen ad content callback; it overrides
 * none of the callback's methods.
 */
package app.ads2;

import com.quavitec.famousgames.Ads.AppOpenManager;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenManagerHolder extends FullScreenContentCallback
{

    public final AppOpenManager appOpenManager;

    public AppOpenManagerHolder(AppOpenManager appOpenManager)
    {
        this.appOpenManager = appOpenManager;
    }
}
