// Stand-in for the Google Mobile Ads SDK (not served here): the members this app calls, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** The stand-in has nothing to set up. */
    public static void initialize(Context context) {
    }
}
