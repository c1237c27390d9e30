/*
 * Shows a number puzzle with an on-screen digit keypad. Digit taps append to an EditText, and the
 * right-mark button compares that text with a fixed answer. A correct answer starts
 * CorrectAnswerTimer, which completes the level; a wrong one starts WrongAnswerTimer4, which
 * clears the attempt. onCreateView stores the back level number, restores the coin count, wires
 * every button and renders the question as HTML. The timers later read the fields it fills, so
 * those views must exist before a timer finishes. Skipping, settings and the level list are
 * reached through icons, and each click first plays a sound if sound is enabled.
 */
package app.puzzle;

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

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogConfirmListener;
import app.level.ResultClickListener;
import app.questionui.TextFormatter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.font.FontLoader;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;
import app.fragments.ErrorUtil;

/**
 * Fields are public because the two timers and the dialog listeners in this package read and
 * change them directly.
 */
public class QuestionFragment4 extends Fragment {

    public Context context;
    public EditText answerInput;
    public ImageView resultImage;
    public TextView questionText;
    public ImageView rightMark, wrongMark;
    public TextView digitButton1, digitButton2, digitButton3, digitButton4, digitButton5,
            digitButton6, digitButton7, digitButton8, digitButton9;
    public TextView levelText, coinPlusText, exampleText;
    public LinearLayout exampleLayout;
    public Resources resources;
    /**
     * Set to true on each view creation and cleared by the first correct check, so repeated taps
     * on the right mark start only one CorrectAnswerTimer.
     */
    public boolean winTimerArmed;

    public static final int DEFAULT_INDEX = 0;

    // Level and sheet numbers stored in preferences
    public String backLevelNumber = "105";
    /**
     * backLevelNumber appears in the level label and in the reward and skip keys.
     * currentLevelNumber feeds the Level_done_ and Level_skip_ keys, and sheetNumber is saved as
     * Sheet_number.
     */
    public String sheetNumber = "11", currentLevelNumber = "106";

    // HTML used by the question
    public String questionHtml = "1 + 1 &nbsp;&nbsp;=&nbsp;&nbsp;121<br>1 + 2 &nbsp;&nbsp;=&nbsp;&nbsp;134<br>2 + 2 &nbsp;&nbsp;=&nbsp;&nbsp;444<br>3 + 2 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    /**
     * Holds the same lines as questionHtml with the red "?" replaced by the answer in green; it is
     * shown once the answer is right. The &nbsp; entities keep the spacing around each "=" after
     * Html.fromHtml.
     */
    public String solvedHtml = "1 + 1 &nbsp;&nbsp;=&nbsp;&nbsp;121<br>1 + 2 &nbsp;&nbsp;=&nbsp;&nbsp;134<br>2 + 2 &nbsp;&nbsp;=&nbsp;&nbsp;444<br>3 + 2 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='green'>954</font>";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Re-arms the win timer every time the view is rebuilt, so returning to this screen allows
        // one more win.
        winTimerArmed = true;
        // For getting current language saved in preference,
        // saving back level number to current one in preference
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editPref = pref.edit();
        // Written on every view creation, so back_Level_NO always holds the number of the puzzle
        // most recently opened.
        editPref.putString("back_Level_NO", backLevelNumber);
        editPref.apply();

        String myLanguage = pref.getString("Language_save", "");

        levelText = view.findViewById(R.id.level);

        // Strings read through resources follow the language saved in Language_save. That covers
        // the level label, the question header and the dialog texts. Calls to getString use the
        // fragment's own resources instead.
        context = LocaleHelper.wrap(w(), myLanguage);
        resources = context.getResources();

        // For reading coinPlus value from preference and viewing it
        String viewCoinPlusText = pref.getString("Coin_plus", "0");
        coinPlusText = view.findViewById(R.id.coin_plus);

