/*
 * Shows one missing-number puzzle with its own digit keypad and handles taps on check, clear,
 * skip, settings and level list. O inflates the layout, stores levelNumber under back_Level_NO,
 * gets resources for the saved language and binds the views. Digit keys add to answerInput. A
 * correct check shows the solved grid and starts one WinLevelTimer, which records the finish and
 * leaves the screen. A wrong check shows a cross and starts WrongAnswerTimer4 to reset it.
 * skipLevel and playKeySound need context, resources and coinPlusText, which O assigns.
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
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.font.FontLoader;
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

/**
 * WinLevelTimer and WrongAnswerTimer4 read and change the public fields below, so renaming or
 * retyping a field affects those timers too.
 */
public class QuestionFragment2 extends androidx.fragment.app.Fragment {

    /* ===================== CONSTANTS ===================== */

    public static final int UNUSED_INDEX = 0;

    /* ===================== LEVEL STATE ===================== */

    public String levelNumber = "86";      // used internally for preferences
    /**
     * Passed with the Level_done_, Level_skip_ and skip_Lev_Number_ writes in WinLevelTimer. It
     * differs from levelNumber, which is the suffix for the Level_Number_ and skip_Lev_Number_
     * flag checks.
     */
    public String levelCode = "87";
    /**
     * WinLevelTimer saves this as Sheet_number only when the skip_Lev_Number_ flag for levelNumber
     * still reads true.
     */
    public String sheetNumber = "9";       // sheet after completion
    /**
     * Shown through Html.fromHtml, where each &nbsp; becomes a non-breaking space and <br> a line
     * break, so the four rows stay aligned. The rows follow n × (n + 1): 8×9=72, 2×3=6 and 5×6=30,
     * so 7 gives 7×8=56.
     */
    public String questionHtml =
            "8 &nbsp;&nbsp;=&nbsp;&nbsp;72<br>"
                    + "2 &nbsp;&nbsp;=&nbsp;&nbsp; 6<br>"
                    + "5 &nbsp;&nbsp;=&nbsp;&nbsp;30<br>"
                    + "7 &nbsp;&nbsp;=&nbsp;&nbsp; ?";
    /**
     * The same grid with the answer filled in. It is shown only after a check matches "56", so its
     * last value must stay equal to that literal.
     */
    public String answerHtml =
            "8 &nbsp;&nbsp;=&nbsp;&nbsp;72<br>"
                    + "2 &nbsp;&nbsp;=&nbsp;&nbsp; 6<br>"
                    + "5 &nbsp;&nbsp;=&nbsp;&nbsp;30<br>"
                    + "7 &nbsp;&nbsp;=&nbsp;&nbsp;56";

    /* ===================== FRAGMENT STATE ===================== */

    public boolean winTimerReady;
    /**
     * Context from LocaleHelper.setLocale. playKeySound creates its MediaPlayer from it, and it
     * stays null until O has run.
     */
    public Context context;
    /**
     * Resources of that context. The label, the title, the dialog text and the button text are
     * read from here, so they follow the saved language.
     */
    public Resources resources;

    /* ===================== UI COMPONENTS ===================== */

    public TextView levelLabel;
    /**
     * Holds the coin balance as text. skipLevel parses it, and WinLevelTimer adds the reward to it
     * and saves it as Coin_plus.
     */
    public TextView coinPlusText;
    public EditText answerInput;
    public TextView hintText;
    public TextView questionTitle;
    /**
     * Bound to R.id.l2_right; its click handler is the one that checks the answer.
     */
    public ImageView wrongMark;
    /**
     * Bound to R.id.l2_wrong; its click handler empties the answer input.
     */
    public ImageView rightMark;
    /**
     * Shows right_mark or cross_mark after a check; WrongAnswerTimer4 puts bg_null back.
     */
    public ImageView answerImage;
    public LinearLayout inputRow;

    /**
     * Nine digit keys are kept as fields; the 0 key exists only as a local inside O.
     */
    public TextView digitButton1;
    public TextView digitButton2;
    public TextView digitButton3;
    public TextView digitButton4;
    public TextView digitButton5;
    public TextView digitButton6;
    public TextView digitButton7;
    public TextView digitButton8;
    public TextView digitButton9;

