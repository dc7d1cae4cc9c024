/*
 * Keeps one app-wide banner AdView from Google Mobile Ads in static fields. initializeBannerAd
 * must be called first, because every other method uses the activity, context and container it
 * stores; it then starts the first load. showBannerAd attaches the view only after a load has
 * succeeded. hideBannerAd detaches it, clears the loaded flag and starts loading a fresh ad, so
 * each hide and show cycle shows a new banner. View work is posted to the activity's UI thread, so
 * these methods can be called from any thread.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAd {
    private static AdView adView;
    private static final String TAG = "AppLog_BannerAd";
    /**
     * Only onAdLoaded sets this and only hideBannerAd clears it. showBannerAd does nothing while
     * it is false.
     */
    private static boolean isBannerAdLoaded = false;
    private static boolean adIdWorking;
    private static Activity activity;
    private static Context context;
    /**
     * Must be non-null before show or hide runs, since their UI-thread tasks use it without a
     * check.
     */
    private static FrameLayout adContainerView; // FrameLayout to hold the ad

    // Initialize the Banner Ad with the Google Mobile Ads SDK
    public static void initializeBannerAd(Activity _activity, Context _context, FrameLayout adcontainerview) {
        adContainerView = adcontainerview;
        activity = _activity;
        context = _context;
        loadBannerAd();
    }

    // Load the Banner Ad
    public static void loadBannerAd() {
        // Any previous AdView is destroyed before a new one is built, so only one exists at a
        // time.
        activity.runOnUiThread(() -> {
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            adView = new AdView(context);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); // Use your Ad Unit ID
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    Log.d(TAG, "onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    Log.d(TAG, "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    Log.d(TAG, "onAdFailedToLoad: " + adError.getMessage());
                    adIdWorking = false; // Set flag when an ad fails to load
                }

                @Override
                public void onAdImpression() {
                    Log.d(TAG, "onAdImpression");
                }

                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "onAdLoaded");
                    // A show call made before this fires is dropped, not queued.
                    isBannerAdLoaded = true; // Set flag to true when ad is loaded
                }

                @Override
                public void onAdOpened() {
                    Log.d(TAG, "onAdOpened");
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        });
    }

    // Show the Banner Ad
    public static void showBannerAd() {
        Log.d(TAG, "showBannerAd");
        if (isBannerAdLoaded) {
            activity.runOnUiThread(() -> {
                // The view is detached from any earlier parent first, because a View can have only
                // one parent and addView would throw otherwise.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adContainerView.removeAllViews();
                adContainerView.addView(adView);

                // Ensure the adView is visible
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                }
                Log.d(TAG, "Banner ad shown.");
            });
        }
    }

    // Hide the Banner Ad
    public static void hideBannerAd() {
        Log.d(TAG, "hideBannerAd");
        if(adView != null) {
            // Clearing the flag before the reload keeps show calls that arrive between this hide
            // and the next onAdLoaded from attaching a view that is not ready.
            isBannerAdLoaded = false;
            activity.runOnUiThread(() -> {
                adContainerView.removeAllViews();
                Log.d(TAG, "hideBannerAd");
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                // This reload replaces adView with a new instance, and its result updates
                // isBannerAdLoaded again.
                loadBannerAd(); // load another ad
            });
        }
    }

    /**
     * Returns the height in dp, or 0 when there is no view or it has not been laid out. For
     * example, 150 px at density 3.0 gives 50.
     */
    public static int getBannerHeight() {
        int bannerHeight = 0;
        if (adView != null) {
            // Get the actual height of the AdView in pixels
            int heightInPixels = adView.getHeight();
            // Convert the height to density-independent pixels (dp)
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            // Uses the system's display metrics, not the activity's resources.
            float density = displayMetrics.density;
            bannerHeight = Math.round(heightInPixels / density);
        }
        return bannerHeight;
    }

    // Handle activity resume
    public static void onResumeAd() {
        if (adView != null) {
            adView.resume();
        }
    }

    // Handle activity pause
    public static void onPauseAd() {
        if (adView != null) {
            adView.pause();
        }
    }

    // Handle activity destroy
    public static void onDestroyAd() {
        if (adView != null) {
            // Destroy is posted to the UI thread, and the static reference stays set afterwards.
            activity.runOnUiThread(adView::destroy);
        }
    }

    // Get the appropriate AdSize based on the screen size
    private static AdSize getAdSize(Context context) {
        // Falls back to the standard banner size until the container exists and has been measured.
        if (adContainerView == null || adContainerView.getWidth() <= 0) {
            return AdSize.BANNER; // Default to Banner size if adContainerView is not usable
        }

        float density = context.getResources().getDisplayMetrics().density;
        // The container width is converted from px to dp. For example, 1080 px at density 2.75
        // gives 392.7, which rounds to 393.
        int adWidth = Math.round(adContainerView.getWidth() / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }


}
