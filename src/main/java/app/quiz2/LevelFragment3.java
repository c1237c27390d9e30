/*
 * Shows one numeric brain-teaser level. A digit keypad builds the answer in an input field, and
 * the check button compares that input with a fixed answer. A correct answer swaps the puzzle text
 * for its solved version and starts a countdown once. A wrong answer shows a cross mark and starts
 * WrongAnswerTimer9, which later clears the mark and the input. Language, coin balance, the sound
 * setting and the level number are shared through the default SharedPreferences, and every tap
 * first plays a click sound unless sound is off. Skipping a level asks for confirmation, or opens
 * Coin_Activity when the balance is too low.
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
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

import app.coin.LocaleHelper;
import app.fragments.DialogCloseListener;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.SaveLevelClickListener;
import app.questionui.TextFormatter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;
import app.answer.AnswerChecker;
import app.font.FontLoader;

public class LevelFragment3 extends Fragment {
    // Constants
    private static final String PREF_LEVEL = "back_Level_NO";
    private static final String PREF_LANGUAGE = "Language_save";
    private static final String PREF_COIN_PLUS = "Coin_plus";
    private static final String PREF_SKIP_LEVEL = "Skip_Level_false";
    private static final String PREF_SOUND = "Sound_Check";
    /**
     * AnswerChecker compares this against the keypad input, and it must match the final value in
     * SOLVED_HTML so the revealed solution agrees with the answer that was accepted.
     */
    private static final String CORRECT_ANSWER = "23";
    private static final int SOUND_ID = R.raw.sound3;
    public static final int CONTAINER_INDEX = 0;

    // UI components
    public TextView levelText, coinPlusText, questionText, line1Text, digitButton1, digitButton2, digitButton3,
            digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    public ImageView resultImage, rightButton, wrongButton;
    public EditText answerInput;
    public LinearLayout line1Layout;

    // Other variables
    public Context context;
    public Resources resources;
    /**
     * Shown in the level label, and saved as the back level each time the view is created.
     */
    public String backLevel = "98";
    public String nextLevel = "99";
    public String winCoins = "10";
    /**
     * Rendered with Html.fromHtml, so the non-breaking spaces keep each equation evenly spaced and
     * the last cell shows a red question mark.
     */
    public String UNSOLVED_HTML  = "134 &nbsp;&nbsp;=&nbsp;&nbsp;7<br>242 &nbsp;&nbsp;=&nbsp;&nbsp;10<br>356 &nbsp;&nbsp;=&nbsp;&nbsp;21<br>187 &nbsp;&nbsp;=&nbsp;&nbsp;15<br>295 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    /**
     * Identical to UNSOLVED_HTML except the last value, which is shown in green once the answer is
     * accepted.
     */
    public String SOLVED_HTML  = "134 &nbsp;&nbsp;=&nbsp;&nbsp;7<br>242 &nbsp;&nbsp;=&nbsp;&nbsp;10<br>356 &nbsp;&nbsp;=&nbsp;&nbsp;21<br>187 &nbsp;&nbsp;=&nbsp;&nbsp;15<br>295 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='green'>23</font>";
    /**
     * Guards the win countdown so that repeated correct taps start it only once; it is reset to
     * true on each view creation.
     */
    public boolean timerReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.image1_question_keyb, container, false);
        timerReady = true;
        // Get SharedPreferences from this fragment's context
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        // Written on every view creation, so the saved back level is this level whenever this
        // screen is opened.
        editor.putString(PREF_LEVEL, backLevel);
        editor.apply();

        // Set up views and variables
        final String language = prefs.getString(PREF_LANGUAGE, "");
        levelText = v.findViewById(R.id.level);
        // The label, the question and the dialogs take their strings from this context's
        // resources, and playClickSound plays through it, so both must be set before any listener
        // fires.
        context = LocaleHelper.localize(w(), language);
        resources = context.getResources();

        // Set Coin_plus
        coinPlusText = v.findViewById(R.id.coin_plus);
        String coin;
        coin = prefs.getString(PREF_COIN_PLUS, "0");
        // When the helper returns false, skipLevel runs at once and the skip flag is stored as
        // true; this works only because coinPlusText was found just above, since skipLevel reads
        // the balance from that view.
        if (!ErrorUtil.setTextAndRead(coin, coinPlusText, prefs, PREF_SKIP_LEVEL, true)) {
            String skipLevel = PREF_SKIP_LEVEL;
            skipLevel();
            editor.putBoolean(skipLevel, true);
            editor.apply();
        }

        line1Layout = v.findViewById(R.id.l1);
        LinearLayout line2 = v.findViewById(R.id.l2);
        line1Text = v.findViewById(R.id.l1_text1);
        answerInput = v.findViewById(R.id.l2_edit1);
        ImageView imageQuestion = v.findViewById(R.id.image_qs);
        resultImage = v.findViewById(R.id.edit_image);
        questionText = v.findViewById(R.id.t_question);
        digitButton1 = v.findViewById(R.id.btn1);
        digitButton2 = v.findViewById(R.id.btn2);
        digitButton3 = v.findViewById(R.id.btn3);
        digitButton4 = v.findViewById(R.id.btn4);
        digitButton5 = v.findViewById(R.id.btn5);
        digitButton6 = v.findViewById(R.id.btn6);
        digitButton7 = v.findViewById(R.id.btn7);
        digitButton8 = v.findViewById(R.id.btn8);
        digitButton9 = v.findViewById(R.id.btn9);
        TextView digitButton0 = v.findViewById(R.id.btn0);
        rightButton = v.findViewById(R.id.l2_right);
        wrongButton = v.findViewById(R.id.l2_wrong);
        ImageView skipLevel = v.findViewById(R.id.skip_level);
        ImageView setting = v.findViewById(R.id.setting);
        ImageView allLevel = v.findViewById(R.id.all_level);

        // Each digit button appends its digit to the end of the input, so tapping 2 and then 3
        // gives "23".
        digitButton0.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("0");
        });
        digitButton1.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("1");
        });
        digitButton2.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("2");
        });
        digitButton3.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("3");
        });
        digitButton4.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("4");
        });
        digitButton5.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("5");
        });
        digitButton6.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("6");
        });
        digitButton7.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("7");
        });
        digitButton8.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("8");
        });
        digitButton9.setOnClickListener(view -> {
            playClickSound();
            answerInput.append("9");
        });
        skipLevel.setOnClickListener(view -> {
            playClickSound();
            skipLevel();
        });
        setting.setOnClickListener(view -> {
            playClickSound();
            Intent settingIntent = new Intent(w(), Setting.class);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(settingIntent);
        });
        allLevel.setOnClickListener(view -> {
            playClickSound();
            // Child fragments are removed before fragment_place is replaced.
            clearChildFragments();
            FragmentManager fragmentManager = A();
            FragmentReplacer.replace(new BackStackRecord(fragmentManager), R.id.fragment_place, null, 1);
        });

        rightButton.setOnClickListener(view -> {
            playClickSound();
            // Correct answer: show the solved text and a tick, starting the countdown only on the
            // first correct tap.
            if (AnswerChecker.check(answerInput, CORRECT_ANSWER)) {
                if (timerReady) {
                    timerReady = false;
                    // The resource string is parsed as a double and then truncated to a long, so
                    // "2500.9" becomes 2500.
                    final double timeCount = Double.parseDouble(getString(R.string.time_count_win));
                    new LevelCountdownTimer(LevelFragment3.this, (long) timeCount).start();
                }
                line1Text.setText(Html.fromHtml(SOLVED_HTML));
                line1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                resultImage.setImageResource(R.drawable.right_mark);
            } else {
                // Wrong answer: show a cross and start a timer that clears the cross and the input
                // when time_count runs out; each wrong tap starts another timer.
                resultImage.setImageResource(R.drawable.cross_mark);
                final double timeCount = Double.parseDouble(getString(R.string.time_count));
                new WrongAnswerTimer9(LevelFragment3.this, (long) timeCount).start();
            }
        });

        wrongButton.setOnClickListener(view -> {
            playClickSound();
            // Clears the whole answer rather than deleting a single digit.
            answerInput.setText("");
        });

        // Set up views
        TextView levelText1 = (TextView) levelText;
        StringBuilder levelSb = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelSb, " ");
        TextAppender.append(levelSb, backLevel, levelText1);
        TextView questionText1 = (TextView) questionText;
        StringBuilder questionSb = new StringBuilder();
        TextFormatter.format(resources, R.string.can2_yo2u_sol2ve_ths, questionSb, "", questionText1);
        // Let the first line grow to fit all five lines of the equation.
        line1Layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        FontLoader.load(g0(), R.font.roboto);
        // Starting state, with the last cell of the equation showing a red question mark until it
        // is solved.
        line1Text.setText(Html.fromHtml(UNSOLVED_HTML));
        line1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        return v;
    }

    /**
     * Reads Sound_Check on every call (default true), so a change takes effect on the next tap; it
     * creates a new MediaPlayer for each click and gives it a SoundCompletionListener that
     * releases it when playback ends.
     */
    public final void playClickSound() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean soundCheck = prefs.getBoolean(PREF_SOUND, true);
        if (soundCheck) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, SOUND_ID);
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
            mediaPlayer.start();
        }
    }

    /**
     * Removes, one at a time, each fragment in the list returned by A().M(), passing A() to
     * FragmentHelper for every removal.
     */
    public final void clearChildFragments() {
        List<Fragment> childFragments = A().M();
        for (Fragment childFragment : childFragments) {
            FragmentHelper.removeFragment(A(), childFragment);
        }
    }

    /**
     * Parses the balance shown in coinPlusText, building the number on a "0" prefix, and compares
     * it with 29: a balance of 30 opens the skip confirmation, while 29 or less opens
     * Coin_Activity.
     */
    public final void skipLevel() {
        // Get SharedPreferences from this fragment's context
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        // Get current coin amount
        StringBuilder coinSb = PrefixBuilder.start("0");
        double coinAmount = FileInfoReader.parseViewNumber(coinPlusText, coinSb);
        // Check if we have enough coins to skip the level
        double skipCoinRate = Double.parseDouble(getString(R.string.skip_coin_rate));
        if (coinAmount > 29) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            // The confirm listener receives the preferences, the current balance and the skip
            // rate, so whatever happens on confirm is done there and not in this method.
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SaveLevelClickListener(this, prefs, coinAmount, skipCoinRate, 7));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCloseListener(this, 7));
            AlertDialog skipLevelDialog = builder.create();
            skipLevelDialog.show();
        } else {
            Intent c = new Intent(w(), Coin_Activity.class);
            c.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(c);
        }
    }
}
