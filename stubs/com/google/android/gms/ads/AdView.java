// Stand-in for the ad SDK's AdView: a loaded banner shows a plain placeholder of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener = new AdListener() {};

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // A missing ad size or unit id becomes an onAdFailedToLoad callback here, while the ad SDK
        // throws IllegalStateException if either is unset when loadAd is called.
        LoadAdError error = adSize == null ? new LoadAdError(1, "No ad size") : MobileAds.loadError(getContext(), adUnitId);
        MobileAds.post(() -> {
            if (error != null) {
                listener.onAdFailedToLoad(error);
                return;
            }
            listener.onAdLoaded();
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.rgb(0x55, 0x55, 0x99));
            removeAllViews();
            addView(placeholder, new LayoutParams(adSize.width < 0 ? LayoutParams.MATCH_PARENT
                    : Math.round(adSize.width * density), Math.round(adSize.height * density)));
        });
    }

    public void destroy() {
        removeAllViews();
    }

    public void pause() {
    }

    public void resume() {
    }
}
