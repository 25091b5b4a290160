// Stand-in for Google Mobile Ads' RewardItem: what a rewarded ad grants.
package com.google.android.gms.ads.rewarded

class RewardItem(val amount: Int, val type: String)
