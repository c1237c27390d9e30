/*
 * Shows one number-pattern puzzle level and takes its answer from an on-screen digit keypad that
 * appends to answerInput1. The pattern pairs 9, 8, 7, 6 with 10, 18, 24, 28, whose gaps 8, 6, 4
 * shrink by two each time, so 5 pairs with 30, the value a tap on rightImage compares against. A
 * correct answer swaps in the solved hint and starts LevelCountdownTimer once per view, guarded by
 * isTimerReady. A wrong answer shows a cross that WrongAnswerTimer later clears along with the
 * input. onCreateView must run before the skip dialog or the click sound, since it sets
 * coinPlusText, context and resources, which both of them use.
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
import android.widget.LinearLayout;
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

public class NumberPuzzleFragment extends Fragment {
    /**
     * Keypad target: digit taps append to it, the wrong image clears it, and the rightImage tap
     * and WrongAnswerTimer read or reset it.
     */
    public EditText answerInput1;
    /**
     * Shows the right or cross mark after a check, and WrongAnswerTimer resets it to bg_null.
     */
    public ImageView markImage;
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
    public TextView coinPlusText;
    public TextView questionText;
    /**
     * Html entity for a non-breaking space, used to pad the hint strings.
     */
    public String spaceHtml;
    public LinearLayout answerLayout;
    public TextView hintText;
    public String solutionHintHtml;
    public String introHintHtml;
    public String firstLevelNumber;
    public String secondLevelNumber;
    /**
     * Stored under back_Level_NO and shown after the level label, so this fragment reports level
     * 10.
     */
    public String backLevelNumber;
    /**
     * Set true in onCreateView and cleared by the first correct check, so further correct taps on
     * the same view start no second LevelCountdownTimer.
     */
    public boolean isTimerReady;
    public static final int ZERO_CODE = 0;
    public ImageView rightImage;
    public ImageView wrongImage;
    /**
     * Context returned by LocaleHelper for the saved Language_save value; resources and the click
     * sound both come from it.
     */
    public Context context;
    public Resources resources;

    public NumberPuzzleFragment() {
        backLevelNumber = "10";
        secondLevelNumber = "11";
        firstLevelNumber = "1";
        spaceHtml = "&nbsp;";
        // Runs of &nbsp; are used because Html.fromHtml collapses plain spaces, so they keep the
        // indent and trailing width of the hint.
        introHintHtml = ("<font color='red'><b>If</b></font> 9 = 10 <br>" + spaceHtml + spaceHtml + "8 = 18<br>" +
                spaceHtml + spaceHtml + "7 = 24<br>" + spaceHtml + spaceHtml + "6 = 28<br>" + "<font color='#06C206'><b>THEN</b></font> 5 = ?" +
                spaceHtml + spaceHtml + spaceHtml + spaceHtml + spaceHtml + spaceHtml + spaceHtml + spaceHtml);
        // Same text as the intro hint but with 30 in place of the question mark, shown once the
        // answer is accepted.
        solutionHintHtml = ("<font color='red'><b>If</b></font> 9 = 10 <br>" + spaceHtml + spaceHtml + "8 = 18<br>" +
                spaceHtml + spaceHtml + "7 = 24<br>" + spaceHtml + spaceHtml + "6 = 28<br>" + "<font color='#06C206'><b>THEN</b></font> 5 = 30" +
                spaceHtml + spaceHtml + spaceHtml + spaceHtml + spaceHtml + spaceHtml + spaceHtml + spaceHtml);
    }

    /**
     * Order matters here. context and resources are set before the skip-dialog check because
     * showSkipDialog reads resources. coinPlusText is bound inside that check's own argument list,
     * before showSkipDialog parses it.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.image1_question_keyb, viewGroup, false);
        // Reset on every view creation, so returning to this level allows one more win timer.
        isTimerReady = true;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("back_Level_NO", backLevelNumber);
        editor.apply();
        levelText = rootView.findViewById(R.id.level);
        context = LocaleHelper.applyLanguage(w(), sharedPreferences.getString("Language_save", ""));
        resources = this.context.getResources();
        // An absent Coin_plus key reads as "0". When the helper returns false, the skip dialog
        // opens and Skip_Level_false is stored as true afterward.
        if (!ErrorUtil.setTextAndRead(sharedPreferences.getString("Coin_plus", "0"), coinPlusText = rootView.findViewById(R.id.coin_plus), sharedPreferences, "Skip_Level_false", true)) {
            showSkipDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        answerLayout = rootView.findViewById(R.id.l1);
        LinearLayout editLayout = rootView.findViewById(R.id.l2);
        hintText = rootView.findViewById(R.id.l1_text1);
        answerInput1 = rootView.findViewById(R.id.l2_edit1);
        ImageView questionImage = rootView.findViewById(R.id.image_qs);
        markImage = rootView.findViewById(R.id.edit_image);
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
        // Every keypad key plays the click sound, then appends its digit. append keeps earlier
        // digits, so tapping 3 then 0 enters 30, and there is no length cap.
        rootView.findViewById(R.id.btn0).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("0");
            }
        });
        digit1Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("1");
            }
        });
        digit2Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("2");
            }
        });
        digit3Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("3");
            }
        });
        digit4Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("4");
            }
        });
        digit5Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("5");
            }
        });
        digit6Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("6");
            }
        });
        digit7Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("7");
            }
        });
        digit8Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("8");
            }
        });
        digit9Button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.append("9");
            }
        });
        rightImage = rootView.findViewById(R.id.l2_right);
        wrongImage = rootView.findViewById(R.id.l2_wrong);
        // Opens the same skip flow as the first-visit check above.
        rootView.findViewById(R.id.skip_level).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.showSkipDialog();
            }
        });
        rootView.findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                Intent launchIntent = new Intent(NumberPuzzleFragment.this.w(), Setting.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                NumberPuzzleFragment.this.r0(launchIntent);
            }
        });
        ((ImageView) rootView.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            // Removes every managed fragment before placing a new one in R.id.fragment_place.
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.removeFragments();
                FragmentManager fragmentManager = NumberPuzzleFragment.this.A();
                FragmentReplacer.replaceFragment(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                // AnswerChecker compares the input with "30". On a match the method returns early,
                // so the cross-mark path below never runs.
                if (AnswerChecker.check(NumberPuzzleFragment.this.answerInput1, "30")) {
                    if (NumberPuzzleFragment.this.isTimerReady) {
                        NumberPuzzleFragment.this.isTimerReady = false;
                        // time_count_win is parsed as a double and cast to long, dropping any
                        // fraction, so "2500.9" gives 2500.
                        new LevelCountdownTimer(NumberPuzzleFragment.this, (long) Double.parseDouble(NumberPuzzleFragment.this.I(R.string.time_count_win))).start();
                    }
                    NumberPuzzleFragment.this.hintText.setText(Html.fromHtml(NumberPuzzleFragment.this.solutionHintHtml));
                    // The size is set again alongside the new text so the solved hint keeps the
                    // same 25sp as the intro.
                    NumberPuzzleFragment.this.hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                    NumberPuzzleFragment.this.markImage.setImageResource(R.drawable.right_mark);
                    return;
                }
                NumberPuzzleFragment.this.markImage.setImageResource(R.drawable.cross_mark);
                // Each wrong tap starts a separate timer. When one finishes, it clears the mark
                // and the input, including digits typed after that tap.
                new WrongAnswerTimer(NumberPuzzleFragment.this, (long) Double.parseDouble(NumberPuzzleFragment.this.I(R.string.time_count))).start();
            }
        });
        // The wrong image acts as the clear key, emptying the whole input rather than deleting one
        // digit.
        wrongImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NumberPuzzleFragment.this.playClickSound();
                NumberPuzzleFragment.this.answerInput1.setText("");
            }
        });
        TextView levelView = levelText;
        StringBuilder levelBuilder = new StringBuilder();
        // The level label is the localized level string, a space, then backLevelNumber.
        androidx.fragment.app.FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.append(levelBuilder, backLevelNumber, levelView);
        TextView questionView = questionText;
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.format(resources, R.string.can_you_find_the_missing_number, questionBuilder, "", questionView);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which lets the hint area grow to fit the
        // five-line hint.
        answerLayout.getLayoutParams().height = -2;
        hintText.setText(Html.fromHtml(introHintHtml));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
        return rootView;
    }

    /**
     * Passes every fragment in the manager to FragmentHelper.removeFragment.
     */
    public final void removeFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Shows the skip prompt only when the parsed coin count exceeds 29, so 30 coins qualifies and
     * 29 opens Coin_Activity instead. skip_coin_rate is read before the test but is only passed on
     * to SkipLevelClickListener, along with the preferences and the count.
     */
    public final void showSkipDialog() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder sb = new StringBuilder();
        sb.append("0");
        double coinCount = FileInfoReader.parseViewNumber(coinPlusText, sb);
        double skipCoinRate = Double.parseDouble(I(R.string.skip_coin_rate));
        if (coinCount > 29.0d) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            // Both button labels go through Html.fromHtml, so markup in the skip and no strings
            // renders, and both listeners get kind 0.
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SkipLevelClickListener(this, preferences, coinCount, skipCoinRate, 0));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogButtonListener(this, 0));
            builder.create().show();
            return;
        }
        // Not enough coins to skip: open the coin screen instead.
        Intent launchIntent = new Intent(w(), Coin_Activity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        r0(launchIntent);
    }

    public final void playClickSound() {
        // Sound_Check defaults to true, so sound plays until the setting is stored as false.
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            // A new MediaPlayer is made for each tap, and ResetOnCompletionListener resets and
            // releases it when playback ends. Rapid taps therefore play on separate players
            // instead of cutting each other off.
            MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);
            player.setOnCompletionListener(new ResetOnCompletionListener());
            player.start();
        }
    }
}