    /* ===================== FRAGMENT ENTRY ===================== */

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate question XML
        View root = inflater.inflate(R.layout.image1_question_keyb, container, false);

        // Allow the win timer to start once
        winTimerReady = true;

        // Load preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();

        // Store current level
        editor.putString("back_Level_NO", levelNumber);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads of prefs already see back_Level_NO.
        editor.apply();

        // Load language preference
        String lang = prefs.getString("Language_save", "");
        // Bind UI elements
        levelLabel = root.findViewById(R.id.level);
        // The stored Language_save value goes to LocaleHelper.setLocale. Every string read later
        // through resources uses the context returned here.
        context = LocaleHelper.setLocale(w(), lang);
        // Resources containing strings
        resources = context.getResources();
        // Load saved coin_plus value
        String saved = prefs.getString("Coin_plus", "0");
        // Display coin_plus
        coinPlusText = root.findViewById(R.id.coin_plus);
        // setTextAndRead receives the saved Coin_plus text (default "0"), the coin view, prefs,
        // the Skip_Level_false key and true. Its boolean result decides whether the skip prompt
        // runs below.
        boolean affordable = ErrorUtil.setTextAndRead(saved, coinPlusText, prefs, "Skip_Level_false", true);
        // Prompt skip once, then set Skip_Level_false
        if (!affordable) {
            // skipLevel parses coinPlusText and reads from resources, both assigned above, so this
            // call must stay after them.
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        // Root input layout
        inputRow = root.findViewById(R.id.l1);
        LinearLayout editRow = root.findViewById(R.id.l2);
        // Hint text (question area)
        hintText = root.findViewById(R.id.l1_text1);
        // Editable answer field
        answerInput = root.findViewById(R.id.l2_edit1);
        // Image placeholder (optional)
        ImageView image = root.findViewById(R.id.image_qs);
        // Correct / wrong result image
        answerImage = root.findViewById(R.id.edit_image);
        // ================== Number buttons ==================
        // Question title
        questionTitle = root.findViewById(R.id.t_question);
        digitButton1 = root.findViewById(R.id.btn1);
        digitButton2 = root.findViewById(R.id.btn2);
        digitButton3 = root.findViewById(R.id.btn3);
        digitButton4 = root.findViewById(R.id.btn4);
        digitButton5 = root.findViewById(R.id.btn5);
        digitButton6 = root.findViewById(R.id.btn6);
        digitButton7 = root.findViewById(R.id.btn7);
        digitButton8 = root.findViewById(R.id.btn8);
        digitButton9 = root.findViewById(R.id.btn9);
        TextView digitButton0 = root.findViewById(R.id.btn0);

        // Each key plays the click sound and then appends its digit. TextView.append always adds
        // at the end of the text, so tapping 5 and then 6 gives "56" wherever the cursor is.
        digitButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("0");
            }
        });
        digitButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("1");
            }
        });
        digitButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("2");
            }
        });
        digitButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("3");
            }
        });
        digitButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("4");
            }
        });
        digitButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("5");
            }
        });
        digitButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("6");
            }
        });
        digitButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("7");
            }
        });
        digitButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("8");
            }
        });
        digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.append("9");
            }
        });
        // ================== Control buttons ==================
        wrongMark = root.findViewById(R.id.l2_right);
        rightMark = root.findViewById(R.id.l2_wrong);
        // Skip level button
        ImageView skipBtn = root.findViewById(R.id.skip_level);
        // Runs the same skipLevel flow that O can start on its own when the view opens.
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                skipLevel();
            }
        });
        // Setting button
        ImageView settingBtn = root.findViewById(R.id.setting);
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                // The no-animation flag turns off the window transition when the Setting screen
                // opens.
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });
        ImageView levelsBtn = root.findViewById(R.id.all_level);
        levelsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                // All fragments are removed first, and then a new a_2 built on A() goes into
                // R.id.fragment_place. WinLevelTimer leaves the screen in the same order.
                removeAllFragments();
                a0_2 fm = A();
                FragmentReplacer.replace(
                        new a_2(fm),
                        R.id.fragment_place,
                        null,
                        1
                );
            }
        });
        // Result buttons
        wrongMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                // The input is compared with the literal "56", not with answerHtml, so the two
                // must be changed together.
                if (AnswerChecker.matches(answerInput, "56")) {
                    // winTimerReady is cleared before the timer starts, so only the first correct
                    // check of this view starts a WinLevelTimer. Later correct taps still redraw
                    // the solved grid but start no second timer.
                    if (winTimerReady) {
                        winTimerReady = false;
                        double seconds =
                                Double.parseDouble(
                                        I(R.string.time_count_win)
                                );
                        new WinLevelTimer(QuestionFragment2.this,
                                (long) seconds).start();
                    }
                    // Show correct answer visually
                    hintText.setText(
                            android.text.Html.fromHtml(
                                    answerHtml
                            )
                    );
                    // The solved grid is set to 25 sp, the same size the unsolved grid gets at the
                    // end of O.
                    hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    answerImage.setImageResource(R.drawable.right_mark);
                } else {
                    // Each wrong check starts a new WrongAnswerTimer4, timed from time_count. When
                    // it ends, the cross is removed and the input is emptied.
                    answerImage.setImageResource(R.drawable.cross_mark);
                    double seconds =
                            Double.parseDouble(
                                    I(R.string.time_count)
                            );
                    new WrongAnswerTimer4(QuestionFragment2.this,
                            (long) seconds).start();
                }
            }
        });
        // Clear button
        rightMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playKeySound();
                answerInput.setText("");
            }
        });
        // ================== Text setup ==================
        StringBuilder labelBuilder = new StringBuilder();
        // The level label is the localized level string, a space separator, then levelNumber. The
        // title below also comes from resources, so both follow the saved language.
        FragmentStrings.appendString(
                resources,
                R.string.level,
                labelBuilder,
                " "
        );
        TextAppender.appendAndSet(labelBuilder, levelNumber, levelLabel);
        TextFormatter.format(
                resources,
                R.string.can_you_find_the_missing_number,
                new StringBuilder(),
                "",
                questionTitle
        );
        // Let the question row wrap its content
        inputRow.getLayoutParams().height = -2;
        // Question text rendering
        FontLoader.load(
                g0(),
                R.font.roboto
        );
        // Shows the unsolved grid; a correct check later replaces it with answerHtml at the same
        // size.
        hintText.setText(
                android.text.Html.fromHtml(
                        questionHtml
                )
        );
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        return root;
    }

    /* ===================== NAVIGATION HELPERS ===================== */

    public final void removeAllFragments() {
        // Removes each fragment that A().M() lists, through FragmentHelper.removeFragment.
        // WinLevelTimer also calls this before it adds the level list.
        for (m f : A().M()) {
            FragmentHelper.removeFragment(A(), f);
        }
    }

    /**
     * Offers a paid skip only when the number read from coinPlusText is above 29, so 30 coins
     * shows the dialog and 29 opens Coin_Activity. The price comes from parsing skip_coin_rate.
     * The price, prefs and balance are passed to ConfirmSkipClickListener, which handles the
     * positive button.
     */
    public final void skipLevel() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder zero = PrefixBuilder.start("0");
        double salary = FileInfoReader.parseViewNumber(coinPlusText, zero);
        double price = Double.parseDouble(I(R.string.skip_coin_rate));

        if (salary > 29) {
            AlertDialog.Builder adb = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, adb);
            DialogTitleSetter.setTitle(resources, R.string.alert, adb, false);
            // Both button labels pass through Html.fromHtml, and the message and title come from
            // resources, so the dialog follows the saved language.
            adb.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    new ConfirmSkipClickListener(this, prefs, salary, price,6));
            adb.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),
                    new CancelDialogListener(this,6));
            adb.create().show();
        } else {
            // Below the threshold there is no dialog, and Coin_Activity opens without a
            // transition.
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }

    /**
     * Plays sound3 only when Sound_Check is true or not yet stored. Each tap creates its own
     * MediaPlayer from context, and SoundCompletionListener resets and releases that player when
     * playback ends.
     */
    public final void playKeySound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean soundOn = prefs.getBoolean("Sound_Check", true);

        if (soundOn) {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new SoundCompletionListener());
            mp.start();
        }
    }
}
