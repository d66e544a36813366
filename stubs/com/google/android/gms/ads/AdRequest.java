// Stand-in for Google Mobile Ads (README, "Stand-ins"): there is no ad network here.
package com.google.android.gms.ads;

public final class AdRequest {
  private AdRequest() {}

  /**
   * Unlike the SDK's builder, this one sets nothing, such as keywords or a content URL.
   */
  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
