/*
 * Restores the level screen the player last reached. onCreateView inflates a host layout, queues
 * removal of every child fragment left from an earlier view, and reads back_Level_NO. It then
 * tests that string against "Next_frag1" and each number from "1" to "120" in turn, queuing one
 * add into R.id.fragment_place for the key that matches. Level screens such as QuestionFragment3
 * and SpotDifferenceFragment in app.level7 write their own number under that key when their view
 * is built, which closes the loop. All work is committed to the child fragment manager and runs
 * after the view is returned.
 */
package app.levels;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.level.ImageQuestionFragment;
import app.level.ImageQuestionFragment2;
import app.level.ImageQuestionFragment3;
import app.level.ImageQuestionFragment4;
import app.level.ImageQuestionFragment5;
import app.level.ImageQuestionFragment6;
import app.level.Level2Fragment;
import app.level.LevelFragment;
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

import app.level3.BoxQuestionFragment2;
import app.level3.KeypadQuestionFragment;
import app.level3.LevelFragment3;

import app.level6.SpotDifferenceFragment;

import app.puzzle2.LongestTextFragment;
import app.puzzle2.MissingNumberFragment;
import app.puzzle2.PuzzleFragment2;
import app.puzzle2.SpotDifferenceFragment2;

import com.norvozo.brainteaser.R;

import java.util.Objects;

/**
 * Hosts one level screen at a time as a child fragment. Which screen is shown depends only on the
 * string stored under "back_Level_NO" in the default shared preferences. Changing a key here
 * changes which screen a saved value resumes, so keys and stored values must stay in step.
 */
public class LevelFragment2 extends Fragment {

