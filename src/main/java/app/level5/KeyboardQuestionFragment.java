/*
 * The view-building method O inflates the keypad layout, records this level, resolves localized
 * resources, restores the coin total and may open the skip prompt, then wires every button before
 * it sets the label, question and picture. The digit keys only append to edit_text; the tick
 * button is the one place where the entry is judged, and it hands off to CorrectAnswerTimer or
 * WrongAnswerTimer3, both built with this fragment and a delay read from string resources.
 * skipLevel and playClickSound use res, context and coin_plus, which O assigns, so they can run
 * only after the view exists. The settings, all-levels, skip and left buttons each play the click
 * sound before their action.
 */
package app.level5;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.DialogCloseListener;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.SaveLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

/**
 * Fragment for level "48", a number-entry puzzle; a keypad fills edit_text and the tick button
 * checks the entry against "32".
 */
public class KeyboardQuestionFragment extends androidx.fragment.app.Fragment {
    /**
     * Acts as a one-shot latch: it starts true on every view creation and a correct answer clears
     * it, so the win timer starts at most once per view.
     */
    public boolean gameFinish;
    /**
     * Level "48" is shown and saved, and the timers write progress under it; nextLevel and
     * sheetNumber are what the win timer stores afterwards.
     */
    public String currentLevel = "48";
    public String nextLevel = "49";
    public String sheetNumber = "5";
    /**
     * res and context hold the resources for the saved language; both are null until O runs.
     */
    public Resources res;
    public Context context;
    /**
     * All these views are looked up in O and refer to the most recently inflated layout.
     */
    public TextView level, coin_plus, t_question;
    public ImageView image_qs, edit_image, left_wrong, right;
    public TextView btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    public EditText edit_text;
    /**
     * The value is 0 and nothing in this class reads it.
     */
    public static final int hundred = 0;
    /**
     * O builds and returns the view; every field it sets belongs to that view and is replaced on
     * the next call.
     */
    @Override
    public final View O(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false, so inflate does not add the view to container; the view is handed
        // back by the final return.
        final View rootView = inflater.inflate(R.layout.image1_question_keyb,
                container, false);

        // The latch has to be reset here because the fragment instance can outlive its view;
        // otherwise a recreated view could never start the win timer.
        gameFinish = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        SharedPreferences.Editor editor = prefs.edit();
        String newString = currentLevel;
        // The shown level "48" is recorded under "back_Level_NO" so other screens can come back to
        // it.
        editor.putString("back_Level_NO", newString);

        editor.apply();
        // When no language has been saved, an empty string is passed on to LocaleHelper.
        String SAVE_LANGUAGE = prefs.getString("Language_save", "");

        level = rootView.findViewById(R.id.level);
        // Every string in this fragment comes from res, built from the saved language, so a change
        // of language takes effect on the next view creation.
        context = LocaleHelper.setLocale(w(), SAVE_LANGUAGE);
        res = context.getResources();

        // The saved coin total is read as a string and is "0" when nothing has been stored.
        String CheckSkipLevel = prefs.getString("Coin_plus", "0");

        coin_plus = rootView.findViewById(R.id.coin_plus);


        // The stored coin total goes into coin_plus first, because skipLevel reads its balance
        // from that view and not from prefs.
        boolean emptyString = ErrorUtil.setTextAndRead(CheckSkipLevel, coin_plus, prefs, "Skip_Level_false", true);


        // When the flag reads false, a skip prompt is shown at once and the flag is set back to
        // true, so it fires only once for each pending request.
        if (!emptyString) {
            skipLevel();
            // This call reuses the editor that wrote "back_Level_NO"; apply commits the flag
            // together with anything still pending on it.
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }


        LinearLayout l1 = rootView.findViewById(R.id.l1);
        LinearLayout l2 = rootView.findViewById(R.id.l2);


        TextView l1_text1 = rootView.findViewById(R.id.l1_text1);


        // edit_text is the l2_edit1 field that the keypad writes into and the tick button checks.
        edit_text = rootView.findViewById(R.id.l2_edit1);

        image_qs = rootView.findViewById(R.id.image_qs);
        edit_image = rootView.findViewById(R.id.edit_image);

        // text view
        t_question = rootView.findViewById(R.id.t_question);
        btn1 = rootView.findViewById(R.id.btn1);
        btn2 = rootView.findViewById(R.id.btn2);
        btn3 = rootView.findViewById(R.id.btn3);
        btn4 = rootView.findViewById(R.id.btn4);
        btn5 = rootView.findViewById(R.id.btn5);
        btn6 = rootView.findViewById(R.id.btn6);
        btn7 = rootView.findViewById(R.id.btn7);
        btn8 = rootView.findViewById(R.id.btn8);
        btn9 = rootView.findViewById(R.id.btn9);
        // Unlike btn1 to btn9, the 0 key is held only in this local, and its listener is the only
        // thing that uses it.
        TextView btn0 = rootView.findViewById(R.id.btn0);

        // 0 button
        btn0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Each key adds its digit at the end, so tapping 3 then 2 builds "32", the
                // accepted entry; this code sets no limit on the length.
                edit_text.append("0");
            }
        });

        // 1 button
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                edit_text.append("1");
            }
        });

        // 2 button
        btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                edit_text.append("2");
            }
        });

        // 3 button
        btn3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                edit_text.append("3");
            }
        });

        // 4 button
        btn4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                edit_text.append("4");
            }
        });

        // 5 button
        btn5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                edit_text.append("5");
            }
        });

        // 6 button
        btn6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                edit_text.append("6");
            }
        });

        // 7 button
        btn7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                edit_text.append("7");
            }
        });

        // 8 button
        btn8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                edit_text.append("8");
            }
        });

        // 9 button
        btn9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                edit_text.append("9");
            }
        });

        // right is the check button whose listener judges the entry, and left_wrong is the clear
        // button.
        right = rootView.findViewById(R.id.l2_right);
        left_wrong= rootView.findViewById(R.id.l2_wrong);

        //skip level
        ImageView skip_level = rootView.findViewById(R.id.skip_level);
        skip_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                // This shares skipLevel with the automatic prompt in O, so both paths check the
                // same balance and cost.
                skipLevel();
            }
        });


        // setting
        ImageView settings = rootView.findViewById(R.id.setting);
        settings.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                Intent startActivity1 = new Intent(w(), Setting.class);
                startActivity1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Settings opens as a new activity without a transition animation; nothing in this
                // fragment is removed first.
                r0(startActivity1);

            }
        });

        // all level
        ImageView allLevel = rootView.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                // All current fragments go first, then FragmentReplacer places a new one into
                // R.id.fragment_place with null and 1 as its last arguments.
                removeAllFragments();
                FragmentManager manager = A();
                FragmentReplacer.replace(new a_2(manager),
                        R.id.fragment_place,null, 1);

            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Any entry other than "32" goes to the wrong branch, and that includes an empty
                // field.
                if (AnswerChecker.check(edit_text,  "32")) {
                    // The check mark is always set, but only the first correct tap starts the
                    // level-finish timer, so repeated taps cannot award coins twice.
                    if (gameFinish) {
                        gameFinish = false;
                        // The delay is read from a string resource through Double, so a value such
                        // as "1500.0" is cut down to 1500 ms; a string that is not numeric throws
                        // here.
                        long miliSec = (long) Double.parseDouble(I(R.string.time_count_win));
                        // The timer is handed this fragment and the delay; it is not kept in a
                        // field, so it cannot be cancelled from here.
                        CorrectAnswerTimer counter = new CorrectAnswerTimer(KeyboardQuestionFragment.this, miliSec);
                        counter.start();

                    }

                    // The tick is drawn right after the timer starts, and on later correct taps it
                    // is drawn without starting anything.
                    edit_image.setImageResource(R.drawable.right_mark);
                } else {
                    // A cross replaces whatever mark was showing, including a tick from an earlier
                    // correct entry.
                    edit_image.setImageResource(R.drawable.cross_mark);
                    // Every wrong tap starts its own reset timer and none is cancelled, so several
                    // quick tries each clear the field when their own delay ends.
                    long miliSec = (long) Double.parseDouble(I(R.string.time_count));
                    // The reset delay comes from time_count and is parsed and truncated the same
                    // way as the win delay.
                    WrongAnswerTimer3 counter = new WrongAnswerTimer3(KeyboardQuestionFragment.this, miliSec);
                    counter.start();
                }
            }
        });
        left_wrong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // The left button only clears the typed digits and leaves the mark image as it is.
                edit_text.setText("");
            }
        });

        // ---------------------level
        // 48-----------------------
        // set level
        StringBuilder levelLabel = new StringBuilder();
        // The label is built from the localized level string and a space argument, then
        // currentLevel is appended and the result is set on level.
        FragmentStrings.appendString(res, R.string.level, levelLabel, " ");
        TextAppender.appendAndSet(levelLabel, currentLevel, level);
        // The question text also comes from res, so it follows the saved language.
        TextFormatter.format(res,  R.string.can_you_find_the_missing_number, new StringBuilder(), "", t_question);

        //set image and padding pixel
        final int dpHeight = 170;
        // The 170 dp height is turned into pixels for this screen, for example 340 px at a density
        // of 2.0; requestLayout is needed for the new height to be applied.
        image_qs.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight,
                F().getDisplayMetrics());
        image_qs.requestLayout();
        // qs_48 is shown under the localized question; unlike the dp height, the 10-pixel padding
        // set next does not scale with density.
        image_qs.setImageResource(R.drawable.qs_48);

        // set image padding in pixel
        image_qs.setPadding(10, 10, 10, 10);
        return rootView;
    }

    /**
     * Goes through every fragment the manager holds and passes each to FragmentHelper before a new
     * level screen is placed.
     */
    public final void removeAllFragments(){
        FragmentManager manager = A();
        List<? extends m> fragments = manager.M();
        for (m item : fragments) {
            // A() is called again for each item, and the fragments from the list taken before the
            // loop are removed one at a time.
            FragmentHelper.removeFragment(A(), item);
        }
    }

    // auto skip level
    public final void skipLevel() {

        // TotalCoin is only the start of the builder passed to the parser, not a stored value.
        String TotalCoin = "0";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        // The balance is parsed from the coin_plus text, with "0" given as the fallback, so
        // coin_plus must already be filled in.
        double saveCoin = FileInfoReader.parseViewNumber(coin_plus, PrefixBuilder.start(TotalCoin));
        // The skip cost is parsed before the balance is compared, so a non-numeric skip_coin_rate
        // throws even when the coin screen would open.
        double skipCostnew = Double.parseDouble(I(R.string.skip_coin_rate));

        // A skip is offered only above 29 coins; with 29 or fewer the coin screen opens instead of
        // the dialog.
        if ((saveCoin) > 29.0) {
            // The dialog is built on t(), and its message and title come from the localized res.
            AlertDialog.Builder builder = new AlertDialog.Builder(t());

            DialogMessageSetter.setMessage(res, R.string.do_you_want_to_skip_level, builder);

            DialogTitleSetter.setTitle(res, R.string.alert, builder, false);

            // The button labels pass through Html.fromHtml, so markup in the skip and no strings
            // is rendered. SaveLevelClickListener gets this fragment, the preferences, the parsed
            // balance, the cost and 4, and DialogCloseListener gets the same 4.
            builder.setPositiveButton(
                    Html.fromHtml(res.getString(R.string.skip)),
                    new SaveLevelClickListener(this, prefs, saveCoin, skipCostnew, 4));

            builder.setNegativeButton(
                    Html.fromHtml(res.getString(R.string.no)),
                    new DialogCloseListener(this,4));

            AlertDialog alert = builder.create();
            alert.show();
        } else {

            Intent i = new Intent(w(), Coin_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Coin_Activity opens without animation, and no dialog is shown in this case.
            r0(i);
        }

    }

    // add sound
    public final void playClickSound() {

        // The preference is read on every click, so a change made in Settings applies from the
        // next click.
        SharedPreferences soundCheck = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean soundVal = soundCheck.getBoolean("Sound_Check", true);
        // Sound is on unless "Sound_Check" has been saved as false.
        if (soundVal) {

            // A new player is created on every click; the completion listener frees it, so the
            // playback has to finish for it to be freed.
            MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);

            player.setOnCompletionListener(new SoundCompletionListener());

            // start is called right after the listener is attached, so the player is never started
            // without it.
            player.start();

        }
    }

}
