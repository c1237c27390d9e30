/*
 * Runs one keypad quiz level whose expected answer is "8": the view builder stores the current
 * level in preferences, wraps the context in the saved language, wires the keypad and icons, and
 * draws the title and question image. Correct answers start WinTimer8 once per view through the
 * canStartTimer flag, and wrong answers show a cross and start WrongAnswerTimer8. askToSkipLevel
 * reads the coin label filled during view creation and opens either a non-cancellable skip dialog
 * or Coin_Activity. Title and question text are set through helper classes instead of direct
 * setText calls.
 */
package app.quiz;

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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.m;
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

/**
 * Level 58 screen, laid out like level 51: a fixed question image, a digit keypad and the
 * hard-coded answer "8".
 */
public class QuestionFragment4 extends androidx.fragment.app.Fragment {
    public static final int ZERO = 0;
    /**
     * The digit keys are fields so the listeners can reach them; button0 stays a local in the view
     * builder.
     */
    public TextView button1;
    public TextView button2;
    public TextView button3;
    public TextView button4;
    public TextView button5;
    public TextView button6;
    public TextView button7;
    public TextView button8;
    public TextView button9;
    /**
     * Cleared by the first correct tap; only a new view creation sets it back to true.
     */
    public boolean canStartTimer;
    /**
     * Locale-wrapped context from the view builder; playClickSound passes it to
     * MediaPlayer.create, so click sounds depend on the view having been built.
     */
    public Context context;
    public EditText answerInput;
    public ImageView answerImage;
    public ImageView questionImage;
    public ImageView rightMark;
    public ImageView wrongMark;
    /**
     * Resources of the locale-wrapped context, used for the title, question and dialog strings.
     */
    public Resources resources;
    /**
     * These level values are written to preferences and read by the skip listener and the win
     * timer under these names to record progress.
     */
    public String currentLevel = "58";
    public String nextLevel = "59";
    public String sheetNumber = "6";
    public TextView coinPlusText;
    public TextView levelText;
    public TextView questionText;

