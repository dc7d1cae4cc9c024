/*
 * Shows the six age brackets in the language picked on LanguageSelectionActivity and records the
 * player's choice. onCreate chooses the heading text and label array by matching
 * LanguageSelectionActivity.selectedLanguage, then hands the array to an AgeAdapter. If nothing
 * matches, the English default array is used. A tap maps the row index to a fixed underscore key,
 * opens AppActivity, finishes this screen, saves the key to shared preferences and sends it to
 * AppActivity's analytics event helper. The key and this activity's context are also held in
 * static fields that AgeAdapter and getage read.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginchugames.housecleaning.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class AgeSelectionActivity extends Activity {
    /**
     * This is the default list when no language branch matches. Every language array keeps the
     * same six brackets in the same order, which the position switch in onAgeClick relies on.
     */
    private String [] ages = {"5 and under", "6-8", "9-12", "13-15", "16-17", "18 and over"};
    String[] agesEnglish = { "5 and under", "6-8", "9-12", "13-15", "16-17", "18 and over" };
    String[] agesSpanish = { "5 años o menos", "6-8 años", "9-12 años", "13-15 años", "16-17 años", "18 años o más" };
    String[] agesArabic = { "5 سنوات أو أقل", "6-8 سنوات", "9-12 سنوات", "13-15 سنوات", "16-17 سنة", "18 سنة فأكثر" };
    String[] agesHindi = { "5 साल और नीचे", "6-8 साल", "9-12 साल", "13-15 साल", "16-17 साल", "18 साल और ऊपर" };
    String[] agesBengali = { "৫ বছর বা তার কম", "৬-৮ বছর", "৯-১২ বছর", "১৩-১৫ বছর", "১৬-১৭ বছর", "১৮ বছর বা তার বেশি" };
    String[] agesPortuguese = { "5 anos ou menos", "6-8 anos", "9-12 anos", "13-15 anos", "16-17 anos", "18 anos ou mais" };
    String[] agesRussian = { "5 лет и младше", "6-8 лет", "9-12 лет", "13-15 лет", "16-17 лет", "18 лет и старше" };
    String[] agesFrench = { "5 ans et moins", "6-8 ans", "9-12 ans", "13-15 ans", "16-17 ans", "18 ans et plus" };
    String[] agesUrdu = { "5 سال اور اس سے کم", "6-8 سال", "9-12 سال", "13-15 سال", "16-17 سال", "18 سال اور اس سے زیادہ" };
    String[] agesJapanese = { "5歳以下", "6-8歳", "9-12歳", "13-15歳", "16-17歳", "18歳以上" };
    String[] agesGerman = { "5 Jahre und jünger", "6-8 Jahre", "9-12 Jahre", "13-15 Jahre", "16-17 Jahre", "18 Jahre und älter" };
    String[] agesChinese = { "5岁及以下", "6-8岁", "9-12岁", "13-15岁", "16-17岁", "18岁及以上" };
    private TextView tv_select_language;
    private TextView righttick;
    /**
     * Static so AgeAdapter can load row drawables; assigned in onCreate before the adapter is
     * built.
     */
    public static Context contextage;
    public static Activity activityage;
    public static String selectedage = null;
    private static final String PREF_NAME = "MySharedPref";
    /**
     * Once the first tap sets this, later taps do nothing, so a quick double tap cannot start
     * AppActivity twice.
     */
    private static Boolean istaped=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ageselection);
        // Hides the system bars before the views are looked up.
        hideVirtualButton();
        righttick = findViewById(R.id.tv_tick_age);
        contextage = AgeSelectionActivity.this;
        activityage = AgeSelectionActivity.this;
        // Stores the analytics instance in AppActivity's static field so its event helper works
        // from this screen.
        AppActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        tv_select_language = findViewById(R.id.tv_select_language);

        // Each branch swaps both the heading and the label array. Only the first matching name
        // applies, and an unmatched value keeps the default array and the layout's own heading.
        if (LanguageSelectionActivity.selectedLanguage == "English") {
            tv_select_language.setText("Select Age");
            this.ages = agesEnglish;
        } else if (LanguageSelectionActivity.selectedLanguage == "Spanish") {
            tv_select_language.setText("Seleccionar Edad");
            this.ages = agesSpanish;
        } else if (LanguageSelectionActivity.selectedLanguage == "Arabic") {
            tv_select_language.setText("اختر العمر");
            this.ages = agesArabic;
        } else if (LanguageSelectionActivity.selectedLanguage == "Hindi") {
            tv_select_language.setText("लिआयु चुनें");
            this.ages = agesHindi;
        } else if (LanguageSelectionActivity.selectedLanguage == "Bengali") {
            tv_select_language.setText("লবয়স নির্বাচন করুন");
            this.ages = agesBengali;
        } else if (LanguageSelectionActivity.selectedLanguage == "Portuguese") {
            tv_select_language.setText("Selecionar Idade");
            this.ages = agesPortuguese;
        } else if (LanguageSelectionActivity.selectedLanguage == "Russian") {
            tv_select_language.setText("Выберите возраст");
            this.ages = agesRussian;
        } else if (LanguageSelectionActivity.selectedLanguage == "French") {
            tv_select_language.setText("Sélectionner l'âge");
            this.ages = agesFrench;
        } else if (LanguageSelectionActivity.selectedLanguage == "Urdu") {
            tv_select_language.setText("عمر منتخب کریں");
            this.ages = agesUrdu;
        } else if (LanguageSelectionActivity.selectedLanguage == "Japanese") {
            tv_select_language.setText("年齢を選択");
            this.ages = agesJapanese;
        } else if (LanguageSelectionActivity.selectedLanguage == "German") {
            tv_select_language.setText("Alter auswählen");
            this.ages = agesGerman;
        } else if (LanguageSelectionActivity.selectedLanguage == "Mandarin Chinese") {
            tv_select_language.setText("选择年龄");
            this.ages = agesChinese;
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view_age);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shows the localized labels, while the keys chosen in onAgeClick depend only
        // on the row position, so stored values are the same in every language.
        AgeAdapter adapter = new AgeAdapter(ages, new AgeAdapter.OnAgeClickListener() {
            @Override
            public void onAgeClick(int position) {
                if (!istaped) {
                    istaped = true;
                    // For example, tapping the third row (position 2) in any language stores
                    // "9_12". A position outside 0 to 5 leaves selectedage as it was.
                    switch (position) {
                        case 0:
                            selectedage = "5_and_under";
                            break;
                        case 1:
                            selectedage = "6_8";
                            break;
                        case 2:
                            selectedage = "9_12";
                            break;
                        case 3:
                            selectedage = "13_15";
                            break;
                        case 4:
                            selectedage = "16_17";
                            break;
                        case 5:
                            selectedage = "18_and_over";
                            break;
                    }
                    // AppActivity is started and this screen finished before the key is logged and
                    // saved. The save still works because it uses the static context reference.
                    startNextActivity(contextage);

                    Log.d("UserAge", selectedage);
                    // The preference named "isAgeselected" holds the bracket key, such as "6_8".
                    saveString(AgeSelectionActivity.contextage, "isAgeselected", selectedage);
                    // The event name is "userage" followed by the key, for example "userage13_15".
                    AppActivity.firebaseEventForUninstall("userage" + selectedage);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the last key chosen while this process has been running, or null if no tap has
     * happened.
     */
    public static String getage(){
        return selectedage;
    }

    // * Start the main game activity and close this one
    private static void startNextActivity(Context context) {
        Intent i = new Intent(context, AppActivity.class);
        context.startActivity(i);
        // activityage is finished first. The instanceof check also finishes the passed context
        // when it is an Activity.
        activityage.finish();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
    public static void saveString(Context context, String key, String value) {
        // Writes go to the private "MySharedPref" file. apply commits in the background and
        // reports no failure.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    @Override
    public void onBackPressed() {

    }

    // * Hides the system bars using immersive sticky mode
    protected void hideVirtualButton() {
        // Each flag constant is read from View by reflection, and they are ORed together into one
        // value. That value is passed to setSystemUiVisibility on the decor view.
        try {
            final int SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION =
                    Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
            final int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN =
                    Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
            final int SYSTEM_UI_FLAG_HIDE_NAVIGATION =
                    Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            final int SYSTEM_UI_FLAG_FULLSCREEN =
                    Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
            final int SYSTEM_UI_FLAG_IMMERSIVE_STICKY =
                    Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            final int SYSTEM_UI_FLAG_LAYOUT_STABLE =
                    Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            final int uiOptions = SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | SYSTEM_UI_FLAG_LAYOUT_STABLE;

            Cocos2dxReflectionHelper.invokeInstanceMethod(
                    this.getWindow().getDecorView()
                    , "setSystemUiVisibility", new Class[] {Integer.TYPE}, uiOptions);
        }
        catch (NullPointerException e) {
            // Only a NullPointerException is caught. It is logged, and the screen keeps its system
            // bars.
            Log.e("AppLog", "hideVirtualButton", e);
        }
    }
}
