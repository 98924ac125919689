// Stand-in for the Google Mobile Ads SDK: loads succeed at once; show() opens its ad activity.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.ads.rewarded.RewardItem

object MobileAds {
    /**
     * Calls the listener at once and passes no initialization status, unlike the SDK.
     */
    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

fun startAdActivity(activity: Activity) =
    activity.startActivity(Intent().setClassName(activity, "com.google.android.gms.ads.AdActivity"))