        // A false result from this call opens the skip flow at once and then stores
        // Skip_Level_false as true, so later view creations do not repeat it.
        if(!ErrorUtil.setTextAndRead(viewCoinPlusText, coinPlusText, pref, "Skip_Level_false", true)) {
            skipLevel();
            editPref.putBoolean("Skip_Level_false", true);
            editPref.apply();
        }

        exampleLayout = view.findViewById(R.id.l1);
        LinearLayout answerLayout = view.findViewById(R.id.l2);

        exampleText = view.findViewById(R.id.l1_text1);
        answerInput = view.findViewById(R.id.l2_edit1);

        ImageView questionPic = view.findViewById(R.id.image_qs);
        resultImage = view.findViewById(R.id.edit_image);
        questionText = view.findViewById(R.id.t_question);

        digitButton1 = view.findViewById(R.id.btn1);
        digitButton2 = view.findViewById(R.id.btn2);
        digitButton3 = view.findViewById(R.id.btn3);
        digitButton4 = view.findViewById(R.id.btn4);
        digitButton5 = view.findViewById(R.id.btn5);
        digitButton6 = view.findViewById(R.id.btn6);
        digitButton7 = view.findViewById(R.id.btn7);
        digitButton8 = view.findViewById(R.id.btn8);
        digitButton9 = view.findViewById(R.id.btn9);
        // The zero key is only needed for its listener, so it stays local, unlike the other nine
        // keys.
        TextView digitButton0 = view.findViewById(R.id.btn0);

