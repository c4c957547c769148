// Stand-in for Google Mobile Ads' start-up call: the real SDK is served by no reachable registry.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
