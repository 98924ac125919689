/*
 * Holds at most one loaded interstitial. preload stores it on success, and showIfReady takes it,
 * shows it and loads the next one; showIfReady does nothing when no ad has loaded yet.
 */
package com.lordavan.studycards.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps one of Google's test interstitials loaded. */
object InterstitialController {
    private var ad: InterstitialAd? = null

    fun preload(context: Context) = InterstitialAd.load(
        context, "ca-app-pub-3940256099942544/1033173712", AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                this@InterstitialController.ad = ad
            }
        },
    )

    fun showIfReady(activity: Activity) {
        val loaded = ad ?: return
        // Cleared before showing so one ad object is never shown twice.
        ad = null
        loaded.show(activity)
        preload(activity)
    }
}
