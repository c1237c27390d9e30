/*
 * Shows a missing-number puzzle as HTML and takes the answer through an on-screen digit pad that
 * appends to answerField. onCreateView inflates the layout, stores levelNumber under
 * back_Level_NO, builds a localized context, wires every button and renders the question. A
 * rightMark tap compares the field with 6. A correct answer shows the solved HTML and starts
 * LevelWinTimer once, which later writes progress and navigates; a wrong answer shows a cross
 * until WrongAnswerTimer resets it. The timers read this fragment's public fields and call
 * clearFragments, so those fields are filled in onCreateView before any timer can start.
 */
package app.level7;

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
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.LabelBuilder;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

import app.level.DialogConfirmListener;
import app.level.ResultClickListener;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.FileInfoReader;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import app.font.FontLoader;
import app.answer.AnswerChecker;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;

public class NumberPadLevelFragment extends Fragment {
    public LinearLayout answerLayout;
    public EditText answerField;
    /**
     * Each row pairs n with n times (n minus 1): 9 gives 72, 7 gives 42 and 6 gives 30, so 3 gives
     * 6, the value rightMark checks; the red ? marks the blank.
     */
    public String questionHtml = "9 &nbsp;&nbsp;=&nbsp;&nbsp;72<br>7 &nbsp;&nbsp;=&nbsp;&nbsp;42<br>6 &nbsp;&nbsp;=&nbsp;&nbsp;30<br>3 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    /**
     * The same rows with the red ? replaced by 6; shown once the answer is correct.
     */
    public String answerHtml = "9 &nbsp;&nbsp;=&nbsp;&nbsp;72<br>7 &nbsp;&nbsp;=&nbsp;&nbsp;42<br>6 &nbsp;&nbsp;=&nbsp;&nbsp;30<br>3 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'> 6</font>";
    public static final int DEFAULT_INDEX = 0;
    public TextView levelText;
    public TextView coinPlusText;
    public TextView titleText;
    /**
     * Shown in the header and saved as back_Level_NO; LevelWinTimer keys its Level_Number_ and
     * skip_Lev_Number_ flags on it, puts lastLevelNumber into its Level_done_, Level_Number and
     * Last_Level_Number writes, and stores sheetNumber as Sheet_number.
     */
    public String levelNumber = "90";
    public String lastLevelNumber = "91";
    public String sheetNumber = "10";
    public TextView questionText;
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
    public ImageView editImage;
    /**
     * True until the first correct submission in this view starts LevelWinTimer; onCreateView sets
     * it back to true.
     */
    public boolean winTimerArmed;
    /**
     * Both come from LocaleHelper with the saved Language_save value; context also creates the
     * click-sound player.
     */
    public Resources resources;
    public Context context;

