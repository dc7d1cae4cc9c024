package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The game screen. The game itself is native code outside this project; a plain FrameLayout
 * stands for its view, with the banner container at the bottom.
 */
public class AppActivity extends Activity {
    public static Activity activity;
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FrameLayout gameView = new FrameLayout(this);
        FrameLayout bannerContainer = new FrameLayout(this);
        gameView.addView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(gameView);
        // BannerAd must be initialised before the game calls its other methods.
        BannerAd.initializeBannerAd(this, this, bannerContainer);
        GameADzoneNative.loadNativeAds(this, SplashScreenActivity.GameAdZoneNative_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAd.onResumeAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAd.onPauseAd();
    }

    @Override
    protected void onDestroy() {
        BannerAd.onDestroyAd();
        super.onDestroy();
    }

    public static void firebaseEvent(String event) {
        mFirebaseAnalytics.logEvent(event, new Bundle());
    }

    public static void firebaseEventForUninstall(String event) {
        firebaseEvent(event);
    }
}
