/*
 * Runs the launch screen: it restores a saved download flag, starts the ad SDK and ad preloads,
 * and fetches the asset pack named by ASSET_PACK_NAME through Play Asset Delivery. The fetch's
 * completion callback registers a state listener that drives the progress bar and, on COMPLETED,
 * saves the flag and moves to the language screen if play was already tapped. A play tap either
 * opens the language screen at once, when the flag is set, or shows the download popup and retries
 * a failed fetch. Views, this activity and its context sit in static fields so the static
 * navigation methods and the listeners can reach them, so onCreate must assign them first.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.android.unitmdf.UnityPlayerNative;
import com.bumptech.glide.Glide;
import com.ginchugames.housecleaning.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;

import hm.mod.update.up;
import hm.y8.e;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class SplashScreenActivity extends Activity {

    private static final String TAG = "RobinSplash";

    private static final String ASSET_PACK_NAME = "ui";
    private static final int SPLASH_SCREEN_TIME_OUT = 10000; // 10 seconds
    /**
     * Views looked up in onCreate and kept static so listeners and static methods can toggle them;
     * they point at the views of the most recently created splash.
     */
    public static ProgressBar progressBar;
    public static TextView tvPercentage;
    /**
     * Makes the global-layout listener run loadBanner only once, on the first layout pass, when
     * the container width is known.
     */
    private boolean initialLayoutComplete = false;
    public static RelativeLayout downloadpopup;
    public static ImageView playbutton;
    public static ImageView loadinggif;
    private static ImageView nointernetimage;
    private static ImageView iconsplash;
    public static TextView app_title;
    private static Boolean GameADzoneOneTimeCall = false;
    /**
     * Result of isItFirestTime for this launch; it decides whether the banner's load callback
     * reveals the play button.
     */
    private static boolean isitfirsttime;
    /**
     * Set to true only on the run where isItFirestTime finds no stored flag.
     */
    public static boolean getSeconTime;
    private static AssetPackManager assetPackManager;
    /**
     * Per-instance record of a play tap, read by the COMPLETED branch so a download that finishes
     * after the tap moves straight on.
     */
    private boolean isPlayButtonTapped = false;
    /**
     * Restored from the "MyPrefs" file in onCreate and set again when the pack reaches COMPLETED.
     */
    private boolean isAssetPackDownloaded = false;
    /**
     * Set only when the fetch task itself fails; a later play tap clears it and fetches again.
     */
    private boolean isAssetPackFetchFailed = false;
    /**
     * Kept so onDestroy can unregister it; it stays null unless a fetch task succeeded.
     */
    private AssetPackStateUpdateListener assetPackListener;
    public static Activity activity;
    /**
     * Both activity references and contextsplash point at the current splash once onCreate has
     * run.
     */
    public static Activity activity_splash;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    public static final String GameAdZone_ID= "YOUR_GAMEADZONE_ID";
    public static final String GameAdZoneNative_ID = "ca-app-pub-0000000000000000/0000000001";
    public static final String Colapsiblebannerid = "ca-app-pub-0000000000000000/0000000001";
    /**
     * Ad unit IDs passed to the ad SDK: the banner ID in loadBanner, the interstitial ID to the
     * interstitial preload, the native ID to the language screen's preload.
     */
    private final static String BANNER_ID = "ca-app-pub-0000000000000000/0000000002";
    private final static String Interstitial_ID = "ca-app-pub-0000000000000000/0000000003";
    private final static String NativeLanguage_ID = "ca-app-pub-0000000000000000/0000000004";
    public static Context contextsplash;
    private AdView adView;
    private FrameLayout bannerContainerView;
    /**
     * Copies GameADzoneOneTimeCall at class initialisation, so it starts false; it becomes true
     * when the download popup is shown.
     */
    public static Boolean showdownload = GameADzoneOneTimeCall;
    /**
     * First holds the "MyPrefs" file just long enough to read the download flag; onCreate then
     * points it at this activity's private preferences, which isItFirestTime reads and writes
     * through sharedEditor.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor sharedEditor;
    private static final String PREF_NAME = "MySharedPref";
    private static final String LAST_ACTIVITY_KEY = "last_activity";
    /**
     * Static guard for the play button, reset to false on each onCreate.
     */
    public static boolean isplaybuttontap;
    private ConsentInformation consentInformation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        up.process(this);
        e.a(this);
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.splashscreen);
        hideVirtualButton();

        // These static handles are assigned before startcontinueActivity, which reads
        // contextsplash and activity_splash.
        contextsplash = this;
        activity = this;
        activity_splash = this;
        isplaybuttontap = false;
        // Assigned here, ahead of the asset-pack callbacks that call AppActivity.firebaseEvent.
        AppActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Same key that the COMPLETED branch writes, so a pack fetched on an earlier run skips the
        // popup after a play tap.
        isAssetPackDownloaded = sharedPreferences.getBoolean("isAssetPackDownloaded", false);

        // If another screen still has a live static instance, this forwards there and finishes the
        // splash; the rest of onCreate still runs afterwards.
        startcontinueActivity();
        // Initialize shared preferences
        sharedPreferences = getPreferences(MODE_PRIVATE);
        // The editor is taken from the reassigned preferences, so isItFirestTime writes to the
        // same store it reads.
        sharedEditor = sharedPreferences.edit();


        loadinggif = findViewById(R.id.imageViewGif);
        playbutton = findViewById(R.id.playbutton);
        nointernetimage = findViewById(R.id.nointernetimage);
        iconsplash = findViewById(R.id.iconsplash);
        app_title = findViewById(R.id.app_title);

        downloadpopup = findViewById(R.id.downloadpopup);
        progressBar = findViewById(R.id.progressBar);
        tvPercentage = findViewById(R.id.tvPercentage);

        Glide.with(this)
                .asGif()
                .load(R.drawable.loading_gif)
                .into(loadinggif);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty; the ad loads below do not wait for initialisation to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Returns true once per preferences store and flips the stored flag as a side effect.
        isitfirsttime = isItFirestTime();
        Log.d(TAG, "Splash bool is " + isitfirsttime);
        // The interstitial is preloaded only on later runs, never on the first.
        if (!isitfirsttime) {

            InterstitialAd.loadInterstitialAd( Interstitial_ID,activity_splash);
        }

        Log.d(TAG, "Splash bool 1 ");


        // Initialize the banner ad view
        bannerContainerView = findViewById(R.id.adViewContainer);
        // The AdView is added now, but its unit ID and size are set in loadBanner, because the
        // adaptive size needs the measured container width.
        adView = new AdView(this);
        bannerContainerView.addView(adView);

        // The listener stays registered for every layout pass; the flag limits its work to the
        // first one.
        bannerContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {

                    Log.d(TAG, "Splash bool 2");
                    initialLayoutComplete = true;
                    loadBanner();

                }
            }
        });

        // Starts loading the language screen's native ad now, so it can be ready when that screen
        // opens.
        LanguageSelectionActivity.languageSelectionnativeadload(contextsplash ,NativeLanguage_ID);


        // Check internet connectivity
        if (!Utils.isNetworkAvailable(this)) {
            nointernetimage.setVisibility(View.VISIBLE);
            iconsplash.setVisibility(View.GONE);
            playbutton.setVisibility(View.GONE);
            loadinggif.setVisibility(View.GONE);
            app_title.setVisibility(View.GONE);
        }

        playbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is static but reset in onCreate, so after one tap every later tap on this
                // splash is ignored.
                if (!isplaybuttontap) {

                    isPlayButtonTapped = true;
                    isplaybuttontap=true;

                    playbutton.setVisibility(View.GONE);
                    // The popup's progress comes from the DOWNLOADING branch of the listener; when
                    // COMPLETED arrives with isPlayButtonTapped set, it calls startNextActivity
                    // itself.
                    if (!isAssetPackDownloaded) {

                        downloadpopup.setVisibility(View.VISIBLE);
                        iconsplash.setVisibility(View.GONE);
                        playbutton.setVisibility(View.GONE);
                        loadinggif.setVisibility(View.GONE);
                        app_title.setVisibility(View.GONE);

                        showdownload=true;
                        // A fetch that failed (e.g. offline at launch) is tried again now.
                        if (isAssetPackFetchFailed) {
                            isAssetPackFetchFailed = false;
                            downloadAssetPack();
                        }

                    } else {
                        // If the asset pack is already downloaded, start the next activity immediately
                        startNextActivity(contextsplash);
                    }
                }
            }
        });
        nointernetimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the normal screen only when the connection is back; otherwise it keeps
                // the offline state.
                if (!Utils.isNetworkAvailable(contextsplash)) {
                    nointernetimage.setVisibility(View.VISIBLE);
                    iconsplash.setVisibility(View.GONE);
                    playbutton.setVisibility(View.GONE);
                    loadinggif.setVisibility(View.GONE);
                    app_title.setVisibility(View.GONE);
                } else {
                    nointernetimage.setVisibility(View.GONE);
                    iconsplash.setVisibility(View.VISIBLE);
                    playbutton.setVisibility(View.VISIBLE);
                    loadinggif.setVisibility(View.VISIBLE);
                    app_title.setVisibility(View.VISIBLE);
                }
            }
        });

        // The manager must exist before downloadAssetPack, which uses it at once.
        assetPackManager = AssetPackManagerFactory.getInstance(this);

        // The fetch runs on every onCreate, even when the saved flag says the pack is already
        // downloaded.
        downloadAssetPack();
        askNotificationPermission();
        UnityPlayerNative.Init(this);
    }

    /**
     * Below API 33 this does nothing; on 33 and above it asks for POST_NOTIFICATIONS with request
     * code 1 unless it is already granted.
     */
    private void askNotificationPermission() {
        // This is only necessary for Android 13 (API level 33) and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "Permission already granted");
            } else {
                // Directly ask for permission using requestPermissions
                requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Notification permission granted");
                } else {
                    Log.d(TAG, "Notification permission denied");
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The banner is torn down and the asset pack listener released before super.onDestroy().
        if (adView != null) {
            adView.destroy();
        }
        if (assetPackListener != null) {
            // Skipped when no fetch succeeded, because registerListener then never ran.
            assetPackManager.unregisterListener(assetPackListener);
        }
        super.onDestroy();
    }

    /**
     * Called once, from the first layout pass, so getAdSize can use the container's real width.
     */
    private void loadBanner() {
        Log.d(TAG, "Splash loadBanner");
        adView.setAdUnitId(BANNER_ID);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Splash Banner Loaded");


                // On later runs this callback changes nothing; the play button is then revealed by
                // the DOWNLOADING branch of the asset pack listener.
                if (isitfirsttime) {
                    loadinggif.setVisibility(View.GONE);
                    playbutton.setVisibility(View.VISIBLE);
                    Animation scaleAnimation2 = AnimationUtils.loadAnimation(contextsplash, R.anim.scale_animation2);
                    playbutton.startAnimation(scaleAnimation2);
                }

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure is only logged, so on a first run the loading animation stays in place
                // of the play button.
                Log.d(TAG, "Splash Banner Failed");
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width to dp for an anchored adaptive banner whose height the SDK
     * picks for the current orientation; for example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = bannerContainerView.getWidth();
        // The width is 0 before layout, and then the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Opens the language screen and finishes the splash through activity_splash; when the context
     * passed in is the splash itself, both finish calls reach the same activity.
     */
    public static void startNextActivity(Context context) {

        Intent intent = new Intent(context, LanguageSelectionActivity.class);
        context.startActivity(intent);
        activity_splash.finish();
        if (context instanceof Activity) {
            ((Activity) context).finish();

        }
    }


    /**
     * Checks the app, language and age screens' static instances in that order; there is no early
     * return, so each reference that is set starts its screen in turn.
     */
    public static void startcontinueActivity() {
        if (AppActivity.activity != null) {
            Intent intent = new Intent(contextsplash, AppActivity.class);
            contextsplash.startActivity(intent);
            activity_splash.finish();
            if (contextsplash instanceof Activity) {
                ((Activity) contextsplash).finish();

            }
        }
        if (LanguageSelectionActivity.activitylanguage != null) {
            Intent intent = new Intent(contextsplash, LanguageSelectionActivity.class);
            contextsplash.startActivity(intent);
            activity_splash.finish();
            if (contextsplash instanceof Activity) {
                ((Activity) contextsplash).finish();

            }
        }
        if (AgeSelectionActivity.activityage != null) {
            Intent intent = new Intent(contextsplash, AgeSelectionActivity.class);
            contextsplash.startActivity(intent);
            activity_splash.finish();
            if (contextsplash instanceof Activity) {
                ((Activity) contextsplash).finish();

            }
        }

    }

    @Override
    public void onBackPressed() {
        // Override with an empty implementation to prevent going back to the previous activity
    }

    /**
     * A missing key reads as true, so the first call on a fresh store stores false and returns
     * true, and every later call returns false.
     */
    private static boolean isItFirestTime() {
        boolean spl = sharedPreferences.getBoolean("firstTimesplashbyrobin2", true);
        if (spl) {
            sharedEditor.putBoolean("firstTimesplashbyrobin2", false);
            sharedEditor.commit();
            sharedEditor.apply();
            getSeconTime = true;
            System.out.println("Robin1isItFirestTime");
            return true;

        } else {
            return false;
        }
    }

    /**
     * ORs six View system-UI constants read by reflection and applies them to the decor view;
     * IMMERSIVE_STICKY keeps the bars hidden except briefly after a swipe.
     */
    protected void hideVirtualButton() {
        try {
            int systemUiVisibility = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class,
                    "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION") |
                    (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class,
                            "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN") |
                    (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class,
                            "SYSTEM_UI_FLAG_HIDE_NAVIGATION") |
                    (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class,
                            "SYSTEM_UI_FLAG_FULLSCREEN") |
                    (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class,
                            "SYSTEM_UI_FLAG_IMMERSIVE_STICKY") |
                    (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class,
                            "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            Cocos2dxReflectionHelper.invokeInstanceMethod(getWindow().getDecorView(), "setSystemUiVisibility",
                    new Class[]{Integer.TYPE}, new Object[]{systemUiVisibility});
        } catch (NullPointerException e) {
            Log.e("Robin", "hideVirtualButton", e);
        }
    }

    private void downloadAssetPack() {

        // The list holds exactly one pack, ASSET_PACK_NAME.
        List<String> assetPacksToDownload = new ArrayList<>();
        assetPacksToDownload.add(ASSET_PACK_NAME);

        // A successful task only means the fetch was accepted. Progress and completion arrive
        // through the listener, which is registered only in that case. If the fetch fails, a tap
        // on play fetches again.
        assetPackManager.fetch(assetPacksToDownload)
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<AssetPackStates>() {
                    @Override
                    public void onComplete(Task<AssetPackStates> task) {
                        // Only an accepted fetch sends the analytics event and attaches the state
                        // listener.
                        if (task.isSuccessful()) {
                            Log.i(TAG, "Asset pack download started.");
                            AppActivity.firebaseEvent("Asset_Common_Downloading");
                            registerListener();
                        } else {
                            Log.e(TAG, "Failed to start asset pack download: " + task.getException());
                            isAssetPackFetchFailed = true;
                        }
                    }
                });
    }

    private void registerListener() {
        // The listener is stored in assetPackListener in the same expression, so onDestroy can
        // unregister it; statuses without a case below are ignored.
        assetPackManager.registerListener(assetPackListener = new AssetPackStateUpdateListener() {
            @Override
            public void onStateUpdate(AssetPackState assetPackState) {
                switch (assetPackState.status()) {
                    case AssetPackStatus.PENDING:
                        Log.i(TAG, "Asset pack is pending.");
                        break;
                    case AssetPackStatus.DOWNLOADING:
                        // Each progress update rechecks connectivity and switches to the offline
                        // screen if the connection is gone.
                        if (!Utils.isNetworkAvailable(contextsplash)) {
                            nointernetimage.setVisibility(View.VISIBLE);
                            iconsplash.setVisibility(View.GONE);
                            playbutton.setVisibility(View.GONE);
                            loadinggif.setVisibility(View.GONE);
                            app_title.setVisibility(View.GONE);
                        } else {
                            // Reveals the play button only while the loading animation still shows
                            // and play has not been tapped, which is the later-run case where the
                            // banner callback does not reveal it.
                            if (playbutton.getVisibility()== View.GONE && !isPlayButtonTapped && loadinggif.getVisibility()==View.VISIBLE) {
                                nointernetimage.setVisibility(View.GONE);
                                iconsplash.setVisibility(View.VISIBLE);
                                playbutton.setVisibility(View.VISIBLE);
                                loadinggif.setVisibility(View.GONE);
                                app_title.setVisibility(View.VISIBLE);
                            }
                        }
                        long totalBytes = assetPackState.totalBytesToDownload();
                        long downloadedBytes = assetPackState.bytesDownloaded();
                        // For example, 25,000,000 of 100,000,000 bytes gives 25.0, shown as "25%"
                        // and set as progress 25.
                        double progress = 100.0 * downloadedBytes / totalBytes;
                        tvPercentage.setText(String.valueOf((int) progress) + "%");
                        progressBar.setProgress((int) progress);
                        Log.i(TAG, "Downloading: " + String.format("%.2f", progress) + "%");
                        break;
                    case AssetPackStatus.TRANSFERRING:
                        Log.i(TAG, "Assets are being transferred.");
                        break;
                    case AssetPackStatus.COMPLETED:
                        Log.i(TAG, "Asset pack download completed.");
                        // The flag is saved to "MyPrefs" so later launches skip the popup; without
                        // an earlier tap, the next play tap calls startNextActivity directly.
                        isAssetPackDownloaded = true;
                       downloadpopup.setVisibility(View.GONE);
                        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("isAssetPackDownloaded", true);
                        editor.apply();
                        AppActivity.firebaseEvent("Asset_Common_Download_Complete");
                        if (isPlayButtonTapped) {
                            startNextActivity(contextsplash);
                        }
                        break;

                    case AssetPackStatus.FAILED:
                        // Only logged; isAssetPackFetchFailed is left unchanged here.
                        Log.e(TAG, "Asset pack download failed: " + assetPackState.errorCode());
                        break;
                }
            }
        });
    }
}
