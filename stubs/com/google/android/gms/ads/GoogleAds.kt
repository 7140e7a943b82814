// Stand-ins for the Google Mobile Ads SDK, an ad service (not rebuilt; no network): a load fails on a blank ad
// unit id, told on the main looper; show() opens and closes. The banner is a plain view.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, applicationId: String) {}
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdLeftApplication() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
}

class InterstitialAd(context: Context) {
    var adUnitId = ""
    var adListener: AdListener = object : AdListener() {}

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isBlank()) adListener.onAdFailedToLoad(1) else adListener.onAdLoaded()
        }
    }

    fun show() {
        // Opened and closed fire together; the real SDK calls onAdClosed only when the user closes
        // the ad.
        adListener.onAdOpened()
        adListener.onAdClosed()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}
