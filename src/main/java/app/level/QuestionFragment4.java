/*
 * Presents level 16 as a question picture with an on-screen digit keypad. The digits are typed
 * into hintText, and AnswerChecker compares that text with "31" when the check button is tapped.
 * onCreateView saves the level number, builds a context for the saved language and may open the
 * skip prompt once. It then wires the keys, skip, settings, all-levels, check and clear buttons. A
 * right answer shows a right mark and starts one LevelCountdown, guarded by isTimerReady. A wrong
 * answer shows a cross and starts a ClearHintTimer on every tap. showSkipDialog,
 * removeOtherFragments and playClickSound are shared by the listeners, and the dialog and sound
 * code rely on the context and resources set during view creation.
 */
package app.level;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

/**
 * Level 16: a question picture and an on-screen keypad; the typed answer is checked against "31".
 * A right answer starts the win countdown once, a wrong one shows a cross until ClearHintTimer
 * clears it.
 */
public class QuestionFragment4 extends Fragment {
    /**
     * The typed answer and its right/cross mark; ClearHintTimer clears both by these names.
     */
    public EditText hintText;
    public ImageView hintImage;
    /**
     * Keys 1 to 9 are kept as fields, while the 0 key is looked up inline and never stored.
     */
    public TextView digit1Button;
    public TextView digit2Button;
    public TextView digit3Button;
    public TextView digit4Button;
    public TextView digit5Button;
    public TextView digit6Button;
    public TextView digit7Button;
    public TextView digit8Button;
    public TextView digit9Button;
    public TextView levelText;
    /**
     * Holds the coin count, and showSkipDialog parses its text back into a number to decide
     * whether skipping is offered.
     */
    public TextView coinPlusText;
    public TextView questionText;
    public ImageView questionImage;
    /**
     * backLevelNo is this level, shown in the header and saved as "back_Level_NO"; nextLevelNo is
     * the level that follows it and levelStep the list page of that level.
     */
    public String backLevelNo = "16";
    public String nextLevelNo = "17";
    public String levelStep = "2";
    /**
     * Starts false as a field default and becomes true only in onCreateView, so no win countdown
     * can start before the view exists.
     */
    public boolean isTimerReady;
    /**
     * Passed as the final argument to both dialog button listeners.
     */
    public static final int ZERO = 0;
    /**
     * rightImage acts as the check button and wrongImage as the clear button, and neither changes
     * its own picture.
     */
    public ImageView rightImage;
    public ImageView wrongImage;
    public Context context;
    /**
     * Resources of the locale-adjusted context, used for the header, the question and the dialog
     * strings.
     */
    public Resources resources;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The keyboard layout, image1_question_keyb, supplies the answer box, mark image, digit
        // keys and check and clear buttons looked up below.
        View rootView = layoutInflater.inflate(R.layout.image1_question_keyb, viewGroup, false);
        // Reset on each view creation so the win countdown can fire once for this view.
        isTimerReady = true;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply writes asynchronously, so the level number is stored without blocking view
        // creation.
        editor.putString("back_Level_NO", backLevelNo);
        editor.apply();
        levelText = rootView.findViewById(R.id.level);
        // A missing Language_save key reads as an empty string and is passed to LocaleHelper as
        // is.
        context = LocaleHelper.setLocale(w(), sharedPreferences.getString("Language_save", ""));
        resources = this.context.getResources();
        // When the call returns false the skip dialog opens once and the flag is stored true so it
        // is not shown again.
        if (!ErrorUtil.setTextAndRead(sharedPreferences.getString("Coin_plus", "0"), coinPlusText = rootView.findViewById(R.id.coin_plus), sharedPreferences, "Skip_Level_false", true)) {
            showSkipDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        // The answer box is edited only by the keypad appends and the clear button in the code
        // here.
        hintText = rootView.findViewById(R.id.l2_edit1);
        questionImage = rootView.findViewById(R.id.image_qs);
        hintImage = rootView.findViewById(R.id.edit_image);
        questionText = rootView.findViewById(R.id.t_question);
        digit1Button = rootView.findViewById(R.id.btn1);
        digit2Button = rootView.findViewById(R.id.btn2);
        digit3Button = rootView.findViewById(R.id.btn3);
        digit4Button = rootView.findViewById(R.id.btn4);
        digit5Button = rootView.findViewById(R.id.btn5);
        digit6Button = rootView.findViewById(R.id.btn6);
        digit7Button = rootView.findViewById(R.id.btn7);
        digit8Button = rootView.findViewById(R.id.btn8);
        digit9Button = rootView.findViewById(R.id.btn9);
        // Each digit key appends one character to the answer box.
        rootView.findViewById(R.id.btn0).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                // Appending never clears, so keys add up: pressing 3 and then 1 gives "31".
                QuestionFragment4.this.hintText.append("0");
            }
        });
        digit1Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.append("1");
            }
        });
        digit2Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.append("2");
            }
        });
        digit3Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.append("3");
            }
        });
        digit4Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.append("4");
            }
        });
        digit5Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.append("5");
            }
        });
        digit6Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.append("6");
            }
        });
        digit7Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.append("7");
            }
        });
        digit8Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.append("8");
            }
        });
        digit9Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.append("9");
            }
        });
        rightImage = rootView.findViewById(R.id.l2_right);
        wrongImage = rootView.findViewById(R.id.l2_wrong);
        // Goes through the same coin check as the automatic prompt, so with too few coins this
        // opens the coin screen.
        rootView.findViewById(R.id.skip_level).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.showSkipDialog();
            }
        });
        rootView.findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                Intent launchIntent = new Intent(QuestionFragment4.this.w(), Setting.class);
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                QuestionFragment4.this.r0(launchIntent);
            }
        });
        ((ImageView) rootView.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.removeOtherFragments();
                FragmentManager fragmentManager = QuestionFragment4.this.A();
                FragmentReplacer.replaceFragment(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
            }
        });
        // Checks the current answer each time it is tapped, so the answer can be corrected and
        // checked again after a cross.
        rightImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                // A right answer shows the right mark and returns early, so the wrong-answer timer
                // never starts.
                if (AnswerChecker.check(QuestionFragment4.this.hintText, "31")) {
                    // Only the first right answer starts the win countdown for this view.
                    if (QuestionFragment4.this.isTimerReady) {
                        QuestionFragment4.this.isTimerReady = false;
                        // The win delay comes from the time_count_win string, truncated to a long,
                        // so "3000.5" becomes 3000, and non-numeric text throws before the mark is
                        // set.
                        new LevelCountdown(QuestionFragment4.this, (long) Double.parseDouble(QuestionFragment4.this.I(R.string.time_count_win))).start();
                    }
                    // The right mark is set on every correct tap, even when the countdown is
                    // already running.
                    QuestionFragment4.this.hintImage.setImageResource(R.drawable.right_mark);
                    return;
                }
                // A wrong answer, including an empty box, shows the cross before the clear timer
                // starts.
                QuestionFragment4.this.hintImage.setImageResource(R.drawable.cross_mark);
                // Every wrong tap starts a new timer; each clears the box when it ends.
                new ClearHintTimer(QuestionFragment4.this, (long) Double.parseDouble(QuestionFragment4.this.I(R.string.time_count))).start();
            }
        });
        // Clears only the typed text, and any right or cross mark in hintImage stays until a timer
        // or a later check changes it.
        wrongImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment4.this.playClickSound();
                QuestionFragment4.this.hintText.setText("");
            }
        });
        TextView levelView = levelText;
        StringBuilder levelBuilder = new StringBuilder();
        // The header joins the level string, a space and backLevelNo ("16") before TextAppender
        // writes it into levelText.
        androidx.fragment.app.FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.append(levelBuilder, backLevelNo, levelView);
        TextView questionView = questionText;
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.format(resources, R.string.solve_this_question, questionBuilder, "", questionView);
        // 220 dp converted to pixels for the current screen density.
        questionImage.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, F().getDisplayMetrics());
        // requestLayout makes the changed height take effect, because editing LayoutParams alone
        // does not relayout the view.
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_16);
        // These 10s are raw pixels, not dp, so the padding does not scale with screen density.
        questionImage.setPadding(10, 10, 10, 10);
        return rootView;
    }

    /**
     * Passes every fragment in the manager to FragmentHelper.removeFragment.
     */
    public final void removeOtherFragments() {
        // A() is called again for each removal instead of reusing the manager the loop reads from.
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Offers to skip the level when more than 29 coins are shown; otherwise opens the coin screen.
     */
    public final void showSkipDialog() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // The builder starts with "0" before FileInfoReader reads the coin text into a number.
        StringBuilder sb = new StringBuilder();
        sb.append("0");
        double coinCount = FileInfoReader.parseViewNumber(coinPlusText, sb);
        // Parsed before the coin check, so a malformed skip_coin_rate string throws even when the
        // coin screen would open.
        double skipCoinRate = Double.parseDouble(I(R.string.skip_coin_rate));
        // The comparison is strict: 30.0 coins opens the dialog, while exactly 29.0 falls through
        // to the coin screen.
        if (coinCount > 29.0d) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            // CoinSaveListener receives the preferences, the parsed coin count and the rate, so it
            // acts on the values read here rather than reading the coin view again.
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new CoinSaveListener(this, preferences, coinCount, skipCoinRate, ZERO));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCancelListener(this, ZERO));
            builder.create().show();
            return;
        }
        // Not enough coins to skip: open the coin screen instead.
        Intent launchIntent = new Intent(w(), Coin_Activity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        r0(launchIntent);
    }

    /**
     * Plays the click sound only when "Sound_Check" is true (default true); each tap creates its
     * own player.
     */
    public final void playClickSound() {
        // The setting is read on every tap, so a change made in Setting applies at the next click.
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            // Each player is freed by ResetOnCompletionListener when it finishes.
            MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);
            player.setOnCompletionListener(new ResetOnCompletionListener());
            player.start();
        }
    }
}
