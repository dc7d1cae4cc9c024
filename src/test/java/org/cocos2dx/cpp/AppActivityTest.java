/*
 * Robolectric tests that start AppActivity, then drive BannerAd, InterstitialAd and
 * GameADzoneNative through their static methods and check the views and static fields left behind.
 * The run helper drains work posted to the main looper, where ad load callbacks arrive, so most
 * checks follow a run call.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.SplashScreenActivityTest.logged;
import static org.cocos2dx.cpp.SplashScreenActivityTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity game;
    private FrameLayout bannerContainer;

    @Before
    public void startTheGame() {
        // Cleared before setup, so the first test's check of this flag shows that onCreate's
        // native ad load set it.
        GameADzoneNative.isNativeLoad = false;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
        // android.R.id.content holds the game FrameLayout set in onCreate, and that layout's first
        // child is the banner container added at its bottom.
        bannerContainer = (FrameLayout) ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void gameScreenHoldsTheBannerAndNativeAdAndDestroyReachesTheBanner() {
        assertSame(game, AppActivity.activity);
        assertTrue(GameADzoneNative.isNativeLoad);
        BannerAd.showBannerAd();
        AdView banner = (AdView) bannerContainer.getChildAt(0);
        // One child is the placeholder added by a finished banner load, so that load completed
        // during setup.
        assertEquals(1, banner.getChildCount());
        controller.pause().stop().destroy();
        run(0);
        // Destroying the activity reaches this same AdView, whose destroy empties it.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bannerShowsOnlyOnceLoadedAndHideLoadsANewOne() {
        BannerAd.showBannerAd();
        AdView first = (AdView) bannerContainer.getChildAt(0);
        // run(20) lets the first banner finish loading before its height is read; 50 is the height
        // every AdSize here carries.
        run(20);
        assertEquals(50, BannerAd.getBannerHeight());
        BannerAd.hideBannerAd();
        assertEquals(0, bannerContainer.getChildCount());
        BannerAd.showBannerAd();
        // Right after hide nothing is attached: show waits for the new banner's load, which run(0)
        // then completes, and the view shown afterwards is a different AdView.
        assertEquals(0, bannerContainer.getChildCount());
        run(0);
        BannerAd.showBannerAd();
        assertNotSame(first, bannerContainer.getChildAt(0));
    }

    @Test
    public void interstitialShowsOnceWithItsCallbacks() {
        // The splash screen's static activity and play button are set by hand, as no splash screen
        // runs in this class.
        SplashScreenActivity.activity_splash = game;
        SplashScreenActivity.playbutton = new ImageView(game);
        InterstitialAd.InterstitialinitializeAds();
        InterstitialAd.loadInterstitialAd("ca-app-pub-0000000000000000/0000000003", game);
        run(0);
        assertEquals("onAdLoaded", InterstitialAd.getAdstring());
        InterstitialAd.fulladshown = false;
        InterstitialAd.showInterstitialAd(game);
        run(0);
        assertTrue(InterstitialAd.fulladshown);
        assertEquals("Ad dismissed fullscreen content.", InterstitialAd.getAdstring());
        // A second show after dismissal leaves the last callback message unchanged, so the
        // dismissed interstitial is not shown again.
        InterstitialAd.showInterstitialAd(game);
        run(0);
        assertEquals("Ad dismissed fullscreen content.", InterstitialAd.getAdstring());
    }

    @Test
    public void failedInterstitialLoadClearsTheAdSoShowDoesNothing() {
        // An empty ad unit id makes the load fail, which must leave no ad for show to use.
        InterstitialAd.loadInterstitialAd("", game);
        run(0);
        assertNull(InterstitialAd.mInterstitialAd);
        assertTrue(InterstitialAd.getAdstring().startsWith("onAdFailedToLoad: "));
        InterstitialAd.fulladshown = false;
        InterstitialAd.showInterstitialAd(game);
        run(0);
        assertFalse(InterstitialAd.fulladshown);
    }

    @Test
    public void nativeAdIsShownOverTheGameAndHidden() {
        ViewGroup content = game.findViewById(android.R.id.content);
        GameADzoneNative.showNativeAds();
        assertSame(content, GameADzoneNative.adLayout.getParent());
        GameADzoneNative.hideNativeAds();
        assertNull(GameADzoneNative.adLayout.getParent());
    }

    @Test
    public void gameEventsReachAnalytics() {
        // firebaseEventForUninstall forwards to firebaseEvent, so both names reach the
        // FirebaseAnalytics log that logged searches.
        AppActivity.firebaseEvent("level_done");
        AppActivity.firebaseEventForUninstall("app_kept");
        assertTrue(logged("level_done"));
        assertTrue(logged("app_kept"));
    }
}
