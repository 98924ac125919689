// Stand-in for the Google Mobile Ads SDK's rewarded ad; showing it grants the reward.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.startAdActivity

class RewardedAd {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        startAdActivity(activity)
        // Grants the reward as soon as the ad opens; the SDK grants it only once the user earns
        // it.
        listener.onUserEarnedReward(RewardItem())
    }

    companion object {
        fun load(context: Context, unit: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            callback.onAdLoaded(RewardedAd())
    }
}

abstract class RewardedAdLoadCallback {
    abstract fun onAdLoaded(ad: RewardedAd)
}

class RewardItem
