/*
 * Plays audio tracks from the fixed list in Constants.nattRaw, with a play/pause toggle and
 * previous/next buttons that wrap around the list, and shows ads unless the "naat" purchase is
 * recorded by the inherited bp object. onCreate maps the intent's extra to a list index, starts a
 * MediaPlayer for that track and wires the button and completion listeners. The skip handlers
 * share the position index and the mediaPlayer field: each releases the current player, moves the
 * index and creates a new one. Native ads try Facebook first and fall back to AdMob, while skips
 * show an AdMob interstitial on alternate presses.
 */
package com.ralmelix.rabiulawalnaats;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class MediaPlayerActivity extends InAppBaseActivity {

    /**
     * Replaced with a new instance on every previous or next skip, so listeners must be attached
     * again to each new player.
     */
    MediaPlayer mediaPlayer;
    ImageView playPause;
    VuMeterView vuMeterView;
    /**
     * Index into both Constants.nattRaw and Constants.naatTitle; the skip handlers keep it within
     * 0 to length - 1.
     */
    private int position;
    private TextView nattTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(in_app_layout());

        nativeAdLayout = findViewById(R.id.native_ad_container);
        nativeBannerAdLayout = findViewById(R.id.native_banner_ad_container);
        nativeTemplateView = findViewById(R.id.nativeTemplateView);
        // The native ad container fields are assigned before this check so loadNativeAd and its
        // AdMob fallback have views to fill.
        if (!bp.isPurchased("naat"))
        {
            loadNativeAd();
        }
        vuMeterView = findViewById(R.id.vuMeterView);
        /** AdMob  InterstitialId */
        if (!bp.isPurchased("naat")) {
            // Created only when the purchase is absent; nextBackAds relies on this field, and it
            // is only called under the same check, so it is never reached while the field is null.
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitialId));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // FacebookAd
            fInterstitial = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.facebookInterstitialIdStart));
            fInterstitial.loadAd();
        }
        playPause = findViewById(R.id.playPause);
        nattTitle = findViewById(R.id.nattTitle);
        //getting the position from the intent
        position = getIntent().getIntExtra("position", 0);

        // map a raw resource id to its index in the list
        for (int i = 0; i < Constants.nattRaw.length; i++) {
            // The extra is compared with raw resource ids, not indexes: if nattRaw were {a, b, c}
            // and the extra equalled b, position becomes 1. With no match the extra is used as an
            // index directly, so the default 0 selects the first track.
            if (position == Constants.nattRaw[i]) {
                position = i;

            }
        }

        // Arrays.toString on a one-element array wraps the title in brackets, so a title "X" is
        // shown as "[X]".
        nattTitle.setText(Arrays.toString(new String[]{Constants.naatTitle[position]}));

        // Playback starts at once, which is why the icon is set to pause right after.
        mediaPlayer = MediaPlayer.create(this, Constants.nattRaw[position]);
        mediaPlayer.start();
        playPause.setImageResource(R.drawable.ic_pause_arrow);

        //setting the end resource to its initial form
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // Returns the button and meter to their stopped look when the track ends on its
                // own.
                playPause.setImageResource(R.drawable.ic_play_arrow);
                vuMeterView.pause();
            }
        });

        // DynamicToast
        DynamicToast.Config.getInstance()
                .setDefaultBackgroundColor(getResources().getColor(R.color.colorPrimary)) // Optional
                .setDefaultTintColor(getResources().getColor(R.color.white)) // Optional
                .setSuccessBackgroundColor(getResources().getColor(R.color.colorPrimary)) // Optional
                .setSuccessIcon(getResources().getDrawable(R.drawable.ic_play_arrow)) // Optional
                .apply(); // Save the Config

        // Play/Pause Button
        playPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                {
                    // The toggle reads isPlaying, so it stays correct after the track has finished
                    // and the completion listener has reset the icon.
                    if (mediaPlayer != null) {
                        //check condition
                        if (mediaPlayer.isPlaying()) {
                            //when music is playing
                            //pause it
                            mediaPlayer.pause();
                            //set image resource
                            playPause.setImageResource(R.drawable.ic_play_arrow);
                            vuMeterView.pause();
                        } else {
                            //when the music is not playing
                            mediaPlayer.start();
                            playPause.setImageResource(R.drawable.ic_pause_arrow);
                            vuMeterView.resume(true);
                        }
                    }
                    // Registering again replaces the listener set in onCreate with one doing the
                    // same work.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {

                            playPause.setImageResource(R.drawable.ic_play_arrow);
                            vuMeterView.pause();
                        }
                    });
                }


            }
        });


    }
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd fInterstitial;


    //    counter for changing ads
    private int counter = 0;

    private void nextBackAds() {
        // Even counts show the ad: counter 0 shows, 1 skips, 2 shows, and so on.
        if (counter % 2 == 0) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                // After the ad is closed, a fresh request is loaded so a later even count has an
                // ad ready.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // code in this method runs after the ad is closed
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        }
        // Increments even when no ad was loaded, so the alternation follows skip presses, not ads
        // actually shown.
        counter++;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is stopped and released here only while it is playing; onDestroy releases it
        // in every case.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources when the activity is destroyed.
        mediaPlayer.release();
    }

    /**
     * Moves to the previous track and wraps from the first to the last: with 5 tracks, position 0
     * becomes 4.
     */
    public void OnPreviousClick(View view) {
        // The meter is resumed because the new track starts playing immediately below.
        vuMeterView.resume(true);
        if (mediaPlayer != null) {
            // The old player is released before the field is overwritten so its resources are not
            // left held.
            mediaPlayer.release();
        }
        if (position != 0) {
            position = (position - 1);
            nattTitle.setText(Arrays.toString(new String[]{Constants.naatTitle[position]}));

        } else {
            position = Constants.nattRaw.length - 1;
            nattTitle.setText(Arrays.toString(new String[]{Constants.naatTitle[position]}));
        }
        mediaPlayer = MediaPlayer.create(this, Constants.nattRaw[position]);
        //start media player
        mediaPlayer.start();
        playPause.setImageResource(R.drawable.ic_pause_arrow);
        // The new player needs its own completion listener, since listeners belong to the instance
        // that was just released.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playPause.setImageResource(R.drawable.ic_play_arrow);
                vuMeterView.pause();
            }
        });
        // Interstitials run only without the purchase, matching where interstitialAd is created.
        if (!bp.isPurchased("naat"))
        {
            nextBackAds();
        }
    }


    //Next Audio Button Func
    public void OnNextClick(View view) {
        // Same steps as OnPreviousClick, moving forward instead.
        vuMeterView.resume(true);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Wraps from the last track to the first: with 5 tracks, position 4 becomes 0.
        if (position < Constants.nattRaw.length - 1) {
            position = (position + 1);
            nattTitle.setText(Arrays.toString(new String[]{Constants.naatTitle[position]}));

        } else {
            position = 0;
            nattTitle.setText(Arrays.toString(new String[]{Constants.naatTitle[position]}));
        }

        mediaPlayer = MediaPlayer.create(this, Constants.nattRaw[position]);
        //start media player
        mediaPlayer.start();

        playPause.setImageResource(R.drawable.ic_pause_arrow);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playPause.setImageResource(R.drawable.ic_play_arrow);
                vuMeterView.pause();
            }
        });
        if (!bp.isPurchased("naat"))
        {
            nextBackAds();
        }
    }


    @Override
    protected int in_app_layout() {
        return R.layout.activity_media_player;
    }

    /**
     * Requests a Facebook native ad; any load error falls back to an AdMob native ad in
     * nativeTemplateView.
     */
    public void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.facebookNativeAd));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
//                AdMob
                loadNativeAdAdMob(nativeTemplateView);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                //Check if the native ad instance is initialized
                if (nativeAd != null && nativeAd == ad) {
                    // Native ad is loaded and ready to be displayed
                    // Inflate Native Ad into Container
                    inflateAd(nativeAd, nativeAdLayout);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached through the load config, so callbacks arrive only for this
        // request.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Loads an AdMob unified native ad and, once it arrives, sets it into the given view and makes
     * that view visible.
     */
    public void loadNativeAdAdMob(NativeAdView adView) {

        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.nativeId))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        adView.setNativeAd(unifiedNativeAd);
                        adView.setVisibility(View.VISIBLE);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
