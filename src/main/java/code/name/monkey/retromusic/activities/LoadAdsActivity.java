/*
 * Shows a loading view, then tries a Google interstitial and falls back to a Facebook one. Each ad
 * is shown from its own onAdLoaded callback as soon as it arrives. The Google listener starts the
 * Facebook load on failure. Every exit path hides the loading view, starts MainActivity and
 * finishes this screen.
 */
package code.name.monkey.retromusic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import music.player.musicplayer.mp3player.R;

/**
 * Full-screen loading screen that tries a Google interstitial first and falls back to a Facebook
 * one. It leaves for MainActivity when the Google ad is closed, or after the Facebook ad is
 * dismissed or fails.
 */
public class LoadAdsActivity extends AppCompatActivity {

    /**
     * Google interstitial; its listener calls show() on it once it has loaded.
     */
    private com.google.android.gms.ads.InterstitialAd googleAd;
    /**
     * Facebook fallback, referenced by both the Google failure callback and its own listener.
     */
    public InterstitialAd interstitialAd;
    /**
     * Tag used by every Log call in the Facebook listener.
     */
    private String logTag = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws; the fullscreen
        // flags hide the status bar while ads load.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_load_ad);
        // The loading container stays visible until one of the exit callbacks sets it to GONE.
        findViewById(R.id.loading_container).setVisibility(View.VISIBLE);
        MobileAds.initialize(this, getString(R.string.interstitial_ad_id));
        // Created up front but loaded only from the Google listener's onAdFailedToLoad fallback.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));

        googleAd = new com.google.android.gms.ads.InterstitialAd(this);
        googleAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        googleAd.loadAd(new AdRequest.Builder().build());
        // Only onAdClosed, onAdLoaded and onAdFailedToLoad add behaviour here; the other overrides just call super.
        googleAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                findViewById(R.id.loading_container).setVisibility(View.GONE);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back in
                // MainActivity does not reopen the ad loader.
                finish();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shown at once on load, so the ad appears over the loading view with no user
                // action.
                googleAd.show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code only goes to super; every failure reason leads to the same
                // Facebook fallback.
                super.onAdFailedToLoad(errorCode);
                // Fall back to the Facebook interstitial
                interstitialAd.loadAd();
            }
        });

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the Facebook ad exits the same way as closing the Google one.
                findViewById(R.id.loading_container).setVisibility(View.GONE);
                Log.e(logTag, "Interstitial ad dismissed.");
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any Facebook error, not only a load failure, sends the user on to MainActivity,
                // so failures in both networks still end on the main screen.
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                findViewById(R.id.loading_container).setVisibility(View.GONE);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                // Shown immediately, matching the Google path; dismissal is then handled by
                // onInterstitialDismissed.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };
        // Attached before loadAd() can run, since loadAd() is called only from onAdFailedToLoad.
        interstitialAd.setAdListener(interstitialAdListener);
    }
}
