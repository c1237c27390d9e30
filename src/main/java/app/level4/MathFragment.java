/*
 * Shows one fixed fruit-arithmetic puzzle, level 33 of sheet 4, with a digit keypad, and checks
 * the answer against "8". onCreateView saves back_Level_NO, builds a localized context, fills rows
 * 3 to 5 with images and signs, and wires every button. A correct answer, typed or picked from the
 * box images, goes through startCorrectTimer to CorrectAnswerTimer, which advances the game. A
 * wrong one goes through startWrongTimer to WrongAnswerTimer, which resets the try. skipLevel
 * either offers to spend coins or opens the coin screen, and playClickSound plays a clip on each
 * tap.
 */
package app.level4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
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
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.Setting;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DismissDialogListener;
import app.level.LevelSaveListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

public class MathFragment extends Fragment {
    public static final int DUMMY_INDEX;
    /**
     * Holds the typed answer: each digit key appends to it, wrongMark empties it, and
     * WrongAnswerTimer clears it after a miss.
     */
    public EditText answerInput;
    public TextView button1;
    public TextView button2;
    public TextView button3;
    public TextView button4;
    public TextView button5;
    public TextView button6;
    public TextView button7;
    public TextView button8;
    public TextView button9;
    public TextView coinText;
    /**
     * Localized context built by LocaleHelper.setLocale from the saved Language_save value. It is
     * set in onCreateView and used to create each click sound.
     */
    public Context context;
    /**
     * Shown in the level label, saved as back_Level_NO, and used by CorrectAnswerTimer in its
     * Level_Number_ and skip_Lev_Number_ flag keys.
     */
    public String currentLevelNumber;
    public String divideSign;
    public ImageView editImage;
    public TextView levelText;
    public LinearLayout boxLayout;
    public ImageView boxImage1;
    public ImageView boxImage2;
    public ImageView boxImage3;
    public LinearLayout keyboardLayout;
    public ImageView wrongMark;
    public ImageView rightMark;
    public ImageView level3Image1;
    public ImageView level3Image2;
    public ImageView level3Image3;
    public ImageView level4Image1;
    public ImageView level4Image2;
    public ImageView level4Image3;
    public ImageView level5Image1;
    public ImageView level5Image2;
    public ImageView level5Image3;
    /**
     * Value that CorrectAnswerTimer saves under Level_done_, Level_Number and Last_Level_Number.
     */
    public String nextLevelNumber;
    public TextView questionText;
    public LinearLayout row1;
    public LinearLayout row2;
    public LinearLayout row3;
    public LinearLayout row4;
    public LinearLayout row5;
    public TextView row3Text1;
    public TextView row3Text2;
    public TextView row3Text3;
    public TextView row4Text1;
    public TextView row4Text2;
    public TextView row4Text3;
    public TextView row5Text1;
    public TextView row5Text2;
    public TextView row5Text3;
    /**
     * Resources of the localized context. They supply the level label, the question and the skip
     * dialog texts, while the coin and time rates come from the fragment's own getString.
     */
    public Resources resources;
    /**
     * Saved as Sheet_number when CorrectAnswerTimer's skip_Lev_Number_ branch runs.
     */
    public String sheetNumber;
    public String timesSign;
    /**
     * Guard for startCorrectTimer: it is true after each onCreateView and false once a correct
     * answer has started its timer.
     */
    public boolean winTimerArmed;

    static {
        DUMMY_INDEX = 0;
    }

    public MathFragment() {
        this.timesSign = " \u00d7 ";
        this.divideSign = " \u00f7 ";
        // Fixed for this one puzzle; the timers read these fields only when they finish.
        this.currentLevelNumber = "33";
        this.nextLevelNumber = "34";
        this.sheetNumber = "4";
    }

