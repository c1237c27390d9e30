/*
 * Shows a fixed arithmetic puzzle as HTML, lets the player build an answer with ten digit keys,
 * and compares it with "9" when the tick image is pressed. A correct answer swaps in the solution
 * text and starts one RightAnswerTimer, which saves progress and coins. A wrong answer shows a
 * cross and starts a WrongAnswerTimer8 that clears the entry. The level strings, coin_plus,
 * l2_edit, edit_image and clearFragments are public because both timers read them back through
 * their fragment reference. openSkipOrCoins runs from the skip image, and also right away during
 * view creation when ErrorUtil.setTextAndRead returns false.
 */
package app.level2;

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
import androidx.fragment.app.a_2;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.font.FontLoader;
import app.fragments.CoinTextParser;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CancelDialogListener;
import app.level.ConfirmSkipClickListener;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;
import app.fragments.FileInfoReader;

/**
 * Keypad question fragment: the player types the missing number of the sequence.
 */
public class QuestionFragment8 extends androidx.fragment.app.Fragment {

    /**
     * The level number shown in levelText and stored under "back_Level_NO"; RightAnswerTimer also
     * appends it to the per-level preference key prefixes.
     */
    public String back_Level_NO = "118";
    /**
     * Handed by RightAnswerTimer to the preference writers along with the "Level_done_",
     * "Level_Number" and "Last_Level_Number" keys; it is one above back_Level_NO here.
     */
    public String Level_Number = "119";
    /**
     * Written under "Sheet_number" by RightAnswerTimer, but only when its "skip_Lev_Number_" check
     * passes.
     */
    public String Sheet_Number = "12";
    public TextView levelText, coin_plus;
    public EditText l2_edit;
    public ImageView edit_image, l2_right, l2_wrong;
    public LinearLayout l1;
    public Resources resources;
    public Context context;
    /**
     * Rendered through Html.fromHtml, so each &nbsp; pads the equals sign, <br> starts a new row,
     * and the last row ends in a red question mark.
     */
    public String question = "1 \u00d7 1 &nbsp;&nbsp;=&nbsp;&nbsp;1<br>2 \u00d7 2 &nbsp;&nbsp;=&nbsp;&nbsp;2<br>" +
            "4 \u00d7 4 &nbsp;&nbsp;=&nbsp;&nbsp;6<br>5 \u00d7 5 &nbsp;&nbsp;=&nbsp;&nbsp;25<br>" +
            "7 \u00d7 7 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    public TextView l1_text1;
    /**
     * Holds the same rows as question, but the red mark becomes a green 9, the same value that
     * AnswerChecker is asked to match.
     */
    public String solution = "1 \u00d7 1 &nbsp;&nbsp;=&nbsp;&nbsp;1<br>2 \u00d7 2 &nbsp;&nbsp;=&nbsp;&nbsp;2<br>" +
            "4 \u00d7 4 &nbsp;&nbsp;=&nbsp;&nbsp;6<br>5 \u00d7 5 &nbsp;&nbsp;=&nbsp;&nbsp;25<br>" +
            "7 \u00d7 7 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='green'>9</font>";
    // Guards the win timer so it is started only once
    public boolean rightAnswerTimer;
    public TextView t_question, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    /**
     * Inflates the keypad layout, saves back_Level_NO, builds localized resources, wires every
     * button and draws the question last. context is assigned here, and playClickSound needs it
     * before any click can play a sound.
     */
    @Override
    public final View O(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.image1_question_keyb, container, false);

        // Re-armed on each inflation, so a recreated view can start the win timer again.
        rightAnswerTimer = true;

        // Saves back_Level_NO at once with apply(), so it is stored even if the player leaves
        // before answering.
        SharedPreferences savedInformation = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor    = savedInformation.edit();
        editor.putString("back_Level_NO", back_Level_NO);
        editor.apply();

        // When no language has been saved, the empty default is passed unchanged to
        // LocaleHelper.wrapContext.
        String lang = savedInformation.getString("Language_save", "");
        levelText   = v.findViewById(R.id.level);

        // resources comes from the wrapped context, so the level label, question title and dialog
        // strings all follow the saved language.
        context   = LocaleHelper.wrapContext(w(), lang);
        resources = context.getResources();

        coin_plus = v.findViewById(R.id.coin_plus);
        // When setTextAndRead returns false, the skip or coin screen opens immediately, and
        // Skip_Level_false is set to true only after that call.
        if (!ErrorUtil.setTextAndRead(savedInformation.getString("Coin_plus", "0"),
                coin_plus, savedInformation, "Skip_Level_false", true)) {

            openSkipOrCoins();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();

        }

        l1       = v.findViewById(R.id.l1);
        LinearLayout l2_linear = v.findViewById(R.id.l2);
        l1_text1 = v.findViewById(R.id.l1_text1);
        l2_edit  = v.findViewById(R.id.l2_edit1);
        ImageView image_qs     = v.findViewById(R.id.image_qs);

        edit_image = v.findViewById(R.id.edit_image);

        t_question = v.findViewById(R.id.t_question);

