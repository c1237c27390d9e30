/*
 * Picks a level fragment from a saved level number each time this fragment builds its view.
 * onCreateView inflates next_level_frag, then walks every item that A().M() yields and, for each
 * one, builds a separate BackStackRecord, calls o() with it and then e(). It then reads the string
 * stored under Level_Number in the default shared preferences and compares it with the literals
 * "1" to "121". The one matching branch passes a newly constructed level fragment to f() with
 * R.id.fragment_place, then calls e(). Level classes come from eleven packages in blocks of ten
 * numbers, except the last block, app.level2, which holds eleven (111 to 121), and the inflated
 * view is returned whatever the outcome.
 */
package app.levels;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvozo.brainteaser.R;

import java.util.Iterator;
import java.util.Objects;

import app.level.ImageQuestionFragment;
import app.level.ImageQuestionFragment2;
import app.level.ImageQuestionFragment3;
import app.level.ImageQuestionFragment4;
import app.level.ImageQuestionFragment5;
import app.level.ImageQuestionFragment6;
import app.level.Level2Fragment;
import app.level.LevelFragment;
import app.level.LevelFragment2;
import app.level.LevelFragment3;
import app.level.MathLevelFragment;
import app.level.MathPuzzleFragment;
import app.level.NumberPuzzleFragment;
import app.level.QuestionFragment;
import app.level.QuestionFragment2;
import app.level.QuestionFragment3;
import app.level.QuestionFragment4;
import app.level.QuestionFragment5;
import app.level.QuestionFragment6;
import app.level.QuizFragment;

/**
 * Has no fields and keeps no state between calls; everything it acts on is read fresh inside
 * onCreateView, so recreating this fragment repeats the whole selection with whatever Level_Number
 * holds at that moment.
 */
