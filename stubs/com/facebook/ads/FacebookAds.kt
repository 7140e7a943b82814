// Stand-ins for the Facebook Audience Network SDK, an ad service (not rebuilt; no network): a load fails on a
// blank placement id, told on the main looper; an interstitial shows, then is dismissed. The banner is a plain view.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout

interface Ad

class AdError(val errorMessage: String)

interface AdListener {
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
}

enum class AdSize { BANNER_HEIGHT_50 }

private fun load(ad: Ad, placementId: String, listener: () -> AdListener?) = Handler(Looper.getMainLooper()).post {
    if (placementId.isBlank()) listener()?.onError(ad, AdError("No fill")) else listener()?.onAdLoaded(ad)
}

class AdView(context: Context, private val placementId: String, adSize: AdSize) : LinearLayout(context), Ad {
    private var listener: AdListener? = null

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd() = load(this, placementId) { listener }
}

class InterstitialAd(context: Context, private val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null

    fun setAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun loadAd() = load(this, placementId) { listener }

    fun show() {
        // Display and dismissal are reported back to back; the real SDK reports dismissal only
        // once the user closes the ad.
        listener?.onInterstitialDisplayed(this)
        listener?.onInterstitialDismissed(this)
    }
}