        btn1 = v.findViewById(R.id.btn1);
        btn2 = v.findViewById(R.id.btn2);
        btn3 = v.findViewById(R.id.btn3);
        btn4 = v.findViewById(R.id.btn4);
        btn5 = v.findViewById(R.id.btn5);
        btn6 = v.findViewById(R.id.btn6);
        btn7 = v.findViewById(R.id.btn7);
        btn8 = v.findViewById(R.id.btn8);
        btn9 = v.findViewById(R.id.btn9);
        TextView btn0 = v.findViewById(R.id.btn0);
        // Each digit key plays the click and appends its digit, so the answer builds from left to
        // right. Keys 1 to 9 below repeat the same pattern.
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("0");
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("1");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("2");
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("3");
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("4");
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("5");
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("6");
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("7");
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("8");
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("9");
            }
        });

        l2_right = v.findViewById(R.id.l2_right);
        l2_wrong = v.findViewById(R.id.l2_wrong);

        ImageView skip_level = v.findViewById(R.id.skip_level);
        // Plays the click, then lets openSkipOrCoins choose between the skip dialog and the coin
        // screen.
        skip_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                openSkipOrCoins();
            }
        });

        ImageView setting = v.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playClickSound();

                Intent intent = new Intent(w(), Setting.class);
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition when the settings screen
                // opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                r0(intent);
            }
        });

        ImageView all_level = v.findViewById(R.id.all_level);
        all_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();

                // This fragment and earlier ones are removed before FragmentReplacer installs the
                // new fragment in fragment_place.
                clearFragments();

                FragmentReplacer.replace(new a_2(A()), R.id.fragment_place, null, 1);
            }
        });

        l2_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();

                // Compares the typed text with "9". Entering 6, for example, leads to the cross
                // mark and a clearing timer.
                if (AnswerChecker.check(l2_edit, "9")) {

                    // The flag is cleared before the timer starts, so only the first correct tap
                    // starts RightAnswerTimer. Later taps only redraw the solution.
                    if (rightAnswerTimer) {

                        rightAnswerTimer = false;

                        // The delay string is parsed as a double and truncated to a long for
                        // CountDownTimer. For example, "1500.7" becomes 1500 ms. A non-numeric
                        // string throws NumberFormatException.
                        String time = I(R.string.time_count_win);
                        long duration = (long) Double.parseDouble(time);

                        new RightAnswerTimer(QuestionFragment8.this, duration).start();
                    }

                    l1_text1.setText(Html.fromHtml(solution));
                    l1_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    edit_image.setImageResource(R.drawable.right_mark);

                }
                else{
                    // There is no guard on this branch: each wrong tap starts its own
                    // WrongAnswerTimer8, and every one of them blanks the mark and the entry when
                    // its delay ends.
                    edit_image.setImageResource(R.drawable.cross_mark);

                    String time = I(R.string.time_count);
                    long duration = (long) Double.parseDouble(time);

                    new WrongAnswerTimer8(QuestionFragment8.this, duration).start();
                }
            }
        });
        // The cross key only empties the entry. It leaves edit_image and any running timer alone.
        l2_wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.setText("");

            }
        });

        // Shows back_Level_NO rather than Level_Number, so the label reads level 118.
        levelText.setText(resources.getString(R.string.level) + " " + back_Level_NO);
        t_question.setText(resources.getString(R.string.can2_yo2u_sol2ve_ths) + "");

        ViewGroup.LayoutParams params = l1.getLayoutParams();
        // Lets l1 wrap its content so all five HTML rows fit.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        FontLoader.load(g0(), R.font.roboto);
        // Drawn at 23sp, the same size set when the solution replaces the question.
        l1_text1.setText(Html.fromHtml(question));
        l1_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

        return v;
    }

    /**
     * Reads the coin count through FileInfoReader with a builder started from "0". If the count is
     * above 29 it offers a skip dialog; otherwise it opens Coin_Activity. For example, 30 coins
     * shows the dialog and 29 opens the coin screen.
     */
    public final void openSkipOrCoins() {
        SharedPreferences savedInformation = PreferenceManager.getDefaultSharedPreferences(f0());

        StringBuilder coinBuilder = PrefixBuilder.start("0");
        double coin_plus_txt = FileInfoReader.appendAndParse(coin_plus, coinBuilder);
        // Not used here; it is only passed on to ConfirmSkipClickListener together with the
        // current count.
        double skip_coin_rate = Double.parseDouble(I(R.string.skip_coin_rate));
        Intent intent;
        // Skipping needs more than 29 coins, otherwise the coin screen opens
        if (coin_plus_txt > 29) {

            AlertDialog.Builder builder = new AlertDialog.Builder(t());

            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);

            // The skip button hands preferences, the count and the rate to
            // ConfirmSkipClickListener. Both listeners receive this fragment and the value 2.
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    new ConfirmSkipClickListener(this, savedInformation, coin_plus_txt, skip_coin_rate, 2));

            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),
                    new CancelDialogListener(this, 2));

            builder.create().show();

        } else {

            intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            r0(intent);
        }
    }

    /**
     * Hands each fragment of the host manager to FragmentHelper.removeFragment.
     */
    public final void clearFragments(){

        // this clear all the fragments, the fragment that you are in now and the one that you come from before now
        for (androidx.fragment.app.m fragment : A().M()){

            // Each fragment from the list is handed to FragmentHelper.removeFragment along with
            // the manager.
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Builds a new MediaPlayer for each click when Sound_Check is true, which is also the default
     * if the key is unset. SoundReleaser frees it after playback, so no player is kept between
     * clicks.
     */
    public final void playClickSound() {

        SharedPreferences savedInformation = PreferenceManager.getDefaultSharedPreferences(f0());

        if (savedInformation.getBoolean("Sound_Check", true)) {
            // Uses the language-wrapped context assigned during view creation.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new SoundReleaser());

            mp.start();
        }
    }
}
