/*
 * Robolectric tests of the splash screen: first and later launches, the offline state and its
 * retry tap, the asset pack's progress and completion, the play button, the notification
 * permission and the native and interstitial ad loads. Static fields of the screens carry state
 * between activities, so @Before clears the live-screen references and the interstitial. The
 * static helpers run, logged and next are shared with the other test classes.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ginchugames.housecleaning.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashScreenActivityTest {
    @Before
    public void noLiveScreens() {
        // A non-null AppActivity.activity makes the splash open the game at once, as
        // liveGameScreenIsResumed shows, so each test starts with none.
        AppActivity.activity = null;
        LanguageSelectionActivity.activitylanguage = null;
        AgeSelectionActivity.activityage = null;
        // The native ad counts as loaded, so its load does not show the play button here.
        LanguageSelectionActivity.isadloaded = true;
        InterstitialAd.mInterstitialAd = null;
    }

    static void run(long millis) {
        // idleFor moves the main looper's clock forward by millis and runs every task due by then;
        // run(0) runs only what is already due, such as ad callbacks posted by the last call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean logged(String event) {
        // The space after the name means languageFrench matches entries for that event but not for
        // a longer name such as languageFrenchX.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.startsWith("logEvent " + event + " "));
    }

    private static void setOnline(boolean online) {
        // Utils.isNetworkAvailable and the ad loads both read getActiveNetworkInfo, so null makes
        // both see the device offline and connected Wi-Fi makes both see it online.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void firstLaunchShowsLoadingGifBannerAndPlayButton() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The pack's first chunk comes a second after onCreate: only the banner can have shown the button.
        FrameLayout container = splash.findViewById(R.id.adViewContainer);
        // The first child is the banner AdView; its single child is the placeholder that a
        // finished load adds.
        assertEquals(1, ((FrameLayout) container.getChildAt(0)).getChildCount());
        assertEquals(View.VISIBLE, SplashScreenActivity.playbutton.getVisibility());
        // Glide decodes the gif off the main thread, so each round sleeps 20 ms for that work and
        // runs 20 ms of looper time to deliver it, for at most 100 rounds.
        for (int i = 0; i < 100 && !(SplashScreenActivity.loadinggif.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(20);
            run(20);
        }
        assertTrue(SplashScreenActivity.loadinggif.getDrawable() instanceof GifDrawable);
        // The first launch stores false under this key, which makes the next launch a later one,
        // and it loads no interstitial.
        assertFalse(splash.getPreferences(Context.MODE_PRIVATE).getBoolean("firstTimesplashbyrobin2", true));
        assertNull(InterstitialAd.mInterstitialAd);
    }

    private static void assertOffline(SplashScreenActivity splash, boolean offline) {
        // Offline means the no-internet image alone is visible, with the play button, gif, icon
        // and title gone; online is the reverse.
        assertEquals(offline ? View.VISIBLE : View.GONE, splash.findViewById(R.id.nointernetimage).getVisibility());
        for (int id : new int[]{R.id.playbutton, R.id.imageViewGif, R.id.iconsplash, R.id.app_title}) {
            assertEquals(offline ? View.GONE : View.VISIBLE, splash.findViewById(id).getVisibility());
        }
    }

    /** The next screen started, passing over the permission request's intent. */
    static String next(Activity activity) {
        Intent intent;
        // Intents with no component, such as the permission request, are skipped; each call
        // consumes what it reads, so a later call sees only screens started after it.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void laterLaunchLoadsTheInterstitialWhoseLoadShowsPlay() {
        // The first launch sets the first-time flag, so the second setup is a later launch, which
        // loads the interstitial; that load makes play visible.
        Robolectric.setupActivity(SplashScreenActivity.class).finish();
        Robolectric.setupActivity(SplashScreenActivity.class);
        assertNotNull(InterstitialAd.mInterstitialAd);
        assertEquals(View.VISIBLE, SplashScreenActivity.playbutton.getVisibility());
    }

    @Test
    public void offlineShowsOnlyTheNoInternetImageUntilATapFindsTheNetwork() {
        setOnline(false);
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Five seconds pass offline; a tap while still offline changes nothing, and only once the
        // network is back does a tap restore the normal views.
        run(5000);
        assertOffline(splash, true);
        splash.findViewById(R.id.nointernetimage).performClick();
        assertOffline(splash, true);
        setOnline(true);
        splash.findViewById(R.id.nointernetimage).performClick();
        assertOffline(splash, false);
        SplashScreenActivity.playbutton.performClick();
        run(5000);
        assertEquals(LanguageSelectionActivity.class.getName(), next(splash));
    }

    @Test
    public void assetPackReportsProgressGoesOfflineAndStoresCompletion() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // One second after onCreate the pack's first chunk reports 25%, in both the text and the
        // progress bar.
        run(1000);
        assertTrue(logged("Asset_Common_Downloading"));
        assertEquals("25%", SplashScreenActivity.tvPercentage.getText().toString());
        assertEquals(25, SplashScreenActivity.progressBar.getProgress());
        setOnline(false);
        // Going offline during the download brings up the offline views within a second, yet two
        // seconds later the pack still completes and is stored in MyPrefs.
        run(1000);
        assertOffline(splash, true);
        run(2000);
        assertTrue(splash.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("isAssetPackDownloaded", false));
        assertTrue(logged("Asset_Common_Download_Complete"));
        assertNull(next(splash));
    }

    @Test
    public void playBeforeThePackIsDownloadedShowsThePopupAndMovesOnAtCompletion() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        SplashScreenActivity.playbutton.performClick();
        // Before the pack is complete, play shows the download popup instead of a screen; at
        // completion, by the four-second mark, the popup hides and the language screen starts by
        // itself.
        assertEquals(View.VISIBLE, SplashScreenActivity.downloadpopup.getVisibility());
        assertNull(next(splash));
        run(4000);
        assertEquals(View.GONE, SplashScreenActivity.downloadpopup.getVisibility());
        assertEquals(LanguageSelectionActivity.class.getName(), next(splash));
    }

    @Test
    public void playAfterThePackIsDownloadedOpensLanguagesOnce() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        run(4000);
        SplashScreenActivity.playbutton.performClick();
        // After completion, play starts the language screen and finishes the splash; a second tap
        // starts nothing.
        assertEquals(LanguageSelectionActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        SplashScreenActivity.playbutton.performClick();
        assertNull(next(splash));
        // A relaunch shows play at once, and a tap opens the language screen directly.
        SplashScreenActivity relaunched = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(View.VISIBLE, SplashScreenActivity.playbutton.getVisibility());
        SplashScreenActivity.playbutton.performClick();
        assertEquals(LanguageSelectionActivity.class.getName(), next(relaunched));
    }

    @Test
    public void liveGameScreenIsResumed() {
        // Any activity in AppActivity.activity is enough for the splash to open the game and
        // finish.
        AppActivity.activity = Robolectric.buildActivity(Activity.class).get();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(AppActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedNotificationPermissionShowsAToast() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked[0]);
        // The result is delivered by hand, since Robolectric only records the permission request.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAdLoadsOnceAProcessShowingPlayAndFillsTheLanguageTemplate() {
        // With isadloaded false the splash loads the native ad and sets the flag; a load while it
        // is true leaves play hidden, and only after a reset does a load show play again.
        LanguageSelectionActivity.isadloaded = false;
        Robolectric.setupActivity(SplashScreenActivity.class);
        assertTrue(LanguageSelectionActivity.isadloaded);
        SplashScreenActivity.playbutton.setVisibility(View.GONE);
        LanguageSelectionActivity.languageSelectionnativeadload(SplashScreenActivity.contextsplash, "ca-app-pub-0000000000000000/0000000004");
        run(0);
        assertEquals(View.GONE, SplashScreenActivity.playbutton.getVisibility());
        LanguageSelectionActivity.isadloaded = false;
        LanguageSelectionActivity.languageSelectionnativeadload(SplashScreenActivity.contextsplash, "ca-app-pub-0000000000000000/0000000004");
        run(0);
        assertEquals(View.VISIBLE, SplashScreenActivity.playbutton.getVisibility());
        LanguageSelectionActivity language = Robolectric.setupActivity(LanguageSelectionActivity.class);
        assertEquals(1, ((ViewGroup) language.findViewById(R.id.my_template)).getChildCount());
    }

    @Test
    public void languageScreenShowsTheInterstitialLoadedAtSplash() {
        // Cleared so the check shows the language screen itself displayed the interstitial loaded
        // by the second, later splash launch.
        InterstitialAd.fulladshown = false;
        Robolectric.setupActivity(SplashScreenActivity.class).finish();
        Robolectric.setupActivity(SplashScreenActivity.class);
        Robolectric.setupActivity(LanguageSelectionActivity.class);
        run(0);
        assertTrue(InterstitialAd.fulladshown);
        assertTrue(InterstitialAd.adidworkinginter);
        assertEquals("Ad dismissed fullscreen content.", InterstitialAd.getAdstring());
    }
}
