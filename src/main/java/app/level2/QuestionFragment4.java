/*
 * Shows one keypad number puzzle. onCreateView inflates the layout, applies the saved language and
 * loads the coin count. It also wires the digit keys to append to answerInput and checks the input
 * against "810" when the right mark is tapped. A correct answer swaps in answerHtml and starts one
 * LevelDoneTimer, which later reads this fragment's public fields to save progress and navigate. A
 * wrong answer shows a cross and starts WrongAnswerTimer3 to reset the input. The buttons and the
 * timers share skipLevel, clearFragments and playClickSound.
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
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.font.FontLoader;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.ErrorUtil;
import app.level.DialogCancelListener5;
import app.level.ScoreSaveClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

public class QuestionFragment4 extends Fragment {
    public static final int DUMMY_INDEX = 0;
    /**
     * Set true on each view creation and cleared on the first correct answer, so repeated taps on
     * the right mark start at most one LevelDoneTimer per view.
     */
    public boolean canStartWinTimer;
    /**
     * backLevelNumber is shown in the level label, stored under "back_Level_NO" and passed to the
     * flag checks in LevelDoneTimer. currentLevelId and sheetNumber are written to preferences
     * only by that timer.
     */
    public String backLevelNumber = "113", currentLevelId = "114", sheetNumber = "12";
    public LinearLayout hintLayout;
    public TextView levelLabel, coinPlusView, hintText, questionView, digitButton1, digitButton2,
           digitButton3, digitButton4, digitButton5, digitButton6,
           digitButton7, digitButton8, digitButton9;
    public ImageView wrongMark, rightMark, resultImage;
    public EditText answerInput;
    /**
     * Locale-adjusted context from LocaleHelper, null until onCreateView assigns it;
     * playClickSound depends on it.
     */
    public Context context;

    public String questionHtml = "12 &nbsp;&nbsp;=&nbsp;&nbsp;24<br>34 &nbsp;&nbsp;=&nbsp;&nbsp;68<br>42 &nbsp;&nbsp;=&nbsp;&nbsp;84<br>26 &nbsp;&nbsp;=&nbsp;&nbsp;412<br>45 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    /**
     * Same lines as questionHtml except the last, where the red "?" becomes a green "810"; it
     * replaces the question text after a correct answer.
     */
    public String answerHtml = "12 &nbsp;&nbsp;=&nbsp;&nbsp;24<br>34 &nbsp;&nbsp;=&nbsp;&nbsp;68<br>42 &nbsp;&nbsp;=&nbsp;&nbsp;84<br>26 &nbsp;&nbsp;=&nbsp;&nbsp;412<br>45 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='green'>810</font>";
    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle onSaveInstance) {
        View layout = layoutInflater.inflate(R.layout.image1_question_keyb, viewGroup, false);

        canStartWinTimer = true;

        SharedPreferences sharedPreferences   = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor backLevelNum = sharedPreferences.edit();
        // Written on every view creation, so the stored back level number matches this fragment
        // once its view exists.
        backLevelNum.putString("back_Level_NO", backLevelNumber);
        backLevelNum.apply();
        // An empty default is handed to LocaleHelper when no language was saved.
        String language = sharedPreferences.getString("Language_save", "");

        levelLabel = layout.findViewById(R.id.level);

        //Setting Language
        context = LocaleHelper.setLocale(w(), language);
        // resources must be set before the coin check below, since skipLevel may run from there
        // and builds its dialog texts from resources.
        resources = context.getResources();

        //Coin Plus Checker
        coinPlusView = layout.findViewById(R.id.coin_plus);
        String currentCoins = sharedPreferences.getString("Coin_plus", "0");
        // The stored coin string defaults to "0", and the key "Skip_Level_false" is passed with
        // default true. When the helper returns false, the skip flow starts at once and true is
        // stored under that key.
        if (!ErrorUtil.setTextAndRead(currentCoins, coinPlusView, sharedPreferences, "Skip_Level_false", true)) {
            skipLevel();
            backLevelNum.putBoolean("Skip_Level_false", true);
            backLevelNum.apply();
        }

        hintLayout = layout.findViewById(R.id.l1);
        LinearLayout lin_2nd = layout.findViewById(R.id.l2);

        //   Text View ID
        hintText = layout.findViewById(R.id.l1_text1);
        answerInput = layout.findViewById(R.id.l2_edit1);
        ImageView image_qs = layout.findViewById(R.id.image_qs);
        resultImage = layout.findViewById(R.id.edit_image);
        questionView = layout.findViewById(R.id.t_question);
        digitButton1 = layout.findViewById(R.id.btn1);
        digitButton2 = layout.findViewById(R.id.btn2);
        digitButton3 = layout.findViewById(R.id.btn3);
        digitButton4 = layout.findViewById(R.id.btn4);
        digitButton5 = layout.findViewById(R.id.btn5);
        digitButton6 = layout.findViewById(R.id.btn6);
        digitButton7 = layout.findViewById(R.id.btn7);
        digitButton8 = layout.findViewById(R.id.btn8);
        digitButton9 = layout.findViewById(R.id.btn9);
        TextView digitButton0 = layout.findViewById(R.id.btn0);
        // Each key plays the click sound and appends its digit, so the input grows left to right:
        // 8, 1, 0 gives "810".
        digitButton0.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("0");
        });

        digitButton1.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("1");
        });
        digitButton2.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("2");
        });

        digitButton3.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("3");
        });

        digitButton4.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("4");
        });

        digitButton5.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("5");
        });

        digitButton6.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("6");
        });

        digitButton7.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("7");
        });

        digitButton8.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("8");
        });

        digitButton9.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("9");
        });
        // Button's ID

        ImageView skipLevelButton = layout.findViewById(R.id.skip_level);

        ImageView settingButton = layout.findViewById(R.id.setting);
        ImageView levelListButton = layout.findViewById(R.id.all_level);

        // image Click Event

        rightMark = layout.findViewById(R.id.l2_right);
        wrongMark = layout.findViewById(R.id.l2_wrong);

        skipLevelButton.setOnClickListener(v -> {
            playClickSound();
            skipLevel();
        });

        settingButton.setOnClickListener(v -> {
            playClickSound();
            Intent intent = new Intent(w(), Setting.class);
            // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition into the settings
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        });

        levelListButton.setOnClickListener(v -> {
            playClickSound();
            // Empties the container first, then replaces into fragment_place with a null tag and
            // the value 1, the same container LevelDoneTimer uses.
            clearFragments();
            FragmentManager manager = A();
            FragmentReplacer.replace(new BackStackRecord(manager), R.id.fragment_place, null, 1);
        });

        // Expected answer; AnswerChecker compares the input against it.
        String userAnswer = "810";
        rightMark.setOnClickListener(v -> {
            playClickSound();

            if (AnswerChecker.check(answerInput, userAnswer)) {
                if (canStartWinTimer) {
                    canStartWinTimer = false;
                    String timeCount = I(R.string.time_count_win);
                    // The delay string is parsed as a double and truncated to whole milliseconds,
                    // so "1500.9" becomes 1500. A non-numeric value throws NumberFormatException.
                    long delay = (long) Double.parseDouble(timeCount);
                    new LevelDoneTimer(this, delay).start();
                }

                hintText.setText(Html.fromHtml(answerHtml));
                hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                resultImage.setImageResource(R.drawable.right_mark);

            } else {

                // Each wrong tap starts its own WrongAnswerTimer3, and the cross mark stays until
                // the first one finishes.
                resultImage.setImageResource(R.drawable.cross_mark);
                String wrongTime = I(R.string.time_count);
                long delay = (long) Double.parseDouble(wrongTime);
                new WrongAnswerTimer3(this, delay).start();
            }
        });

        wrongMark.setOnClickListener(v -> {
            playClickSound();
            // Clears the whole input rather than only the last digit.
            answerInput.setText("");
        });

        // Label text is R.string.level, the separator " ", then backLevelNumber, so it ends in "
        // 113".
        StringBuilder levelText = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelText, " ");
        TextAppender.appendText(levelText, backLevelNumber, levelLabel);

        TextFormatter.formatText(resources, R.string.can2_yo2u_sol2ve_ths, new StringBuilder(), "", questionView);
        // The height is changed on the existing layout params before the view is returned, so the
        // first layout pass already uses WRAP_CONTENT.
        hintLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        FontLoader.loadFont(g0(), R.font.roboto);
        // Html.fromHtml turns each &nbsp; into a space and the font tag into a red "?". The size
        // is fixed at 23 sp, the same as the answer text shown on success.
        hintText.setText(Html.fromHtml(questionHtml));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

        return layout;
    }

    // Clear All Fragment
    public final void clearFragments() {
        // Takes the list from A().M() and passes each entry to FragmentHelper.removeFragment with
        // A(). The level list button and LevelDoneTimer both call this before adding the next
        // fragment.
        List<Fragment> fragments = A().M();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    public final void skipLevel() {
        // Only chooses between two paths. With enough coins it asks for confirmation and hands
        // currentCoins and skipCost to ScoreSaveClickListener; otherwise it opens Coin_Activity.
        // It is called from the skip button and from onCreateView.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder coinsBuilder          = PrefixBuilder.start("0");
        double currentCoins                 = FileInfoReader.parseViewNumber(coinPlusView, coinsBuilder);
        String costToSkip                   = I(R.string.skip_coin_rate);
        double skipCost                     = Double.parseDouble(costToSkip);
        // Compared against the fixed 29: a balance of 30 shows the dialog, while 29 or less opens
        // Coin_Activity.
        if (currentCoins > 29) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            // Labels go through Html.fromHtml, so markup in the skip and no strings is rendered.
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new ScoreSaveClickListener(this, sharedPreferences, currentCoins, skipCost, 1));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCancelListener5(this, 1));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }

    }

// Play Sound on Button Click
public final void playClickSound() {
    SharedPreferences one = PreferenceManager.getDefaultSharedPreferences(f0());

    // Sound defaults to on; only a stored false under "Sound_Check" silences the clicks.
    boolean sound = one.getBoolean("Sound_Check", true);
    if (sound) {
        // A new MediaPlayer is created on every tap, using the locale context set in onCreateView.
        MediaPlayer sound1 = MediaPlayer.create(context, R.raw.sound3);
        sound1.setOnCompletionListener(new SoundCompletionListener());
        sound1.start();
    }
}

}
