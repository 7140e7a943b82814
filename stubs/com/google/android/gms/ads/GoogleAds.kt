// Stand-ins for the Google Mobile Ads SDK, an ad service (not rebuilt; no network). Interstitial j_2:
// e(id) sets the ad unit id, c() the listener b_2, b() loads (fails on a blank id; told on the main
// looper), h() shows. b_2: k() loaded, g() failed, l() opened, f() closed. The banner is a plain view.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

object m {
    @JvmStatic
    fun a(context: Context, applicationId: String) {}
}

open class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class d_2 : AdRequest() {
    class a {
        fun d() = d_2()
    }
}

abstract class b_2 {
    open fun f() {}
    open fun g(errorCode: Int) {}
    open fun j() {}
    open fun k() {}
    open fun l() {}
    open fun v() {}
}

class j_2(context: Context) {
    private var adUnitId = ""
    private var listener: b_2 = object : b_2() {}

    fun e(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun c(listener: b_2) {
        this.listener = listener
    }

    fun b(request: d_2) {
        Handler(Looper.getMainLooper()).post { if (adUnitId.isBlank()) listener.g(1) else listener.k() }
    }

    fun h() {
        listener.l()
        listener.f()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}