public class NextLevelFragment2 extends Fragment {
    /**
     * Declared final, so a subclass cannot replace the selection logic. The bundle argument is
     * never read, so saved instance state plays no part and the level comes from preferences
     * alone. Because this runs on every view creation, the chosen level reflects the preference at
     * view-creation time, not when the fragment object was constructed.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // With attachToRoot false, group only supplies layout parameters and the view is not added
        // to it here. Nothing below reads or edits this view, and R.id.fragment_place is never
        // looked up inside it.
        View view = inflater.inflate(R.layout.next_level_frag, group, false);
        // Remove every fragment the manager currently holds
        {
            // A().M() is evaluated once, when the loop starts, and the level fragment is only
            // constructed after the loop ends, so it is never among the items visited. Each item
            // is cast to Fragment, and any other type would end the method with ClassCastException
            // before a level is chosen. An empty result skips the loop and goes straight to the
            // preference lookup.
            for (Iterator it = A().M().iterator(); it.hasNext(); ) {
                Fragment fragment = (Fragment) it.next();
                // A() is called again on every pass rather than once before the loop. The returned
                // manager is used only to build the record on the next lines.
                FragmentManager fragmentManager = A();
                {
                    // Every item gets its own record and its own e() call. With three items, the
                    // loop builds and finishes three separate records rather than one combined
                    // record.
                    BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                    backStackRecord.o(fragment);
                    backStackRecord.e();
                }
            }
        }
        // Open the fragment for the saved level number
        String levelNumber = PreferenceManager.getDefaultSharedPreferences(f0()).getString("Level_Number", "1");
        // The default "1" applies only when the Level_Number key is absent, so a first run takes
        // this branch. Values match only as whole strings: "1" does not match "10" or "11", and
        // "01", " 1", "0" or "122" match no branch at all, so no f() call is made. Objects.equals
        // accepts a null levelNumber without throwing. If the key holds a non-string preference,
        // getString throws ClassCastException.
        if (Objects.equals(levelNumber, "1")) {
            // The branches are plain ifs, not else-if, so all 121 comparisons run on every call.
            // The literals "1" to "121" are pairwise distinct, so at most one branch matches and
            // at most one level record is built per call.
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                // Every level fragment is created with its no-argument constructor, and no
                // arguments bundle is set, so this method hands it no data. The last two
                // arguments, null and 1, are the same in every branch, from level 1 through level
                // 121.
                backStackRecord.f(R.id.fragment_place, new LevelFragment(), null, 1);
                // In every branch, e() is called on the record straight after its single f() call;
                // no branch adds more than one fragment to a record.
                backStackRecord.e();
            }
        }
        // Levels 1 to 20 use the twenty classes imported from app.level, and each imported class
        // serves exactly one level. For example, level 2 takes MathLevelFragment, not
        // Level2Fragment, which belongs to level 9.
        if (Objects.equals(levelNumber, "2")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new MathLevelFragment(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "3")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new ImageQuestionFragment4(), null, 1);
                backStackRecord.e();
            }
        }
        // Class suffixes do not follow level order. Level 4 takes QuestionFragment5, level 5 takes
        // QuestionFragment6, level 6 takes QuestionFragment2, and the unsuffixed QuestionFragment
        // waits until level 15.
        if (Objects.equals(levelNumber, "4")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new QuestionFragment5(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "5")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new QuestionFragment6(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "6")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new QuestionFragment2(), null, 1);
                backStackRecord.e();
            }
        }
        // Traced example: a stored "7" fails the six comparisons above, matches here, and then
        // fails every later comparison, so QuestionFragment3 is the only fragment passed to f() on
        // that call.
        if (Objects.equals(levelNumber, "7")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new QuestionFragment3(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "8")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new ImageQuestionFragment2(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "9")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new Level2Fragment(), null, 1);
                backStackRecord.e();
            }
        }
        // "10" is the first two-digit key. Because matching needs the whole string, a stored "10"
        // never triggers the "1" branch even though both begin with the same character.
        if (Objects.equals(levelNumber, "10")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new NumberPuzzleFragment(), null, 1);
                backStackRecord.e();
            }
        }
        // Levels 11 and 12 take LevelFragment2 and LevelFragment3, the same family as level 1's
        // LevelFragment, ten and eleven numbers later.
        if (Objects.equals(levelNumber, "11")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new LevelFragment2(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "12")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new LevelFragment3(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "13")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new MathPuzzleFragment(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "14")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new QuizFragment(), null, 1);
                backStackRecord.e();
            }
        }
        // Level 15 takes the unsuffixed QuestionFragment, while its suffixed relatives are spread
        // over levels 4 to 7 and 16. Only the full mapping shows which class a given number opens.
        if (Objects.equals(levelNumber, "15")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new QuestionFragment(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "16")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new QuestionFragment4(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "17")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new ImageQuestionFragment3(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "18")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new ImageQuestionFragment5(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "19")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new ImageQuestionFragment6(), null, 1);
                backStackRecord.e();
            }
        }
        // Level 20 closes the app.level block. Six ImageQuestionFragment classes from app.level
        // are used, at levels 3, 8, 17, 18, 19 and 20, and the unsuffixed one comes last.
        if (Objects.equals(levelNumber, "20")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new ImageQuestionFragment(), null, 1);
                backStackRecord.e();
            }
        }
        // Levels 21 to 30 come from app.level3. Levels 21 to 28 keep the BackStackRecord form used
        // since level 1, and the change of form at 29 falls inside this package's block, not at
        // its boundary.
        if (Objects.equals(levelNumber, "21")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                // From here on, several classes share a simple name with classes in other
                // packages, such as LevelFragment in app.level, app.level3, app.level4 and others.
                // That is why these branches use fully qualified names: importing a second
                // LevelFragment would clash with the app.level.LevelFragment import.
                backStackRecord.f(R.id.fragment_place, new app.level3.LevelFragment(), null, 1);
                backStackRecord.e();
            }
        }
        // The second number of the app.level3, app.level4 and app.level5 blocks (22, 32, 42) each
        // gets a four-text class from its own package. The package prefix decides which class is
        // built, so moving a branch to another package changes the screen even when the simple
        // name stays the same.
        if (Objects.equals(levelNumber, "22")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new app.level3.FourTextLevelFragment(), null, 1);
                backStackRecord.e();
            }
        }
        // Level 23 uses app.level3.MathLevelFragment, while level 2 uses the imported
        // app.level.MathLevelFragment. Dropping the prefix here would quietly resolve to the level
        // 2 class through the import.
        if (Objects.equals(levelNumber, "23")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new app.level3.MathLevelFragment(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "24")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new app.level3.ImageQuestionFragment(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "25")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new app.level3.BoxQuestionFragment(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "26")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new app.level3.LevelFragment2(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "27")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new app.level3.LevelFragment3(), null, 1);
                backStackRecord.e();
            }
        }
        if (Objects.equals(levelNumber, "28")) {
            FragmentManager fragmentManager = A();
            {
                BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new app.level3.KeypadQuestionFragment(), null, 1);
                backStackRecord.e();
            }
        }
        // Levels 29 and 30 are the last two app.level3 entries, so the app.level3 package is
        // reached through both transaction forms.
        if (Objects.equals(levelNumber, "29")) {
            // From "29" to "121" the transaction comes from A().d(); the fragment still goes into
            // R.id.fragment_place, as in the branches above.
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level3.BoxQuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        // No FragmentManager local is kept in these later branches. A() is called once per branch,
        // only to get the transaction from d().
        if (Objects.equals(levelNumber, "30")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level3.ImageLevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "31")) {
            FragmentTransaction transaction = A().d();
            {
                // The level number is not grouped by package order. For example, "3" opens
                // app.level.ImageQuestionFragment4 while "20" opens app.level.ImageQuestionFragment,
                // so the mapping must be read entry by entry.
                transaction.f(R.id.fragment_place, new app.level4.LevelFragment(), null, 1);
                transaction.e();
            }
        }
        // Levels 31 to 40 come from app.level4; the package changes again exactly at a multiple of
        // ten plus one.
        if (Objects.equals(levelNumber, "32")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level4.FourTextLevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "33")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level4.MathFragment(), null, 1);
                transaction.e();
            }
        }
        // Levels 20, 24 and 34 all build a class named ImageQuestionFragment, from app.level,
        // app.level3 and app.level4 respectively; only the package tells them apart.
        if (Objects.equals(levelNumber, "34")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level4.ImageQuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "35")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level4.KeypadQuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "36")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level4.QuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "37")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level4.QuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "38")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level4.ImageQuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "39")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level4.BoxQuestionFragment(), null, 1);
                transaction.e();
            }
        }
        // Level 40 ends the app.level4 block with ImageLevelFragment, the same simple name that
        // level 30 uses from app.level3.
        if (Objects.equals(levelNumber, "40")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level4.ImageLevelFragment(), null, 1);
                transaction.e();
            }
        }
        // Levels 41 to 50 come from app.level5. Suffixes again ignore level order:
        // ImageQuestionFragment2 at 44, ImageQuestionFragment3 at 49, and the unsuffixed
        // ImageQuestionFragment last at 50.
        if (Objects.equals(levelNumber, "41")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.PuzzleFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "42")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.FourTextFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "43")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.MathQuizFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "44")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.ImageQuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "45")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.KeypadQuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "46")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.LevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "47")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.LevelFragment2(), null, 1);
                transaction.e();
            }
        }
        // Level 48 uses KeyboardQuestionFragment, while level 45 uses KeypadQuestionFragment from
        // the same package. The names differ by one word, so each branch has to name its class
        // exactly.
        if (Objects.equals(levelNumber, "48")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.KeyboardQuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "49")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.ImageQuestionFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "50")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level5.ImageQuestionFragment(), null, 1);
                transaction.e();
            }
        }
        // Levels 51 to 60 come from app.quiz rather than from a numbered level package.
        if (Objects.equals(levelNumber, "51")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.QuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "52")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.NumberQuizFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "53")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.NumberQuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "54")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.LevelFragment(), null, 1);
                transaction.e();
            }
        }
        // Within app.quiz, the QuestionFragment suffixes do rise with the level: 51, 55, 57, 58
        // and 59 take QuestionFragment, QuestionFragment2, QuestionFragment3, QuestionFragment4
        // and QuestionFragment5.
        if (Objects.equals(levelNumber, "55")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.QuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "56")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.LevelFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "57")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.QuestionFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "58")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.QuestionFragment4(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "59")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.QuestionFragment5(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "60")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz.PuzzleFragment(), null, 1);
                transaction.e();
            }
        }
        // Levels 61 to 70 come from app.level6, whose MoveLevelFragment at 61 is a different class
        // from app.puzzle2.MoveLevelFragment at 79.
        if (Objects.equals(levelNumber, "61")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.MoveLevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "62")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.MoveLevelFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "63")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.LevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "64")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.ImageSubmitFragment(), null, 1);
                transaction.e();
            }
        }
        // Classes named SpotDifferenceFragment or SpotDifferenceFragment2 appear in three
        // packages: app.level6 at 65 and 68, app.puzzle2 at 71 and 78, and app.level7 at 84.
        if (Objects.equals(levelNumber, "65")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.SpotDifferenceFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "66")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.LevelFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "67")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.KeypadQuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "68")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.SpotDifferenceFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "69")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.LevelFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "70")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level6.QuestionFragment(), null, 1);
                transaction.e();
            }
        }
        // Levels 71 to 80 come from app.puzzle2, which is a separate package from app.puzzle used
        // at 101 to 110.
        if (Objects.equals(levelNumber, "71")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle2.SpotDifferenceFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "72")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle2.PuzzleFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "73")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle2.LevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "74")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle2.LevelFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "75")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle2.PuzzleFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "76")) {
            FragmentTransaction transaction = A().d();
            {
                // Level 76 uses app.puzzle2.MissingNumberFragment, and level 91 uses
                // app.quiz2.MissingNumberFragment; they share only the simple name.
                transaction.f(R.id.fragment_place, new app.puzzle2.MissingNumberFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "77")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle2.LongestTextFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "78")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle2.SpotDifferenceFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "79")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle2.MoveLevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "80")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle2.LevelFragment3(), null, 1);
                transaction.e();
            }
        }
        // Levels 81 to 90 come from app.level7. LevelFragment4 at 89 is the only class with suffix
        // 4 in a LevelFragment name anywhere in this method.
        if (Objects.equals(levelNumber, "81")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.LevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "82")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.QuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "83")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.LevelFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "84")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.SpotDifferenceFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "85")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.NumberKeypadFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "86")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.QuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "87")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.QuestionFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "88")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.LevelFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "89")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.LevelFragment4(), null, 1);
                transaction.e();
            }
        }
        // Level 90 uses NumberPadLevelFragment, while level 85 uses NumberKeypadFragment; both are
        // app.level7 classes with similar but distinct names.
        if (Objects.equals(levelNumber, "90")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level7.NumberPadLevelFragment(), null, 1);
                transaction.e();
            }
        }
        // Levels 91 to 100 come from app.quiz2.
        if (Objects.equals(levelNumber, "91")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.MissingNumberFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "92")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.QuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "93")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.QuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "94")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.QuizFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "95")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.QuestionFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "96")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.PuzzleFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "97")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.QuestionFragment4(), null, 1);
                transaction.e();
            }
        }
        // Here the LevelFragment suffixes run backwards: 98 takes LevelFragment3, 99 takes
        // LevelFragment2, and 100 takes the unsuffixed LevelFragment.
        if (Objects.equals(levelNumber, "98")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.LevelFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "99")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.LevelFragment2(), null, 1);
                transaction.e();
            }
        }
        // "100" is the first three-digit key. A stored "100" never triggers the "1" or "10"
        // branches, because each comparison needs the whole string to match.
        if (Objects.equals(levelNumber, "100")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.quiz2.LevelFragment(), null, 1);
                transaction.e();
            }
        }
        // Levels 101 to 110 come from app.puzzle, starting with its unsuffixed QuestionFragment.
        if (Objects.equals(levelNumber, "101")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.QuestionFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "102")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.LevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "103")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.LevelFragment2(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "104")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.QuestionFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "105")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.QuestionFragment4(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "106")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.QuestionFragment5(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "107")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.QuestionFragment6(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "108")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.LevelFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "109")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.QuestionFragment7(), null, 1);
                transaction.e();
            }
        }
        // In app.puzzle, QuestionFragment2 comes last at 110, after QuestionFragment3 to
        // QuestionFragment6 at 104 to 107 and QuestionFragment7 at 109.
        if (Objects.equals(levelNumber, "110")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.puzzle.QuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        // The final block, app.level2, spans eleven numbers, 111 to 121, instead of ten.
        if (Objects.equals(levelNumber, "111")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment(), null, 1);
                transaction.e();
            }
        }
        // Suffixes in app.level2 skip 2 at first: 111 takes QuestionFragment and 112 takes
        // QuestionFragment3, while QuestionFragment2 first appears at 120.
        if (Objects.equals(levelNumber, "112")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment3(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "113")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment4(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "114")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment5(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "115")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment6(), null, 1);
                transaction.e();
            }
        }
        // Level 116 is the only app.level2 branch that uses a LevelFragment; the other ten numbers
        // in this block all use QuestionFragment classes.
        if (Objects.equals(levelNumber, "116")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.LevelFragment(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "117")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment7(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "118")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment8(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "119")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment9(), null, 1);
                transaction.e();
            }
        }
        if (Objects.equals(levelNumber, "120")) {
            FragmentTransaction transaction = A().d();
            {
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        // No branch exists above "121". A stored "122" or higher fails every test, so only the
        // loop at the top has done anything and the method still returns the view. Every level
        // number meant to open a screen has to appear as its own literal in this chain.
        if (Objects.equals(levelNumber, "121")) {
            FragmentTransaction transaction = A().d();
            {
                // After the last level "121" reopens level 120, as levels.LevelFragment does.
                transaction.f(R.id.fragment_place, new app.level2.QuestionFragment2(), null, 1);
                transaction.e();
            }
        }
        // The view is returned in every case, including when no branch matched.
        return view;
    }
}
