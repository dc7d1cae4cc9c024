/*
 * Shows a gender-choice screen whose title and two labels are localized from
 * LanguageSelectionActivity.selectedLanguage, then waits for a tap on the male or female image or
 * label. The first tap keeps the choice in the static gender field and passes it to
 * AgeSelectionActivity.saveString under the key isgenderselected. It then logs a Firebase event
 * through AppActivity and opens AppActivity while finishing this screen. The static contextgender
 * and activitygender fields point at the current instance, which is how the static
 * startNextActivity can launch from it and finish it. The back button is ignored, and the system
 * bars are hidden through reflection when the screen is created.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ginchugames.housecleaning.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class GenderSelectionActivity extends Activity {

    private ImageView maleimage;
    private ImageView femaleimage;
    private TextView gender_selection;
    private TextView maletext;
    private TextView femaletext;
    /**
     * Static, so the last choice outlives this activity instance and stays readable through
     * getage; it is null until one of the four views is tapped.
     */
    private static String gender;
    /**
     * Guard shared by all four click listeners: the first tap sets it, so a double tap, or a tap
     * on the image and then its label, cannot save twice or start AppActivity twice. Nothing in
     * this class sets it back to false.
     */
    private static Boolean istaped = false;
    /**
     * Set in onCreate to the current instance, because the anonymous listeners and the static
     * startNextActivity need a Context to save and launch with.
     */
    public static Context contextgender;
    public static Activity activitygender;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genderselection);
        // Runs right after the layout is set, so the screen goes full screen before any view is
        // looked up.
        hideVirtualButton();
        contextgender = GenderSelectionActivity.this;
        activitygender = this;
        // Fills AppActivity's shared analytics field here, before startNextActivity calls
        // AppActivity.firebaseEventForUninstall.
        AppActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        gender_selection = findViewById(R.id.select_gender);
        maleimage = findViewById(R.id.maleimage);
        femaleimage = findViewById(R.id.femaleimage);
        maletext = findViewById(R.id.maletext);
        femaletext = findViewById(R.id.femaletext);

        // One branch per language name. If selectedLanguage matches none of them, or is null, the
        // texts from the genderselection layout are left unchanged.
        if(LanguageSelectionActivity.selectedLanguage == "English"){
            gender_selection.setText("Select Gender");
            maletext.setText("Male");
            femaletext.setText("Female");
        }else if(LanguageSelectionActivity.selectedLanguage == "Spanish"){
            gender_selection.setText("Seleccionar Género");
            maletext.setText("Masculino");
            femaletext.setText("Femenino");
        }else if(LanguageSelectionActivity.selectedLanguage == "Arabic"){
            gender_selection.setText("اختر الجنس");
            maletext.setText("ذكر");
            femaletext.setText("أنثى");
        }else if(LanguageSelectionActivity.selectedLanguage == "Hindi"){
            gender_selection.setText("लिंग चुनें");
            maletext.setText("पुरुष");
            femaletext.setText("महिला");
        }else if(LanguageSelectionActivity.selectedLanguage == "Bengali"){
            gender_selection.setText("লিঙ্গ নির্বাচন করুন");
            maletext.setText("পুরুষ");
            femaletext.setText("মহিলা");
        }else if(LanguageSelectionActivity.selectedLanguage == "Portuguese"){
            gender_selection.setText("Selecionar Gênero");
            maletext.setText("Masculino");
            femaletext.setText("Feminino");
        }else if(LanguageSelectionActivity.selectedLanguage == "Russian"){
            gender_selection.setText("Выберите пол");
            maletext.setText("Мужчина");
            femaletext.setText("Женщина");
        }else if(LanguageSelectionActivity.selectedLanguage == "French"){
            gender_selection.setText("Sélectionner le sexe");
            maletext.setText("Mâle");
            femaletext.setText("Femelle");
        }else if(LanguageSelectionActivity.selectedLanguage == "Urdu"){
            gender_selection.setText("صنف منتخب کریں");
            maletext.setText("مرد");
            femaletext.setText("عورت");
        }else if(LanguageSelectionActivity.selectedLanguage == "Japanese"){
            gender_selection.setText("性別を選択");
            maletext.setText("男性");
            femaletext.setText("女性");
        }else if(LanguageSelectionActivity.selectedLanguage == "German"){
            gender_selection.setText("Geschlecht auswählen");
            maletext.setText("Männlich");
            femaletext.setText("Weiblich");
        }else if(LanguageSelectionActivity.selectedLanguage == "Mandarin Chinese"){
            gender_selection.setText("选择性别");
            maletext.setText("男性");
            femaletext.setText("女性");
        }
        // Set up a listener to handle clicks on the male image
        maleimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the image and on the label lead to the same result, so either view can
                // be used to pick "male".
                if(!istaped) {
                    istaped = true;
                    gender = "male";
                    // Save the selected gender and proceed
                    AgeSelectionActivity.saveString(contextgender,"isgenderselected", gender);
                    startNextActivity(contextgender);

                }

            }
        });
        // Set up a listener to handle clicks on the male text
        maletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!istaped) {
                    istaped = true;
                    gender = "male";
                    // Save the selected gender and proceed
                    AgeSelectionActivity.saveString(contextgender,"isgenderselected", gender);
                    startNextActivity(contextgender);

                }

            }
        });
        // Mirrors the two male listeners but stores "female", and shares the same istaped guard,
        // so a male tap also blocks later female taps.
        femaleimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!istaped) {
                    istaped = true; // Set the istaped flag to true

                    gender = "female";
                    // Save the selected gender and proceed
                    AgeSelectionActivity.saveString(contextgender,"isgenderselected", gender);
                    startNextActivity(contextgender);

                }

            }
        });
        femaletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!istaped) {
                    istaped = true; // Set the istaped flag to true

                    gender = "female";
                    // Save the selected gender and proceed
                    AgeSelectionActivity.saveString(contextgender,"isgenderselected", gender);
                    startNextActivity(contextgender);

                }

            }
        });


    }
    /**
     * The event name is "isgenderselected" joined with the gender, for example
     * "isgenderselectedfemale". The gender field must already hold the choice when this runs,
     * which the listeners ensure by assigning it first. Finishing this screen after starting
     * AppActivity takes it off the back stack, so going back from the game does not return here.
     */
    private static void startNextActivity(Context context) {
        AppActivity.firebaseEventForUninstall("isgenderselected" + gender);
        Intent in = new Intent(context, AppActivity.class);
        context.startActivity(in);
        activitygender.finish();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
    /**
     * The empty body swallows the back press, so the only way off this screen is to pick a gender.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Returns the stored gender string, "male" or "female", or null if nothing has been picked yet
     * in this process.
     */
    public static String getage(){
        return gender;
    }
    /**
     * Reads each SYSTEM_UI_FLAG constant from View by name and ORs them into one immersive-sticky
     * full-screen mask. It then calls setSystemUiVisibility on the window's decor view by
     * reflection. Only a NullPointerException is caught; it is logged, and the screen keeps its
     * bars.
     */
    protected void hideVirtualButton() {
        try {
            int visibility = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION") | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN") | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION") | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN") | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY") | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            Cocos2dxReflectionHelper.invokeInstanceMethod(this.getWindow().getDecorView(), "setSystemUiVisibility", new Class[]{Integer.TYPE}, new Object[]{visibility});
            } catch (NullPointerException ex) {
            Log.e("GameLog", "hideVirtualButton", ex);
            }
            }
}
