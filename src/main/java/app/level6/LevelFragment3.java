/*
 * Shows one keypad puzzle: a question image and text, digit buttons that append to an EditText,
 * and marks that submit or clear the entry. onCreateView records the level, applies the saved
 * language, wires every listener and may open the skip dialog once. A typed "34" starts
 * CorrectAnswerTimer3 a single time, and any other entry shows a cross and starts
 * WrongAnswerTimer3. The public fields are the state those timers read and change, so both rely on
 * onCreateView having filled them. showSkipDialog either offers a coin-paid skip or opens
 * Coin_Activity, and clearFragments empties the fragment manager before navigation.
 */
package app.level6;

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
import app.level.CancelDialogListener;
import app.level.ConfirmSkipClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

/**
 * Level 69 fragment where the answer is typed on a number keypad.
 */
public class LevelFragment3 extends Fragment {

    public TextView levelText;
    /**
     * Holds the coin balance as text; showSkipDialog parses it, and CorrectAnswerTimer3 passes it
     * with coin_rate to showFormattedSum and saves it under Coin_plus.
     */
    public TextView coinPlusText;
    public TextView questionText;
    public ImageView questionImage;
    public ImageView wrongMarkImage;
    public ImageView rightMarkImage;
    public ImageView feedbackImage;
    public EditText answerInput;
    public TextView digitButton1;
    public TextView digitButton2;
    public TextView digitButton3;
    public TextView digitButton4;
    public TextView digitButton5;
    public TextView digitButton6;
    public TextView digitButton7;
    public TextView digitButton8;
    public TextView digitButton9;
    /**
     * Resources from the language-adjusted context; visible labels and dialog texts come from
     * here, while the numeric delay and cost strings use the fragment's own getString.
     */
    public Resources resources;
    /**
     * Guards against starting more than one CorrectAnswerTimer3; it is set back to true only when
     * the view is created again.
     */
    public boolean timerAvailable;
    public static final int NO_INDEX;
    /**
     * Locale-adjusted context set in onCreateView; playClickSound builds its players from it.
     */
    public Context context;
    public String levelKey;
    public String nextLevelKey;
    public String sheetNumber;

