/*
 * Shows one picture puzzle with a ten-digit keypad that types into the answer field, plus buttons
 * for skipping, settings and the level list. O inflates the layout, builds resources for the saved
 * language, wires every listener, and fills in the label and question image. The check mark
 * compares the input with 72. A match starts one LevelCompleteTimer3, and a miss shows a cross and
 * starts WrongAnswerTimer4 to reset. The timers and the skip-dialog listeners reach back into the
 * public fields, so those fields must be set in O before any of them runs.
 */
package app.puzzle2;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.level.DialogCancelListener4;
import app.level.SaveLevelClickListener2;
import app.coin.LocaleHelper;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.answer.AnswerChecker;
import app.fragments.ErrorUtil;

public class LevelFragment3 extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * This is the context built in O. playClickSound creates its players from it, so clicks rely
     * on O having run.
     */
    public Context context;
    public Resources resources;
    /**
     * These are stored as strings. O writes levelId to back_Level_NO, and LevelCompleteTimer3
     * passes both ids and sheetNumber to its preference writes.
     */
    public String levelId = "80";
    public String nextLevelId = "81";
    public String sheetNumber = "9";
    public TextView levelView, coinPlusView, questionView;
    public EditText answerInput;
    public ImageView questionImage,  rightMark, wrongMark, answerImage;
    public TextView numberButton1, numberButton2, numberButton3, numberButton4, numberButton5, numberButton6, numberButton7, numberButton8, numberButton9;
    /**
     * It stays true until the first correct answer, so repeated taps on the check mark start at
     * most one completion timer per built view.
     */
    public boolean timerArmed;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.image1_question_keyb, group, false);
        // The flag is re-armed each time the view is built, so a rebuilt view can complete the
        // level again.
        timerArmed = true;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("back_Level_NO", levelId);
        editor.apply();
        String languageToLoad = sp.getString("Language_save", "");
        levelView = view.findViewById(R.id.level);
        // Labels and dialog texts below are read from resources built on this wrapped context,
        // keyed by the stored Language_save value.
        context = LocaleHelper.wrapContext(w(), languageToLoad);
        resources = context.getResources();

        // coinPlusView is assigned inside the argument list, which runs before the call, so it is
        // set before showSkipLevelDialog parses it. When the helper returns false, the skip dialog
        // opens and Skip_Level_false is saved as true.
        if (!ErrorUtil.setTextAndRead(sp.getString("Coin_plus", "0"), coinPlusView = view.findViewById(R.id.coin_plus), sp, "Skip_Level_false", true))
        {
            showSkipLevelDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        LinearLayout linearLayout1 = view.findViewById(R.id.l1), linearLayout2 = view.findViewById(R.id.l2);
        TextView l1Text1 = view.findViewById(R.id.l1_text1);
        answerInput = view.findViewById(R.id.l2_edit1);
        questionImage = view.findViewById(R.id.image_qs);
        answerImage = view.findViewById(R.id.edit_image);
        questionView = view.findViewById(R.id.t_question);
        numberButton1 = view.findViewById(R.id.btn1);
        numberButton2 = view.findViewById(R.id.btn2);
        numberButton3 = view.findViewById(R.id.btn3);
        numberButton4 = view.findViewById(R.id.btn4);
        numberButton5 = view.findViewById(R.id.btn5);
        numberButton6 = view.findViewById(R.id.btn6);
        numberButton7 = view.findViewById(R.id.btn7);
        numberButton8 = view.findViewById(R.id.btn8);
        numberButton9 = view.findViewById(R.id.btn9);

        // Each digit button plays the click sound and appends its digit to answerInput. The answer
        // builds left to right, so tapping 7 then 2 gives 72.
        TextView numberButton0 = view.findViewById(R.id.btn0);
        numberButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("0");
            }
        });

        numberButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("1");
            }
        });
        numberButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("2");
            }
        });
        numberButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("3");
            }
        });
        numberButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("4");
            }
        });
        numberButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("5");
            }
        });
        numberButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("6");
            }
        });
        numberButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("7");
            }
        });
        numberButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("8");
            }
        });

        numberButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("9");
            }
        });
        rightMark = view.findViewById(R.id.l2_right);
        wrongMark = view.findViewById(R.id.l2_wrong);

        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // This opens the same dialog as the one shown from O. The skip is offered only
                // with more than 29 coins; otherwise the coin screen opens.
                showSkipLevelDialog();
            }
        });

        ImageView settingIcon = view.findViewById(R.id.setting);
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });

        ImageView allLevel = view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Clears every fragment before a_2 goes into fragment_place, the same sequence
                // LevelCompleteTimer3 runs when a level is won.
                removeAllFragments();
                FragmentManager fragmentManager = A();
                FragmentReplacer.replace(new a_2(fragmentManager), R.id.fragment_place, null, 1);
            }
        });

        rightMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // The concatenation turns the int into the text 72, which is the answer compared
                // against the input.
                if (AnswerChecker.check(answerInput,"" + 72)) {
                    if (timerArmed) {
                        timerArmed = false;
                        // The resource string is parsed as a double and cast to long, dropping any
                        // fraction, so 2500.9 becomes 2500 ms.
                        long time_count = (long) (Double.parseDouble(I(R.string.time_count_win)));
                        new LevelCompleteTimer3(LevelFragment3.this, time_count).start();
                    }
                    answerImage.setImageResource(R.drawable.right_mark);
                }
                else {
                    answerImage.setImageResource(R.drawable.cross_mark);
                    long time_count = (long) (Double.parseDouble(I(R.string.time_count)));
                    // Each wrong tap starts its own timer. Every one of them later blanks
                    // answerImage and empties answerInput when it ends.
                    new WrongAnswerTimer4(LevelFragment3.this, time_count).start();
                }
            }
        });

        wrongMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // This only clears the typed text; the right or cross image stays until a timer or
                // the next check changes it.
                answerInput.setText("");
            }
        });

        StringBuilder levelText = new StringBuilder();
        // Builds the label from the localized level string and levelId, with a space as separator.
        FragmentStrings.appendString(resources, R.string.level, levelText, " ");
        TextAppender.appendAndShow(levelText, levelId, levelView);
        TextFormatter.showText(resources, R.string.can_you_find_the_missing_number, new StringBuilder(), "", questionView);
        ViewGroup.LayoutParams params = questionImage.getLayoutParams();
        // Converts 220 dp to pixels for this screen, for example 440 px at density 2.0.
        // requestLayout then applies the new height.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, F().getDisplayMetrics());
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_80);
        // setPadding takes pixels, so this 10-pixel inset does not scale with screen density.
        questionImage.setPadding(10, 10, 10, 10);
        return view;
    }
    /**
     * Removes each fragment that A() lists through M(), one at a time, via FragmentHelper.
     */
    public final void removeAllFragments() {
        for (m fragment : A().M())
            FragmentHelper.removeFragment(A(), fragment);
    }
    public final void showSkipLevelDialog() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        // The coin count is parsed from the text shown in coinPlusView, not read from preferences.
        double coinPlus = FileInfoReader.parseViewNumber(coinPlusView, PrefixBuilder.start("0")), skipCoinRate;
        skipCoinRate = Double.parseDouble(I(R.string.skip_coin_rate));
        // More than 29 coins, for example 30, offers the skip; 29 or fewer opens Coin_Activity
        // instead. The skip button hands the preferences, current coins, skip rate and 5 to
        // SaveLevelClickListener2.
        if (coinPlus > 29) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SaveLevelClickListener2(this, sp,coinPlus, skipCoinRate, 5));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCancelListener4(this, 5));

            android.app.AlertDialog dialog = builder.create();
            dialog.show();
            } else {
                Intent intent = new Intent(w(), Coin_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
    }
    public final void playClickSound() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound_Check defaults to true, so sound plays until false is stored. Every tap creates a
        // new MediaPlayer with a SoundCompletionListener attached.
        if (sp.getBoolean("Sound_Check", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
            mediaPlayer.start();
        }
    }

}
