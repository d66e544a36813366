// Stand-in for Google Mobile Ads (README, "Stand-ins"): there is no ad network here.
package com.google.android.gms.ads;

public final class AdSize {
  /** 320x50 dp in the real SDK. */
  public static final AdSize BANNER = new AdSize();

  /**
   * Private and sizeless here; the SDK's AdSize also has a public width-and-height constructor,
   * getWidth and getHeight.
   */
  private AdSize() {}
}
