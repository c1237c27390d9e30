/*
 * Restores the player's saved puzzle screen when this fragment's view is created. It inflates the
 * activity_main layout, runs one FragmentTransaction per fragment listed by A().M(), then reads
 * the string stored under "Last_Level_Number" in the default SharedPreferences, falling back to
 * "1". That string is compared against each literal from "1" to "121", and the matching branch
 * adds a new instance of one level fragment class into R.id.fragment_place. The inflated layout is
 * returned whether or not any branch matched, so an unknown stored value leaves the container
 * without a newly added level screen.
 */
package levels;

import android.content.SharedPreferences;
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

import java.util.Objects;

/**
 * Fragment subclass with no fields and a single override, so all its behavior happens inside
 * onCreateView. Because this class is itself named LevelFragment, every level screen it opens is
 * written with its fully qualified name.
 */
public class LevelFragment extends Fragment{
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated layout is not added to container here; it is
        // handed back to the framework through the return value.
        View view = inflater.inflate(R.layout.activity_main, container, false);
        // Runs once for each Fragment that A().M() yields, and not at all if that collection is
        // empty. All of these per-fragment transactions are built before the saved level is even
        // read, so whatever o() does to the existing fragments happens ahead of the level add
        // below.
        for (Fragment fragment : A().M()) {
            // A() is fetched again on each pass rather than once before the loop, so each
            // BackStackRecord is tied to the FragmentManager returned at that moment.
            FragmentManager fragmentManager = A();
            // A separate BackStackRecord per fragment means each listed fragment gets its own
            // transaction instead of sharing one.
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.o(fragment);
            // e() runs once per record, so n fragments in A().M() give n separate e() calls before
            // any level screen is added.
            ft.e();
        }
        // getDefaultSharedPreferences takes a Context, so f0() must yield one here; the
        // preferences file it opens is the app-wide default one shared with whatever code writes
        // the level number.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(f0());
        // "1" doubles as the fallback level, so a player with no saved progress is sent to the
        // first branch below.
        String defaultValue = "1";
        // The level number is stored and read as a String, and getString throws ClassCastException
        // if the key holds another type such as an int, so writers of "Last_Level_Number" must
        // store text like "12". With the key absent, name becomes "1".
        String name = sharedPref.getString("Last_Level_Number", defaultValue);

