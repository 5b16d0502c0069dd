/*
 * Builds the Facebook native ad view in TestAdActivity. When the ad loads it inflates
 * fb_native_relative into the activity's nativeAdLayout, fills the title, body, social context,
 * call to action and sponsored label from the ad, wires the close button to AdCloseClickListener
 * and registers the views for clicks. A load error falls back to an AdMob native ad through
 * loadAdMobNativeAd.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.quavitec.famousgames.Activities.TestAdActivity;
import com.quavitec.famousgames.R;

import java.util.ArrayList;
import java.util.List;

public class TestNativeAdListener implements NativeAdListener {
    public final TestAdActivity activity;

    public TestNativeAdListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any Facebook error falls back to AdMob instead of closing the screen.
        activity.loadAdMobNativeAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one the activity currently holds, so only
        // that ad can build the layout.
        if (activity.nativeAd == null || activity.nativeAd != ad) {

            return;
        }
        // Drops views registered earlier before the new layout is registered at the end of this
        // method.
        activity.nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.rootLayout = (RelativeLayout) inflater.inflate(R.layout.fb_native_relative, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.rootLayout);

        // Hook up the close button
        ImageView btnClose = activity.rootLayout.findViewById(R.id.iv_close);
        btnClose.setOnClickListener(new AdCloseClickListener(activity));


        // Add the AdChoices icon
        LinearLayout adChoicesContainer = activity.rootLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // Cleared first so only one AdChoices view is shown in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = activity.rootLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.rootLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.rootLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.rootLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.rootLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.rootLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.rootLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when there is no
        // call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Create a list of clickable view
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button trigger the ad's click; the media and icon
        // views are passed to registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeAd.registerViewForInteraction(activity.rootLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