    /**
     * Builds the quiz view; the steps run in this order so that the coin label is filled before
     * askToSkipLevel can read it.
     */
    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Set to true on every view creation so the win timer can start once per displayed
        // question.
        this.canStartTimer = true;
        // The editor is reused below for the Skip_Level_false flag, with apply called after each
        // write.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = preferences.edit();
        // Saves the current level as the one to go back to.
        editor.putString("back_Level_NO", this.currentLevel);
        editor.apply();
        String preferredLanguage = preferences.getString("Language_save", "");
        this.levelText = (TextView) inflatedView.findViewById(R.id.level);
        // All strings and the click sound use this context, while the display metrics for the
        // image height come from F().
        this.context = LocaleHelper.wrap(w(), preferredLanguage);
        this.resources = this.context.getResources();
        // Read before the label is looked up; an unset value gives "0".
        String coinAmountString = preferences.getString("Coin_plus", "0");
        this.coinPlusText = (TextView) inflatedView.findViewById(R.id.coin_plus);
        // When the stored flag reads false, the skip prompt opens as soon as the screen is built,
        // and the flag is then set to true so the automatic prompt is shown once.
        if (!ErrorUtil.showAndReadFlag(coinAmountString, this.coinPlusText, preferences, "Skip_Level_false", true)) {
            askToSkipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        LinearLayout questionLayout = (LinearLayout) inflatedView.findViewById(R.id.l1);
        LinearLayout answerLayout = (LinearLayout) inflatedView.findViewById(R.id.l2);
        TextView answerLabel = (TextView) inflatedView.findViewById(R.id.l1_text1);
        this.answerInput = (EditText) inflatedView.findViewById(R.id.l2_edit1);
        this.questionImage = (ImageView) inflatedView.findViewById(R.id.image_qs);
        this.answerImage = (ImageView) inflatedView.findViewById(R.id.edit_image);
        this.questionText = (TextView) inflatedView.findViewById(R.id.t_question);
        this.button1 = (TextView) inflatedView.findViewById(R.id.btn1);
        this.button2 = (TextView) inflatedView.findViewById(R.id.btn2);
        this.button3 = (TextView) inflatedView.findViewById(R.id.btn3);
        this.button4 = (TextView) inflatedView.findViewById(R.id.btn4);
        this.button5 = (TextView) inflatedView.findViewById(R.id.btn5);
        this.button6 = (TextView) inflatedView.findViewById(R.id.btn6);
        this.button7 = (TextView) inflatedView.findViewById(R.id.btn7);
        this.button8 = (TextView) inflatedView.findViewById(R.id.btn8);
        this.button9 = (TextView) inflatedView.findViewById(R.id.btn9);
        TextView button0 = (TextView) inflatedView.findViewById(R.id.btn0);
        // Each key appends its digit to the answer field; clearing happens only through the wrong
        // mark.
        button0.setOnClickListener(v -> {
            // The sound starts before the digit is appended; with sound off, only the digit is
            // added.
            playClickSound();
            this.answerInput.append("0");
        });
        this.button1.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.append("1");
        });
        this.button2.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.append("2");
        });
        this.button3.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.append("3");
        });
        this.button4.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.append("4");
        });
        this.button5.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.append("5");
        });
        this.button6.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.append("6");
        });
        this.button7.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.append("7");
        });
        this.button8.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.append("8");
        });
        this.button9.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.append("9");
        });
        this.rightMark = (ImageView) inflatedView.findViewById(R.id.l2_right);
        this.wrongMark = (ImageView) inflatedView.findViewById(R.id.l2_wrong);
        ((ImageView) inflatedView.findViewById(R.id.skip_level)).setOnClickListener(v -> {
            playClickSound();
            askToSkipLevel();
        });
        ((ImageView) inflatedView.findViewById(R.id.setting)).setOnClickListener(v -> {
            playClickSound();
            // Built from w(), not from the locale-wrapped context.
            Intent intent = new Intent(w(), Setting.class);
            // Flag 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        });
        ((ImageView) inflatedView.findViewById(R.id.all_level)).setOnClickListener(v -> {
            playClickSound();
            // The fragments are handed to FragmentHelper before the replace call puts new content
            // into fragment_place.
            removeChildFragments();
            FragmentReplacer.replace(new androidx.fragment.app.a_2(A()), R.id.fragment_place, null, 1);
        });
        // Checks the entered answer; the win timer is started only once.
        this.rightMark.setOnClickListener(v -> {
            playClickSound();
            if (AnswerChecker.matches(this.answerInput, "8")) {
                // Extra taps on a right answer during the win delay do not start more timers or
                // rewards.
                if (this.canStartTimer) {
                    this.canStartTimer = false;
                    // The delay is read from a string resource as a double and cut to whole
                    // milliseconds, for example "1500.0" gives 1500.
                    long delay = (long) Double.parseDouble(I(R.string.time_count_win));
                    new WinTimer8(this, delay).start();
                }
                // Set on every correct tap, including taps after the timer has already started.
                this.answerImage.setImageResource(R.drawable.right_mark);
            } else {
                this.answerImage.setImageResource(R.drawable.cross_mark);
                // Each wrong tap starts its own timer, with no guard against repeats.
                long delay = (long) Double.parseDouble(I(R.string.time_count));
                new WrongAnswerTimer8(this, delay).start();
            }
        });
        // Only the typed text is cleared; the right or cross image stays as it was.
        this.wrongMark.setOnClickListener(v -> {
            playClickSound();
            this.answerInput.setText("");
        });
        TextView levelText = this.levelText;
        StringBuilder levelBuilder = new StringBuilder();
        // The title is the localized level string, a space and currentLevel, for example the level
        // string followed by " 58".
        FragmentStrings.appendString(this.resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndShow(levelBuilder, this.currentLevel, levelText);
        TextView questionText = this.questionText;
        StringBuilder questionBuilder = new StringBuilder();
        // The question text is the localized string with an empty suffix, shown through
        // TextFormatter.
        TextFormatter.showString(this.resources, R.string.can_you_find_the_missing_number, questionBuilder, "", questionText);
        ImageView imageView = this.questionImage;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        DisplayMetrics displayMetrics = F().getDisplayMetrics();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the image is 220 dp high; on a density of 2.0
        // that is 440 pixels.
        params.height = (int) TypedValue.applyDimension(1, 220, displayMetrics);
        int qsImageId = R.drawable.qs_58;
        // requestLayout applies the new height; the height is written into the existing params
        // object, so no setLayoutParams call is needed.
        imageView.requestLayout();
        this.questionImage.setImageResource(qsImageId);
        ImageView suppoView = this.questionImage;
        // The padding is in raw pixels, not dp.
        suppoView.setPadding(10, 10, 10, 10);
        return inflatedView;
    }

    /**
     * Goes through every fragment the manager holds and passes each to the helper.
     */
    public final void removeChildFragments() {
        // Each element of A().M() is passed with A() to FragmentHelper.removeFragment, and A() is
        // called again for every element.
        for (m fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Offers to skip the level for coins when the balance is above 29; otherwise it opens the coin
     * screen.
     */
    public final void askToSkipLevel() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder coinBuilder = PrefixBuilder.start("0");
        // The balance is read from the coin label, not from preferences, so the label has to be
        // filled in first.
        double currentCoinAmount = FileInfoReader.parseViewNumber(this.coinPlusText, coinBuilder);
        // skip_coin_rate is parsed before the balance check, so it must be numeric even when the
        // coin screen opens; otherwise NumberFormatException is thrown.
        double skipCost = Double.parseDouble(I(R.string.skip_coin_rate));
        // The limit 29 is fixed in code and does not depend on skipCost, so a cost above 30 would
        // still open the dialog.
        if (currentCoinAmount > 29.0d) {
            // The dialog message and title come from the locale-wrapped resources.
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
            // The dialog cannot be cancelled, so the user must pick one of the two buttons.
            DialogTitleSetter.setTitleAndCancelable(this.resources, R.string.alert, builder, false);
            // SkipLevelClickListener2 gets the balance and cost read above, so it works with the
            // values from when the dialog opened.
            builder.setPositiveButton(
                    Html.fromHtml(this.resources.getString(R.string.skip)),
                    new SkipLevelClickListener2(this, preferences, currentCoinAmount, skipCost, 4)
            );
            String cancelText = this.resources.getString(R.string.no);
            Spanned spannedCancel = Html.fromHtml(cancelText);
            // DialogActionListener receives this fragment and the same 4 that the skip listener
            // gets.
            builder.setNegativeButton(spannedCancel, new DialogActionListener(this, 4));
            builder.create().show();
            // Returning here keeps the coin screen from opening once the dialog is shown.
            return;
        }
        // Reached with a balance of 29 or less, for example a label reading 29; a value such as
        // 29.5 opens the dialog instead.
        Intent coinActivityIntent = new Intent(w(), Coin_Activity.class);
        coinActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        r0(coinActivityIntent);
    }

    /**
     * Plays the click sound used by every key and icon, reading Sound_Check on each call so a
     * change in settings applies at once.
     */
    public final void playClickSound() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound is on unless the setting is stored as false.
        if (preferences.getBoolean("Sound_Check", true)) {
            // A new player is created on each click; the completion listener releases it.
            MediaPlayer mediaPlayer = MediaPlayer.create(this.context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new PlayerReleaseListener());
            mediaPlayer.start();
        }
    }
}
