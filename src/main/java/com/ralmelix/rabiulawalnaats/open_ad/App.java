package com.ralmelix.rabiulawalnaats.open_ad;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ralmelix.rabiulawalnaats.R;
import com.ralmelix.rabiulawalnaats.open_ad.delay.InitialDelay;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Create an ad request.
        MobileAds.initialize(this);
        AdRequest adRequest = new AdRequest.Builder().build();

        AppOpenManager appOpenManager = new AppOpenManager(this, InitialDelay.NONE, getResources().getString(R.string.OpenAppId), adRequest,  1);
    }

}
