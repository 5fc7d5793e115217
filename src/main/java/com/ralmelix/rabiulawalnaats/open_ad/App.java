/*
 * Runs once when the process starts, before any activity. It initializes the Mobile Ads SDK,
 * builds a default ad request and passes it, with the app open ad unit id, no initial delay and
 * portrait orientation, to AppOpenManager.
 */
package com.ralmelix.rabiulawalnaats.open_ad;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralmelix.rabiulawalnaats.R;
import com.ralmelix.rabiulawalnaats.open_ad.delay.InitialDelay;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Create an ad request.
        MobileAds.initialize(this);
        AdRequest adRequest = new AdRequest.Builder().build();

        new AppOpenManager(this, InitialDelay.NONE, getResources().getString(R.string.OpenAppId), adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT);
    }

}
