// Stand-in for Google Mobile Ads (README, "Stand-ins"): there is no ad network here.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoAdNetwork;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Never loaded here, so no instance exists: load always ends in onAdFailedToLoad. */
public abstract class RewardedAd {
  /**
   * Unlike the SDK, which requests an ad for the unit id, this ignores everything but the
   * callback; getRewardItem is missing too.
   */
  public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
    NoAdNetwork.noFill(loadCallback::onAdFailedToLoad);
  }

  public abstract FullScreenContentCallback getFullScreenContentCallback();

  public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

  public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