    /**
     * The timers read these keys: levelKey "69" for the current-level lookups, nextLevelKey "70"
     * for the Level_done_ and Level_Number writes, and sheetNumber "7" for Sheet_number.
     */
    public LevelFragment3() {
        super();
        this.levelKey = "69";
        this.nextLevelKey = "70";
        this.sheetNumber = "7";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Each new view allows a correct answer to start the timer again.
        this.timerAvailable = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("back_Level_NO", this.levelKey);
        edit.apply();
        String lang = prefs.getString("Language_save", "");
        this.levelText = view.findViewById(R.id.level);
        // resources must come from this context before the skip dialog below can run, since the
        // dialog texts use it.
        this.context = LocaleHelper.setLocale(this.w(), lang);
        this.resources = this.context.getResources();
        this.coinPlusText = view.findViewById(R.id.coin_plus);
        String coinStr = prefs.getString("Coin_plus", "0");
        // Runs after coinPlusText and resources are assigned, both of which showSkipDialog reads.
        // When the call returns false the dialog opens and true is written under Skip_Level_false.
        boolean skip = ErrorUtil.setTextAndRead(coinStr, this.coinPlusText, prefs, "Skip_Level_false", true);
        if (!skip) {
            this.showSkipDialog();
            edit.putBoolean("Skip_Level_false", true);
            edit.apply();
        }
        LinearLayout l1 = view.findViewById(R.id.l1);
        LinearLayout l2 = view.findViewById(R.id.l2);
        TextView l1Text = view.findViewById(R.id.l1_text1);
        this.answerInput = view.findViewById(R.id.l2_edit1);
        this.questionImage = view.findViewById(R.id.image_qs);
        this.feedbackImage = view.findViewById(R.id.edit_image);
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
        // Each digit listener plays the click and appends its digit, so tapping 3 then 4 leaves
        // "34" in answerInput.
        TextView btn0 = view.findViewById(R.id.btn0);
        btn0.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("0");
            }
        });
        this.digitButton1.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("1");
            }
        });
        this.digitButton2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("2");
            }
        });
        this.digitButton3.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("3");
            }
        });
        this.digitButton4.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("4");
            }
        });
        this.digitButton5.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("5");
            }
        });
        this.digitButton6.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("6");
            }
        });
        this.digitButton7.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("7");
            }
        });
        this.digitButton8.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("8");
            }
        });
        this.digitButton9.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.answerInput.append("9");
            }
        });
        // rightMarkImage submits the entry and wrongMarkImage clears it.
        this.rightMarkImage = view.findViewById(R.id.l2_right);
        this.wrongMarkImage = view.findViewById(R.id.l2_wrong);
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        // The skip icon opens the same dialog as the first-display prompt, including its
        // fall-through to Coin_Activity when coins are short.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                LevelFragment3.this.showSkipDialog();
            }
        });
        ImageView settings = view.findViewById(R.id.setting);
        settings.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                Intent intent = new Intent(LevelFragment3.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                LevelFragment3.this.startActivity(intent);
            }
        });
        ImageView alLevel = view.findViewById(R.id.all_level);
        alLevel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                // Fragments are removed before FragmentReplacer adds the new one at
                // R.id.fragment_place, the same order the correct-answer timer uses.
                LevelFragment3.this.clearFragments();
                FragmentManager fm = LevelFragment3.this.A();
                FragmentReplacer.replace(new androidx.fragment.app.a_2(fm), R.id.fragment_place, null, 1);
            }
        });
        // Checks the typed answer; the timer for a correct answer starts only once
        this.rightMarkImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                // The entry is checked against the literal "34"; any other result takes the wrong
                // branch.
                if (AnswerChecker.matches(LevelFragment3.this.answerInput, "34")) {
                    // Repeated taps on a correct entry still set the right mark but start no
                    // second timer, so progress is saved and navigation happens once.
                    if (LevelFragment3.this.timerAvailable) {
                        LevelFragment3.this.timerAvailable = false;
                        String waitStr = LevelFragment3.this.getString(R.string.time_count_win);
                        // The delay string is parsed as a double and truncated, so "1500.7" waits
                        // 1500 ms; a non-numeric value throws NumberFormatException.
                        long wait = (long) Double.parseDouble(waitStr);
                        new CorrectAnswerTimer3(LevelFragment3.this, wait).start();
                    }
                    LevelFragment3.this.feedbackImage.setImageResource(R.drawable.right_mark);
                } else {
                    LevelFragment3.this.feedbackImage.setImageResource(R.drawable.cross_mark);
                    String waitStr = LevelFragment3.this.getString(R.string.time_count);
                    long wait = (long) Double.parseDouble(waitStr);
                    // Every wrong tap starts its own timer and none is cancelled, so with rapid
                    // taps each timer clears the cross and the input when it finishes.
                    new WrongAnswerTimer3(LevelFragment3.this, wait).start();
                }
            }
        });
        this.wrongMarkImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment3.this.playClickSound();
                // Clears the whole entry; there is no single-digit delete.
                LevelFragment3.this.answerInput.setText("");
            }
        });
        TextView levelLabel = this.levelText;
        StringBuilder sb1 = new StringBuilder();
        // The label is built from the localized level string, a space argument and levelKey.
        FragmentStrings.appendString(this.resources, R.string.level, sb1, " ");
        TextAppender.append(sb1, this.levelKey, levelLabel);
        TextView questionText = this.questionText;
        StringBuilder sb2 = new StringBuilder();
        TextFormatter.format(this.resources, R.string.find_the_weight_of_all_rabit_dog_and_cat, sb2, "", questionText);
        ViewGroup.LayoutParams params = this.questionImage.getLayoutParams();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 230 dp becomes device pixels: 460 at density
        // 2.0.
        int pixels = (int) TypedValue.applyDimension(1, 230, this.getResources().getDisplayMetrics());
        params.height = pixels;
        // The height is changed on the existing LayoutParams object, so requestLayout is needed
        // for the new height to take effect.
        this.questionImage.requestLayout();
        this.questionImage.setImageResource(R.drawable.qs_69);
        this.questionImage.setPadding(10, 10, 10, 10);
        return view;
    }

    /**
     * Called before navigation from the all-level icon and from CorrectAnswerTimer3; it passes
     * every fragment the manager reports to removeFragment.
     */
    public final void clearFragments() {
        FragmentManager fragmentManager = this.A();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(this.A(), fragment);
        }
    }

    /**
     * Called from onCreateView on first display and from the skip icon; needs coinPlusText and
     * resources already set.
     */
    public final void showSkipDialog() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());

        StringBuilder sb = PrefixBuilder.start("0");
        double currentCoin = FileInfoReader.parseViewNumber(this.coinPlusText, sb);
        String skipStr = this.getString(R.string.skip_coin_rate);
        double skipCost = Double.parseDouble(skipStr);
        // Only a balance strictly above 29 opens the dialog: 30 shows it, 29 or less opens
        // Coin_Activity instead. The threshold is fixed and does not depend on skipCost.
        if (currentCoin > 29.0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, builder, false);
            String skipLabel = this.resources.getString(R.string.skip);
            // Html.fromHtml lets the button labels carry markup from the string resources.
            Spanned skipHtml = Html.fromHtml(skipLabel);
            // Confirming hands prefs, the parsed balance and skipCost to ConfirmSkipClickListener;
            // both listeners also receive 5.
            builder.setPositiveButton(skipHtml, new ConfirmSkipClickListener(this, prefs, currentCoin, skipCost, 5));
            String noLabel = this.resources.getString(R.string.no);
            Spanned noHtml = Html.fromHtml(noLabel);
            builder.setNegativeButton(noHtml, new CancelDialogListener(this, 5));
            builder.create().show();
        } else {
            Intent intent = new Intent(this.w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.startActivity(intent);
        }
    }

    /**
     * Called at the start of every tap handler; Sound_Check is read each time and defaults to
     * true, so sound plays until that key holds false, and a change takes effect on the next tap.
     */
    public final void playClickSound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        boolean enabled = prefs.getBoolean("Sound_Check", true);
        if (enabled) {
            MediaPlayer player = MediaPlayer.create(this.context, R.raw.sound3);
            player.setOnCompletionListener(new SoundCompletionListener());
            player.start();
        }
    }

    static {
        NO_INDEX = 0;
    }
}
