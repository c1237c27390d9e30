/*
 * Shows one keypad puzzle level. On view creation it records the level for the settings screen,
 * switches strings to the stored language and loads the coin balance into COinPlus_view. When the
 * stored flag says so, it starts the skip flow at once. Digit buttons build the answer in
 * EditTxt1, and the right mark checks it: success starts a single completion timer, and failure
 * starts a wrong-answer timer. showMessagetimer is shared between onCreateView and the right-mark
 * listener, and COinPlus_view must be filled before skip_Level reads the balance from it.
 */
package app.quiz2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

import app.level.DialogCancelListener4;
import app.level.SaveLevelClickListener2;
import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.answer.AnswerChecker;
import app.font.FontLoader;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;

/**
 * Screen for a single puzzle level: shows the question, collects a numeric answer from an
 * on-screen keypad, checks it and hands completion or skipping to timers and dialogs.
 */
public class PuzzleFragment extends Fragment {
    /**
     * level_ID is shown as the level number and used in the per-level preference keys;
     * Done_level_ID is what gets saved as reached once this level is solved.
     */
    public String level_ID = "96";
    public String Done_level_ID = "97";
    public String Sheet_number = "10";
    public Context context;
    public TextView Level;
    /**
     * Holds the displayed coin balance; skip_Level parses this view's text, so the view, not the
     * preference, is where the balance is read from there.
     */
    public TextView COinPlus_view;
    public LinearLayout L1;
    public TextView Txt;
    /**
     * Collects the digits typed on the keypad, and AnswerChecker.check compares its content with
     * the expected answer.
     */
    public EditText EditTxt1;
    public ImageView right_m,Wrong_m,image;
    public  TextView T_question,B1,B2,B3,B4,B5,B6,B7,B8,B9;
    public static final int Drop_item = 0;
    public static final int zero = 0;
    public Resources resources;
    /**
     * Stays true from each onCreateView until the first correct tap, when the right-mark listener
     * flips it, so only one completion timer runs per view.
     */
    public boolean showMessagetimer;
    /**
     * Rendered with Html.fromHtml, so the non-breaking spaces and the red font tag carry layout;
     * the red question mark is the blank the player fills.
     */
    public String question ="2 &nbsp;&nbsp;=&nbsp;&nbsp;3<br>5 &nbsp;&nbsp;=&nbsp;&nbsp;12<br>6 &nbsp;&nbsp;=&nbsp;&nbsp;15<br>8 &nbsp;&nbsp;=&nbsp;&nbsp;21<br>4 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    /**
     * Same text as question with the blank replaced by the accepted answer, shown once the answer
     * is right; keep it in step with the string passed to AnswerChecker.check.
     */
    public String solution ="2 &nbsp;&nbsp;=&nbsp;&nbsp;3<br>5 &nbsp;&nbsp;=&nbsp;&nbsp;12<br>6 &nbsp;&nbsp;=&nbsp;&nbsp;15<br>8 &nbsp;&nbsp;=&nbsp;&nbsp;21<br>4 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>9</font>";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The other question screen uses this same keypad layout, so every id looked up below must
        // exist in it.
        View rootView = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Reset on each view creation so the completion timer can start once per visit to this
        // screen.
        showMessagetimer = true;
        String language;

        //** It's save Especially level no. for setting.key */
        SharedPreferences pref_level_ref = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor pref_level_ref2 = pref_level_ref.edit();
        // Records this level as the one to return to, for the settings screen.
        pref_level_ref2.putString("back_Level_NO", level_ID);
        // apply writes asynchronously, so the value is in memory at once but may reach disk later.
        pref_level_ref2.apply();
// _______________________________________________________________

        SharedPreferences pref_level_next = PreferenceManager.getDefaultSharedPreferences(f0());
        // Empty when no language was ever saved; it is passed to LocaleHelper as is.
        language = pref_level_next.getString("Language_save", "");

        Level = (TextView) rootView.findViewById(R.id.level);
        // Later strings are read through this localized context, so the language stored in
        // preferences is used regardless of the system locale.
        context = LocaleHelper.setLocale(w(), language);
        // The level label, the question prompt and the skip dialog all read from these resources,
        // so they follow the stored language.
        resources = context.getResources();

//** Load plus Coin befor skip level
        SharedPreferences Coinplus_ref = PreferenceManager.getDefaultSharedPreferences(f0());
        // Defaults to "0", so a player with no saved balance starts at zero coins.
        String callCoinPref = Coinplus_ref.getString("Coin_plus", "0");

