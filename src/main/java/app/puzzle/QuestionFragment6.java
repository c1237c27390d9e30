/*
 * Builds the screen for one keypad puzzle level. onCreateView inflates the layout, records this
 * level as the last one opened, and takes its strings from the saved language. It then wires the
 * digit keys, the check and clear marks, and the skip, settings and level-list buttons. Digit keys
 * append to answerInput. The check mark compares the input with the fixed answer and starts either
 * WinCountdownTimer6, at most once per view through winTimerArmed, or WrongAnswerTimer7; both
 * receive this fragment. skipLevel takes the coin count from coinPlusText and either offers a skip
 * dialog or opens Coin_Activity. Every button first plays a click sound unless "Sound_Check" is
 * false.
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
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogActionListener;
import app.level.SkipLevelClickListener2;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

/**
 * Level 107: a question picture and an on-screen keypad; the typed answer is checked against "5".
 */
public class QuestionFragment6 extends Fragment {

    /**
     * Localized context set in onCreateView; playClickSound and the resources field depend on it,
     * so both need onCreateView to have run first.
     */
    public Context context;
    /**
     * Receives keypad digits; its whole text goes to AnswerChecker on each check, and the clear
     * mark empties it.
     */
    public EditText answerInput;
    /**
     * Shows right_mark or cross_mark for the latest check.
     */
    public ImageView resultImage;
    public ImageView questionImage;
    public TextView questionText;
    public ImageView rightMark, wrongMark;
    public TextView digitButton1, digitButton2, digitButton3, digitButton4, digitButton5,
            digitButton6, digitButton7, digitButton8, digitButton9;
    /**
     * coinPlusText shows the coin count; skipLevel passes this view to
     * FileInfoReader.appendAndParse to get the count it tests, so it must be found before
     * skipLevel can run.
     */
    public TextView levelText, coinPlusText;
    /**
     * Resources of the localized context, used for the label, question and dialog texts; the
     * fragment's own getString calls read the timer and coin values instead.
     */
    public Resources resources;
    /**
     * Set true in onCreateView and cleared on the first correct check, so repeated correct taps
     * start only one WinCountdownTimer6.
     */
    public boolean winTimerArmed;

    public static final int ZERO = 0;

