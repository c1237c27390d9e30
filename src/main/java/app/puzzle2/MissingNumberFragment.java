/*
 * Builds the keypad screen for one level. O inflates the layout, stores back_Level_NO, wraps a
 * context in the saved language, fills the level label, question text and picture, and wires the
 * digit, check, clear, skip, settings and all-levels buttons. A correct check starts
 * LevelCompleteTimer4 once per built view, and a wrong one starts WrongAnswerTimer5; both read
 * this fragment's public fields. showSkipLevelDialog and playClickSound are shared by the buttons
 * and by O itself.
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
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.level.DialogDismissListener;
import app.level.LevelSaveClickListener;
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

/**
 * Level 76, laid out like level 80: find the missing number in the picture and type it on the
 * keypad; the answer is 27. The skip dialog is case 5 of LevelSaveClickListener and
 * DialogDismissListener, which read coinText, backLevelNumber, levelDoneNumber and sheetNumber.
 */
public class MissingNumberFragment extends androidx.fragment.app.Fragment {

    public static final int NO_ID = 0;
    public Context context;
    public Resources resources;
    /**
     * Shown in the level label and stored as back_Level_NO; LevelCompleteTimer4 uses it as the key
     * of its once-only reward and sheet flags.
     */
    public String backLevelNumber = "76";
    /**
     * LevelCompleteTimer4 writes this value through savePreference and as Last_Level_Number.
     */
    public String levelDoneNumber = "77";
    /**
     * Stored as Sheet_number only on the first win, while the skip_Lev_Number_ flag of
     * backLevelNumber is still true.
     */
    public String sheetNumber = "8";
    public TextView levelView, coinText, questionView;
    public EditText answerInput;
    public ImageView questionImage, rightMark, wrongMark, answerImage;
    /**
     * Set true each time O builds the view and cleared by the first correct check, so repeated
     * taps on the check mark start one win timer per view.
     */
    public boolean timerArmed;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.image1_question_keyb, group, false);
        timerArmed = true;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sp.edit();
        // Written on every view creation, before any button can be pressed.
        editor.putString("back_Level_NO", backLevelNumber);
        editor.apply();
        String languageToLoad = sp.getString("Language_save", "");
        levelView = view.findViewById(R.id.level);
        // context and resources must be set before the coin check below, because
        // showSkipLevelDialog and playClickSound read them.
        context = LocaleHelper.wrapContext(w(), languageToLoad);
        resources = context.getResources();

        // coinText is assigned inside the argument list, so it holds the coin view before
        // setTextAndRead runs and before showSkipLevelDialog reads it. When the call returns
        // false, the dialog opens at once, and Skip_Level_false is then stored as true.
        if (!ErrorUtil.setTextAndRead(sp.getString("Coin_plus", "0"), coinText = view.findViewById(R.id.coin_plus), sp, "Skip_Level_false", true))
        {
            showSkipLevelDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        answerInput = view.findViewById(R.id.l2_edit1);
        questionImage = view.findViewById(R.id.image_qs);
        answerImage = view.findViewById(R.id.edit_image);
        questionView = view.findViewById(R.id.t_question);

        // Each digit key appends its own digit, which is the text the layout gives the key.
        int[] digitKeys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (int i = 0; i < digitKeys.length; i++) {
            // The digit comes from the array index, so digitKeys must stay in btn0 to btn9 order;
            // position 3 appends "3".
            final String digit = String.valueOf(i);
            view.findViewById(digitKeys[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playClickSound();
                    answerInput.append(digit);
                }
            });
        }
        rightMark = view.findViewById(R.id.l2_right);
        wrongMark = view.findViewById(R.id.l2_wrong);

        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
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
                removeChildFragments();
                FragmentManager fragmentManager = A();
                FragmentReplacer.replace(new a_2(fragmentManager), R.id.fragment_place, null, 1);
            }
        });

        rightMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // The result image changes on every press, whether the answer is right or wrong.
                if (AnswerChecker.check(answerInput, "27")) {
                    // Only the first correct check starts the win timer.
                    if (timerArmed) {
                        timerArmed = false;
                        // The resource string is parsed as a double and cast to long, so any
                        // fraction is truncated: "1500.9" gives a 1500 ms delay.
                        long time_count = (long) (Double.parseDouble(I(R.string.time_count_win)));
                        new LevelCompleteTimer4(MissingNumberFragment.this, time_count).start();
                    }
                    answerImage.setImageResource(R.drawable.right_mark);
                }
                else {
                    answerImage.setImageResource(R.drawable.cross_mark);
                    long time_count = (long) (Double.parseDouble(I(R.string.time_count)));
                    // Each wrong press starts a new WrongAnswerTimer5 with the time_count delay.
                    // Earlier timers keep running, and each one clears the mark and the input when
                    // it ends.
                    new WrongAnswerTimer5(MissingNumberFragment.this, time_count).start();
                }
            }
        });

        wrongMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // This button only empties the input; it leaves the result image and any running
                // timer alone.
                answerInput.setText("");
            }
        });

        StringBuilder levelText = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelText, " ");
        // The label reads the level string, a space, then backLevelNumber.
        TextAppender.appendAndShow(levelText, backLevelNumber, levelView);
        TextFormatter.showText(resources, R.string.can_you_find_the_missing_number, new StringBuilder(), "", questionView);
        ViewGroup.LayoutParams params = questionImage.getLayoutParams();
        // 220 dp is converted with the current display density, so a density of 2.0 gives 440 px.
        // The int cast drops any fraction, and requestLayout makes the new height take effect.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, F().getDisplayMetrics());
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_76);
        // Padding is given in pixels, not dp.
        questionImage.setPadding(10, 10, 10, 10);
        return view;
    }
    /**
     * Removes every m in A().M() one at a time through FragmentHelper. It is called before a new
     * screen is put into R.id.fragment_place, both from the all-levels button and from
     * LevelCompleteTimer4.
     */
    public final void removeChildFragments() {
        for (m fragment : A().M())
            FragmentHelper.removeFragment(A(), fragment);
    }
    public final void showSkipLevelDialog() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        // The balance is read from coinText, not from preferences, so it matches whatever the view
        // last showed.
        double coinPlus = FileInfoReader.parseViewNumber(coinText, PrefixBuilder.start("0"));
        double skipCoinRate = Double.parseDouble(I(R.string.skip_coin_rate));
        // Skipping needs more than 29 coins; with fewer the coin screen opens instead.
        if (coinPlus > 29) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            // The positive listener receives sp, the balance read above and the parsed
            // skip_coin_rate; the button labels go through Html.fromHtml.
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new LevelSaveClickListener(this, sp, coinPlus, skipCoinRate, 5));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogDismissListener(this, 5));
            builder.create().show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }
    public final void playClickSound() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound_Check defaults to true, so clicks play a sound until the setting is stored as
        // false.
        if (sp.getBoolean("Sound_Check", true)) {
            // A new MediaPlayer is created on the language-wrapped context for every click, with
            // SoundCompletionListener set before start.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
            mediaPlayer.start();
        }
    }

}