    /**
     * Order matters here: the localized resources and coinText are set before the skip check,
     * because skipLevel reads coinText and its dialog reads this.resources.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.norvozo.brainteaser.R.layout.math, viewGroup, false);
        // Re-armed each time the view is created, so coming back to this screen allows one more
        // correct-answer timer.
        this.winTimerArmed = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor edit = preferences.edit();
        // Saved first, before the skip check below can open a dialog or another activity.
        edit.putString("back_Level_NO", currentLevelNumber);
        edit.apply();
        this.levelText = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.level);
        String string = preferences.getString("Language_save", "");
        Context localizedContext = LocaleHelper.setLocale(w(), string);
        this.context = localizedContext;
        this.resources = localizedContext.getResources();
        this.coinText = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.coin_plus);
        // Coin_plus defaults to "0". When the helper returns false, skipLevel runs at once, before
        // any listener is wired, and Skip_Level_false is then stored as true.
        if (!ErrorUtil.setTextAndRead(preferences.getString("Coin_plus", "0"), this.coinText, preferences, "Skip_Level_false", true)) {
            skipLevel();
            edit.putBoolean("Skip_Level_false", true);
            edit.apply();
        }
        this.row1 = (LinearLayout) inflate.findViewById(com.norvozo.brainteaser.R.id.l1);
        this.row2 = (LinearLayout) inflate.findViewById(com.norvozo.brainteaser.R.id.l2);
        this.row3 = (LinearLayout) inflate.findViewById(com.norvozo.brainteaser.R.id.l3);
        this.row4 = (LinearLayout) inflate.findViewById(com.norvozo.brainteaser.R.id.l4);
        this.row5 = (LinearLayout) inflate.findViewById(com.norvozo.brainteaser.R.id.l5);
        this.boxLayout = (LinearLayout) inflate.findViewById(com.norvozo.brainteaser.R.id.l_box);
        this.keyboardLayout = (LinearLayout) inflate.findViewById(com.norvozo.brainteaser.R.id.l_keyb);
        this.editImage = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.edit_image);
        this.button1 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn1);
        this.button2 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn2);
        this.button3 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn3);
        this.button4 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn4);
        this.button5 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn5);
        this.button6 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn6);
        this.button7 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn7);
        this.button8 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn8);
        this.button9 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn9);
        ((TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.btn0)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("0");
            }
        });
        this.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("1");
            }
        });
        this.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("2");
            }
        });
        this.button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("3");
            }
        });
        this.button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("4");
            }
        });
        this.button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("5");
            }
        });
        this.button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("6");
            }
        });
        this.button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("7");
            }
        });
        this.button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("8");
            }
        });
        this.button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                answerInput.append("9");
            }
        });
        // Everything starts at zero height. Near the end, rows 2 to 5 and the keypad are set to
        // wrap content, while row 1 and the box area stay at zero.
        this.row1.getLayoutParams().height = 0;
        this.row2.getLayoutParams().height = 0;
        this.row3.getLayoutParams().height = 0;
        this.row4.getLayoutParams().height = 0;
        this.row5.getLayoutParams().height = 0;
        this.boxLayout.getLayoutParams().height = 0;
        TextView textView = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l1_text1);
        // answerInput is found only after the digit listeners are set. That works because those
        // listeners read the field when tapped, not when they are created.
        this.answerInput = (EditText) inflate.findViewById(com.norvozo.brainteaser.R.id.l2_edit1);
        this.row3Text1 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l3_text1);
        this.row3Text2 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l3_text2);
        this.row3Text3 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l3_text3);
        this.row4Text1 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l4_text1);
        this.row4Text2 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l4_text2);
        this.row4Text3 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l4_text3);
        this.row5Text1 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l5_text1);
        this.row5Text2 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l5_text2);
        this.row5Text3 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.l5_text3);
        this.level3Image1 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l3_image1);
        this.level3Image2 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l3_image2);
        this.level3Image3 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l3_image3);
        this.level4Image1 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l4_image1);
        this.level4Image2 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l4_image2);
        this.level4Image3 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l4_image3);
        this.level5Image1 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l5_image1);
        this.level5Image2 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l5_image2);
        this.level5Image3 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l5_image3);
        this.wrongMark = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l2_wrong);
        this.rightMark = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.l2_right);
        this.questionText = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.t_question);
        TextView textView2 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.box_text1);
        TextView textView3 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.box_text2);
        TextView textView4 = (TextView) inflate.findViewById(com.norvozo.brainteaser.R.id.box_text3);
        this.boxImage1 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.box_image1);
        this.boxImage2 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.box_image2);
        this.boxImage3 = (ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.box_image3);
        ((ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.skip_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                skipLevel();
            }
        });
        ((ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        // AnswerChecker.check gets the input and "8". When it returns true, the ? in row 5 becomes
        // 8, the edit image shows a right mark, and the return keeps the wrong path from also
        // running. Otherwise a cross shows until WrongAnswerTimer clears it.
        this.rightMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                if (AnswerChecker.check(MathFragment.this.answerInput, "8")) {
                    MathFragment.startCorrectTimer(MathFragment.this);
                    MathFragment.this.row5Text3.setText(" =  8 ");
                    MathFragment.this.editImage.setImageResource(com.norvozo.brainteaser.R.drawable.right_mark);
                    return;
                }
                MathFragment.this.editImage.setImageResource(com.norvozo.brainteaser.R.drawable.cross_mark);
                MathFragment.startWrongTimer(MathFragment.this);
            }
        });
        // Only empties the input; it starts no timer and leaves the edit image as it is.
        this.wrongMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                MathFragment.this.answerInput.setText("");
            }
        });
        ((ImageView) inflate.findViewById(com.norvozo.brainteaser.R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                clearFragments();
                FragmentManager fragmentManager = A();
                a_2 transaction = new a_2(fragmentManager);
                FragmentReplacer.replace(transaction, com.norvozo.brainteaser.R.id.fragment_place, null, 1);
            }
        });
        // Only the first box counts as correct. It takes the same startCorrectTimer path as a
        // typed 8, so tapping it after a typed win starts no second timer.
        this.boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                MathFragment.startCorrectTimer(MathFragment.this);
                MathFragment.this.row5Text3.setText(" =  8");
                MathFragment.this.boxImage1.setImageResource(com.norvozo.brainteaser.R.drawable.right_mark);
            }
        });
        // A wrong box keeps its cross, because WrongAnswerTimer resets only editImage and the
        // input, not this image.
        this.boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                MathFragment.startWrongTimer(MathFragment.this);
                MathFragment.this.boxImage2.setImageResource(com.norvozo.brainteaser.R.drawable.cross_mark);
            }
        });
        this.boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int dummyIndex = MathFragment.DUMMY_INDEX;
                MathFragment.this.playClickSound();
                MathFragment.startWrongTimer(MathFragment.this);
                MathFragment.this.boxImage3.setImageResource(com.norvozo.brainteaser.R.drawable.cross_mark);
            }
        });
        TextView textView5 = this.levelText;
        StringBuilder levelBuilder = new StringBuilder();
        // The label becomes the localized level word, a space and 33.
        FragmentStrings.appendString(this.resources, com.norvozo.brainteaser.R.string.level, levelBuilder, " ");
        TextAppender.appendAndShow(levelBuilder, this.currentLevelNumber, textView5);
        TextView textView6 = this.questionText;
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.appendAndShow(this.resources, com.norvozo.brainteaser.R.string.can_you_find_the_missing_number, questionBuilder, "", textView6);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so these rows and the keypad take their
        // natural height.
        this.row3.getLayoutParams().height = -2;
        this.row4.getLayoutParams().height = -2;
        this.row5.getLayoutParams().height = -2;
        this.row2.getLayoutParams().height = -2;
        this.keyboardLayout.getLayoutParams().height = -2;
        // Rows 3 and 4 are the clues and row 5 is the question. Each row reads image, sign, image,
        // sign, image, then an " =  " result, and row 5 shows ? until a correct answer sets it to
        // 8.
        this.level3Image1.setImageResource(com.norvozo.brainteaser.R.drawable.banana2);
        this.level3Image2.setImageResource(com.norvozo.brainteaser.R.drawable.banana1);
        this.level3Image3.setImageResource(com.norvozo.brainteaser.R.drawable.banana1);
        this.row3Text1.setText(this.divideSign);
        this.row3Text2.setText(" + ");
        this.row3Text3.setText(" =  6");
        this.level4Image1.setImageResource(com.norvozo.brainteaser.R.drawable.banana2);
        this.level4Image2.setImageResource(com.norvozo.brainteaser.R.drawable.apple1);
        this.level4Image3.setImageResource(com.norvozo.brainteaser.R.drawable.mango1);
        // Row 3 pairs division with plus, row 4 division with times, and row 5 plus with minus.
        this.row4Text1.setText(this.divideSign);
        this.row4Text2.setText(this.timesSign);
        this.row4Text3.setText(" =  12");
        this.level5Image1.setImageResource(com.norvozo.brainteaser.R.drawable.apple_mango);
        this.level5Image2.setImageResource(com.norvozo.brainteaser.R.drawable.apple_banana);
        this.level5Image3.setImageResource(com.norvozo.brainteaser.R.drawable.apple_mango);
        this.row5Text1.setText(" + ");
        this.row5Text2.setText(" - ");
        this.row5Text3.setText(" =  ? ");
        return inflate;
    }

    /**
     * Removes, one at a time through FragmentHelper, each fragment in the list from A().M().
     * CorrectAnswerTimer and the all-levels button call it before placing a new fragment.
     */
    public final void clearFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Reads the coin count from coinText, not from preferences. A count above 29, such as 30,
     * opens a confirm dialog: its Skip button hands the count and skip_coin_rate to
     * LevelSaveListener, and its No button goes to DismissDialogListener. A count of 29 or fewer
     * opens Coin_Activity, so 25 coins leads straight to the coin screen.
     */
    public final void skipLevel() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        double parseViewNumber = FileInfoReader.parseViewNumber(this.coinText, PrefixBuilder.start("0"));
        // skip_coin_rate must parse as a number. Otherwise parseDouble throws
        // NumberFormatException, even on the path that only opens Coin_Activity.
        double parseDouble = Double.parseDouble(getString(com.norvozo.brainteaser.R.string.skip_coin_rate));
        if (parseViewNumber > 29.0d) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogTitleSetter.setTitle(this.resources, com.norvozo.brainteaser.R.string.alert, builder, false);
            DialogMessageSetter.setMessage(this.resources, com.norvozo.brainteaser.R.string.do_you_want_to_skip_level, builder);
            // Html.fromHtml lets the Skip and No labels carry simple markup from their string
            // resources.
            builder.setPositiveButton(Html.fromHtml(this.resources.getString(com.norvozo.brainteaser.R.string.skip)), new LevelSaveListener(this, preferences, parseViewNumber, parseDouble, 3));
            builder.setNegativeButton(Html.fromHtml(this.resources.getString(com.norvozo.brainteaser.R.string.no)), new DismissDialogListener(this, 3));
            builder.create().show();
            return;
        }
        Intent intent = new Intent(w(), Coin_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Static, so the listeners pass the fragment in. The flag is cleared before the timer starts,
     * so later correct taps on the same view do nothing. time_count_win is parsed as a double and
     * cut to whole milliseconds, so "2500.7" gives a 2500 ms delay.
     */
    public static void startCorrectTimer(MathFragment mathFragment) {
        if (mathFragment.winTimerArmed) {
            mathFragment.winTimerArmed = false;
            long parseDouble = (long) Double.parseDouble(mathFragment.getString(com.norvozo.brainteaser.R.string.time_count_win));
            new CorrectAnswerTimer(mathFragment, parseDouble).start();
        }
    }

    /**
     * Has no guard: each wrong tap starts its own WrongAnswerTimer, and each one clears the input
     * and edit image when its own delay ends. time_count is cut to whole milliseconds the same
     * way.
     */
    public static void startWrongTimer(MathFragment mathFragment) {
        long parseDouble = (long) Double.parseDouble(mathFragment.getString(com.norvozo.brainteaser.R.string.time_count));
        new WrongAnswerTimer(mathFragment, parseDouble).start();
    }

    /**
     * Sound_Check defaults to true, so sound plays until it is switched off. Each tap makes a new
     * MediaPlayer, which SoundCompletionListener frees when its clip ends, so quick taps play
     * overlapping clips.
     */
    public final void playClickSound() {
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer create = MediaPlayer.create(this.context, com.norvozo.brainteaser.R.raw.sound3);
            create.setOnCompletionListener(new SoundCompletionListener());
            create.start();
        }
    }
}
