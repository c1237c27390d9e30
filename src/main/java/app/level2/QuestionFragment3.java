/*
 * Shows one arithmetic-puzzle level with an on-screen digit keypad. O inflates the layout, stores
 * this level as back_Level_NO, localizes resources and wires every key; digit keys append to
 * answerInput, and the right-mark key compares the input with "13". A match swaps in answerHtml
 * and, the first time only (guarded by canWin), starts a WinCountdownTimer that records progress
 * and replaces the screen; a miss shows a cross and starts a WrongAnswerTimer2 that clears it.
 * skipLevel either asks to confirm a skip or opens Coin_Activity, depending on the coin count
 * shown in coinPlusText, and playClickSound plays a one-shot click when allowed.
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
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.font.FontLoader;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.level.DialogCancelListener4;
import app.level.SaveLevelClickListener2;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.Iterator;
import java.util.List;

/**
 * Its public fields are shared with WinCountdownTimer and WrongAnswerTimer2, which read and change
 * them after their delay, so these fields must stay public and keep their meaning.
 */
public class QuestionFragment3 extends androidx.fragment.app.Fragment {
    public TextView levelText;
    public LinearLayout statementLayout;

    public EditText answerInput;
    public static final int zero = 0;

    public TextView statementText;
    /**
     * Statement shown before a correct answer; the red question mark marks the value to find, and
     * the HTML is rendered through Html.fromHtml at 23 sp.
     */
    public String questionHtml = "F + H + B &nbsp;&nbsp;=&nbsp;&nbsp;50<br>E + A + D &nbsp;&nbsp;=&nbsp;&nbsp;9<br>A + C + G &nbsp;&nbsp;=&nbsp;&nbsp;12<br>B + D + E &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    /**
     * Same text as questionHtml except that the unknown is replaced by a green 13, the same string
     * the right-mark handler compares against.
     */
    public String answerHtml = "F + H + B &nbsp;&nbsp;=&nbsp;&nbsp;50<br>E + A + D &nbsp;&nbsp;=&nbsp;&nbsp;9<br>A + C + G &nbsp;&nbsp;=&nbsp;&nbsp;12<br>B + D + E &nbsp;&nbsp;=&nbsp;&nbsp; <font color='green'>13</font>";
    /**
     * Written to back_Level_NO when the view is built, and used by WinCountdownTimer together with
     * doneLevelKey to form its progress preference keys.
     */
    public String levelNumber = "112";
    public String doneLevelKey = "113";
    /**
     * Stored as Sheet_number by WinCountdownTimer, but only when that level's skip flag reads
     * true.
     */
    public String sheetNumber = "12";
    /**
     * Reset to true on every O call and cleared by the first correct submit, so repeated correct
     * taps start only one WinCountdownTimer per built view.
     */
    public boolean canWin;
    /**
     * Localized context from LocaleHelper; resources comes from it, and playClickSound uses it to
     * create the player, so it must be set before any click can happen.
     */
    public Context context;
    public Resources resources;
    public ImageView answerImage;
    public TextView questionTitle;
    public TextView digitButton1;
    public TextView digitButton2;
    public TextView digitButton3;
    public TextView digitButton4;
    public TextView digitButton5;
    public TextView digitButton6;
    public TextView digitButton7;
    public TextView digitButton8;
    public TextView digitButton9;
    public ImageView rightMark;
    public ImageView wrongMark;
    /**
     * Holds the displayed coin total; skipLevel parses its text, and WinCountdownTimer rewrites it
     * and saves it as Coin_plus.
     */
    public TextView coinPlusText;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        this.canWin = true;
        // back_Level_NO is written and applied first, before the locale or coin checks, so it
        // holds this level even if skipLevel navigates away below.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("back_Level_NO", this.levelNumber);
        editor.apply();
        String language = sharedPreferences.getString("Language_save", "");
        this.levelText = view.findViewById(R.id.level);
        // Language_save selects the locale. This must run before resources is read on the next
        // line and before any key can call playClickSound.
        this.context = LocaleHelper.setLocale(this.w(), language);
        this.resources = this.context.getResources();
        // coinPlusText is assigned inside this call, which matters because skipLevel parses that
        // view. When the helper returns false, skipLevel runs at once, and Skip_Level_false is
        // then stored as true.
        boolean skip = !ErrorUtil.setTextAndRead(sharedPreferences.getString("Coin_plus", "0"), coinPlusText = view.findViewById(R.id.coin_plus), sharedPreferences, "Skip_Level_false", true);
        if (skip) {
            this.skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        this.statementLayout = view.findViewById(R.id.l1);
        LinearLayout statementLayout2 = view.findViewById(R.id.l2);
        this.statementText = view.findViewById(R.id.l1_text1);
        this.answerInput = view.findViewById(R.id.l2_edit1);
        ImageView imageQs = view.findViewById(R.id.image_qs);
        this.answerImage = view.findViewById(R.id.edit_image);
        this.questionTitle = view.findViewById(R.id.t_question);
        this.digitButton1 = view.findViewById(R.id.btn1);
        this.digitButton2 = view.findViewById(R.id.btn2);
        this.digitButton3 = view.findViewById(R.id.btn3);
        this.digitButton4 = view.findViewById(R.id.btn4);
        this.digitButton5 = view.findViewById(R.id.btn5);
        this.digitButton6 = view.findViewById(R.id.btn6);
        this.digitButton7 = view.findViewById(R.id.btn7);
        this.digitButton8 = view.findViewById(R.id.btn8);
        this.digitButton9 = view.findViewById(R.id.btn9);
        TextView digitButton0 = view.findViewById(R.id.btn0);
        // Every digit key from 0 to 9 follows the same pattern: play the click, then append its
        // own digit to the end of answerInput. Nothing limits how many digits are entered.
        digitButton0.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("0");
                    }
                }
        );
        digitButton1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("1");
                    }
                }
        );
        digitButton2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("2");
                    }
                }
        );
        digitButton3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("3");
                    }
                }
        );
        digitButton4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("4");
                    }
                }
        );
        digitButton5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("5");
                    }
                }
        );
        digitButton6.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("6");
                    }
                }
        );
        digitButton7.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("7");
                    }
                }
        );
        digitButton8.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("8");
                    }
                }
        );
        digitButton9.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.answerInput.append("9");
                    }
                }
        );
        // rightMark acts as the submit key and wrongMark as the clear key; both listeners are
        // attached further down.
        rightMark = view.findViewById(R.id.l2_right);
        wrongMark = view.findViewById(R.id.l2_wrong);
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        QuestionFragment3.this.skipLevel();
                    }
                }
        );
        ImageView setting = view.findViewById(R.id.setting);
        // Opens the Setting screen with FLAG_ACTIVITY_NO_ANIMATION; this fragment stays in place
        // underneath.
        setting.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        Intent intent = new Intent(QuestionFragment3.this.w(), Setting.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        QuestionFragment3.this.r0(intent);
                    }
                }
        );
        ImageView allLevel = view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        // Fragments are removed before the replace transaction into fragment_place
                        // is built, the same order WinCountdownTimer uses.
                        QuestionFragment3.this.clearFragments();
                        a0_2 manager = QuestionFragment3.this.A();
                        a_2 transaction = new a_2(manager);
                        app.fragments.FragmentReplacer.replaceFragment(transaction, R.id.fragment_place, null, 1);
                    }
                }
        );
        rightMark.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        // The typed text is compared with the literal "13". The green value in
                        // answerHtml must be kept in step with this string.
                        if (AnswerChecker.matches(QuestionFragment3.this.answerInput, "13")) {
                            if (QuestionFragment3.this.canWin) {
                                QuestionFragment3.this.canWin = false;
                                String winTime = QuestionFragment3.this.I(R.string.time_count_win);
                                // The resource string is parsed as a double and then truncated to
                                // whole milliseconds, so "1500.9" would give a delay of 1500 ms.
                                long winMillis = (long) Double.parseDouble(winTime);
                                WinCountdownTimer timer = new WinCountdownTimer(QuestionFragment3.this, winMillis);
                                timer.start();
                            }
                            // The solved statement and the right mark are shown on every correct
                            // tap, including taps made after canWin has already been cleared.
                            QuestionFragment3.this.statementText.setText(Html.fromHtml(QuestionFragment3.this.answerHtml));
                            QuestionFragment3.this.statementText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0F);
                            QuestionFragment3.this.answerImage.setImageResource(R.drawable.right_mark);
                        } else {
                            // A wrong answer shows the cross at once. Each wrong tap starts its
                            // own WrongAnswerTimer2, and each of those timers later blanks the
                            // image and empties the input.
                            QuestionFragment3.this.answerImage.setImageResource(R.drawable.cross_mark);
                            String timeCount = QuestionFragment3.this.I(R.string.time_count);
                            long millis = (long) Double.parseDouble(timeCount);
                            WrongAnswerTimer2 timer2 = new WrongAnswerTimer2(QuestionFragment3.this, millis);
                            timer2.start();
                        }
                    }
                }
        );
        wrongMark.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        QuestionFragment3.this.playClickSound();
                        // Only the typed digits are cleared; any right or cross mark already in
                        // answerImage stays until a timer resets it.
                        QuestionFragment3.this.answerInput.setText("");
                    }
                }
        );
        TextView levelTextView = this.levelText;
        StringBuilder levelTextBuilder = new StringBuilder();
        // The level label is built from the R.string.level text, a space and levelNumber, using
        // the localized resources.
        FragmentStrings.appendString(this.resources, R.string.level, levelTextBuilder, " ");
        TextAppender.appendText(levelTextBuilder, this.levelNumber, levelTextView);
        TextView questionTitleTextView = this.questionTitle;
        StringBuilder questionTitleBuilder = new StringBuilder();
        TextFormatter.format(this.resources, R.string.can2_yo2u_sol2ve_ths, questionTitleBuilder, "", questionTitleTextView);
        ViewGroup.LayoutParams statementLayoutParams = this.statementLayout.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the statement box takes the height of its
        // text.
        statementLayoutParams.height = -2;
        FontLoader.load(this.g0(), R.font.roboto);
        // Uses the same 23 sp size as the solved text, so swapping in answerHtml does not change
        // the size of the text.
        this.statementText.setText(Html.fromHtml(this.questionHtml));
        this.statementText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0F);
        return view;
    }

    /**
     * Passes each fragment in the list from A().M() to FragmentHelper.removeFragment, fetching the
     * manager again on every pass. Callers run it before adding the next fragment to
     * fragment_place.
     */
    public final void clearFragments() {
        a0_2 manager = this.A();
        List fragments = manager.M();
        Iterator<androidx.fragment.app.m> iterator = fragments.iterator();

        while (iterator.hasNext()) {
            androidx.fragment.app.m fragment = iterator.next();
            manager = this.A();
            FragmentHelper.removeFragment(manager, fragment);
        }

    }

    /**
     * Reads the coin count from coinPlusText through FileInfoReader.parseViewNumber and the skip
     * cost from R.string.skip_coin_rate. Both values go to SaveLevelClickListener2, which handles
     * a confirmed skip.
     */
    public final void skipLevel() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.f0());
        StringBuilder coinTextBuilder = androidx.activity.PrefixBuilder.start("0");
        double userCoin = app.fragments.FileInfoReader.parseViewNumber(coinPlusText, coinTextBuilder);
        String skipRateStr = this.I(R.string.skip_coin_rate);
        double skipRate = Double.parseDouble(skipRateStr);
        android.app.AlertDialog.Builder builder;
        // The dialog needs more than 29 coins: with 30 it is shown, while with 29 or fewer the
        // player is sent to Coin_Activity instead.
        if (userCoin > 29.0) {
            builder = new AlertDialog.Builder(this.t());
            app.dialog.DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
            app.dialog.DialogTitleSetter.setTitle(this.resources, R.string.alert, builder, false);
            String skipLabel = this.resources.getString(R.string.skip);
            Spanned skipText = Html.fromHtml(skipLabel);
            SaveLevelClickListener2 saveListener = new SaveLevelClickListener2(this, sharedPreferences, userCoin, skipRate, 1);
            builder.setPositiveButton(skipText, saveListener);
            String noLabel = this.resources.getString(R.string.no);
            Spanned noText = Html.fromHtml(noLabel);
            // Choosing No goes to DialogCancelListener4. Neither listener changes anything until
            // the player presses a button.
            DialogCancelListener4 cancelListener = new DialogCancelListener4(this, 1);
            builder.setNegativeButton(noText, cancelListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            Intent intent = new Intent(this.w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.r0(intent);
        }
    }

    /**
     * Sound_Check defaults to true, so the click plays when the setting has never been stored. A
     * new MediaPlayer is made for each click, and SoundCompletionListener frees it when playback
     * ends.
     */
    public final void playClickSound() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.f0());
        boolean soundEnabled = sharedPreferences.getBoolean("Sound_Check", true);
        Context context = this.context;
        if (soundEnabled) {
            MediaPlayer clickSound = MediaPlayer.create(context, R.raw.sound3);
            SoundCompletionListener listener = new SoundCompletionListener();
            clickSound.setOnCompletionListener(listener);
            clickSound.start();
        }
    }

}
