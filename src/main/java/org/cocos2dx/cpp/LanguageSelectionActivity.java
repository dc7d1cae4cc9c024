/*
 * Shows a list of languages with flag icons and stores the tapped choice in static fields that
 * other code reads through getlanguage. Once the user confirms with the tick button, it opens the
 * age screen or the main app activity. A native ad loaded earlier by
 * languageSelectionnativeadload, which also swaps the splash screen's loading gif for its play
 * button, is shown in the template view if it has already arrived. The static activity and context
 * fields are set in onCreate, and the listeners and static helpers read them afterwards.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginchugames.housecleaning.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class LanguageSelectionActivity extends Activity {
    private static final String PREF_NAME = "MySharedPref";
    /**
     * Form used in analytics event names. It matches selectedLanguage except for Mandarin Chinese,
     * where the space is dropped.
     */
    public static String getSelectedLanguage="English";
    /**
     * Display form returned by getlanguage. It starts as English so a value exists before any tap.
     */
    public static String selectedLanguage = "English"; // Initial selection
    /**
     * Set once the tick is accepted, so startNextActivity runs only once. Nothing in this class
     * resets it.
     */
    public  static Boolean istaped=false;
    /**
     * Set only by the ad-loaded callback. It stops further load requests and gates showing the ad.
     */
    public static Boolean isadloaded = false;
    /**
     * Points at the current instance, assigned in onCreate.
     */
    public static Activity activitylanguage;
    public static Context contextlanguage;

    private String[] languages;
    private Button righttick;
    /**
     * Order must line up with R.array.languages and with the switch cases 0 to 11 in onCreate.
     * Adding a language means updating all three.
     */
    private int[] flags = {
            R.drawable.flag_english, R.drawable.flag_spainesh, R.drawable.flag_arabic, R.drawable.flag_hindi,
            R.drawable.flag_bengali, R.drawable.flag_portuguese, R.drawable.flag_russian, R.drawable.flag_french,
            R.drawable.flag_urdu, R.drawable.flag_japanese, R.drawable.flag_german, R.drawable.flag_mandarin_chinese
    };
    /**
     * Static so an ad loaded before this activity exists can be shown once it is created.
     */
    private  static NativeAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language);

        hideVirtualButton();

        // Sets the analytics instance that the firebaseEventForUninstall calls below rely on.
        AppActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        InterstitialAd.showInterstitialAd(this);
        // Must happen before languageSelectionshownative, which reads both static references.
        LanguageSelectionActivity.contextlanguage = this;
        LanguageSelectionActivity.activitylanguage=this;
        languages = getResources().getStringArray(R.array.languages);


        languageSelectionshownative();
        righttick=findViewById(R.id.tv_tick);
        // Keeps the tick inert until a row is tapped, so the default English cannot be confirmed
        // without a choice.
        righttick.setClickable(false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_languages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        LanguageAdapter adapter = new LanguageAdapter(languages, flags, new LanguageAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(int position) {
                // Position is the row index in languages. A position outside 0 to 11 keeps the
                // previous selection but still reveals the tick.
                switch (position) {
                    case 0:
                        selectedLanguage = "English";
                        getSelectedLanguage="English";
                        break;
                    case 1:
                        selectedLanguage = "Spanish";
                        getSelectedLanguage="Spanish";
                        break;
                    case 2:
                        selectedLanguage = "Arabic";
                        getSelectedLanguage="Arabic";
                        break;
                    case 3:
                        selectedLanguage = "Hindi";
                        getSelectedLanguage="Hindi";
                        break;
                    case 4:
                        selectedLanguage = "Bengali";
                        getSelectedLanguage="Bengali";
                        break;
                    case 5:
                        selectedLanguage = "Portuguese";
                        getSelectedLanguage="Portuguese";
                        break;
                    case 6:
                        selectedLanguage = "Russian";
                        getSelectedLanguage="Russian";
                        break;
                    case 7:
                        selectedLanguage = "French";
                        getSelectedLanguage="French";
                        break;
                    case 8:
                        selectedLanguage = "Urdu";
                        getSelectedLanguage="Urdu";
                        break;
                    case 9:
                        selectedLanguage = "Japanese";
                        getSelectedLanguage="Japanese";
                        break;
                    case 10:
                        selectedLanguage = "German";
                        getSelectedLanguage="German";
                        break;
                    case 11:
                        selectedLanguage = "Mandarin Chinese";
                        getSelectedLanguage="MandarinChinese";
                        break;
                }
                // Revealing and enabling the tick here is what satisfies the isClickable check in
                // the tick's click handler.
                righttick.setVisibility(View.VISIBLE);
                righttick.setClickable(true);
                Animation animScale = AnimationUtils.loadAnimation(contextlanguage, R.anim.scale_animation);

                righttick.startAnimation(animScale);

                // Tapping position 11, for example, logs "languageMandarinChinese".
                AppActivity.firebaseEventForUninstall("language"+getSelectedLanguage);
            }
        });

        recyclerView.setAdapter(adapter);
        righttick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // istaped blocks a second tap from starting the next screen twice. isClickable
                // stays false until a language row has been tapped.
                if(!istaped && righttick.isClickable()) {
                istaped = true;
                righttick.setVisibility(View.GONE);
                Log.d("Moksh", "Selected Language is " + getSelectedLanguage);
                // Logged separately from the per-tap event, so only the confirmed choice produces
                // "userlanguage" plus the language.
                AppActivity.firebaseEventForUninstall("userlanguage"+getSelectedLanguage);
                startNextActivity(contextlanguage);
                }
            }
        });
    }

    /**
     * Returns the display form, e.g. "Mandarin Chinese" with its space.
     */
    public static String getlanguage() {
        String languageString = selectedLanguage;
        Log.d("Moksh", "Returned Language is " + languageString);
        return languageString;
    }

    /**
     * Skipped only after an ad has arrived. A request still in flight does not set isadloaded, so
     * each call before success starts another load.
     */
    public static void languageSelectionnativeadload(Context context, String adId) {
        if(!isadloaded) {
            AdLoader adLoader = new AdLoader.Builder(context, adId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            // Save the native ad to display later
                            nativeAd = ad;
                            isadloaded = true;
                            // Touches SplashScreenActivity's static views, so those must be
                            // assigned before any ad arrives.
                            SplashScreenActivity.loadinggif.setVisibility(View.GONE);
                            SplashScreenActivity.playbutton.setVisibility(View.VISIBLE);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
    private void languageSelectionshownative() {
        // Only an ad already loaded at creation is shown. One arriving later is stored but not
        // displayed by this method.
        if(isadloaded) {
            NativeTemplateStyle styles = new
                    NativeTemplateStyle.Builder()
                    .withMainBackgroundColor(new ColorDrawable(contextlanguage.getResources().getColor(R.color.white)))
                    .build();
            TemplateView template = activitylanguage.findViewById(R.id.my_template);
            // Guards against a layout without the template view.
            if (template != null) {
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        }
    }
    private static void startNextActivity(Context context) {
        // A missing "isAgeselected" key sends the user to the age screen. Any stored value goes
        // straight to AppActivity.
        if(getString(context,"isAgeselected",null)==null) {
            context.startActivity(new Intent(context, AgeSelectionActivity.class));
            // Here context is contextlanguage, the same instance as activitylanguage, so finish is
            // called on it twice.
            activitylanguage.finish();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        else {
            context.startActivity(new Intent(context, AppActivity.class));
            activitylanguage.finish();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Reads the private "MySharedPref" store and returns defValue when the key is absent.
     */
    public static String getString(Context context, String key,String defValue) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defValue);
    }
    /**
     * Empty body disables back navigation, so the screen can only be left by confirming a
     * language.
     */
    @Override
    public void onBackPressed() {

    }
    // Enters immersive fullscreen, looking the View flags up by reflection
    protected void hideVirtualButton() {
        // If a constant lookup returns null, unboxing it throws NullPointerException. That is
        // logged, and the window flags are left unchanged.
        try {
            int layoutHideNavigation = (Integer) Cocos2dxReflectionHelper.getConstantValue(
                    View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
            int layoutFullscreen = (Integer) Cocos2dxReflectionHelper.getConstantValue(
                    View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
            int hideNavigation = (Integer) Cocos2dxReflectionHelper.getConstantValue(
                    View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            int fullscreen = (Integer) Cocos2dxReflectionHelper.getConstantValue(
                    View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
            int immersiveSticky = (Integer) Cocos2dxReflectionHelper.getConstantValue(
                    View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");

            // LAYOUT_STABLE is added so the layout does not shift as the bars hide and reappear.
            int flag = layoutHideNavigation | layoutFullscreen | hideNavigation
                    | fullscreen | immersiveSticky
                    | ((Integer) Cocos2dxReflectionHelper.getConstantValue(
                    View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE"));

            // Applies the combined flags to the decor view through setSystemUiVisibility, which
            // takes a single int.
            Cocos2dxReflectionHelper.invokeInstanceMethod(
                    getWindow().getDecorView(),
                    "setSystemUiVisibility",
                    new Class[]{Integer.TYPE},
                    new Object[]{flag});
        } catch (NullPointerException e) {
            Log.e("Moksh", "hideVirtualButton", e);
        }
    }
}
