/*
 * Shows a numeric-keypad question with an image, checks the typed answer and decides what happens
 * next. onCreateView inflates the layout, stores levelKey under back_Level_NO, builds locale-bound
 * resources from the saved language, and wires the digit, skip, settings, all-levels, right-mark
 * and wrong-mark buttons, each of which first calls playClickSound. The right mark compares the
 * input with "4": a match starts CorrectAnswerTimer4, which later reads this fragment's public
 * fields and calls removeAllFragments, while a miss shows a cross and starts WrongAnswerTimer4 to
 * clear it. showSkipLevelDialog chooses between a skip dialog and the coin screen by the shown
 * coin count.
 */
package app.level6;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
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
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CancelDialogListener2;
import app.level.SkipConfirmListener2;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;
import app.fragments.FileInfoReader;

public class QuestionFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Key parts read by both timers; levelKey is also stored as back_Level_NO and fed into the
     * level label, and sheetNumber is stored by CorrectAnswerTimer4 as Sheet_number.
     */
    public String levelKey = "70";
    public String doneKey = "71";
    public String sheetNumber = "8";
    /**
     * Set true in onCreateView and cleared on the first right answer, so repeated taps on the
     * right mark start at most one CorrectAnswerTimer4 per view.
     */
    public boolean canAnswer;
    public EditText answerInput;
    public TextView questionView;
    public TextView numberButton1;
    public TextView numberButton2;
    public TextView numberButton3;
    public TextView numberButton4;
    public TextView numberButton5;
    public TextView numberButton6;
    public TextView numberButton7;
    public TextView numberButton8;
    public TextView numberButton9;
    /**
     * Locale-bound context and resources from onCreateView; dialog and label texts and the click
     * sound come from them rather than from the fragment's own resources.
     */
    public Context context;
    /**
     * Holds the coin total as text; read by showSkipLevelDialog and rewritten by
     * CorrectAnswerTimer4.
     */
    public TextView coinPlusView;
    public TextView levelLabel;
    public Resources resources;
    public ImageView questionImage;
    public ImageView rightMark;
    public ImageView wrongMark;
    public ImageView answerImage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.image1_question_keyb, container, false);
        canAnswer = true;
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", levelKey);
        editor.apply();
        String language = prefs.getString("Language_save", "");
        levelLabel = rootView.findViewById(R.id.level);
        // The saved language defaults to an empty string when none is stored; this context must
        // exist before the texts below and any click sound use it.
        context = LocaleHelper.setLocale(w(), language);
        resources = context.getResources();
        coinPlusView = rootView.findViewById(R.id.coin_plus);
        String coinText = prefs.getString("Coin_plus", "0");
        // The coin text defaults to "0"; when the helper returns false the skip dialog is shown
        // straight away and Skip_Level_false is stored as true.
        boolean textSet = ErrorUtil.setTextAndRead(coinText, coinPlusView, prefs, "Skip_Level_false", true);
        if (!textSet) {
            showSkipLevelDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout answerLayout = rootView.findViewById(R.id.l1);
        LinearLayout inputLayout = rootView.findViewById(R.id.l2);
        TextView questionPrompt = rootView.findViewById(R.id.l1_text1);
        answerInput = rootView.findViewById(R.id.l2_edit1);
        questionImage = rootView.findViewById(R.id.image_qs);
        answerImage = rootView.findViewById(R.id.edit_image);
        questionView = rootView.findViewById(R.id.t_question);
        numberButton1 = rootView.findViewById(R.id.btn1);
        numberButton2 = rootView.findViewById(R.id.btn2);
        numberButton3 = rootView.findViewById(R.id.btn3);
        numberButton4 = rootView.findViewById(R.id.btn4);
        numberButton5 = rootView.findViewById(R.id.btn5);
        numberButton6 = rootView.findViewById(R.id.btn6);
        numberButton7 = rootView.findViewById(R.id.btn7);
        numberButton8 = rootView.findViewById(R.id.btn8);
        numberButton9 = rootView.findViewById(R.id.btn9);
        TextView numberButton0 = rootView.findViewById(R.id.btn0);
        // Each digit button plays the click sound and appends its digit to the input; nothing
        // limits the input length.
        numberButton0.setOnClickListener(view -> { playClickSound(); answerInput.append("0");
        });
        numberButton1.setOnClickListener(view -> { playClickSound(); answerInput.append("1");
        });
        numberButton2.setOnClickListener(view -> { playClickSound();
            answerInput.append("2"); });
        numberButton3.setOnClickListener(view -> { playClickSound();
            answerInput.append("3"); });
        numberButton4.setOnClickListener(view -> { playClickSound();
            answerInput.append("4"); });
        numberButton5.setOnClickListener(view -> { playClickSound();
            answerInput.append("5"); });
        numberButton6.setOnClickListener(view -> { playClickSound();
            answerInput.append("6"); });
        numberButton7.setOnClickListener(view -> { playClickSound();
            answerInput.append("7"); });
        numberButton8.setOnClickListener(view -> { playClickSound();
            answerInput.append("8"); });
        numberButton9.setOnClickListener(view -> { playClickSound();
            answerInput.append("9"); });

        rightMark = rootView.findViewById(R.id.l2_right);
        wrongMark = rootView.findViewById(R.id.l2_wrong);
        ImageView skipLevel = rootView.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener( v -> {playClickSound();  showSkipLevelDialog(); });
        ImageView settingIcon = rootView.findViewById(R.id.setting);
        settingIcon.setOnClickListener(view -> { playClickSound();
            Intent intent_setting = new Intent(w(), Setting.class);
            intent_setting.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent_setting);
        });
        ImageView allLevel = rootView.findViewById(R.id.all_level);
        // Clears every fragment, then hands a fresh transaction to FragmentReplacer for
        // R.id.fragment_place.
        allLevel.setOnClickListener(view -> { playClickSound();
            removeAllFragments();
            FragmentManager fragmentManager = A();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            FragmentReplacer.replace(transaction, R.id.fragment_place, null,
                    1);
        });
        rightMark.setOnClickListener(view ->
        {
            playClickSound();
            // The typed text is compared with the fixed string "4" by AnswerChecker.
            boolean isRightAnswer = AnswerChecker.check(answerInput, "4");
            if (isRightAnswer) {
                // Without this guard each further tap would start another success timer and its
                // preference writes; the right-mark image is still set on every matching tap.
                if (canAnswer) {
                    canAnswer = false;
                    // The resource is parsed as a double and truncated to whole milliseconds, e.g.
                    // "1500.9" gives 1500; a non-numeric value throws NumberFormatException.
                    double value = Double.parseDouble(getString(R.string.time_count_win));
                    long valueInMillis = (long) value;
                    CountDownTimer rightAnswer = new CorrectAnswerTimer4(this, valueInMillis);
                    rightAnswer.start();
                }
                answerImage.setImageResource(R.drawable.right_mark);
            } else {
                answerImage.setImageResource(R.drawable.cross_mark);
                // Each wrong tap starts its own timer with no guard, so several can run, and each
                // one clears the mark and input when it ends.
                double value = Double.parseDouble(getString(R.string.time_count));
                long valueInMillis = (long) value;
                CountDownTimer wrongAnswer = new WrongAnswerTimer4 (this, valueInMillis);
                wrongAnswer.start();
            }
        });
        wrongMark.setOnClickListener(view -> {
            playClickSound();
            answerInput.setText("");
        });

        //Text areas:

        StringBuilder gameLevel = new StringBuilder ();
        // The level string, a space argument and levelKey are fed into one builder whose result
        // ends on levelLabel.
        FragmentStrings.appendString(resources, R.string.level, gameLevel, " ");
        TextAppender.appendAndSet(gameLevel, levelKey, levelLabel);

        StringBuilder stringBuilder1 = new StringBuilder ();
        int questionId = R.string.can_you_find_the_missing_number;
        TextFormatter.format (resources, questionId, stringBuilder1, "", questionView);

        //Setting height In DP unit
        int viewHeight = 230;
        // Get a DisplayMetrics object that represents the resolution of the current display
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        //Convert the dps value in pixels
        int heightPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewHeight, displayMetrics);

        // For example, at a display density of 2.0 the 230 dp become 460 pixels; the cast drops
        // any fraction.
        questionImage.getLayoutParams().height = heightPixels;

        // Changing the layout params height in place does not remeasure the view by itself, so a
        // layout pass is requested.
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_70);
        // This padding is in raw pixels, not dp, so it looks smaller on dense screens.
        questionImage.setPadding(10, 10, 10, 10);

        return rootView;
    }

    /**
     * Walks the fragment manager's list and removes each fragment through FragmentHelper, this one
     * included; called by the all-levels button and by CorrectAnswerTimer4 before a new fragment
     * is added.
     */
    public final void removeAllFragments() {

        FragmentManager fragmentManager = A();
        List<Fragment> fragments = fragmentManager.getFragments();

        for(Fragment fragment : fragments) {

            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    public final void showSkipLevelDialog() {
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder stringBuilder = PrefixBuilder.start("0");
        // The coin count is read from coinPlusView with a builder started on "0".
        double coinValue = FileInfoReader.appendAndParse(coinPlusView, stringBuilder);
        double rateSkip = Double.parseDouble(getString(R.string.skip_coin_rate));

        // More than 29 coins opens the skip dialog, e.g. 30 does while 29 opens Coin_Activity
        // instead. The confirm listener receives the prefs, the coin count, the rate parsed from
        // skip_coin_rate and 5.
        if(coinValue >29) {

            AlertDialog.Builder alert = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, alert);
            DialogTitleSetter.setTitle(resources, R.string.alert, alert, false);
            // Html.fromHtml lets the localized button labels carry HTML markup.
            alert.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SkipConfirmListener2(QuestionFragment.this,
                    prefs, coinValue, rateSkip, 5));
            alert.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new CancelDialogListener2(QuestionFragment.this, 5));
            alert.create().show();
        }
        else  {
            Intent coinIntent = new Intent(w(), Coin_Activity.class);
            coinIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(coinIntent);
        }
    }

    /**
     * Creates a new MediaPlayer for every click only while Sound_Check is true, which is the
     * default when unset, and attaches PlayerReleaseListener for completion.
     */
    public final void playClickSound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean soundOn = prefs.getBoolean("Sound_Check", true);

        if (soundOn) {
            MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);
            player.setOnCompletionListener(new PlayerReleaseListener());
            player.start();
        }
    }
}