        COinPlus_view = (TextView) rootView.findViewById(R.id.coin_plus);

        // When this returns false, the skip flow runs at once and the flag is set back to true, so
        // the automatic skip runs only once until something clears it again.
        if(ErrorUtil.setTextAndRead(callCoinPref,COinPlus_view,Coinplus_ref,"Skip_Level_false",true)){

        }

        else {
            // Runs before the keypad is bound. skip_Level needs only COinPlus_view and resources,
            // which are both set above, so this call must stay after them.
            skip_Level();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());
            SharedPreferences.Editor editor = pref.edit();
            // A separate editor that changes only this key; apply writes it asynchronously.
            editor.putBoolean("Skip_Level_false",true);
            editor.apply();

        }
//***********************************************
        // Layouts_______________________________________________
        L1 =  rootView.findViewById(R.id.l1);
        LinearLayout L2 = rootView.findViewById(R.id.l2);

        // Text views____________________________________________
        Txt = rootView.findViewById(R.id.l1_text1);
        // Edit text view___________________________
        EditTxt1 = rootView.findViewById(R.id.l2_edit1);
        // Images____________________________________________
        ImageView image_qs = rootView.findViewById(R.id.image_qs);
        // Shows the right or cross mark for the last checked answer.
        image = rootView.findViewById(R.id.edit_image);
        // Question view___________________________
        T_question = rootView.findViewById(R.id.t_question);
        // Buttons____________________________________________
        B1 = rootView.findViewById(R.id.btn1);
        B2 = rootView.findViewById(R.id.btn2);
        B3 = rootView.findViewById(R.id.btn3);
        B4 = rootView.findViewById(R.id.btn4);
        B5 = rootView.findViewById(R.id.btn5);
        B6 = rootView.findViewById(R.id.btn6);
        B7 = rootView.findViewById(R.id.btn7);
        B8 = rootView.findViewById(R.id.btn8);
        B9 = rootView.findViewById(R.id.btn9);
        TextView B0 = rootView.findViewById(R.id.btn0);

        // Each digit button appends its digit to the answer field
        B0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("0");
            }
        });
        B1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("1");
            }
        });
        B2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("2");
            }
        });
        B3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("3");
            }
        });
        B4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("4");
            }
        });
        B5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("5");
            }
        });
        B6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("6");
            }
        });
        B7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("7");
            }
        });
        B8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("8");
            }
        });
        B9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditTxt1.append("9");
            }
        });

        // Right or Wrong Images
        right_m = rootView.findViewById(R.id.l2_right);
        Wrong_m = rootView.findViewById(R.id.l2_wrong);

