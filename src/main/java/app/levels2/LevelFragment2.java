/*
 * Shows levels 111 to 120 as a RecyclerView list, marking each one from saved done and skip flags
 * and opening that level's question screen when a finished level is tapped. onCreateView reads the
 * flags from the default SharedPreferences and builds one ListItem per level. It passes the list
 * to ItemAdapter with this fragment as the click listener, so taps arrive at onItemClick.
 * onItemClick rebuilds the same title strings from the shared resources field and compares them
 * with the tapped title, so onCreateView must run first and both methods must spell every title
 * the same way. Every way off this screen (back arrow, left arrow, level tap) first calls
 * clearStackAndPlaySound and then adds a new fragment to fragment_place.
 */
package app.levels2;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import app.format.CoinFormatter;

import app.coin.ItemAdapter;
import app.coin.ListItem;
import app.coin.LocaleHelper;
import app.fragments.FragmentHelper;
import app.level2.LevelFragment;
import app.level2.QuestionFragment;
import app.level2.QuestionFragment2;
import app.level2.QuestionFragment3;
import app.level2.QuestionFragment4;
import app.level2.QuestionFragment5;
import app.level2.QuestionFragment6;
import app.level2.QuestionFragment7;
import app.level2.QuestionFragment8;
import app.level2.QuestionFragment9;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LevelFragment2 extends Fragment implements ItemAdapter.ItemClickListener {
    /**
     * Filled in order from 111 to 120 by onCreateView and handed to ItemAdapter as this same list
     * object; nothing in this class clears it, so each onCreateView call on the same instance
     * appends ten more items.
     */
    public ArrayList<ListItem> levelItems = new ArrayList<>();

    public RecyclerView levelList;
    /**
     * onItemClick writes the tapped item's title here and then reads it back, so the text shown
     * here is the value its title checks compare against.
     */
    public TextView titleText;
    /**
     * Localized Resources taken from the LocaleHelper wrapper in onCreateView; onItemClick reuses
     * them to rebuild the titles, so it relies on onCreateView having set this field.
     */
    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.level_frag, container, false);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // An unset language gives an empty string, which is passed as is to LocaleHelper.wrap
        // below.
        String language = sharedPreferences.getString("Language_save", "");

        TextView coin = view.findViewById(R.id.coin_plus);
        // The coin balance is stored as a String with default "0", so a missing key still gives
        // CoinFormatter something to format.
        String coinPlus=sharedPreferences.getString("Coin_plus","0");


        coin.setText(CoinFormatter.format(coinPlus));


        ContextWrapper contextWrapper = LocaleHelper.wrap(getContext(), language);
        // The header and every level title are read from these Resources rather than from the
        // fragment's own context, so they follow the saved language.
        resources = contextWrapper.getResources();

        TextView textView = view.findViewById(R.id.setting_text);
        // Html.fromHtml makes any markup in the levels string render as styled text rather than
        // showing as literal tags.
        textView.setText(Html.fromHtml(resources.getString(R.string.levels)));
        Brain_Teaser brain = (Brain_Teaser) requireActivity();
        // The activity's main layout is hidden while this screen is up; clearStackAndPlaySound
        // calls showMainLayout before each navigation away.
        brain.hideMainLayout();


        ImageView back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing comes first so the parent manager's current fragments go through
                // FragmentHelper.removeFragment before the new screen is added. The target class
                // is fully qualified because its simple name matches this class.
                clearStackAndPlaySound();

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // add() places app.levels.LevelFragment2 on top in fragment_place rather than replacing this
                // fragment.
                fragmentTransaction.add(R.id.fragment_place, new app.levels.LevelFragment2());
                fragmentTransaction.commit();
            }
        });
        ImageView left = view.findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the back arrow: clear and sound first, then add
                // LevelSelectFragment on top in fragment_place.
                clearStackAndPlaySound();

                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_place, new LevelSelectFragment());
                fragmentTransaction.commit();
            }
        });
        ImageView right = view.findViewById(R.id.right);
        right.setOnClickListener(new NoOpClickListener());

        levelList = view.findViewById(R.id.recyclerview);
        // Keeps the soft keyboard hidden while this list is shown.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        levelList.setLayoutManager(new LinearLayoutManager(getContext()));

        levelList.addItemDecoration(new m(requireContext()));



        // pref2 and pref3 are the same default SharedPreferences. A level counts as done or
        // skipped only when its key holds exactly "Level"; a missing key reads as "" and matches
        // neither.
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        String currentLanguage6 = pref2.getString("Level_done_111", "");
        String currentLanguage7 = pref2.getString("Level_done_112", "");
        String currentLanguage8 = pref2.getString("Level_done_113", "");
        String currentLanguage9 = pref2.getString("Level_done_114", "");
        String currentLanguage10 = pref2.getString("Level_done_115", "");
        String currentLanguage11 = pref2.getString("Level_done_116", "");
        String currentLanguage12 = pref2.getString("Level_done_117", "");
        String currentLanguage13 = pref2.getString("Level_done_118", "");
        String currentLanguage14 = pref2.getString("Level_done_119", "");
        String currentLanguage15 = pref2.getString("Level_done_120", "");

        SharedPreferences pref3 = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        String currentLanguage16 = pref3.getString("Level_skip_111", "");
        String currentLanguage17 = pref3.getString("Level_skip_112", "");
        String currentLanguage18 = pref3.getString("Level_skip_113", "");
        String currentLanguage19 = pref3.getString("Level_skip_114", "");
        String currentLanguage20 = pref3.getString("Level_skip_115", "");
        String currentLanguage21 = pref3.getString("Level_skip_116", "");
        String currentLanguage22 = pref3.getString("Level_skip_117", "");
        String currentLanguage23 = pref3.getString("Level_skip_118", "");
        String currentLanguage24 = pref3.getString("Level_skip_119", "");
        String currentLanguage25 = pref3.getString("Level_skip_120", "");




        // Skip is checked before done, so a level with both flags set shows the red circle with
        // the "Skip" label. Example: Level_skip_111 = "Level" and Level_done_111 = "Level" gives
        // circle_red and "Skip"; done alone gives circle_green; neither gives circle_nul.
        if (Objects.equals(currentLanguage16, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 111  " , "Skip"));
        else if (Objects.equals(currentLanguage6, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 111  ", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 111  " , ""));


        // Title spacing varies: 111 ends in two spaces, 112 through 119 in one, and 120 in none.
        // onItemClick compares exact strings, so a change on one side only stops that level from
        // opening.
        if (Objects.equals(currentLanguage17, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 112 ", "Skip"));

        else if (Objects.equals(currentLanguage7, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 112 ", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 112 ", ""));

        if (Objects.equals(currentLanguage18, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 113 ", "Skip"));

        else if (Objects.equals(currentLanguage8, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 113 ", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 113 ", ""));

        if (Objects.equals(currentLanguage19, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 114 ", "Skip"));

        else if (Objects.equals(currentLanguage9, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 114 ", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 114 ", ""));


        if (Objects.equals(currentLanguage20, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 115 ", "Skip"));

        else if (Objects.equals(currentLanguage10, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 115 ", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 115 ", ""));


        if (Objects.equals(currentLanguage21, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 116 ", "Skip"));

        else if (Objects.equals(currentLanguage11, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 116 ", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 116 ", ""));


        if (Objects.equals(currentLanguage22, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 117 ", "Skip"));

        else if (Objects.equals(currentLanguage12, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 117 ", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 117 ", ""));


        if (Objects.equals(currentLanguage23, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 118 ", "Skip"));

        else if (Objects.equals(currentLanguage13, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 118 ", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 118 ", ""));


        if (Objects.equals(currentLanguage24, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 119 ", "Skip"));

        else if (Objects.equals(currentLanguage14, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 119 ", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 119 ", ""));


        // The last entry has no trailing space; its match in onItemClick is built the same way.
        if (Objects.equals(currentLanguage25, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 120", "Skip"));

        else if (Objects.equals(currentLanguage15, "Level"))
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 120", ""));
        else
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 120", ""));


        // Passing this as the listener routes item taps to onItemClick with the tapped ListItem.
        ItemAdapter adapter = new ItemAdapter(levelItems, this);
        levelList.setAdapter(adapter);

        // Looked up here so onItemClick can write into it; onItemClick calls setText on it without
        // a null check, so taps depend on this lookup having run.
        titleText = view.findViewById(R.id.text1);

        // Eklenmiş olan ayırıcı dekorasyonları temizle
        for (int i = 0; i < levelList.getItemDecorationCount(); i++) {
            RecyclerView.ItemDecoration decoration = levelList.getItemDecorationAt(i);
            if (decoration instanceof m) {
                levelList.removeItemDecorationAt(i);
            }
        }


        return view;
    }

    @Override
    public void onItemClick(ListItem listItem) {
        // Only the done flags are read again here; the skip flags are not, so a level that is
        // skipped but not done opens nothing and the tap only changes titleText.
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        String currentLanguage6 = pref2.getString("Level_done_111", "");
        String currentLanguage7 = pref2.getString("Level_done_112", "");
        String currentLanguage8 = pref2.getString("Level_done_113", "");
        String currentLanguage9 = pref2.getString("Level_done_114", "");
        String currentLanguage10 = pref2.getString("Level_done_115", "");
        String currentLanguage11 = pref2.getString("Level_done_116", "");
        String currentLanguage12 = pref2.getString("Level_done_117", "");
        String currentLanguage13 = pref2.getString("Level_done_118", "");
        String currentLanguage14 = pref2.getString("Level_done_119", "");
        String currentLanguage15 = pref2.getString("Level_done_120", "");


        // The title goes into the TextView and is read back through getText().toString() for each
        // check below.
        titleText.setText(listItem.title);

        // The checks are separate ifs, not else-ifs, but each title string is different, so at
        // most one can match. Example: tapping "Level 111  " with Level_done_111 = "Level" opens
        // QuestionFragment; with the flag unset, nothing happens.
        if ((resources.getString(R.string.level) + " 111  ").equals(titleText.getText().toString()) && Objects.equals(currentLanguage6, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new QuestionFragment());
            fragmentTransaction.commit();
        }
        // Level numbers do not map to fragment numbers in order: 112 opens QuestionFragment3, 113
        // through 115 open QuestionFragment4 to 6, 116 opens LevelFragment, 117 through 119 open
        // QuestionFragment7 to 9, and 120 opens QuestionFragment2.
        if ((resources.getString(R.string.level) + " 112 ").equals(titleText.getText().toString()) && Objects.equals(currentLanguage7, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new QuestionFragment3());
            fragmentTransaction.commit();
        }

        if ((resources.getString(R.string.level) + " 113 ").equals(titleText.getText().toString()) && Objects.equals(currentLanguage8, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new QuestionFragment4());
            fragmentTransaction.commit();
        }
        if ((resources.getString(R.string.level) + " 114 ").equals(titleText.getText().toString()) && Objects.equals(currentLanguage9, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new QuestionFragment5());
            fragmentTransaction.commit();
        }
        if ((resources.getString(R.string.level) + " 115 ").equals(titleText.getText().toString()) && Objects.equals(currentLanguage10, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new QuestionFragment6());
            fragmentTransaction.commit();
        }
        // Level 116 opens app.level2.LevelFragment, not a QuestionFragment class, so it breaks the
        // numbering used by its neighbours.
        if ((resources.getString(R.string.level) + " 116 ").equals(titleText.getText().toString()) && Objects.equals(currentLanguage11, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new LevelFragment());
            fragmentTransaction.commit();
        }
        if ((resources.getString(R.string.level) + " 117 ").equals(titleText.getText().toString()) && Objects.equals(currentLanguage12, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new QuestionFragment7());
            fragmentTransaction.commit();
        }
        if ((resources.getString(R.string.level) + " 118 ").equals(titleText.getText().toString()) && Objects.equals(currentLanguage13, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new QuestionFragment8());
            fragmentTransaction.commit();
        }
        if ((resources.getString(R.string.level) + " 119 ").equals(titleText.getText().toString()) && Objects.equals(currentLanguage14, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new QuestionFragment9());
            fragmentTransaction.commit();
        }
        // The title for 120 has no trailing space, matching how onCreateView built it; a
        // skipped-only or unplayed level 120 matches no branch.
        if ((resources.getString(R.string.level) + " 120").equals(titleText.getText().toString()) && Objects.equals(currentLanguage15, "Level")) {
            clearStackAndPlaySound();

            FragmentManager fragmentManager = getParentFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_place, new QuestionFragment2());
            fragmentTransaction.commit();
        }

    }

    /**
     * Shows the main layout, passes every fragment in the parent manager to
     * FragmentHelper.removeFragment, then plays the click sound unless it is turned off.
     */
    public void clearStackAndPlaySound() {
        // Called by each navigation handler before its transaction is built, so the main layout is
        // visible again and the old fragments are gone before the new fragment is added.
        Brain_Teaser brain = (Brain_Teaser) requireActivity();
        brain.showMainLayout();

        // The list comes from the manager this fragment belongs to, so it normally includes this
        // fragment as well, and that fragment also goes to FragmentHelper.removeFragment.
        List<Fragment> fragmentList = getParentFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            FragmentHelper.removeFragment(getParentFragmentManager(), fragment);
        }
        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Sound_Check defaults to true, so the click sound plays unless the preference has been
        // saved as false.
        boolean isSoundEnabled2 = sp2.getBoolean("Sound_Check", true);
        if (isSoundEnabled2) {
            MediaPlayer sound = MediaPlayer.create(getContext(), R.raw.sound3);
            // A new MediaPlayer is created on each call, and releasing it when playback completes
            // stops repeated clicks from leaving players open.
            sound.setOnCompletionListener(MediaPlayer::release);
            sound.start();
        }
    }

}