        // Append '0' in answer input by clicking (0)
        digitButton0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("0");
            }
        });

        // Append '1' in answer input by clicking (1)
        digitButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("1");
            }
        });

        // Append '2' in answer input by clicking (2)
        digitButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("2");
            }
        });

        // Append '3' in answer input by clicking (3)
        digitButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("3");
            }
        });

        // Append '4' in answer input by clicking (4)
        digitButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("4");
            }
        });

        // Append '5' in answer input by clicking (5)
        digitButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("5");
            }
        });

        // Append '6' in answer input by clicking (6)
        digitButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("6");
            }
        });

        // Append '7' in answer input by clicking (7)
        digitButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("7");
            }
        });

        // Append '8' in answer input by clicking (8)
        digitButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("8");
            }
        });

        // Append '9' in answer input by clicking (9)
        digitButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("9");
            }
        });

        rightMark = view.findViewById(R.id.l2_right);
        wrongMark = view.findViewById(R.id.l2_wrong);

        // For Skip Level
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                skipLevel();
            }
        });

        // For going setting
        ImageView settingImg = view.findViewById(R.id.setting);
        settingImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // Opens settings as a separate activity with no transition; this fragment stays in
                // place underneath.
                Intent settingPage = new Intent(w(), Setting.class);
                settingPage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(settingPage);
            }
        });

        // For going to level list
        ImageView allLevelImg = view.findViewById(R.id.all_level);
        allLevelImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // Every fragment is removed first so that the replace below leaves only the level
                // list in fragment_place.
                popAllFragments();
                FragmentManager fragMan = A();
                BackStackRecord fragTran = new BackStackRecord(fragMan);
                FragmentReplacer.replace(fragTran, R.id.fragment_place, null, 1);
            }
        });

        // For checking answer typed in the edit text
        rightMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();

                // The expected answer is hard-coded and must match the green value in solvedHtml.
                String myAns = "954";
                boolean ans_typed = AnswerChecker.check(answerInput, myAns);

                if (ans_typed) {
                    // Only the first correct check after view creation starts the countdown; later
                    // correct taps just redraw the solved state.
                    if(winTimerArmed) {
                        winTimerArmed = false;
                        // The resource string is parsed as a double and truncated to whole
                        // milliseconds, so "2500.7" gives 2500.
                        long countTime = (long) Double.parseDouble(getString(R.string.time_count_win));
                        CorrectAnswerTimer correctAnswerTimer = new CorrectAnswerTimer(QuestionFragment4.this, countTime);
                        correctAnswerTimer.start();
                    }
                    // The solved equation and the right mark appear at once, while the level
                    // change waits for the timer to finish.
                    exampleText.setText(Html.fromHtml(solvedHtml));
                    exampleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                    resultImage.setImageResource(R.drawable.right_mark);
                }
                else {
                    resultImage.setImageResource(R.drawable.cross_mark);
                    // Wrong answers have no guard like winTimerArmed, so each wrong tap starts its
                    // own timer, and each one clears the input when it ends.
                    long countTime = (long) Double.parseDouble(getString(R.string.time_count));
                    WrongAnswerTimer4 wrongAnswerTimer = new WrongAnswerTimer4(QuestionFragment4.this, countTime);
                    wrongAnswerTimer.start();
                }
            }
        });

        // For clearing wrong answers from Edit text
        wrongMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.setText("");
            }
        });

        // The label is the localized level string, then a space, then backLevelNumber; with the
        // defaults it ends in "105".
        StringBuilder levelBuilder = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndShow(levelBuilder, backLevelNumber, levelText);

        StringBuilder questionBuilder = new StringBuilder();
        // The question header is built from a string resource with an empty suffix and written
        // into questionText.
        TextFormatter.appendAndShow(resources, R.string.can2_yo2u_sol2ve_ths, questionBuilder, "", questionText);

        ViewGroup.LayoutParams linLayoutPara = exampleLayout.getLayoutParams();
        linLayoutPara.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        FontLoader.load(g0(), R.font.roboto);

        // The puzzle opens in its unsolved form with the red "?", at 25sp, the same size used for
        // the solved version.
        exampleText.setText(Html.fromHtml(questionHtml));
        exampleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

        return view;
    }

    /**
     * Passes every fragment in the manager to FragmentHelper.removeFragment before a new screen is
     * placed in fragment_place.
     */
    public final void popAllFragments() {
        // Called both by the level-list icon and by CorrectAnswerTimer before they put a new
        // fragment into fragment_place.
        List<Fragment> allFragments = A().M();
        for(Fragment fragment:allFragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    // For Skip level functionality
    public final void skipLevel() {
        // Skipping needs more than 29 coins, otherwise the coin screen opens
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());

        StringBuilder coinBuilder = PrefixBuilder.start("0");
        // currentCoin comes from the amount shown in coinPlusText, read with a builder that starts
        // as "0".
        double currentCoin = FileInfoReader.parseViewNumber(coinPlusText, coinBuilder);
        // The skip price comes from the skip_coin_rate resource. It is handed to the dialog
        // listener and plays no part in the threshold test below.
        double requiredCoin = Double.parseDouble(getString(R.string.skip_coin_rate));

        // The threshold is the fixed value 29: a balance of 30 opens the confirmation dialog,
        // while 29 sends the user to the coin screen.
        if(currentCoin > 29.0) {
            android.app.AlertDialog.Builder decide = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, decide);
            DialogTitleSetter.setTitle(resources, R.string.alert, decide, false);
            // The positive button gets the preferences, the current balance and the skip price, so
            // the listener can settle the skip without reading them again.
            decide.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new ResultClickListener(this, pref, currentCoin, requiredCoin, 1));
            // The negative button gets its own listener, built with this fragment and the same
            // mode argument 1.
            decide.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogConfirmListener(this, 1));
            AlertDialog showAlert = decide.create();
            showAlert.show();
        } else {
            // With too few coins, the coin activity opens without animation instead of a dialog.
            Intent coinView = new Intent(w(), Coin_Activity.class);
            coinView.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(coinView);
        }
    }

    // Produce clicking sound
    public final void playClickSound() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound is on unless Sound_Check has been stored as false.
        if(pref.getBoolean("Sound_Check", true)) {
            // Each click creates a new MediaPlayer. SoundCompletionListener resets and releases it
            // when playback ends, so overlapping clicks each free their own player.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new SoundCompletionListener());
            mp.start();
        }
    }

}
