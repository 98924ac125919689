// Stand-in for the Google Mobile Ads SDK's interstitial ad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.startAdActivity

class InterstitialAd {
    fun show(activity: Activity) = startAdActivity(activity)

    companion object {
        // Loads at once and never fails, unlike the SDK's asynchronous network load.
        fun load(context: Context, unit: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            callback.onAdLoaded(InterstitialAd())
    }
}

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(ad: InterstitialAd)
}
