// Stand-in for the ad SDK's InterstitialAd (ad services are not rebuilt here): shows nothing, but
// reports a display's events, and a failure for a second show of the same ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        LoadAdError error = MobileAds.loadError(context, adUnitId);
        MobileAds.post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the ad SDK, which displays a full-screen ad and reports dismissal only when the user
     * closes it, this stub shows nothing and reports showed, impression and dismissed straight
     * away.
     */
    public void show(Activity activity) {
        FullScreenContentCallback display = callback;
        boolean again = shown;
        shown = true;
        MobileAds.post(() -> {
            if (again) {
                display.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown"));
                return;
            }
            display.onAdShowedFullScreenContent();
            display.onAdImpression();
            display.onAdDismissedFullScreenContent();
        });
    }
}
