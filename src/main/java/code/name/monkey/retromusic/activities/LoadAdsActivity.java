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
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.j_2;
import com.google.android.gms.ads.m;

import music.player.musicplayer.mp3player.R;

/**
 * Full-screen loading screen that tries a Google interstitial first and falls back to a Facebook
 * one. It leaves for MainActivity from the Google f() callback, or after the Facebook ad is
 * dismissed or fails.
 */
public class LoadAdsActivity extends AppCompatActivity {

    private j_2 googleAd;
    public InterstitialAd interstitialAd;
    private String logTag = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_load_ad);
        findViewById(R.id.loading_container).setVisibility(View.VISIBLE);
        m.a(this, getString(R.string.interstitial_ad_id));
        // Created up front but loaded only from the Google listener's g() fallback.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));

        googleAd = new j_2(this);
        googleAd.e(getString(R.string.interstitial_ad_id));
        googleAd.b(new d_2.a().d());
        // Only f(), k() and g() add behaviour here; the other overrides just call super.
        googleAd.c(new b_2() {
            @Override
            public void f() {
                super.f();
                findViewById(R.id.loading_container).setVisibility(View.GONE);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // Finishing keeps Back from returning to the loading screen. Every exit path
                // repeats this hide, start and finish sequence.
                finish();
            }

            @Override
            public void j() {
                super.j();
            }

            @Override
            public void k() {
                super.k();
                googleAd.h();
            }

            @Override
            public void l() {
                super.l();
            }

            @Override
            public void v() {
                super.v();

            }

            @Override
            public void g(int errorCode) {
                super.g(errorCode);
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
                findViewById(R.id.loading_container).setVisibility(View.GONE);
                Log.e(logTag, "Interstitial ad dismissed.");
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                findViewById(R.id.loading_container).setVisibility(View.GONE);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                // Shown as soon as it loads; the loader stays visible until dismissal.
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
        // Attached before loadAd() can run, since loadAd() is called only from g().
        interstitialAd.setAdListener(interstitialAdListener);
    }
}
