/*
 * Base activity for screens that need in-app billing and ads; subclasses supply a layout id
 * through in_app_layout. Its onCreate creates the static BillingProcessor bp that the list
 * adapters query with isPurchased, so any subclass must call super.onCreate before those adapters
 * bind, and each new subclass instance replaces the shared processor. purchaseApp launches the
 * purchase flow for the naat product, and onActivityResult gives bp the first look at every
 * result. The rest are helpers that load AdMob and Facebook banners and fill Facebook native or
 * native banner ads into a NativeAdLayout.
 */
package com.ralmelix.rabiulawalnaats;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class InAppBaseActivity extends AppCompatActivity {
    /**
     * Static and public so adapters can read it without a reference to the activity; it stays null
     * until the first onCreate here runs.
     */
    public static BillingProcessor bp;
    NativeAdView nativeTemplateView;
    public com.google.android.gms.ads.AdView mAdView;
    public LinearLayout adContainer;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeBannerAdLayout;
    public AdView fbAdview;
    /**
     * Holds the view from the most recent native banner inflation; the native ad overload uses a
     * local variable of the same name instead.
     */
    private LinearLayout adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the application context and the billingHandler field below, which is already
        // assigned because field initializers run before onCreate.
        bp = new BillingProcessor(getApplicationContext(), "YOUR_LICENSE_KEY" , billingHandler);

    }

    /**
     * Callbacks from the billing library; a completed purchase only shows a toast, and nothing
     * here updates any list.
     */
    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(String productId, TransactionDetails details) {
            Toast.makeText(InAppBaseActivity.this, "Purchased App", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPurchaseHistoryRestored() {
            /*
             * Called to restore all fine products which has been bought by this user
             * previously.
             * */
        }

        @Override
        public void onBillingError(int errorCode, Throwable error) {
            // Only error codes 0 and 1 produce a toast; every other code is ignored silently.
            switch (errorCode) {
                case 0:
                    Toast.makeText(InAppBaseActivity.this, "Successful purchase this item!", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(InAppBaseActivity.this, "Transaction cancel!", Toast.LENGTH_LONG).show();
                    break;
            }

        }

        @Override
        public void onBillingInitialized() {
            /*
             * Called when BillingProcessor was initialized and it's ready to purchase
             * */

        }
    };

    protected void purchaseApp() {
        bp.purchase(this, "naat");
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belonged to the billing flow;
        // otherwise the normal activity handling runs.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected abstract int in_app_layout();

    /**
     * Fills a Facebook NativeAd into a new fb_native_layout view appended to nativeAdLayout;
     * unregisterView first detaches the ad from any views it was registered with before.
     */
    public void inflateAd(NativeAd nativeAdBase, NativeAdLayout nativeAdLayout) {
        nativeAdBase.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdLayout, false);

        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAdBase, nativeAdLayout);
        // Clearing first keeps a single AdOptionsView at index 0 of the choices container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAdBase.getAdvertiserName());
        nativeAdBody.setText(nativeAdBase.getAdBodyText());
        nativeAdSocialContext.setText(nativeAdBase.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAdBase.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAdBase.getAdCallToAction());
        sponsoredLabel.setText(nativeAdBase.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button respond to clicks; body and social text do not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAdBase.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Loads two banners at once: the AdMob one needs mAdView assigned by the subclass beforehand,
     * and the Facebook one goes into banner_container, which must exist in the current content
     * view.
     */
    public void loadBannerAdMob() {
        /** adMob **/

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        /** facebook ad **/
        fbAdview = new AdView(this, getResources().getString(R.string.facebookBanner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(fbAdview);

        // Request an ad
        fbAdview.loadAd();
    }

    /**
     * Facebook banner only, added to the layout the caller passes; each call creates a new AdView
     * and replaces fbAdview.
     */
    public void loadBannerFacebook(LinearLayout layout) {
        /** facebook ad **/
        fbAdview = new AdView(this, getResources().getString(R.string.facebookBanner), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        layout.addView(fbAdview);

        // Request an ad
        fbAdview.loadAd();
    }

    /**
     * Overload chosen when the argument is a NativeBannerAd; it uses the smaller native_banner
     * layout with an icon instead of media.
     */
    public void inflateAd(NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The banner form registers only an icon view alongside the clickable title and button.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

}
