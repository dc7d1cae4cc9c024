/*
 * Wraps the Google Mobile Ads interstitial API in static methods used by the splash screen and the
 * native game code. InterstitialinitializeAds starts the SDK on the splash activity, and
 * loadInterstitialAd requests an ad and keeps it in mInterstitialAd. showInterstitialAd displays
 * that ad and forwards each full-screen event to a matching native method. Showing does nothing
 * until a load has succeeded, and a dismissed ad is dropped, so each showing needs a fresh load.
 * Status is shared through public static fields: adstring holds the latest message,
 * adidworkinginter tracks whether the ad unit delivered, and fulladshown marks that a shown ad
 * closed or failed.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.ginchugames.housecleaning.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAd extends Activity {
    private static final String TAG = "GameLog_Interstital";
    private static String type;
    private static String adid;
    private static int second;
    private static int currentinterAdIndex = 0;
    /**
     * Holds the latest loaded ad. It is null before the first successful load, after a failed load
     * and after the ad is dismissed.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Text of the most recent load or show callback, read through getAdstring.
     */
    public static String adstring;
    /**
     * Set true by a successful load or a showing, and false by a failed load.
     */
    public static boolean adidworkinginter = false;
    /**
     * Set true once a shown ad is dismissed or fails to show; nothing in this class sets it back
     * to false.
     */
    public static boolean fulladshown = false;


    /**
     * SplashScreenActivity.activity_splash must already be set, or the runOnUiThread call fails.
     * The SDK start is posted to the UI thread, and its completion is only logged; nothing here
     * waits for it.
     */
    public static void InterstitialinitializeAds() {
        Log.d(TAG,"In initializeAds");
        Activity activity = SplashScreenActivity.activity_splash; // Initialize 'activity' with the appropriate activity

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Log.d(TAG, "MobileAds initialized");
                    }
                });
            }
        });
    }



    /**
     * The load is posted to the UI thread and the method returns at once. Because of that, the
     * boolean reports whether an ad was already held before this request, not whether this load
     * worked. The adid parameter shadows the static field of the same name, and the later Log.i
     * prints the parameter.
     */
    public static boolean loadInterstitialAd(String adid,final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        Log.d(TAG, "Loading Interstitial Ad");
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adid, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        adstring = "onAdLoaded";
                        adidworkinginter = true;

                        // Acts only on the splash screen: if the play button is still hidden and
                        // has not been tapped, the loading gif is swapped for the play button with
                        // a scale animation. This way the first successful load reveals the play
                        // button, and later loads leave it alone.
                        if(SplashScreenActivity.playbutton.getVisibility() == View.GONE && !SplashScreenActivity.isplaybuttontap) {
                            SplashScreenActivity.loadinggif.setVisibility(View.GONE);
                            SplashScreenActivity.playbutton.setVisibility(View.VISIBLE);
                            Animation scaleAnimation = AnimationUtils.loadAnimation(SplashScreenActivity.contextsplash, R.anim.scale_animation2);
                            SplashScreenActivity.playbutton.startAnimation(scaleAnimation);
                        }


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // Handle the error
                        mInterstitialAd = null;
                        adstring = "onAdFailedToLoad: " + loadAdError.getMessage();
                        Log.d(TAG, "Failed to load interstitial ad: " + loadAdError.toString());
                        adidworkinginter = false;
                    }
                });
        Log.i(TAG,adid);
            }
        });
        return mInterstitialAd != null;
    }


    /**
     * Runs on the UI thread. If no ad is held, nothing is shown, no callback fires and fulladshown
     * stays as it was. The callback is attached before show so every event of this showing reaches
     * the native side.
     */
    public static void showInterstitialAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.
                            Log.d(TAG, "Ad was clicked.");
                            adstring = "Ad was clicked.";
                            onAdClickedInterstitialAdActivityNative();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d(TAG, "Ad dismissed fullscreen content.");
                            adstring = "Ad dismissed fullscreen content.";
                            onAdDismissedFullScreenContentInterstitialAdActivityNative();
                            // The ad is single-use, so the next show waits for a new load.
                            mInterstitialAd = null;
                            fulladshown = true;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when ad fails to show.
                            Log.e(TAG, "Ad failed to show fullscreen content: " + adError.getMessage());
                            // Unlike dismissal, this leaves mInterstitialAd set, so the same ad
                            // object remains held after a failed show.
                            adstring = "Ad failed to show fullscreen content: " + adError.getMessage();
                            onAdFailedToShowFullScreenContentInterstitialAdActivityNative();
                            fulladshown = true;
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            Log.d(TAG, "Ad recorded an impression.");
                            adstring = "Ad recorded an impression.";
                            onAdImpressionInterstitialAdActivityNative();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d(TAG, "Ad showed fullscreen content.");
                            adstring = "Ad showed fullscreen content.";
                            onAdShowedFullScreenContentInterstitialAdClassNative();
                            // A showing also counts as proof that the ad unit works.
                            adidworkinginter = true;
                        }
                    });
                    mInterstitialAd.show(activity); // Use the passed activity reference
                }
            }
        });
    }


    /**
     * Lets the caller poll the last status message instead of receiving callbacks.
     */
    public static String getAdstring(){
        return adstring;
    }

    /**
     * These five methods are implemented in the game's native library and are invoked from the
     * full-screen callbacks above.
     */
    private static native void onAdShowedFullScreenContentInterstitialAdClassNative();
    private static native void onAdClickedInterstitialAdActivityNative();
    private static native void onAdDismissedFullScreenContentInterstitialAdActivityNative();
    private static native void onAdFailedToShowFullScreenContentInterstitialAdActivityNative();
    private static native void onAdImpressionInterstitialAdActivityNative();
}
