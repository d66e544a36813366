// Stand-in for Google Mobile Ads (README, "Stand-ins"): there is no ad network here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Every ad request ends in a no-fill error, delivered later on the main looper as a real load is. */
public final class NoAdNetwork {
  /**
   * The SDK has no such class; it keeps ERROR_CODE_NO_FILL, also 3, on AdRequest.
   */
  public static final int ERROR_CODE_NO_FILL = 3;

  private NoAdNetwork() {}

  public static void noFill(Consumer<LoadAdError> onFailedToLoad) {
    LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    new Handler(Looper.getMainLooper()).post(() -> onFailedToLoad.accept(error));
  }
}