    public NumberPadLevelFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Reset on each view creation so the first correct submission after opening starts exactly
        // one win timer.
        winTimerArmed = true;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor edit = pref.edit();
        // levelNumber is saved under back_Level_NO and applied at once, before the skip check
        // below may leave this screen.
        edit.putString("back_Level_NO", levelNumber);
        edit.apply();
        String language = pref.getString("Language_save", "");
        levelText = view.findViewById(R.id.level);
        // The localized resources, not the fragment's own, supply the level label, the title and
        // the dialog text below.
        context = LocaleHelper.setLocale(getContext(), language);
        resources = context.getResources();
        String coin_plus = pref.getString("Coin_plus", "0");
        coinPlusText = view.findViewById(R.id.coin_plus);
        // The helper receives the stored Coin_plus text, its view, the Skip_Level_false key and
        // default true. When it returns false, the skip-or-coin screen opens immediately and true
        // is written back, so later views don't reopen it until the flag is set to false again.
        if (!ErrorUtil.setTextAndRead(coin_plus, coinPlusText,
                pref, "Skip_Level_false", true)) {
            openSkipOrCoinScreen();
            edit.putBoolean("Skip_Level_false", true);
            edit.apply();
        }
        answerLayout = view.findViewById(R.id.l1);
        LinearLayout answerLayout2 = view.findViewById(R.id.l2);
        questionText = view.findViewById(R.id.l1_text1);
        answerField = view.findViewById(R.id.l2_edit1);
        ImageView questionImage = view.findViewById(R.id.image_qs);
        editImage = view.findViewById(R.id.edit_image);
        titleText = view.findViewById(R.id.t_question);
        digitButton1 = view.findViewById(R.id.btn1);
        digitButton2 = view.findViewById(R.id.btn2);
        digitButton3 = view.findViewById(R.id.btn3);
        digitButton4 = view.findViewById(R.id.btn4);
        digitButton5 = view.findViewById(R.id.btn5);
        digitButton6 = view.findViewById(R.id.btn6);
        digitButton7 = view.findViewById(R.id.btn7);
        digitButton8 = view.findViewById(R.id.btn8);
        digitButton9 = view.findViewById(R.id.btn9);
        TextView digitButton0 = view.findViewById(R.id.btn0);
        // Each digit key, 0 through 9, plays the click and appends its digit; the field is emptied
        // only by wrongMark or by WrongAnswerTimer.
        digitButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("0");
            }
        });
        digitButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("1");
            }
        });
        digitButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("2");
            }
        });
        digitButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("3");
            }
        });
        digitButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("4");
            }
        });
        digitButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("5");
            }
        });
        digitButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("6");
            }
        });
        digitButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("7");
            }
        });
        digitButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("8");
            }
        });
        digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.append("9");
            }
        });
        rightMark = view.findViewById(R.id.l2_right);
        wrongMark = view.findViewById(R.id.l2_wrong);
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        // Skipping goes through the same coin check as the startup path: too few coins opens the
        // coin screen, otherwise a confirmation dialog appears.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                openSkipOrCoinScreen();
            }
        });
        ImageView setting = view.findViewById(R.id.setting);
        // Settings opens as a separate activity with no transition animation.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent intent=new Intent(getContext(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        ImageView allLevel = view.findViewById(R.id.all_level);
        // Going to the level list clears every fragment in the parent manager, then replaces
        // fragment_place with the new fragment.
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                clearFragments();
                FragmentManager fm = getParentFragmentManager();
                FragmentReplacer.replace(new BackStackRecord(fm), R.id.fragment_place, null, 1);
            }
        });
        // rightMark acts as the submit key; AnswerChecker compares the field with 6.
        rightMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                if (AnswerChecker.check(answerField, "6")) {
                    if (winTimerArmed) {
                        winTimerArmed = false;
                        // time_count_win is parsed as a double and truncated, so a resource value
                        // of 2500.5 gives a 2500 ms delay before progress is saved.
                        double millis = Double.parseDouble(getString(R.string.time_count_win));
                        long milliseconds = (long) millis;
                        new LevelWinTimer(NumberPadLevelFragment.this,milliseconds).start();
                    }
                    // The solved rows are shown on every correct tap, even while the win timer is
                    // already running.
                    questionText.setText(Html.fromHtml(answerHtml));
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    editImage.setImageResource(R.drawable.right_mark);
                } else {
                    // The cross stays until WrongAnswerTimer, after time_count milliseconds,
                    // restores bg_null and empties the field; each wrong tap starts another timer.
                    editImage.setImageResource(R.drawable.cross_mark);
                    double millis = Double.parseDouble(getString(R.string.time_count));
                    long milliseconds = (long) millis;
                    new WrongAnswerTimer(NumberPadLevelFragment.this,milliseconds).start();
                }
            }
        });
        // wrongMark acts as the clear key: it plays the click, then empties the field.
        wrongMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerField.setText("");
            }
        });
        TextView levelText2 = levelText;
        // The header is the localized level word, a space and then levelNumber, so a Level label
        // with 90 reads Level 90.
        StringBuilder sbLevel = new StringBuilder();
        LabelBuilder.appendLabel(resources, R.string.level, sbLevel, " ");
        TextAppender.append(sbLevel, levelNumber, levelText2);
        TextView titleText2 = titleText;
        StringBuilder sbTitle = new StringBuilder();
        TextFormatter.format(resources, R.string.can_you_find_the_missing_number, sbTitle, "", titleText2);
        // Changing the params object in place works without setLayoutParams because the view has
        // not been laid out yet.
        ViewGroup.LayoutParams layoutParams = answerLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        FontLoader.load(g0(), R.font.roboto);
        // Uses the same 25 sp size that the correct branch reapplies, so swapping to answerHtml
        // keeps the text size.
        questionText.setText(Html.fromHtml(questionHtml));
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

        return view;
    }

    /**
     * Removes every fragment the parent manager holds through FragmentHelper; it runs before
     * switching to the level list and in LevelWinTimer before the next screen is added.
     */
    public final void clearFragments() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();

        for (Fragment item : fragments) {
            FragmentHelper.removeFragment(getParentFragmentManager(), item);
        }
    }

    /**
     * Reads the shown coin count from coinPlusText through FileInfoReader, and the skip_coin_rate
     * resource as a double. The dialog's Skip button passes the preferences, the count, the rate
     * and 6 to ResultClickListener; No goes to DialogConfirmListener.
     */
    public final void openSkipOrCoinScreen() {
        SharedPreferences pref4 = PreferenceManager.getDefaultSharedPreferences(requireContext());
        StringBuilder coinPlusText2 = PrefixBuilder.start("0");
        double coinPlusText1 = FileInfoReader.parseViewNumber(coinPlusText, coinPlusText2);
        String coinRateStr = getString(R.string.skip_coin_rate);
        double coinRate = Double.parseDouble(coinRateStr);
        // Counts of 29 or less open Coin_Activity, so 29 opens it and 30 shows the dialog; a NaN
        // count also opens it because the comparison is negated.
        if (!(coinPlusText1 > 29)) {
            Intent intent=new Intent(getContext(),Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            AlertDialog.Builder coinAlert = new AlertDialog.Builder(requireActivity());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, coinAlert);
            DialogTitleSetter.setTitle(resources, R.string.alert, coinAlert, false);
            coinAlert.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new ResultClickListener(this,pref4, coinPlusText1, coinRate,6));
            coinAlert.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogConfirmListener(this,6));
            coinAlert.create().show();
        }
    }

    /**
     * Plays only when Sound_Check is true, which is its default when unset. Each click creates its
     * own MediaPlayer from the localized context, and SoundReleaseListener frees it after
     * playback, so rapid taps don't share a player.
     */
    public final void playClickSound() {
        SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(requireContext());
        if (pref1.getBoolean("Sound_Check", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundReleaseListener());
            mediaPlayer.start();
        }
    }
}