// Start event view line __________________________________________
        ImageView Skip_level = (ImageView) rootView.findViewById(R.id.skip_level);
        // Takes the same path as the automatic skip in onCreateView, where skip_Level chooses
        // between the dialog and the coin screen.
        Skip_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                skip_Level();
            }
        });

        // The local name hides the imported Setting class only as a variable, so Setting.class
        // below still names the activity.
        ImageView Setting = (ImageView) rootView.findViewById(R.id.setting);
        Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // The no-animation flag makes the settings activity appear without a transition.
                Intent i = new Intent(w(), Setting.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });

        ImageView All_Level = (ImageView) rootView.findViewById(R.id.all_level);
        All_Level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();

                // Child fragments are handled before the level list replaces this screen in
                // fragment_place.
                removeChildFragments();
                FragmentManager manager = A();
                FragmentReplacer.replace(new a_2(manager), R.id.fragment_place, null, 1);
            }
        });

        // End event view line __________________________________________

        right_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logic for checking whether the answer is correct or not.
                playClickSound();
                // The accepted answer is the literal "9" and must match the red value in solution.
                if(AnswerChecker.check(EditTxt1,"9")){
                    // Guards against starting several completion timers, and so repeated rewards
                    // and navigation, when the right mark is tapped again.
                    if(showMessagetimer){
                        showMessagetimer = false; // It's used for one time run count_dowm timer
                        // The delay comes from a string resource and is truncated to whole
                        // milliseconds, e.g. "1500.7" becomes 1500.
                        double time_count = Double.parseDouble(getString(R.string.time_count_win));
                        // The truncated value becomes the timer's total length in milliseconds,
                        // since CountDownTimer counts in milliseconds.
                        new LevelCompleteTimer3(PuzzleFragment.this, (long) time_count).start();
                    }
                    // The solved text replaces the question on every correct tap, even when the
                    // guard stops a new timer.
                    Txt.setText(Html.fromHtml(solution));
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, matching the size set for the question
                    // text.
                    Txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    image.setImageResource(R.drawable.right_mark);
                }
                else{
                    // The cross mark stays until the timer started below resets it.
                    image.setImageResource((R.drawable.cross_mark));
                    // A new timer starts on every wrong tap; each clears the field and mark when
                    // it ends.
                    double time_count = Double.parseDouble(getString(R.string.time_count));
                    new WrongAnswerTimer7(PuzzleFragment.this, (long) time_count).start();
                }
            }
        });

        Wrong_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Only the typed text is cleared; the mark image is left as it is.
                EditTxt1.setText("");
            }
        });

        // Strings come from resources of the localized context, not the fragment's own.
        Level.setText(resources.getString(R.string.level) + " "+ level_ID);
        T_question.setText(resources.getString(R.string.can2_yo2u_sol2ve_ths) + "");

//setting height line_______________
        L1.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

        // Loads the roboto font; the result is not used
        FontLoader.loadFont(g0(), R.font.roboto);

        // Shows the question with its red blank; size 25 sp matches the size set when the solution
        // is shown.
        Txt.setText(Html.fromHtml(question));
        Txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
        return rootView;
    }

    /**
     * Runs every fragment of this manager through FragmentHelper.removeFragment before the screen is
     * replaced.
     */
    public final void removeChildFragments() {
        // It's for for remove all other Fragments line:

        FragmentManager manager = A();
        // Iterates the list returned by M() on the same manager that is then passed to
        // removeFragment for each entry.
        List<Fragment> fragmentList = manager.M();

        for (Fragment fragment : fragmentList) {

            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Offers a skip only when the shown coin balance is above 29; otherwise opens the coin screen.
     */
    public final void skip_Level() {

        // Handed to the positive-button listener together with the balance and the skip price.
        SharedPreferences sharedPref_Coin_plus = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder builder_coin_plus = PrefixBuilder.start("0");
        // The balance is read back from the coin text view, so that view must already hold the
        // loaded amount when this is called from onCreateView.
        double coinAmount = FileInfoReader.parseViewNumber(COinPlus_view, builder_coin_plus);

        // The skip price comes from a resource and is passed to the positive button listener along
        // with the current balance.
        Double Skip_coin_price = Double.parseDouble(getString(R.string.skip_coin_rate));

        // Compared as a double, so a balance of 30 qualifies and 29.5 does not.
        if(coinAmount > 29){
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            // Set Title
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);

            // Set Positive Button
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SaveLevelClickListener2(this, sharedPref_Coin_plus, coinAmount, Skip_coin_price, 6));
            // Set Negative Button for no code line
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCancelListener4(this,6));
            // create alert dialog
            AlertDialog alertDialog = builder.create();
            // show alert dialog
            alertDialog.show();
        }
        else {
            // With 29 coins or fewer, the player goes to the coin screen instead, with no dialog
            // and no animation.
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }
    /**
     * Plays the click sound unless Sound_Check is false; a missing key counts as sound on.
     */
    public final void playClickSound() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(f0());
        // Read on every tap, so a change made in settings takes effect on the next click.
        boolean isSoundEnabled = sharedPrefs.getBoolean("Sound_Check", true);
        if (isSoundEnabled) {
            // A new player is made per click and freed by its completion listener, so rapid taps
            // may overlap sounds.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            // MediaPlayer.create returns null when the sound cannot be prepared, and these calls
            // would then throw NullPointerException.
            mp.setOnCompletionListener(new ReleaseOnCompletionListener());
            mp.start();
        }
    }
}