    /**
     * Every call builds a fresh child instance, so a level screen keeps no state across a
     * recreation of this host's view.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout must contain R.id.fragment_place. Keys "Next_frag1" and "1" to "120" add their
        // child into that container. The layout is inflated with attachToRoot false because the
        // fragment manager attaches the returned view itself. Passing true would add it to the
        // container twice.
        View root=inflater.inflate(R.layout.activity_main,container,false);
        // onCreateView can run again for the same fragment instance, for example after its view is
        // destroyed and recreated. Children restored or added earlier are still registered with
        // the child manager. Each one is removed here so the add below does not stack a second
        // level on top of an old one.
        for(Fragment fragment:getChildFragmentManager().getFragments()){
            // Each removal is committed separately and asynchronously. Commits on one manager run
            // in the order they were made, so all of these removals run before the add committed
            // further down. The list comes from getFragments() read once before the loop. Removals
            // do not change it while iterating, because they only run later.
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
        // requireContext() throws IllegalStateException if the fragment is not attached.
        // onCreateView only runs while attached, so it is satisfied here.
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // A missing key falls back to "1", so a first run opens LevelFragment. A stored value that
        // matches none of the keys below adds no child, and the container stays empty. Values are
        // compared as exact strings: "01" or " 1" do not match "1". Objects.equals also tolerates
        // a null stored value, which matches nothing.
        String leveltouse = myPrefs.getString("back_Level_NO", "1");

        // The keys are distinct string literals, so at most one branch below runs. No else-if is
        // needed to keep two fragments from being added. "Next_frag1" is the only non-numeric key
        // and sends the player to NextLevelFragment instead of a level.
        if (Objects.equals(leveltouse, "Next_frag1")) {
            // add(containerId, fragment, null) places the new fragment's view inside
            // R.id.fragment_place with no tag. Nothing here looks the child up by tag later, and
            // the removal loop above works on the manager's full list.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new NextLevelFragment(), null).commit();
        }
        if (Objects.equals(leveltouse, "1")) {
            // Key "1" is also the default from the preference read. Renaming or removing this
            // branch changes what a fresh install shows.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new LevelFragment(), null).commit();
        }
        // Key "2" adds the imported app.level.MathLevelFragment. Key "23" uses the app.level3
        // class of the same name, written out in full.
        if (Objects.equals(leveltouse, "2")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new MathLevelFragment(), null).commit();
        }
        if (Objects.equals(leveltouse, "3")) {
            // Numbers are not in the same order as the class names. "3" maps to
            // ImageQuestionFragment4, "15" to QuestionFragment and "20" to ImageQuestionFragment.
            // Any code that writes these numbers must use this table, not the class suffixes.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new ImageQuestionFragment4(), null).commit();
        }
        // Key "4" adds app.level.QuestionFragment5. The same suffixes reappear in app.quiz,
        // app.puzzle and app.level2.
        if (Objects.equals(leveltouse, "4")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new QuestionFragment5(), null).commit();
        }
        if (Objects.equals(leveltouse, "5")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new QuestionFragment6(), null).commit();
        }
        // Key "6" adds app.level.QuestionFragment2, so the app.level QuestionFragment suffixes run
        // 5, 6, 2, 3 across keys "4" to "7".
        if (Objects.equals(leveltouse, "6")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new QuestionFragment2(), null).commit();
        }
        // Key "7" adds the imported app.level.QuestionFragment3. It is not
        // app.level7.QuestionFragment3, which stores "87" and is found under that key further
        // down.
        if (Objects.equals(leveltouse, "7")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new QuestionFragment3(), null).commit();
        }
        // Key "8" adds app.level.ImageQuestionFragment2. app.level4 and app.level5 have classes of
        // the same name at keys "38" and "44".
        if (Objects.equals(leveltouse, "8")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new ImageQuestionFragment2(), null).commit();
        }
        if (Objects.equals(leveltouse, "9")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new Level2Fragment(), null).commit();
        }
        // Key "10" adds the imported app.level.NumberPuzzleFragment, the only class of that name
        // in this table.
        if (Objects.equals(leveltouse, "10")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new NumberPuzzleFragment(), null).commit();
        }
        // Written in full because, inside package app.levels, the simple name LevelFragment2 means
        // this host class itself. The unqualified form would add another instance of this host
        // into its own container.
        if (Objects.equals(leveltouse, "11")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new app.level.LevelFragment2(), null).commit();
        }
        if (Objects.equals(leveltouse, "12")) {
            // Written fully qualified because app.level3.LevelFragment3 is imported under the same
            // simple name and is used for key "27". Importing this one too would not compile.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new app.level.LevelFragment3(), null).commit();
        }
        // Key "13" adds app.level.MathPuzzleFragment, the first bare name again after the two
        // fully qualified LevelFragment branches.
        if (Objects.equals(leveltouse, "13")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new MathPuzzleFragment(), null).commit();
        }
        // Key "14" adds the imported app.level.QuizFragment. Key "94" writes
        // app.quiz2.QuizFragment in full.
        if (Objects.equals(leveltouse, "14")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new QuizFragment(), null).commit();
        }
        if (Objects.equals(leveltouse, "15")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new QuestionFragment(), null).commit();
        }
        // Key "16" adds app.level.QuestionFragment4. The same simple name appears again for keys
        // "58", "97", "105" and "113" in other packages.
        if (Objects.equals(leveltouse, "16")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new QuestionFragment4(), null).commit();
        }
        // Keys "17" to "19" add ImageQuestionFragment3, 5 and 6 from app.level. app.level5 has its
        // own ImageQuestionFragment3 at key "49".
        if (Objects.equals(leveltouse, "17")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new ImageQuestionFragment3(), null).commit();
        }
        if (Objects.equals(leveltouse, "18")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new ImageQuestionFragment5(), null).commit();
        }
        if (Objects.equals(leveltouse, "19")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new ImageQuestionFragment6(), null).commit();
        }
        if (Objects.equals(leveltouse, "20")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new ImageQuestionFragment(), null).commit();
        }
        if (Objects.equals(leveltouse, "21")) {
            // Keys "21" to "26" use app.level3 classes that share simple names with imported
            // app.level classes. They stay fully qualified so that each key keeps pointing at its
            // own package.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new app.level3.LevelFragment(), null).commit();
        }
        // FourTextLevelFragment is only ever written in full: app.level3 at "22" and app.level4 at
        // "32". app.level5 uses the shorter name FourTextFragment at "42".
        if (Objects.equals(leveltouse, "22")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new app.level3.FourTextLevelFragment(), null).commit();
        }
        if (Objects.equals(leveltouse, "23")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new app.level3.MathLevelFragment(), null).commit();
        }
        // app.level3.ImageQuestionFragment shares its simple name with the imported app.level
        // class at "20" and with the app.level4 and app.level5 classes at "34" and "50".
        if (Objects.equals(leveltouse, "24")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new app.level3.ImageQuestionFragment(), null).commit();
        }
        // app.level3.BoxQuestionFragment here and the imported BoxQuestionFragment2 at "29" come
        // from the same package. app.level4 has another BoxQuestionFragment at "39".
        if (Objects.equals(leveltouse, "25")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new app.level3.BoxQuestionFragment(), null).commit();
        }
        // This is app.level3.LevelFragment2, again not the host class despite the shared simple
        // name.
        if (Objects.equals(leveltouse, "26")) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new app.level3.LevelFragment2(), null).commit();
        }
        if (Objects.equals(leveltouse, "27")) {
            // LevelFragment3 here resolves through the import to app.level3.LevelFragment3, not
            // the app.level one used for key "12".
            getChildFragmentManager().beginTransaction().add(R.id.fragment_place, new LevelFragment3(), null).commit();
        }
        // Key "28" adds the imported app.level3.KeypadQuestionFragment. The app.level4, app.level5
        // and app.level6 classes of that name, at "35", "45" and "67", are written in full.
        if (Objects.equals(leveltouse, "28")) {
            // From key "28" onward the transaction is held in a local before the commit; the child
            // still goes into R.id.fragment_place, as for the keys above.
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            // Null tag, same as the container-based branches. These children are still found and
            // removed by the getFragments() loop on the next onCreateView.
            ft2.add(R.id.fragment_place, new KeypadQuestionFragment(), null);
            ft2.commit();
        }
        // Key "29" adds the imported app.level3.BoxQuestionFragment2, the only class of that name
        // in this table.
        if (Objects.equals(leveltouse, "29")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new BoxQuestionFragment2(), null);
            ft2.commit();
        }
        // Key "30" ends the app.level3 block with its ImageLevelFragment. app.level4 repeats the
        // name at "40".
        if (Objects.equals(leveltouse, "30")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level3.ImageLevelFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "31")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            // Keys "31" to "40" use app.level4. Keys "41" to "50" use app.level5. Keys "51" to
            // "60" use app.quiz. Keys "61" to "70" use app.level6. Keys "71" to "80" use
            // app.puzzle2. Keys "81" to "90" use app.level7. Keys "91" to "100" use app.quiz2.
            // Keys "101" to "110" use app.puzzle. Keys "111" to "120" use app.level2. Most of them
            // are written fully qualified because several packages reuse names like LevelFragment
            // and QuestionFragment.
            ft2.add(R.id.fragment_place, new app.level4.LevelFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "32")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level4.FourTextLevelFragment(), null);
            ft2.commit();
        }
        // Key "33" adds app.level4.MathFragment, a different name from the MathLevelFragment
        // classes at "2" and "23".
        if (Objects.equals(leveltouse, "33")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level4.MathFragment(), null);
            ft2.commit();
        }
        // app.level4.ImageQuestionFragment here and ImageQuestionFragment2 at "38" are separated
        // by that package's keypad and question screens.
        if (Objects.equals(leveltouse, "34")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level4.ImageQuestionFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "35")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level4.KeypadQuestionFragment(), null);
            ft2.commit();
        }
        // app.level4.QuestionFragment and QuestionFragment2 fill keys "36" and "37". The bare
        // QuestionFragment at "15" resolves to the app.level import.
        if (Objects.equals(leveltouse, "36")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level4.QuestionFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "37")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level4.QuestionFragment2(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "38")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level4.ImageQuestionFragment2(), null);
            ft2.commit();
        }
        // Key "39" adds app.level4.BoxQuestionFragment, which comes from a different package than
        // the app.level3 class of the same name at "25".
        if (Objects.equals(leveltouse, "39")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level4.BoxQuestionFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "40")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level4.ImageLevelFragment(), null);
            ft2.commit();
        }
        // Key "41" opens the app.level5 range with PuzzleFragment. app.quiz, app.puzzle2 and
        // app.quiz2 each have a PuzzleFragment as well, at "60", "72" and "96".
        if (Objects.equals(leveltouse, "41")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.PuzzleFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "42")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.FourTextFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "43")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.MathQuizFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "44")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.ImageQuestionFragment2(), null);
            ft2.commit();
        }
        // Key "45" adds app.level5.KeypadQuestionFragment, written in full because the bare name
        // resolves to the app.level3 import used at "28".
        if (Objects.equals(leveltouse, "45")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.KeypadQuestionFragment(), null);
            ft2.commit();
        }
        // app.level5.LevelFragment and LevelFragment2 take keys "46" and "47", mid-range rather
        // than first as in app.level3 and app.level4.
        if (Objects.equals(leveltouse, "46")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.LevelFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "47")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.LevelFragment2(), null);
            ft2.commit();
        }
        // Key "48" adds app.level5.KeyboardQuestionFragment, spelled differently from the
        // KeypadQuestionFragment classes at "28", "35", "45" and "67".
        if (Objects.equals(leveltouse, "48")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.KeyboardQuestionFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "49")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.ImageQuestionFragment3(), null);
            ft2.commit();
        }
        // Key "50" closes app.level5 with ImageQuestionFragment. Within this package the image
        // classes sit at "44", "49" and "50", out of suffix order.
        if (Objects.equals(leveltouse, "50")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level5.ImageQuestionFragment(), null);
            ft2.commit();
        }
        // Key "51" starts app.quiz with QuestionFragment. Its QuestionFragment2 to 5 fall at "55",
        // "57", "58" and "59", interleaved with LevelFragment and LevelFragment2 at "54" and "56".
        if (Objects.equals(leveltouse, "51")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.QuestionFragment(), null);
            ft2.commit();
        }
        // Keys "52" and "53" add app.quiz.NumberQuizFragment and NumberQuestionFragment, two
        // different classes with similar names.
        if (Objects.equals(leveltouse, "52")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.NumberQuizFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "53")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.NumberQuestionFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "54")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.LevelFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "55")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.QuestionFragment2(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "56")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.LevelFragment2(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "57")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.QuestionFragment3(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "58")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.QuestionFragment4(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "59")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.QuestionFragment5(), null);
            ft2.commit();
        }
        // Key "60" ends app.quiz with its own PuzzleFragment, distinct from the app.level5 one at
        // "41".
        if (Objects.equals(leveltouse, "60")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz.PuzzleFragment(), null);
            ft2.commit();
        }
        // Key "61" starts app.level6 with MoveLevelFragment, and "62" follows with
        // MoveLevelFragment2. app.puzzle2 has another MoveLevelFragment at "79".
        if (Objects.equals(leveltouse, "61")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level6.MoveLevelFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "62")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level6.MoveLevelFragment2(), null);
            ft2.commit();
        }
        // app.level6.LevelFragment here, LevelFragment2 at "66" and LevelFragment3 at "69" are
        // spread through that package's range.
        if (Objects.equals(leveltouse, "63")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level6.LevelFragment(), null);
            ft2.commit();
        }
        // Key "64" adds app.level6.ImageSubmitFragment, the only class of that name here.
        if (Objects.equals(leveltouse, "64")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level6.ImageSubmitFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "65")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            // SpotDifferenceFragment here is the imported app.level6 class. Key "71" uses
            // app.puzzle2.SpotDifferenceFragment and key "84" uses
            // app.level7.SpotDifferenceFragment.
            ft2.add(R.id.fragment_place, new SpotDifferenceFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "66")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level6.LevelFragment2(), null);
            ft2.commit();
        }
        // Key "67" adds app.level6.KeypadQuestionFragment, written in full because the import of
        // that simple name points to app.level3.
        if (Objects.equals(leveltouse, "67")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level6.KeypadQuestionFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "68")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            // This key uses the app.level6 class written out in full. The imported
            // SpotDifferenceFragment2 from app.puzzle2 belongs to key "78".
            ft2.add(R.id.fragment_place, new app.level6.SpotDifferenceFragment2(), null);
            ft2.commit();
        }
        // Keys "69" and "70" end app.level6 with LevelFragment3 and QuestionFragment. Both are
        // written in full because the imported classes with those names belong to app.level3 and
        // app.level.
        if (Objects.equals(leveltouse, "69")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level6.LevelFragment3(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "70")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level6.QuestionFragment(), null);
            ft2.commit();
        }
        // Key "71" opens app.puzzle2 with its SpotDifferenceFragment, written in full because the
        // bare name is imported from app.level6.
        if (Objects.equals(leveltouse, "71")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle2.SpotDifferenceFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "72")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle2.PuzzleFragment(), null);
            ft2.commit();
        }
        // Keys "73" and "74" add app.puzzle2.LevelFragment and LevelFragment2. The bare
        // LevelFragment2 would name this host.
        if (Objects.equals(leveltouse, "73")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle2.LevelFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "74")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle2.LevelFragment2(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "75")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            // PuzzleFragment2, MissingNumberFragment, LongestTextFragment and
            // SpotDifferenceFragment2 in keys "75" to "78" are the imported app.puzzle2 classes.
            // Key "91" uses the separate app.quiz2.MissingNumberFragment.
            ft2.add(R.id.fragment_place, new PuzzleFragment2(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "76")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new MissingNumberFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "77")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new LongestTextFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "78")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new SpotDifferenceFragment2(), null);
            ft2.commit();
        }
        // Key "79" adds app.puzzle2.MoveLevelFragment, written in full even though no import
        // claims that name.
        if (Objects.equals(leveltouse, "79")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle2.MoveLevelFragment(), null);
            ft2.commit();
        }
        // Key "80" ends app.puzzle2 with LevelFragment3. Writing it bare would pick
        // app.level3.LevelFragment3 through the import.
        if (Objects.equals(leveltouse, "80")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle2.LevelFragment3(), null);
            ft2.commit();
        }
        // Key "81" starts app.level7. Two screens of that package, SpotDifferenceFragment and
        // QuestionFragment3, store "84" and "87" under back_Level_NO, matching keys below.
        if (Objects.equals(leveltouse, "81")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.LevelFragment(), null);
            ft2.commit();
        }
        // Key "82" adds app.level7.QuestionFragment, the class whose editImage and answerField
        // WrongAnswerTimer2 clears.
        if (Objects.equals(leveltouse, "82")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.QuestionFragment(), null);
            ft2.commit();
        }
        // Key "83" adds app.level7.LevelFragment2, another same-named class that must stay
        // qualified so it does not resolve to this host.
        if (Objects.equals(leveltouse, "83")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.LevelFragment2(), null);
            ft2.commit();
        }
        // app.level7.SpotDifferenceFragment writes "84" under back_Level_NO when its view is
        // built, so this branch reopens it after the player leaves.
        if (Objects.equals(leveltouse, "84")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.SpotDifferenceFragment(), null);
            ft2.commit();
        }
        // Key "85" adds app.level7.NumberKeypadFragment. "85" is the string SpotDifferenceFragment
        // holds as levelNumberKey.
        if (Objects.equals(leveltouse, "85")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.NumberKeypadFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "86")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.QuestionFragment2(), null);
            ft2.commit();
        }
        // app.level7.QuestionFragment3 stores its currentLevel "87" under back_Level_NO when its
        // view is built, so resuming after leaving that screen lands on this branch.
        if (Objects.equals(leveltouse, "87")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.QuestionFragment3(), null);
            ft2.commit();
        }
        // Key "88" adds app.level7.LevelFragment3. "88" is the nextLevel string held by
        // QuestionFragment3.
        if (Objects.equals(leveltouse, "88")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.LevelFragment3(), null);
            ft2.commit();
        }
        // Keys "89" and "90" end app.level7 with LevelFragment4 and NumberPadLevelFragment, names
        // used by no other package here.
        if (Objects.equals(leveltouse, "89")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.LevelFragment4(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "90")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level7.NumberPadLevelFragment(), null);
            ft2.commit();
        }
        // Key "91" opens app.quiz2. Its other classes at "92" to "100" reuse names already taken
        // in app.level and app.quiz.
        if (Objects.equals(leveltouse, "91")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.MissingNumberFragment(), null);
            ft2.commit();
        }
        // Keys "92" and "93" add app.quiz2.QuestionFragment and QuestionFragment2, which are
        // separate classes from the app.level classes imported under those names.
        if (Objects.equals(leveltouse, "92")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.QuestionFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "93")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.QuestionFragment2(), null);
            ft2.commit();
        }
        // Key "94" adds app.quiz2.QuizFragment. The bare name is the imported app.level class at
        // "14".
        if (Objects.equals(leveltouse, "94")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.QuizFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "95")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.QuestionFragment3(), null);
            ft2.commit();
        }
        // Key "96" adds app.quiz2.PuzzleFragment, the last of four PuzzleFragment classes in this
        // table.
        if (Objects.equals(leveltouse, "96")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.PuzzleFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "97")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.QuestionFragment4(), null);
            ft2.commit();
        }
        // Keys "98" to "100" list app.quiz2's LevelFragment3, LevelFragment2 and LevelFragment in
        // falling order, unlike the rising order elsewhere.
        if (Objects.equals(leveltouse, "98")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.LevelFragment3(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "99")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.LevelFragment2(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "100")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.quiz2.LevelFragment(), null);
            ft2.commit();
        }
        // Key "101" starts app.puzzle with QuestionFragment. Its QuestionFragment3 to 7 run across
        // "104" to "109".
        if (Objects.equals(leveltouse, "101")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle.QuestionFragment(), null);
            ft2.commit();
        }
        // Keys "102" and "103" put app.puzzle.LevelFragment and LevelFragment2 between
        // QuestionFragment and QuestionFragment3.
        if (Objects.equals(leveltouse, "102")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle.LevelFragment(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "103")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle.LevelFragment2(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "104")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle.QuestionFragment3(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "105")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle.QuestionFragment4(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "106")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle.QuestionFragment5(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "107")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle.QuestionFragment6(), null);
            ft2.commit();
        }
        // Key "108" adds app.puzzle.LevelFragment3 in the middle of the QuestionFragment run.
        if (Objects.equals(leveltouse, "108")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle.LevelFragment3(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "109")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.puzzle.QuestionFragment7(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "110")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            // Within app.puzzle, key "110" maps to QuestionFragment2 after QuestionFragment7 at
            // "109". Numbers do not follow the class suffixes here either.
            ft2.add(R.id.fragment_place, new app.puzzle.QuestionFragment2(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "111")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            // app.level2 is a separate package from app.level, whose Level2Fragment is used for
            // key "9". Key "120" maps to app.level2.QuestionFragment2, at the end of this
            // package's range.
            ft2.add(R.id.fragment_place, new app.level2.QuestionFragment(), null);
            ft2.commit();
        }
        // Keys "112" to "115" add app.level2.QuestionFragment3 to QuestionFragment6 in order.
        // QuestionFragment2 is held back to "120".
        if (Objects.equals(leveltouse, "112")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level2.QuestionFragment3(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "113")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level2.QuestionFragment4(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "114")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level2.QuestionFragment5(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "115")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level2.QuestionFragment6(), null);
            ft2.commit();
        }
        // Key "116" adds app.level2.LevelFragment, the only screen in that package's range not
        // named QuestionFragment.
        if (Objects.equals(leveltouse, "116")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level2.LevelFragment(), null);
            ft2.commit();
        }
        // Keys "117" to "119" continue app.level2 with QuestionFragment7, 8 and 9.
        if (Objects.equals(leveltouse, "117")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level2.QuestionFragment7(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "118")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level2.QuestionFragment8(), null);
            ft2.commit();
        }
        if (Objects.equals(leveltouse, "119")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level2.QuestionFragment9(), null);
            ft2.commit();
        }
        // Last test. After it the method returns whether or not any branch matched, so nothing
        // here signals an unknown key.
        if (Objects.equals(leveltouse, "120")) {
            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.fragment_place, new app.level2.QuestionFragment2(), null);
            ft2.commit();
        }
        // Returned before any of the commits above have run. The manager executes them after this
        // view is attached as the fragment's view, which is what lets the container-based adds
        // find R.id.fragment_place inside root.
        return root;
    }
}
