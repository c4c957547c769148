// Stand-in for the AdBuddiz interstitial SDK, served by no reachable registry: it shows no ad and
// makes no network call; each shown interstitial leaves one log line.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {
    public static void setPublisherKey(String publisherKey) {
    }

    public static void cacheAds(Activity activity) {
    }

    public static void showAd(Activity activity) {
        Log.i("AdBuddiz", "interstitial shown on " + activity.getClass().getSimpleName());
    }

    public static void onDestroy() {
    }
}