    /**
     * currentLevel is this level, nextLevel the level a win or a skip unlocks, and
     * sheetNumber the list page of that next level; SkipLevelClickListener2 reads all three.
     */
    public String currentLevel = "107";
    public String nextLevel = "108";
    public String sheetNumber = "11";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Re-armed on every view creation, so returning to this screen allows another win timer.
        this.winTimerArmed = true;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());
        // One editor serves both writes in this method; each apply saves in the background without
        // blocking the UI.
        SharedPreferences.Editor editPref = pref.edit();
        // Recorded before anything else so other screens know which level was last opened.
        editPref.putString("back_Level_NO", this.currentLevel);
        editPref.apply();

        String myLanguage = pref.getString("Language_save", "");

        this.levelText = view.findViewById(R.id.level);

        // Strings for this screen come from this localized context, so they follow the saved
        // language.
        this.context = LocaleHelper.wrap(w(), myLanguage);
        this.resources = this.context.getResources();

        // Defaults to "0" when "Coin_plus" has never been saved.
        String viewCoinPlusText = pref.getString("Coin_plus", "0");
        this.coinPlusText = view.findViewById(R.id.coin_plus);

        // When setTextAndRead returns false, the skip dialog is offered once and the
        // "Skip_Level_false" flag is then set to true.
        if (!ErrorUtil.setTextAndRead(viewCoinPlusText, this.coinPlusText, pref, "Skip_Level_false", true)) {
            // skipLevel runs here before answerInput and the other views below are looked up; it
            // reaches only coinPlusText, resources and preferences, which are all set by this
            // point.
            skipLevel();
            editPref.putBoolean("Skip_Level_false", true);
            editPref.apply();
        }

        this.answerInput = view.findViewById(R.id.l2_edit1);
        this.questionImage = view.findViewById(R.id.image_qs);
        this.resultImage = view.findViewById(R.id.edit_image);
        this.questionText = view.findViewById(R.id.t_question);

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

        // Digit keys only append; clearing is done by the wrong button or the wrong-answer timer.
        digitButton0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("0");
            }
        });
        this.digitButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("1");
            }
        });
        this.digitButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("2");
            }
        });
        this.digitButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("3");
            }
        });
        this.digitButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("4");
            }
        });
        this.digitButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // Tapping 5 twice gives "55", since nothing limits the input length.
                answerInput.append("5");
            }
        });
        this.digitButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("6");
            }
        });
        this.digitButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("7");
            }
        });
        this.digitButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("8");
            }
        });
        this.digitButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("9");
            }
        });

        this.rightMark = view.findViewById(R.id.l2_right);
        this.wrongMark = view.findViewById(R.id.l2_wrong);

        // For Skip Level
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // The same method serves the start-up check, so the coin threshold applies to
                // both.
                skipLevel();
            }
        });

        // For going setting
        ImageView settingImg = view.findViewById(R.id.setting);
        settingImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                Intent settingPage = new Intent(w(), Setting.class);
                // The settings screen is a separate activity and opens without a transition; this
                // fragment is left in place.
                settingPage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(settingPage);
            }
        });

        // For going to level list
        ImageView allLevelImg = view.findViewById(R.id.all_level);
        allLevelImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // Removing every fragment first leaves fragment_place empty before the level list
                // is placed there.
                removeAllFragments();
                FragmentManager fragMan = A();
                BackStackRecord fragTran = new BackStackRecord(fragMan);
                // The transaction is built directly on the manager and passed to
                // FragmentReplacer.replace with the container id.
                FragmentReplacer.replace(fragTran, R.id.fragment_place, null, 1);
            }
        });

        // For checking answer typed in the edit text
        this.rightMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                if (AnswerChecker.check(answerInput, "5")) {
                    if (winTimerArmed) {
                        winTimerArmed = false;
                        // The resource is read as a double and truncated to whole milliseconds.
                        long countTime = (long) Double.parseDouble(getString(R.string.time_count_win));
                        new WinCountdownTimer6(QuestionFragment6.this, countTime).start();
                    }
                    // Set on every correct tap, even when the win timer is already running.
                    resultImage.setImageResource(R.drawable.right_mark);
                } else {
                    resultImage.setImageResource(R.drawable.cross_mark);
                    // Each wrong check starts a new timer, which clears the mark and the input.
                    long countTime = (long) Double.parseDouble(getString(R.string.time_count));
                    new WrongAnswerTimer7(QuestionFragment6.this, countTime).start();
                }
            }
        });

        // For clearing wrong answers from Edit text
        this.wrongMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // Only the input is emptied; resultImage keeps the mark the last check left.
                answerInput.setText("");
            }
        });

        StringBuilder levelBuilder = new StringBuilder();
        // The level label and question text use the localized resources, so they follow the saved
        // language rather than the device one.
        FragmentStrings.appendString(this.resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndShow(levelBuilder, this.currentLevel, this.levelText);
        TextFormatter.appendAndShow(this.resources, R.string.can2_yo2u_sol2ve_ths, new StringBuilder(), "", this.questionText);

        // The question picture is shown 220 dp high, as on the other picture levels.
        this.questionImage.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, F().getDisplayMetrics());
        // Needed because writing the height field of the LayoutParams does not by itself start a
        // new layout pass.
        this.questionImage.requestLayout();
        this.questionImage.setImageResource(R.drawable.qs_107);
        // Padding takes pixels, so this is 10 px on each side whatever the density.
        this.questionImage.setPadding(10, 10, 10, 10);

        return view;
    }

    /**
     * Passes every fragment in the manager to FragmentHelper.removeFragment before a new screen is
     * placed in fragment_place.
     */
    public final void removeAllFragments() {
        List<Fragment> allFragments = A().M();
        // The list is read once before the loop, and the manager is looked up again for each
        // removal.
        for (Fragment fragment : allFragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    // For Skip level functionality
    public final void skipLevel() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());

        StringBuilder coinBuilder = PrefixBuilder.start("0");
        double currentCoin = FileInfoReader.appendAndParse(this.coinPlusText, coinBuilder);
        // requiredCoin is not compared here; it only goes to the positive-button listener along
        // with the current count.
        double requiredCoin = Double.parseDouble(getString(R.string.skip_coin_rate));

        // Skipping needs more than 29 coins, otherwise the coin screen opens
        if (currentCoin > 29.0) {
            AlertDialog.Builder decide = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, decide);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, decide, false);
            // Html.fromHtml lets the button labels carry simple markup from the string resources.
            decide.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)), new SkipLevelClickListener2(this, pref, currentCoin, requiredCoin, 1));
            decide.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)), new DialogActionListener(this, 1));
            // show returns at once without waiting for a choice, so when called from onCreateView
            // the view is still built and returned while the dialog is open.
            decide.create().show();
        } else {
            // Too few coins skip the dialog entirely; the coin screen opens instead, also without
            // a transition.
            Intent coinView = new Intent(w(), Coin_Activity.class);
            coinView.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(coinView);
        }
    }

    // Produce clicking sound
    public final void playClickSound() {
        // The sound setting is read on every click, so a change made in settings applies on return
        // without rebuilding this view.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound is on when "Sound_Check" has never been written.
        if (pref.getBoolean("Sound_Check", true)) {
            // A new player is created on each click and freed by SoundCompletionListener.
            MediaPlayer mp = MediaPlayer.create(this.context, R.raw.sound3);
            mp.setOnCompletionListener(new SoundCompletionListener());
            mp.start();
        }
    }

}