        // Open the fragment of the last saved level
        if (Objects.equals(name, "1")) {
            // Objects.equals is null-safe, so if name were null, no branch would match and nothing
            // would be added; it would not throw.
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Adds the screen into R.id.fragment_place with no tag. Levels "1" to "121" all use
            // this same doAddOp call with the final argument 1.
            ft.doAddOp(R.id.fragment_place, new app.level.LevelFragment(), null, 1);
            // Each run of onCreateView builds a new instance of the chosen screen, so a second
            // view creation adds another fragment object rather than reusing one.
            ft.e();
        }
        // The branches are separate if statements, not else-if, so every comparison runs even
        // after a match. Only one can match because each literal is distinct; repeating a literal
        // would add two fragments to the same container.
        if (Objects.equals(name, "2")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Worked case: stored "2" fails the "1" test, matches here, and adds
            // app.level.MathLevelFragment. app.level3 also has a MathLevelFragment, which the
            // qualified name keeps apart.
            ft.doAddOp(R.id.fragment_place, new app.level.MathLevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "3")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Class name suffixes do not follow the level number: level "3" opens
            // ImageQuestionFragment4 while level "8" opens ImageQuestionFragment2, so look up a
            // level by its string here, not by the class suffix.
            ft.doAddOp(R.id.fragment_place, new app.level.ImageQuestionFragment4(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "4")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Level "4" opens QuestionFragment5 and level "5" opens QuestionFragment6, again
            // offset from the level number.
            ft.doAddOp(R.id.fragment_place, new app.level.QuestionFragment5(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "5")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level.QuestionFragment6(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "6")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Level "6" opens QuestionFragment2 and level "7" opens QuestionFragment3 from the
            // same package.
            ft.doAddOp(R.id.fragment_place, new app.level.QuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "7")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level.QuestionFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "8")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level.ImageQuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "9")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // The branch order follows the level number, not the package.
            ft.doAddOp(R.id.fragment_place, new app.level.Level2Fragment(), null, 1);
            ft.e();
        }
        // The comparison is exact string equality, so "10" never matches the "1" branch; there is
        // no prefix or numeric matching. Values such as "010" or "10 " match nothing.
        if (Objects.equals(name, "10")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level.NumberPuzzleFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "11")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Worked case: stored "11" skips branches "1" to "10" and adds
            // app.level.LevelFragment2, which is a different class from this levels.LevelFragment
            // and from app.level3.LevelFragment2.
            ft.doAddOp(R.id.fragment_place, new app.level.LevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "12")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level.LevelFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "13")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Level "13" opens MathPuzzleFragment, distinct from the MathLevelFragment used for
            // level "2".
            ft.doAddOp(R.id.fragment_place, new app.level.MathPuzzleFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "14")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Level "14" opens app.level.QuizFragment; app.quiz2 has its own QuizFragment used for
            // level "94".
            ft.doAddOp(R.id.fragment_place, new app.level.QuizFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "15")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Level "15" opens the unsuffixed app.level.QuestionFragment, while levels "4" to "7"
            // and "16" use its numbered siblings.
            ft.doAddOp(R.id.fragment_place, new app.level.QuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "16")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level.QuestionFragment4(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "17")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level.ImageQuestionFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "18")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level.ImageQuestionFragment5(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "19")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level.ImageQuestionFragment6(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "20")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Level "20" is the last branch that draws from app.level; the unsuffixed
            // ImageQuestionFragment sits here after its numbered siblings.
            ft.doAddOp(R.id.fragment_place, new app.level.ImageQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "21")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Level "21" starts the level3 screens. Branches "21" to "30" draw from
            // app.level3.
            ft.doAddOp(R.id.fragment_place, new app.level3.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "22")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // FourTextLevelFragment exists in both app.level3 and app.level4, used for levels "22"
            // and "32".
            ft.doAddOp(R.id.fragment_place, new app.level3.FourTextLevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "23")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level3.MathLevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "24")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level3.ImageQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "25")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // Worked case: stored "25" adds app.level3.BoxQuestionFragment; app.level4's
            // BoxQuestionFragment is level "39".
            ft.doAddOp(R.id.fragment_place, new app.level3.BoxQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "26")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level3.LevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "27")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            ft.doAddOp(R.id.fragment_place, new app.level3.LevelFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "28")) {
            FragmentManager   fragmentManager = A();
            BackStackRecord ft = new BackStackRecord(fragmentManager);
            // KeypadQuestionFragment appears in app.level3, app.level4, app.level5 and app.level6,
            // for levels "28", "35", "45" and "67" respectively.
            ft.doAddOp(R.id.fragment_place, new app.level3.KeypadQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "29")) {

            // From "29" on, the transaction comes from A().d(); the screen still goes into
            // R.id.fragment_place, as for levels "1" to "28".
            FragmentTransaction ft = A().d();
            // The transaction here is typed as FragmentTransaction rather than BackStackRecord,
            // but it receives the same doAddOp arguments as the earlier branches.
            ft.doAddOp(R.id.fragment_place, new app.level3.BoxQuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "30")) {

            FragmentTransaction ft = A().d();
            // Level "30" closes the app.level3 group with ImageLevelFragment; app.level4 has a
            // class of the same simple name for level "40".
            ft.doAddOp(R.id.fragment_place, new app.level3.ImageLevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "31")) {

            FragmentTransaction ft = A().d();
            // Levels "31" to "40" come from app.level4.
            ft.doAddOp(R.id.fragment_place, new app.level4.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "32")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level4.FourTextLevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "33")) {

            FragmentTransaction ft = A().d();
            // Level "33" uses app.level4.MathFragment, a different name from the MathLevelFragment
            // classes used for levels "2" and "23".
            ft.doAddOp(R.id.fragment_place, new app.level4.MathFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "34")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level4.ImageQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "35")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level4.KeypadQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "36")) {

            FragmentTransaction ft = A().d();
            // Levels "36" and "37" use app.level4.QuestionFragment and QuestionFragment2 in that
            // order.
            ft.doAddOp(R.id.fragment_place, new app.level4.QuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "37")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level4.QuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "38")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level4.ImageQuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "39")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level4.BoxQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "40")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level4.ImageLevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "41")) {

            FragmentTransaction ft = A().d();
            // Levels "41" to "50" come from app.level5.
            ft.doAddOp(R.id.fragment_place, new app.level5.PuzzleFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "42")) {

            FragmentTransaction ft = A().d();
            // app.level5 names its four-option screen FourTextFragment, not FourTextLevelFragment
            // as in app.level3 and app.level4.
            ft.doAddOp(R.id.fragment_place, new app.level5.FourTextFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "43")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level5.MathQuizFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "44")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level5.ImageQuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "45")) {

            FragmentTransaction ft = A().d();
            // Worked case: stored "45" fails every earlier literal, matches here, and adds
            // app.level5.KeypadQuestionFragment; the remaining comparisons still run but all fail.
            ft.doAddOp(R.id.fragment_place, new app.level5.KeypadQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "46")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level5.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "47")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level5.LevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "48")) {

            FragmentTransaction ft = A().d();
            // Level "48" uses KeyboardQuestionFragment, a class separate from the
            // KeypadQuestionFragment used for level "45".
            ft.doAddOp(R.id.fragment_place, new app.level5.KeyboardQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "49")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level5.ImageQuestionFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "50")) {

            FragmentTransaction ft = A().d();
            // Level "50" ends the app.level5 group with its unsuffixed ImageQuestionFragment,
            // after ImageQuestionFragment2 and 3 at levels "44" and "49".
            ft.doAddOp(R.id.fragment_place, new app.level5.ImageQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "51")) {

            FragmentTransaction ft = A().d();
            // Levels "51" to "60" come from app.quiz.
            ft.doAddOp(R.id.fragment_place, new app.quiz.QuestionFragment(), null, 1);
            ft.e();
        }

        if (Objects.equals(name, "52")) {

            FragmentTransaction ft = A().d();
            // Levels "52" and "53" use NumberQuizFragment and NumberQuestionFragment, two distinct
            // classes in app.quiz.
            ft.doAddOp(R.id.fragment_place, new app.quiz.NumberQuizFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "53")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz.NumberQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "54")) {

            FragmentTransaction ft = A().d();
            // app.quiz.LevelFragment is another class sharing this class's simple name, so it also
            // needs its full package here.
            ft.doAddOp(R.id.fragment_place, new app.quiz.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "55")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz.QuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "56")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz.LevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "57")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz.QuestionFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "58")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz.QuestionFragment4(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "59")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz.QuestionFragment5(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "60")) {

            FragmentTransaction ft = A().d();
            // Level "60" ends the app.quiz group with PuzzleFragment; app.level5, app.puzzle2 and
            // app.quiz2 each have their own PuzzleFragment.
            ft.doAddOp(R.id.fragment_place, new app.quiz.PuzzleFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "61")) {

            FragmentTransaction ft = A().d();
            // Levels "61" to "70" come from app.level6.
            ft.doAddOp(R.id.fragment_place, new app.level6.MoveLevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "62")) {

            FragmentTransaction ft = A().d();
            // Levels "61" and "62" use MoveLevelFragment and MoveLevelFragment2; app.puzzle2 has
            // its own MoveLevelFragment for level "79".
            ft.doAddOp(R.id.fragment_place, new app.level6.MoveLevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "63")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level6.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "64")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level6.ImageSubmitFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "65")) {

            FragmentTransaction ft = A().d();
            // SpotDifferenceFragment is defined separately in app.level6, app.puzzle2 and
            // app.level7, for levels "65", "71" and "84"; levels "68" and "78" use the "2"
            // variants.
            ft.doAddOp(R.id.fragment_place, new app.level6.SpotDifferenceFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "66")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level6.LevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "67")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level6.KeypadQuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "68")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level6.SpotDifferenceFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "69")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level6.LevelFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "70")) {

            FragmentTransaction ft = A().d();
            // Level "70" is the last app.level6 screen and uses that package's unsuffixed
            // QuestionFragment.
            ft.doAddOp(R.id.fragment_place, new app.level6.QuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "71")) {

            FragmentTransaction ft = A().d();
            // Levels "71" to "80" come from app.puzzle2.
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.SpotDifferenceFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "72")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.PuzzleFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "73")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "74")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.LevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "75")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.PuzzleFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "76")) {

            FragmentTransaction ft = A().d();
            // Level "76" opens app.puzzle2.MissingNumberFragment; app.quiz2's class of the same
            // name is level "91".
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.MissingNumberFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "77")) {

            FragmentTransaction ft = A().d();
            // Level "77" uses LongestTextFragment, which appears only in this branch.
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.LongestTextFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "78")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.SpotDifferenceFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "79")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.MoveLevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "80")) {

            FragmentTransaction ft = A().d();
            // Level "80" ends the app.puzzle2 group with LevelFragment3.
            ft.doAddOp(R.id.fragment_place, new app.puzzle2.LevelFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "81")) {

            FragmentTransaction ft = A().d();
            // Levels "81" to "90" come from app.level7.
            ft.doAddOp(R.id.fragment_place, new app.level7.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "82")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level7.QuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "83")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level7.LevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "84")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level7.SpotDifferenceFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "85")) {

            FragmentTransaction ft = A().d();
            // Level "85" uses NumberKeypadFragment and level "90" uses NumberPadLevelFragment, two
            // different classes in app.level7.
            ft.doAddOp(R.id.fragment_place, new app.level7.NumberKeypadFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "86")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level7.QuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "87")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level7.QuestionFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "88")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level7.LevelFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "89")) {

            FragmentTransaction ft = A().d();
            // Level "89" is the only branch that opens a LevelFragment4.
            ft.doAddOp(R.id.fragment_place, new app.level7.LevelFragment4(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "90")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level7.NumberPadLevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "91")) {

            FragmentTransaction ft = A().d();
            // Levels "91" to "100" come from app.quiz2, starting with its MissingNumberFragment.
            ft.doAddOp(R.id.fragment_place, new app.quiz2.MissingNumberFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "92")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz2.QuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "93")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz2.QuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "94")) {

            FragmentTransaction ft = A().d();
            // Worked case: stored "94" adds app.quiz2.QuizFragment, not the app.level QuizFragment
            // used for level "14".
            ft.doAddOp(R.id.fragment_place, new app.quiz2.QuizFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "95")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz2.QuestionFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "96")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz2.PuzzleFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "97")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz2.QuestionFragment4(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "98")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz2.LevelFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "99")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.quiz2.LevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "100")) {

            FragmentTransaction ft = A().d();
            // Within app.quiz2, the LevelFragment classes run in reverse order of level: "98"
            // opens LevelFragment3, "99" LevelFragment2, and "100" the unsuffixed LevelFragment.
            ft.doAddOp(R.id.fragment_place, new app.quiz2.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "101")) {

            FragmentTransaction ft = A().d();
            // Levels "101" to "110" come from app.puzzle, a package separate from the app.puzzle2
            // used for levels "71" to "80".
            ft.doAddOp(R.id.fragment_place, new app.puzzle.QuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "102")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "103")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle.LevelFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "104")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle.QuestionFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "105")) {

            FragmentTransaction ft = A().d();
            // Levels "105" to "107" open QuestionFragment4 to QuestionFragment6 of app.puzzle in
            // sequence.
            ft.doAddOp(R.id.fragment_place, new app.puzzle.QuestionFragment4(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "106")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle.QuestionFragment5(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "107")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle.QuestionFragment6(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "108")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle.LevelFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "109")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.puzzle.QuestionFragment7(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "110")) {

            FragmentTransaction ft = A().d();
            // Level "110" ends the app.puzzle group with QuestionFragment2, placed after
            // QuestionFragment7 at level "109".
            ft.doAddOp(R.id.fragment_place, new app.puzzle.QuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "111")) {

            FragmentTransaction ft = A().d();
            // Levels "111" onward come from app.level2. "121" is the highest value
            // handled.
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "112")) {

            FragmentTransaction ft = A().d();
            // Level "112" opens QuestionFragment3; app.level2's QuestionFragment2 is reached only
            // through levels "120" and "121".
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment3(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "113")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment4(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "114")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment5(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "115")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment6(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "116")) {

            FragmentTransaction ft = A().d();
            // Level "116" uses app.level2.LevelFragment, the fifth package besides app.level,
            // app.level3, app.quiz and app.level6 to hold a class with this class's simple name.
            ft.doAddOp(R.id.fragment_place, new app.level2.LevelFragment(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "117")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment7(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "118")) {

            FragmentTransaction ft = A().d();
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment8(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "119")) {

            FragmentTransaction ft = A().d();
            // Levels "117" to "119" open QuestionFragment7 to QuestionFragment9 of app.level2 in
            // order.
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment9(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "120")) {

            FragmentTransaction ft = A().d();
            // Level "120" opens app.level2.QuestionFragment2.
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment2(), null, 1);
            ft.e();
        }
        if (Objects.equals(name, "121")) {

            FragmentTransaction ft = A().d();
            // Stored "121" adds app.level2.QuestionFragment2, the same class as level "120", so
            // those two saved values show the same screen type. Any value above "121" matches
            // nothing.
            ft.doAddOp(R.id.fragment_place, new app.level2.QuestionFragment2(), null, 1);
            ft.e();
        }






        // Returned unchanged from the inflate step, even when name matched no branch and no level
        // fragment was queued.
        return view;
    }
}
