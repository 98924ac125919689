/*
 * Holds at most one loaded rewarded ad. show hands it out once and preloads a replacement, or
 * calls onFail when none has loaded.
 */
package com.lordavan.studycards.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** Keeps one of Google's test rewarded ads loaded. */
object RewardedController {
    private var ad: RewardedAd? = null

    fun preload(context: Context) = RewardedAd.load(
        context, "ca-app-pub-3940256099942544/5224354917", AdRequest.Builder().build(),
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                this@RewardedController.ad = ad
            }
        },
    )

    fun show(activity: Activity, onReward: () -> Unit, onFail: () -> Unit) {
        // return onFail() runs the failure callback and leaves without touching the slot.
        val loaded = ad ?: return onFail()
        ad = null
        // onReward runs only when the SDK reports that the reward was earned.
        loaded.show(activity) { onReward() }
        preload(activity)
    }
}
