/*
 * Robolectric tests of the language, age and gender screens: a back press leaves them open, a tap
 * stores the choice in shared preferences and logs an analytics event, and on the age and gender
 * screens only the first tap starts the game. The static tap flags outlive each activity, so
 * @Before resets them, reaching the private ones of the age and gender screens through
 * ReflectionHelpers.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.SplashScreenActivityTest.logged;
import static org.cocos2dx.cpp.SplashScreenActivityTest.next;
import static org.cocos2dx.cpp.SplashScreenActivityTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ginchugames.housecleaning.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChoiceScreensTest {
    @Before
    public void noChoiceYet() {
        LanguageSelectionActivity.istaped = false;
        LanguageSelectionActivity.isadloaded = false;
        InterstitialAd.mInterstitialAd = null;
        ReflectionHelpers.setStaticField(AgeSelectionActivity.class, "istaped", false);
        ReflectionHelpers.setStaticField(GenderSelectionActivity.class, "istaped", false);
    }

    /**
     * Needs the row bound by layout; an unbound position gives a null holder, and this then throws
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Picks French on the language screen and taps the tick, returning the screen started next; a
     * non-null chosenAge is first stored as the saved age, which sends the tick to the game
     * instead of the age screen.
     */
    private static String language(String chosenAge) {
        LanguageSelectionActivity screen = Robolectric.setupActivity(LanguageSelectionActivity.class);
        if (chosenAge != null) {
            // Saved with the age screen's helper under the key the language screen reads, so the
            // two share one preferences store.
            AgeSelectionActivity.saveString(screen, "isAgeselected", chosenAge);
        }
        RecyclerView list = screen.findViewById(R.id.recycler_view_languages);
        assertEquals(12, list.getAdapter().getItemCount());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Row 7 is French; run(20) lets the work after the click finish before the highlight and
        // the tick are checked.
        row(list, 7).performClick();
        run(20);
        assertTrue(row(list, 7).isSelected());
        assertEquals("French", ((TextView) row(list, 7).findViewById(R.id.text_view_language)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_tick).getVisibility());
        assertTrue(logged("languageFrench"));
        // The tick logs a second event with the user prefix and sets the language that getlanguage
        // returns.
        screen.findViewById(R.id.tv_tick).performClick();
        assertTrue(logged("userlanguageFrench"));
        assertEquals("French", LanguageSelectionActivity.getlanguage());
        return next(screen);
    }

    @Test
    public void languageTapHighlightsTheRowAndTheTickOpensTheAgeScreen() {
        assertEquals(AgeSelectionActivity.class.getName(), language(null));
    }

    @Test
    public void languageTickWithAStoredAgeOpensTheGame() {
        assertEquals(AppActivity.class.getName(), language("6_8"));
    }

    @Test
    public void ageTapInTheChosenLanguageIsStoredOnceAndOpensTheGame() {
        // The age screen reads this static field for its texts, so French labels such as 9-12 ans
        // appear.
        LanguageSelectionActivity.selectedLanguage = "French";
        AgeSelectionActivity screen = Robolectric.setupActivity(AgeSelectionActivity.class);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals("Sélectionner l'âge", ((TextView) screen.findViewById(R.id.tv_select_language)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view_age);
        assertEquals("9-12 ans", ((TextView) row(list, 2).findViewById(R.id.age_view_language)).getText().toString());
        row(list, 2).performClick();
        // Row 2 shows 9-12 ans but stores 9_12, the same form getage returns and the logged event
        // carries.
        assertEquals("9_12", LanguageSelectionActivity.getString(screen, "isAgeselected", null));
        assertEquals("9_12", AgeSelectionActivity.getage());
        assertTrue(logged("userage9_12"));
        assertEquals(AppActivity.class.getName(), next(screen));
        // A later tap on another row starts nothing and leaves the stored age as it was.
        row(list, 3).performClick();
        assertNull(next(screen));
        assertEquals("9_12", LanguageSelectionActivity.getString(screen, "isAgeselected", null));
    }

    @Test
    public void genderTapInTheChosenLanguageIsStoredOnceAndOpensTheGame() {
        LanguageSelectionActivity.selectedLanguage = "German";
        GenderSelectionActivity screen = Robolectric.setupActivity(GenderSelectionActivity.class);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals("Geschlecht auswählen", ((TextView) screen.findViewById(R.id.select_gender)).getText().toString());
        assertEquals("Männlich", ((TextView) screen.findViewById(R.id.maletext)).getText().toString());
        // Tapping the male image stores male under isgenderselected, and the gender screen's
        // getage returns that gender.
        screen.findViewById(R.id.maleimage).performClick();
        assertEquals("male", LanguageSelectionActivity.getString(screen, "isgenderselected", null));
        assertEquals("male", GenderSelectionActivity.getage());
        assertTrue(logged("isgenderselectedmale"));
        assertEquals(AppActivity.class.getName(), next(screen));
        // The female label tap comes after the first choice, so no screen starts and the gender
        // stays male.
        screen.findViewById(R.id.femaletext).performClick();
        assertNull(next(screen));
        assertEquals("male", GenderSelectionActivity.getage());
    }
}
