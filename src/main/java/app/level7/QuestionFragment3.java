/*
 * Runs one keypad puzzle level: four HTML rows with a red mark where a value is missing, filled in
 * through ten digit buttons and checked by the tick image. onCreateView first records this level
 * under back_Level_NO, then builds a localized context, may raise the skip prompt once, and wires
 * every button to shared fields. The check compares answerInput with a literal. A match swaps in
 * answerHtml and starts LevelAdvanceTimer at most once per view; a miss shows the cross and starts
 * WrongAnswerTimer5. Both timers are handed this fragment. showSkipLevelDialog and playClickSound
 * read fields that onCreateView fills, so they rely on it having run first.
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
import android.text.Spanned;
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
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CancelDialogListener2;
import app.level.SkipConfirmListener2;
import app.questionui.TextFormatter;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.font.FontLoader;
import app.answer.AnswerChecker;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;

/**
 * Fields are public and are assigned in onCreateView. The timers and dialog listeners below are
 * each constructed with this fragment, and every view field stays null until the view is created.
 */
public class QuestionFragment3 extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Context localized by LocaleHelper in onCreateView. playClickSound creates each MediaPlayer
     * from it, so that method relies on onCreateView having run.
     */
    public Context context;
    /**
     * Digits only ever reach it at its end, through append. The wrong button empties it, and its
     * text is what AnswerChecker compares with "5".
     */
    public EditText answerInput;
    /**
     * answerMarkImage switches between right_mark and cross_mark after a check. rightImage and
     * wrongImage are the tick and clear buttons themselves, not marks.
     */
    public ImageView answerMarkImage, wrongImage, rightImage;
    /**
     * digitButton1 to digitButton9 are fields, but digitButton0 is a local, and each button
     * appends only its own digit. coinPlusText is later parsed back into a number by
     * showSkipLevelDialog.
     */
    public TextView levelText, coinPlusText, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    /**
     * Its height is switched to wrap content once the view is built.
     */
    public LinearLayout layoutL1;
    /**
     * instructionText first carries the question rows and, after a correct answer, the solved
     * rows. questionTitle shows the localized prompt.
     */
    public TextView instructionText, questionTitle;
    /**
     * Stored levels are strings; this fragment's number is 87 even though the class name says 117,
     * and preference keys below are built from it.
     */
    public String currentLevel = "87";
    /**
     * Unlocked and recorded by LevelAdvanceTimer once this level is solved.
     */
    public String nextLevel = "88";
    public String sheetNumber = "9";
    /**
     * Guards the win path so repeated taps on a correct answer start only one LevelAdvanceTimer
     * and do not award coins twice.
     */
    public boolean canStartTimer;
    /**
     * Resources of the localized context. The level word, the prompt and all dialog texts are read
     * through it, so they follow the saved language.
     */
    public Resources resources;
    /**
     * The puzzle rows are HTML, so spacing uses &nbsp; and the missing value is shown as a red
     * question mark when passed through Html.fromHtml.
     */
    public String questionHtml = "24 &nbsp;&nbsp;=&nbsp;&nbsp;10<br>56 &nbsp;&nbsp;=&nbsp;&nbsp;21<br>32 &nbsp;&nbsp;=&nbsp;&nbsp;14<br>14 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    /**
     * Same rows as the question with the red mark replaced by 5, which must stay equal to the
     * literal answer checked in the right-button handler.
     */
    public String answerHtml = "24 &nbsp;&nbsp;=&nbsp;&nbsp;10<br>56 &nbsp;&nbsp;=&nbsp;&nbsp;21<br>32 &nbsp;&nbsp;=&nbsp;&nbsp;14<br>14 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>5</font>";

    /**
     * The fragment framework re-creates fragments through a public no-argument constructor, so
     * this one must remain even though it is empty.
     */
    public QuestionFragment3() {
    }

    /**
     * Builds the keypad puzzle screen, records this level as the one to return to, and wires every
     * button.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.image1_question_keyb, container, false);

        // Reset on every view creation, so a recreated view allows one more start of
        // LevelAdvanceTimer.
        canStartTimer = true;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // One editor serves both the level write here and the skip flag further down.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saved before anything else so navigating back lands on this level even if later setup
        // shows a dialog.
        editor.putString("back_Level_NO", currentLevel).apply();

        String language = sharedPreferences.getString("Language_save", "");

        levelText = rootView.findViewById(R.id.level);

        // Resources come from a context localised to the saved language; an empty value is passed
        // through unchanged when none was saved.
        context = LocaleHelper.setLocale(w(), language);
        resources = context.getResources();

        coinPlusText = rootView.findViewById(R.id.coin_plus);
        // Falls back to "0" when no coin count is stored. ErrorUtil.setTextAndRead receives it
        // along with coinPlusText and the Skip_Level_false key, and only its boolean result is
        // used here.
        String coinPlusValue = sharedPreferences.getString("Coin_plus", "0");

        // When the helper returns false the skip dialog is shown once and the flag is written true
        // so it is not offered again on the next creation.
        if (ErrorUtil.setTextAndRead(coinPlusValue, coinPlusText, sharedPreferences, "Skip_Level_false", true) == false) {
            // Must stay after resources and coinPlusText are assigned above, because
            // showSkipLevelDialog reads both; if it were called earlier it would meet null fields.
            showSkipLevelDialog();
            // apply() updates the in-memory preferences at once and writes to storage later, so
            // another read in this process already sees true.
            editor.putBoolean("Skip_Level_false", true).apply();
        }

        layoutL1 = rootView.findViewById(R.id.l1);
        LinearLayout layoutL2 = rootView.findViewById(R.id.l2);
        instructionText = rootView.findViewById(R.id.l1_text1);
        answerInput = rootView.findViewById(R.id.l2_edit1);
        ImageView questionImage = rootView.findViewById(R.id.image_qs);
        answerMarkImage = rootView.findViewById(R.id.edit_image);
        questionTitle = rootView.findViewById(R.id.t_question);

        digitButton1 = rootView.findViewById(R.id.btn1);
        digitButton2 = rootView.findViewById(R.id.btn2);
        digitButton3 = rootView.findViewById(R.id.btn3);
        digitButton4 = rootView.findViewById(R.id.btn4);
        digitButton5 = rootView.findViewById(R.id.btn5);
        digitButton6 = rootView.findViewById(R.id.btn6);
        digitButton7 = rootView.findViewById(R.id.btn7);
        digitButton8 = rootView.findViewById(R.id.btn8);
        digitButton9 = rootView.findViewById(R.id.btn9);
        TextView digitButton0 = rootView.findViewById(R.id.btn0);

        // Every digit listener does the same two steps, sound and then append. For example,
        // tapping 1 and then 4 leaves "14" in the field.
        digitButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("0");
            }
        });

        digitButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("1");
            }
        });

        digitButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("2");
            }
        });

        digitButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("3");
            }
        });

        digitButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("4");
            }
        });

        digitButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("5");
            }
        });

        digitButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("6");
            }
        });

        digitButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("7");
            }
        });

        digitButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("8");
            }
        });

        digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                answerInput.append("9");
            }
        });

        rightImage = rootView.findViewById(R.id.l2_right);
        wrongImage = rootView.findViewById(R.id.l2_wrong);
        ImageView skipButton = rootView.findViewById(R.id.skip_level);
        // A tap here opens the same dialog or coin screen as the automatic prompt, but it never
        // changes Skip_Level_false, so it works any number of times.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                showSkipLevelDialog();
            }
        });

        ImageView settingsButton = rootView.findViewById(R.id.setting);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition when Setting opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });

        ImageView allLevelsButton = rootView.findViewById(R.id.all_level);
        allLevelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // Existing fragments are removed before the level list is placed in
                // fragment_place, so no earlier level screen stays beneath it.
                removeFragments();
                FragmentReplacer.replace(new a_2(A()), R.id.fragment_place, null, 1);
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click plays on every tap, before the answer is looked at.
                playClickSound();
                // Compared against the typed text; keep in step with answerHtml.
                String answer = "5";

                // Only this result picks the branch; the field is neither trimmed nor parsed here.
                if (AnswerChecker.matches(answerInput, answer)) {
                    if (canStartTimer) {
                        canStartTimer = false;
                        // The delay before advancing is read from a string resource and parsed as
                        // a double, so a non-numeric resource throws NumberFormatException here.
                        String timeCountWin = I(R.string.time_count_win);
                        double timeCount = Double.parseDouble(timeCountWin);
                        // Truncated to whole milliseconds; a value such as 1500.7 becomes 1500.
                        long millisInFuture = (long) timeCount;
                        // Handed this fragment and the delay in milliseconds. For example, a
                        // resource of "1500" gives a 1500 ms wait before the timer finishes.
                        new LevelAdvanceTimer(QuestionFragment3.this, millisInFuture).start();
                    }
                    // On a correct answer the puzzle text is replaced by the solved version in the
                    // same size as the question.
                    instructionText.setText(Html.fromHtml(answerHtml));
                    instructionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    // The tick stays until something else replaces answerMarkImage, because no
                    // reset timer is started on this branch.
                    answerMarkImage.setImageResource(R.drawable.right_mark);
                } else {
                    answerMarkImage.setImageResource(R.drawable.cross_mark);
                    // A wrong answer shows the cross and, after the resource delay,
                    // WrongAnswerTimer5 clears the mark and input; every wrong tap starts a new
                    // timer.
                    String timeCount = I(R.string.time_count);
                    double timeCountValue = Double.parseDouble(timeCount);
                    // Same parse and truncation as the win delay. For example, a resource of
                    // "2000" gives a 2000 ms wait before the reset.
                    long millisInFuture = (long) timeCountValue;
                    new WrongAnswerTimer5(QuestionFragment3.this, millisInFuture).start();
                }
            }
        });

        wrongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // The wrong button only clears the input, it does not reset the mark image.
                answerInput.setText("");
            }
        });

        StringBuilder levelBuilder = new StringBuilder();
        // levelBuilder goes first to FragmentStrings with the level string and a single space,
        // then to TextAppender with currentLevel and levelText. The label therefore shows the same
        // number that was stored under back_Level_NO.
        FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndSet(levelBuilder, currentLevel, levelText);
        // The prompt gets its own empty StringBuilder and an empty string rather than sharing
        // levelBuilder.
        TextFormatter.format(resources, R.string.can_you_find_the_missing_number, new StringBuilder(), "", questionTitle);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, letting the instruction block grow to fit the
        // four HTML rows.
        layoutL1.getLayoutParams().height = -2;

        FontLoader.load(g0(), R.font.roboto);

        // Each <br> becomes a line break, so the question is shown as four separate rows.
        instructionText.setText(Html.fromHtml(questionHtml));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 25 scales with the user's font size.
        instructionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

        return rootView;
    }

    /**
     * Walks every fragment in A().M() and hands each to FragmentHelper before a new level list
     * fragment is placed.
     */
    public final void removeFragments() {
        // A().M() is evaluated once, when the loop starts. The same A() is passed with every
        // fragment to FragmentHelper.removeFragment.
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Offers a paid skip only when the displayed coin count exceeds 29; otherwise it opens the
     * coin activity so the player can get more.
     */
    public final void showSkipLevelDialog() {
        // These preferences go to SkipConfirmListener2 together with the coin count and rate
        // parsed below.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // The builder starts as "0" and is handed with coinPlusText to
        // FileInfoReader.parseViewNumber.
        StringBuilder coinPlusBuilder = PrefixBuilder.start("0");
        // Reads the number currently shown in coinPlusText, not the stored preference, so the view
        // must already be filled.
        double coinPlusNum = FileInfoReader.parseViewNumber(coinPlusText, coinPlusBuilder);
        String skipCoinRate = I(R.string.skip_coin_rate);
        // A non-numeric skip_coin_rate throws NumberFormatException here, before either branch
        // runs, even when the coin screen is what would open.
        double skipCoinRateNum = Double.parseDouble(skipCoinRate);

        // The check is strictly greater than 29; exactly 29 coins goes to the coin screen.
        if (coinPlusNum > 29) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, alertDialogBuilder);
            DialogTitleSetter.setTitle(resources, R.string.alert, alertDialogBuilder, false);

            Spanned positiveButtonText = Html.fromHtml(resources.getString(R.string.skip));
            // The listener receives the coin count as read above, not a fresh one, plus the rate
            // and the number 6 as they stand.
            alertDialogBuilder.setPositiveButton(positiveButtonText, new SkipConfirmListener2(QuestionFragment3.this, sharedPreferences, coinPlusNum, skipCoinRateNum, 6));

            Spanned negativeButtonText = Html.fromHtml(resources.getString(R.string.no));
            // Cancel gets only this fragment and the same 6.
            alertDialogBuilder.setNegativeButton(negativeButtonText, new CancelDialogListener2(QuestionFragment3.this, 6));

            alertDialogBuilder.create().show();
        } else {
            // With 29 or fewer coins, for example 20, no dialog is built and the coin activity
            // opens instead.
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }

    /**
     * Plays the click sound unless the user has switched sound off; sound is on when the
     * preference has never been set.
     */
    public final void playClickSound() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Read fresh on each call, so switching sound off in Setting takes effect on the next tap
        // without recreating the view.
        boolean isSoundChecked = sharedPreferences.getBoolean("Sound_Check", true);

        if (isSoundChecked) {
            // A new player is created per tap; SoundReleaser frees it after playback so taps do
            // not accumulate players.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundReleaser());
            // start() returns at once and each tap gets its own player, so quick taps play
            // overlapping sounds.
            mediaPlayer.start();
        }
    }

}
