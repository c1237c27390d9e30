/*
 * Shows one keypad puzzle: the user builds a number with ten digit buttons and taps a check mark
 * to compare it with a fixed answer. O inflates the layout, stores backLevelNumber as
 * back_Level_NO, and applies the saved language to a Context whose resources supply the labels; it
 * also wires every handler. A correct answer reveals solutionHtml and starts CorrectAnswerTimer
 * once, which later advances the level. A wrong answer shows a cross and starts WrongAnswerTimer
 * to reset the input. The timers read this fragment's public fields, and they start only from
 * handlers set up after O has assigned those fields.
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
import androidx.fragment.app.a0_2;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.FileInfoReader;
import app.level.CancelDialogListener3;
import app.level.SaveLevelClickListener;
import app.questionui.TextFormatter;
import app.answer.AnswerChecker;
import app.font.FontLoader;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

public class QuestionFragment2 extends androidx.fragment.app.Fragment {

    public static final int DUMMY_INDEX = 0;

    public EditText answerInput;
    public TextView levelText;
    public TextView coinPlusText;
    public Context context;
    public TextView questionTitle;
    public ImageView rightMark;
    public ImageView wrongMark;
    public ImageView resultImage;
    public LinearLayout panelLayout;
    public TextView digitButton1;
    public TextView digitButton2;
    public TextView digitButton3;
    public TextView digitButton4;
    public TextView digitButton5;
    public TextView digitButton6;
    public TextView digitButton7;
    public TextView digitButton8;
    public TextView digitButton9;
    public Resources resources;
    /**
     * Armed in O and cleared by the first correct check, so repeated correct taps redraw the
     * solution without starting another CorrectAnswerTimer.
     */
    public boolean timerStarted;
    /**
     * Shown in the level label, stored as back_Level_NO and passed with key prefixes to the
     * preference helpers in CorrectAnswerTimer.
     */
    public String backLevelNumber = "120";
    /**
     * CorrectAnswerTimer passes this with the Level_Number and Last_Level_Number names to its
     * preference helpers.
     */
    public String currentLevelNumber = "121";
    /**
     * Written under Sheet_number by CorrectAnswerTimer when the skip flag it reads is true.
     */
    public String sheetNumber = "13";
    public TextView instructionText;
    /**
     * Rendered with Html.fromHtml, so the spacing must stay as &nbsp; entities and the red
     * question mark as a font tag.
     */
    public String questionHtml ="P × T &nbsp;&nbsp;=&nbsp;&nbsp;12<br>L × B &nbsp;&nbsp;=&nbsp;&nbsp;22<br>S × N &nbsp;&nbsp;=&nbsp;&nbsp;24<br>V × E &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    /**
     * Identical to questionHtml except that the red ? becomes 39, which must match the
     * correctAnswer checked in the confirm handler.
     */
    public String solutionHtml ="P × T &nbsp;&nbsp;=&nbsp;&nbsp;12<br>L × B &nbsp;&nbsp;=&nbsp;&nbsp;22<br>S × N &nbsp;&nbsp;=&nbsp;&nbsp;24<br>V × E &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>39</font>";

    /**
     * Order matters here: showSkipDialog can run during this method and reads resources and
     * coinPlusText, so both are assigned before that call.
     */
    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Re-armed on every view creation, so a recreated view can start CorrectAnswerTimer again.
        timerStarted =true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        SharedPreferences.Editor editor = prefs.edit();
        String previousLevelNumber = backLevelNumber;
        // apply queues the disk write asynchronously, but later reads from the same
        // SharedPreferences already see the new value.
        editor.putString("back_Level_NO", previousLevelNumber).apply();
        String language = prefs.getString("Language_save", "");
        levelText = v.findViewById(R.id.level);
        // An empty Language_save value is passed on unchanged; the returned Context also backs the
        // click sound's MediaPlayer.
        context = LocaleHelper.setLocale(this.w(), language);
        resources = context.getResources();
        coinPlusText = v.findViewById(R.id.coin_plus);
        String coinValue = prefs.getString("Coin_plus", "0");
        TextView textCoinPlus = coinPlusText;
        // When setTextAndRead returns false, the skip dialog opens immediately and
        // Skip_Level_false is saved as true.
        if (!ErrorUtil.setTextAndRead(coinValue, textCoinPlus, prefs, "Skip_Level_false", true)) {
            showSkipDialog();
            editor.putBoolean("Skip_Level_false", true).apply();
        }
        panelLayout = v.findViewById(R.id.l1);
        LinearLayout imageLayout = v.findViewById(R.id.l2);
        instructionText = v.findViewById(R.id.l1_text1);
        answerInput = v.findViewById(R.id.l2_edit1);
        ImageView imageView = v.findViewById(R.id.image_qs);
        resultImage = v.findViewById(R.id.edit_image);
        questionTitle = v.findViewById(R.id.t_question);
        digitButton1 = v.findViewById(R.id.btn1);
        digitButton2 = v.findViewById(R.id.btn2);
        digitButton3 = v.findViewById(R.id.btn3);
        digitButton4 = v.findViewById(R.id.btn4);
        digitButton5 = v.findViewById(R.id.btn5);
        digitButton6 = v.findViewById(R.id.btn6);
        digitButton7 = v.findViewById(R.id.btn7);
        digitButton8 = v.findViewById(R.id.btn8);
        digitButton9 = v.findViewById(R.id.btn9);
        // Each digit key plays the click sound and appends its digit; these handlers enforce no
        // length limit on the answer.
        TextView digitButton0 = (TextView) v.findViewById(R.id.btn0);
        digitButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("0");
            }
        });

        digitButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("1");
            }
        });
        digitButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("2");
            }
        });
        digitButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("3");
            }
        });
        digitButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("4");
            }
        });
        digitButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("5");
            }
        });
        digitButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("6");
            }
        });
        digitButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("7");
            }
        });
        digitButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("8");
            }
        });
        digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("9");
            }
        });

        rightMark = v.findViewById(R.id.l2_right);
        wrongMark = v.findViewById(R.id.l2_wrong);
        ImageView skipLevel = v.findViewById(R.id.skip_level);
        // The skip icon goes through the same coin check as the dialog that can open during view
        // creation.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                showSkipDialog();
            }
        });
        ImageView settingIcon = v.findViewById(R.id.setting);
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });
        ImageView levelSelector = v.findViewById(R.id.all_level);
        levelSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Every fragment is removed before the new one is placed in fragment_place.
                clearFragments();
                a0_2 fm = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
                FragmentReplacer.replaceFragment(transaction, R.id.fragment_place, null,1);
            }
        });
        rightMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                EditText editor = answerInput;
                // Matches the red 39 in solutionHtml; AnswerChecker decides how the typed text is
                // compared.
                String correctAnswer = "39";
                if (AnswerChecker.check(editor, correctAnswer)) {
                    if (timerStarted) {
                        timerStarted = false;
                        // The time_count_win text is parsed as a double and cast to long, which
                        // drops any fraction, so 2500.9 becomes a 2500 ms delay.
                        double delay = Double.parseDouble(I(R.string.time_count_win));
                        long timeCount = (long) delay;
                        new CorrectAnswerTimer(QuestionFragment2.this, timeCount).start();
                    }
                    // The solution replaces the puzzle at the same 23sp size while the timer
                    // counts down.
                    instructionText.setText(Html.fromHtml(solutionHtml));
                    instructionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    ImageView imageView = resultImage;
                    int imageResId = R.drawable.right_mark;
                    imageView.setImageResource(imageResId);
                } else {
                    resultImage.setImageResource(R.drawable.cross_mark);
                    // Each wrong tap starts its own WrongAnswerTimer and earlier ones are not
                    // cancelled, so each one clears the mark and input on its own schedule.
                    long delay = (long) Double.parseDouble(I(R.string.time_count));
                    new WrongAnswerTimer(QuestionFragment2.this, delay).start();
                }
            }
        });
        wrongMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Clears the typed answer at once, unlike the delayed reset after a wrong check.
                answerInput.setText("");
            }
        });
        StringBuilder labelBuilder = new StringBuilder();
        // The helpers assemble the label from the localized level string, a space argument and
        // backLevelNumber.
        FragmentStrings.appendString(resources, R.string.level, labelBuilder, " ");
        String levelValue = backLevelNumber;
        TextView levelTextView = levelText;
        TextAppender.appendText(labelBuilder, levelValue, levelTextView);
        StringBuilder promptBuilder = new StringBuilder();
        TextFormatter.formatText(resources, R.string.can2_yo2u_sol2ve_ths, promptBuilder, "", questionTitle);
        ViewGroup.LayoutParams params = panelLayout.getLayoutParams();
        // The object from getLayoutParams is the panel's own, so changing its height takes effect
        // at the first layout without calling setLayoutParams.
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        FontLoader.loadFont(this.g0(), R.font.roboto);
        instructionText.setText(Html.fromHtml(questionHtml));
        instructionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
        return v;
    }
    /**
     * Removes each fragment listed by A().M() through FragmentHelper; the level selector and
     * CorrectAnswerTimer call this before adding the next fragment.
     */
    public final void clearFragments() {
        for (final androidx.fragment.app.m fragment :
                this.A().M()) {
            FragmentHelper.removeFragment(this.A(), fragment);
        }
    }

    /**
     * Reads the coin count from coinPlusText and the skip price from skip_coin_rate. With more
     * than 29 coins, for example 30, it shows a confirm dialog whose positive button gets prefs,
     * both amounts and 2. With 29 or fewer it opens Coin_Activity without animation. The threshold
     * is fixed, so it does not change with skipCost.
     */
    public final void showSkipDialog() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        StringBuilder sb = PrefixBuilder.start("0");
        double coinAmount = FileInfoReader.parseViewNumber(coinPlusText, sb);
        // Double.parseDouble throws NumberFormatException if the skip_coin_rate text is not
        // numeric.
        double skipCost = Double.parseDouble(I(R.string.skip_coin_rate));
        if (coinAmount > 29) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, dialogBuilder);
            DialogTitleSetter.setTitle(resources, R.string.alert, dialogBuilder,false);
            String confirmText = resources.getString(R.string.skip);
            String cancelText = resources.getString(R.string.no);
            dialogBuilder.setPositiveButton(Html.fromHtml(confirmText),
                    new SaveLevelClickListener(this, prefs, coinAmount, skipCost, 2));
            dialogBuilder.setNegativeButton(Html.fromHtml(cancelText),
                    new CancelDialogListener3(this, 2));
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        } else {
            Intent coinActivity = new Intent(w(), Coin_Activity.class);
            coinActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(coinActivity);
        }
    }

    /**
     * Plays the click only when Sound_Check is true or unset. Each call creates a new MediaPlayer
     * on the localized context, and SoundReleaseListener frees it when playback completes.
     */
    public final void playClickSound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        boolean soundEnabled = prefs.getBoolean("Sound_Check", true);
        if (soundEnabled) {
            MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);
            player.setOnCompletionListener(new SoundReleaseListener());
            player.start();
        }

    }
}
