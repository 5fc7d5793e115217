/*
 * Shows a full-screen app-open ad when the app comes to the foreground. The constructor registers
 * for activity lifecycle callbacks and starts loading an ad, which the load callback stores in
 * appOpenAd. startedActivities counts started minus stopped activities. onActivityStarted shows
 * the stored ad only when that count goes from zero to one, no ad is already on screen, and an ad
 * is loaded. Showing consumes the ad, and closing it starts a new load.
 */
package com.ralmelix.rabiulawalnaats.open_ad;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.google.android.gms.ads.appopen.AppOpenAdView;
import com.ralmelix.rabiulawalnaats.open_ad.delay.InitialDelay;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final String adUnitId;
    private final AdRequest adRequest;
    private final int orientation;
    private AppOpenAd appOpenAd;
    private boolean isShowingAd = false;
    private int startedActivities = 0;

    public AppOpenManager(Application application, InitialDelay initialDelay, String adUnitId, AdRequest adRequest, int orientation) {
        this.application = application;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.orientation = orientation;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(application, adUnitId, adRequest, orientation, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The increment runs first and always, even when the method returns early, so the count
        // stays paired with onActivityStopped. Example: A starts (0 to 1, ad may show), B starts
        // (1 to 2, skipped), A stops (2 to 1). Only after every activity has stopped does the next
        // start see 0 again.
        if (startedActivities++ > 0 || appOpenAd == null || isShowingAd) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AppOpenAdView adView = new AppOpenAdView(activity);
        adView.setAppOpenAdPresentationCallback(new AppOpenAdPresentationCallback() {
            @Override
            public void onAppOpenAdClosed() {
                dialog.dismiss();
                isShowingAd = false;
                fetchAd();
            }
        });
        adView.setAppOpenAd(appOpenAd);
        // Clearing the reference means each loaded ad is shown once; the next one comes from
        // fetchAd in the close callback.
        appOpenAd = null;
        isShowingAd = true;
        dialog.setContentView(adView);
        dialog.show();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
