// Stand-in for the ad SDK's AdLoader: hands a native ad to its listener once it loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // A failed load calls nothing back here, unlike the ad SDK, which reports failures to an
        // AdListener set on the builder.
        if (MobileAds.loadError(builder.context, builder.adUnitId) == null) {
            MobileAds.post(() -> builder.listener.onNativeAdLoaded(new NativeAd()));
        }
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
