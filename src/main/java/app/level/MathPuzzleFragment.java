/*
 * Shows one fixed puzzle in which rows of apple and banana pictures form equations and the player
 * supplies the missing number. onCreateView stores the level number, applies the saved language,
 * shows the coin count, binds every view and listener, and fills the rows with pictures and signs.
 * Answers come either from digits typed into answerField and checked with the right image, or from
 * a tap on one of three box images. A correct answer starts a single SaveLevelTimer, guarded by
 * canStartWinTimer, and a wrong one starts a ClearDisplayTimer. The skip image, and a check during
 * creation, go through openSkipOrCoin, which offers a paid skip or opens the coin screen.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;
import app.coin.LocaleHelper;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.ErrorUtil;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.answer.AnswerChecker;

public class MathPuzzleFragment extends Fragment {
    public ImageView wrongImage;
    public ImageView rightImage;
    public LinearLayout row1Layout;
    public LinearLayout row2Layout;
    public LinearLayout row3Layout;
    public LinearLayout row4Layout;
    public LinearLayout row5Layout;
    /**
     * Left at zero height in onCreateView, so the three box images take no space even though they
     * have listeners.
     */
    public LinearLayout boxLayout;
    public LinearLayout keyboardLayout;
    public TextView questionText;
    public TextView levelText;
    public TextView coinText;
    public TextView row3Text1;
    public TextView row3Text2;
    public TextView row3Text3;
    public TextView row4Text1;
    public TextView row4Text2;
    public TextView row4Text3;
    public TextView row5Text1;
    public TextView row5Text2;
    public TextView row5Text3;
    public ImageView row3Image1;
    public ImageView row3Image2;
    public ImageView row3Image3;
    public ImageView row4Image1;
    public ImageView row4Image2;
    public ImageView row4Image3;
    public ImageView row5Image1;
    public ImageView row5Image2;
    public ImageView row5Image3;
    public ImageView boxImage1;
    public ImageView boxImage2;
    public ImageView boxImage3;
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
     * Shows the right or cross mark after a typed answer is checked.
     */
    public ImageView editImage;
    public EditText answerField;
    /**
     * Padded with spaces on both sides so the sign stands apart from the pictures in rows 3 and 4.
     */
    public String multiplySign = " \u00d7 ";
    /**
     * Stored under back_Level_NO at creation and appended to the level label, so both carry the
     * same number.
     */
    public String backLevelValue = "13";
    public Context context;
    public Resources resources;
    /**
     * Set to true for each new view. startWinTimer clears it, so several correct taps still start
     * only one SaveLevelTimer.
     */
    public boolean canStartWinTimer;
    public String defaultNumberValue = "14";
    public String multiplierValue = "2";
    public static final int NO_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.math, group, false);
        this.canStartWinTimer = true;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Written before anything else, so the stored level number is already in place if the skip
        // dialog or coin screen opens during creation.
        editor.putString("back_Level_NO", this.backLevelValue);
        editor.apply();
        String string = defaultSharedPreferences.getString("Language_save", "");
        this.levelText = (TextView) view.findViewById(R.id.level);
        // The localized context supplies the resources for the label, question and dialog texts.
        // The key sound also plays in this context.
        this.context = LocaleHelper.applyLanguage(w(), string);
        this.resources = this.context.getResources();
        // coinText is assigned inside this call, so it is bound before openSkipOrCoin reads it.
        // The helper is given Skip_Level_false with default true. When it returns false, the skip
        // offer opens and that key is then set to true.
        if (!ErrorUtil.setTextAndRead(defaultSharedPreferences.getString("Coin_plus", "0"), this.coinText = (TextView) view.findViewById(R.id.coin_plus), defaultSharedPreferences, "Skip_Level_false", true)) {
            openSkipOrCoin();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        this.row1Layout = (LinearLayout) view.findViewById(R.id.l1);
        this.row2Layout = (LinearLayout) view.findViewById(R.id.l2);
        this.row3Layout = (LinearLayout) view.findViewById(R.id.l3);
        this.row4Layout = (LinearLayout) view.findViewById(R.id.l4);
        this.row5Layout = (LinearLayout) view.findViewById(R.id.l5);
        this.boxLayout = (LinearLayout) view.findViewById(R.id.l_box);
        this.keyboardLayout = (LinearLayout) view.findViewById(R.id.l_keyb);
        this.editImage = (ImageView) view.findViewById(R.id.edit_image);
        this.digitButton1 = (TextView) view.findViewById(R.id.btn1);
        this.digitButton2 = (TextView) view.findViewById(R.id.btn2);
        this.digitButton3 = (TextView) view.findViewById(R.id.btn3);
        this.digitButton4 = (TextView) view.findViewById(R.id.btn4);
        this.digitButton5 = (TextView) view.findViewById(R.id.btn5);
        this.digitButton6 = (TextView) view.findViewById(R.id.btn6);
        this.digitButton7 = (TextView) view.findViewById(R.id.btn7);
        this.digitButton8 = (TextView) view.findViewById(R.id.btn8);
        this.digitButton9 = (TextView) view.findViewById(R.id.btn9);
        ((TextView) view.findViewById(R.id.btn0)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("0");
            }
        });
        // Each digit key plays the key sound and appends its digit. answerField is looked up only
        // further down, which works because these handlers run after onCreateView has returned.
        this.digitButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("1");
            }
        });
        this.digitButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("2");
            }
        });
        this.digitButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("3");
            }
        });
        this.digitButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("4");
            }
        });
        this.digitButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("5");
            }
        });
        this.digitButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("6");
            }
        });
        this.digitButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("7");
            }
        });
        this.digitButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("8");
            }
        });
        this.digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.this.answerField.append("9");
            }
        });
        // All rows start at zero height. Rows 2 to 5 and the keyboard are expanded again below,
        // while row 1 and the box row stay at zero.
        this.row1Layout.getLayoutParams().height = 0;
        this.row2Layout.getLayoutParams().height = 0;
        this.row3Layout.getLayoutParams().height = 0;
        this.row4Layout.getLayoutParams().height = 0;
        this.row5Layout.getLayoutParams().height = 0;
        this.boxLayout.getLayoutParams().height = 0;
        TextView view1 = (TextView) view.findViewById(R.id.l1_text1);
        // The digit keys and the clear and check images all act on this field.
        this.answerField = (EditText) view.findViewById(R.id.l2_edit1);
        this.row3Text1 = (TextView) view.findViewById(R.id.l3_text1);
        this.row3Text2 = (TextView) view.findViewById(R.id.l3_text2);
        this.row3Text3 = (TextView) view.findViewById(R.id.l3_text3);
        this.row4Text1 = (TextView) view.findViewById(R.id.l4_text1);
        this.row4Text2 = (TextView) view.findViewById(R.id.l4_text2);
        this.row4Text3 = (TextView) view.findViewById(R.id.l4_text3);
        this.row5Text1 = (TextView) view.findViewById(R.id.l5_text1);
        this.row5Text2 = (TextView) view.findViewById(R.id.l5_text2);
        this.row5Text3 = (TextView) view.findViewById(R.id.l5_text3);
        this.row3Image1 = (ImageView) view.findViewById(R.id.l3_image1);
        this.row3Image2 = (ImageView) view.findViewById(R.id.l3_image2);
        this.row3Image3 = (ImageView) view.findViewById(R.id.l3_image3);
        this.row4Image1 = (ImageView) view.findViewById(R.id.l4_image1);
        this.row4Image2 = (ImageView) view.findViewById(R.id.l4_image2);
        this.row4Image3 = (ImageView) view.findViewById(R.id.l4_image3);
        this.row5Image1 = (ImageView) view.findViewById(R.id.l5_image1);
        this.row5Image2 = (ImageView) view.findViewById(R.id.l5_image2);
        this.row5Image3 = (ImageView) view.findViewById(R.id.l5_image3);
        this.wrongImage = (ImageView) view.findViewById(R.id.l2_wrong);
        this.rightImage = (ImageView) view.findViewById(R.id.l2_right);
        this.questionText = (TextView) view.findViewById(R.id.t_question);
        TextView view2 = (TextView) view.findViewById(R.id.box_text1);
        TextView view3 = (TextView) view.findViewById(R.id.box_text2);
        TextView view4 = (TextView) view.findViewById(R.id.box_text3);
        this.boxImage1 = (ImageView) view.findViewById(R.id.box_image1);
        this.boxImage2 = (ImageView) view.findViewById(R.id.box_image2);
        this.boxImage3 = (ImageView) view.findViewById(R.id.box_image3);
        ((ImageView) view.findViewById(R.id.skip_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                // Offers the same skip-or-coin route that may already have run during creation.
                MathPuzzleFragment.this.openSkipOrCoin();
            }
        });
        ((ImageView) view.findViewById(R.id.setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                // Settings opens as its own activity, and FLAG_ACTIVITY_NO_ANIMATION suppresses
                // the transition.
                Intent intent = new Intent(MathPuzzleFragment.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                MathPuzzleFragment.this.startActivity(intent);
            }
        });
        this.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                // Only the text "4" passes. Read as picture, sign, picture, sign, picture, result,
                // the rows give apple 4 and banana 3: 4×4+4=20, 4×3−4=8 and 4−3+3=4.
                if (AnswerChecker.check(MathPuzzleFragment.this.answerField, "4")) {
                    // The guarded win timer starts first, so repeated correct checks only redraw
                    // the result and the mark.
                    MathPuzzleFragment.startWinTimer(MathPuzzleFragment.this);
                    MathPuzzleFragment.this.row5Text3.setText(" = 4 ");
                    MathPuzzleFragment.this.editImage.setImageResource(R.drawable.right_mark);
                } else {
                    MathPuzzleFragment.this.editImage.setImageResource(R.drawable.cross_mark);
                    // Every wrong check starts its own ClearDisplayTimer, and nothing stops one
                    // that is already running.
                    MathPuzzleFragment.startTimeCountTimer(MathPuzzleFragment.this);
                }
            }
        });
        this.wrongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                // This image clears the typed answer instead of judging it.
                MathPuzzleFragment.this.answerField.setText("");
            }
        });
        ((ImageView) view.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                // Every fragment in the manager is removed before a_2 is placed in fragment_place,
                // so the puzzle is not left attached beneath it.
                MathPuzzleFragment.this.removeAllFragments();
                FragmentManager fragmentManager = MathPuzzleFragment.this.A();
                FragmentReplacer.replaceFragment(new a_2(fragmentManager), R.id.fragment_place, null, 1);
            }
        });
        this.boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                // The first box is the correct choice and starts the win timer. Boxes two and
                // three show a cross and start the clear timer.
                MathPuzzleFragment.startWinTimer(MathPuzzleFragment.this);
                MathPuzzleFragment.this.row5Text2.setText(" = 2 ");
                MathPuzzleFragment.this.boxImage1.setImageResource(R.drawable.right_mark);
            }
        });
        this.boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.startTimeCountTimer(MathPuzzleFragment.this);
                MathPuzzleFragment.this.boxImage2.setImageResource(R.drawable.cross_mark);
            }
        });
        this.boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathPuzzleFragment fragment = MathPuzzleFragment.this;
                int noIndex = MathPuzzleFragment.NO_INDEX;
                fragment.playKeySound();
                MathPuzzleFragment.startTimeCountTimer(MathPuzzleFragment.this);
                MathPuzzleFragment.this.boxImage3.setImageResource(R.drawable.cross_mark);
            }
        });
        TextView levelText = this.levelText;
        StringBuilder builder = new StringBuilder();
        // Builds the label from the localized level string, the separator " " and backLevelValue.
        FragmentStrings.appendString(this.resources, R.string.level, builder, " ");
        TextAppender.appendAndShow(builder, this.backLevelValue, levelText);
        TextView questionText = this.questionText;
        StringBuilder builder1 = new StringBuilder();
        TextFormatter.format(this.resources, R.string.can_you_find_the_missing_number, builder1, "", questionText);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so these rows again take the height of their
        // content.
        this.row3Layout.getLayoutParams().height = -2;
        this.row4Layout.getLayoutParams().height = -2;
        this.row5Layout.getLayoutParams().height = -2;
        this.row2Layout.getLayoutParams().height = -2;
        this.keyboardLayout.getLayoutParams().height = -2;
        // Rows 3 to 5 hold the three equations, whose pictures and signs are fixed. Row 5 ends in
        // " = ? " until a correct check replaces it with " = 4 ".
        this.row3Image1.setImageResource(R.drawable.apple1);
        this.row3Image2.setImageResource(R.drawable.apple1);
        this.row3Image3.setImageResource(R.drawable.apple1);
        this.row3Text1.setText(this.multiplySign);
        this.row3Text2.setText(" + ");
        this.row3Text3.setText(" = 20 ");
        this.row4Image1.setImageResource(R.drawable.apple1);
        this.row4Image2.setImageResource(R.drawable.banana1);
        this.row4Image3.setImageResource(R.drawable.apple1);
        this.row4Text1.setText(this.multiplySign);
        this.row4Text2.setText(" - ");
        this.row4Text3.setText(" = 8");
        this.row5Image1.setImageResource(R.drawable.apple1);
        this.row5Image2.setImageResource(R.drawable.banana1);
        this.row5Image3.setImageResource(R.drawable.banana1);
        this.row5Text1.setText(" - ");
        this.row5Text2.setText(" + ");
        this.row5Text3.setText(" = ? ");
        return view;
    }

    /**
     * Removes, one at a time through FragmentHelper, each fragment in the list that A().M()
     * returns.
     */
    public final void removeAllFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Reads the coin count shown in coinText and the skip_coin_rate string, then either asks for
     * confirmation or opens Coin_Activity.
     */
    public final void openSkipOrCoin() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder builder = PrefixBuilder.start("0");
        double coinAmount = FileInfoReader.parseViewNumber(this.coinText, builder);
        // skip_coin_rate must parse as a number, or Double.parseDouble throws
        // NumberFormatException before any dialog appears.
        double parseDouble = Double.parseDouble(getString(R.string.skip_coin_rate));
        // Skipping is offered only with more than 29 coins; otherwise the coin screen opens
        if (coinAmount > 29.0) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder1);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, builder1, false);
            // The confirm listener gets the preferences and also the coin count and rate as they
            // were read when the dialog opened, with 0 as its last argument.
            builder1.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)), new ConfirmSkipClickListener(this, defaultSharedPreferences, coinAmount, parseDouble, 0));
            // The No button goes to CancelDialogListener with index 0.
            builder1.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)), new CancelDialogListener(this, 0));
            builder1.create().show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Starts the win timer at most once per created view, because the flag is cleared before the
     * timer starts. time_count_win is parsed as a double and cast to long, so "3000.5" gives 3000
     * ms.
     */
    public static void startWinTimer(MathPuzzleFragment fragment) {
        if (fragment.canStartWinTimer) {
            fragment.canStartWinTimer = false;
            long millis = (long) Double.parseDouble(fragment.getString(R.string.time_count_win));
            new SaveLevelTimer(fragment, millis).start();
        }
    }

    /**
     * Has no guard, so each call starts an independent ClearDisplayTimer with the time_count
     * delay.
     */
    public static void startTimeCountTimer(MathPuzzleFragment fragment) {
        long millis = (long) Double.parseDouble(fragment.getString(R.string.time_count));
        new ClearDisplayTimer(fragment, millis).start();
    }

    /**
     * Sound_Check defaults to true, so sound plays until that preference is set to false. Each
     * press creates a new MediaPlayer in the localized context and gives it a
     * SoundCompletionListener.
     */
    public final void playKeySound() {
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer player = MediaPlayer.create(this.context, R.raw.sound3);
            player.setOnCompletionListener(new SoundCompletionListener());
            player.start();
        }
    }
}
