/*
 * Runs one level where the player types a number on an on-screen keypad. onCreateView records the
 * level, localizes the text, wires ten digit keys plus the submit, clear and navigation buttons,
 * and sizes the question image. Digit keys append to answerInput, clear empties it, and submit
 * passes the text to AnswerChecker with the expected "2". A correct answer starts a single
 * NextLevelTimer; a wrong one shows a cross and starts a WrongAnswerTimer2 that later blanks the
 * mark and the input. Those timers read this fragment's public fields, so every view is bound here
 * before any click can reach it.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;
import app.questionui.TextFormatter;
import app.level.CancelDialogListener;
import app.level.ConfirmSkipClickListener;
import app.answer.AnswerChecker;
import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

public class KeypadQuestionFragment extends Fragment {
    /**
     * levelNumber is saved to prefs and shown in the label; nextLevelNumber and sheetNumber are
     * handed on through this fragment to the timers it starts.
     */
    public String levelNumber = "35",nextLevelNumber ="36",
            sheetNumber = "4";
    public TextView levelText,questionText, coinPlusText;
    /**
     * editImage shows the tick or cross for the latest submit, and WrongAnswerTimer2 sets it back
     * to blank.
     */
    public ImageView questionImage, submitButton, editImage, clearButton;
    /**
     * Collects digits by append; it is emptied by the clear button and by WrongAnswerTimer2, and
     * its text is what AnswerChecker checks.
     */
    public EditText answerInput;
    public Context context;
    public Resources resources;

    public static final int zeroIndex = 0;

    public TextView digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;

    /**
     * Set to true in onCreateView and to false by the first correct submit, so repeated correct
     * submits start only one NextLevelTimer.
     */
    public boolean isReadyForNextLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        isReadyForNextLevel = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        final SharedPreferences.Editor editor = prefs.edit();
        // Records the current level each time the view is created.
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();
        // init language
        String lang = prefs.getString("Language_save", "");

        levelText = view.findViewById(R.id.level);
        // The localized context is used for the click sound, and its resources supply the label,
        // question and dialog strings.
        context = LocaleHelper.localize(w(),lang);
        resources = context.getResources();

        // coinPlusText is assigned inside this call, so openSkipOrCoinDialog can read it right
        // below. When the helper returns false, the choice opens at once and Skip_Level_false is
        // then saved as true.
        boolean ApplyPrefsAbove = ErrorUtil.setTextAndRead(prefs.getString("Coin_plus", "0"), coinPlusText =  view.findViewById(R.id.coin_plus), prefs, "Skip_Level_false", true);
        if(!ApplyPrefsAbove){
            openSkipOrCoinDialog();
            editor.putBoolean("Skip_Level_false" , true);
            editor.apply();
        }

        LinearLayout k1 =view.findViewById(R.id.l1);
        LinearLayout k2 =view.findViewById(R.id.l2);

        TextView k1text1 =view.findViewById(R.id.l1_text1);

        answerInput = view.findViewById(R.id.l2_edit1);
        questionImage = view.findViewById(R.id.image_qs);
        editImage = view.findViewById(R.id.edit_image);

        questionText = view.findViewById(R.id.t_question);

        digitButton1 = view.findViewById(R.id.btn1);
        digitButton2 = view.findViewById(R.id.btn2);
        digitButton3 = view.findViewById(R.id.btn3);
        digitButton4 = view.findViewById(R.id.btn4);
        digitButton5 = view.findViewById(R.id.btn5);
        digitButton6 = view.findViewById(R.id.btn6);
        digitButton7 = view.findViewById(R.id.btn7);
        digitButton8 = view.findViewById(R.id.btn8);
        digitButton9= view.findViewById(R.id.btn9);

        // Each key appends its digit after whatever answerInput already holds, so pressing 1 then
        // 2 gives "12".
        TextView digitButton0 = view.findViewById(R.id.btn0);
        digitButton0.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("0");
                    }
                });

        digitButton1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("1");
                    }
                });

        digitButton2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("2");
                    }
                });

        digitButton3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("3");
                    }
                });

        digitButton4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("4");
                    }
                });

        digitButton5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("5");
                    }
                });

        digitButton6.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("6");
                    }
                });

        digitButton7.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("7");
                    }
                });

        digitButton8.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("8");
                    }
                });

        // Keys 1 to 9 follow the same pattern as the zero key: play the sound, then append the
        // key's own digit.
        digitButton9.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        answerInput.append("9");
                    }
                });

        // The right and wrong views in the answer row act as the submit and clear buttons.
        submitButton = view.findViewById(R.id.l2_right);
        clearButton = view.findViewById(R.id.l2_wrong);

        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        openSkipOrCoinDialog();
                    }
                });

        ImageView setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        Intent intent = new Intent (w(), Setting.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                });

        ImageView allLevel = view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        // startResetMarks passes every fragment the manager lists to
                        // FragmentHelper.removeFragment before the container gets its new
                        // transaction from FragmentReplacer.
                        startResetMarks();
                        FragmentManager manager = A();{
                            a_2 fts = new a_2(manager);
                            FragmentReplacer.replace(fts, R.id.fragment_place ,null, 1);
                        }
                    }
                });

        // check the typed answer
        submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        // Only AnswerChecker's result against "2" chooses the branch; the text
                        // stays in the field either way.
                        boolean isAnswerCorrect = AnswerChecker.check(answerInput, "2");
                        if (isAnswerCorrect) {
                            // Only the first correct submit starts the timer; the delay string is
                            // parsed as a double and cast to whole milliseconds.
                            if(isReadyForNextLevel) {
                                isReadyForNextLevel = false;
                                NextLevelTimer nlt = new NextLevelTimer(KeypadQuestionFragment.this, (long) Double.parseDouble(getString(R.string.time_count_win)));
                                nlt.start();
                            }
                            // The tick is drawn on every correct submit, but a WrongAnswerTimer2
                            // still pending from an earlier wrong submit will blank it and empty
                            // the input when it fires.
                            editImage.setImageResource(R.drawable.right_mark);
                        }else{
                            editImage.setImageResource(R.drawable.cross_mark);
                            // Each wrong submit starts its own timer, and all pending ones fire,
                            // so digits typed during the delay are cleared too.
                            WrongAnswerTimer2 timer = new WrongAnswerTimer2(KeypadQuestionFragment.this, (long)Double.parseDouble(getString(R.string.time_count)));
                            timer.start();
                        }
                    }
                });

        //clear answer write
        clearButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        // Empties the input only; the current tick or cross stays until a timer or
                        // the next submit changes it.
                        answerInput.setText("");
                    }
                });

        // The level label is built from the localized level string, a space and levelNumber; the
        // question goes through TextFormatter with a fresh builder and an empty extra string.
        StringBuilder sb = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, sb, " ");
        TextAppender.append(sb, levelNumber, levelText);
        TextFormatter.format(resources, R.string.can_you_find_the_missing_number, new StringBuilder(), "", questionText);

        // set the question image height to 220dp
        int pixelDp= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220 , getResources().getDisplayMetrics());
        // applyDimension multiplies 220 by the screen density and the cast drops the fraction, so
        // a density of 2.75 gives 605 pixels and 1.5 gives 330. Changing the layout params in
        // place does not redraw the view, which is why requestLayout is called next.
        questionImage.getLayoutParams().height = pixelDp;
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_35);
        questionImage.setPadding(10, 10, 10, 10);
        return view;
    }
    /**
     * Passes each fragment the manager lists to FragmentHelper.removeFragment, calling A() again
     * for each removal.
     */
    public final void startResetMarks(){
        for(Fragment fragment : A().getFragments())
            FragmentHelper.removeFragment(A(), fragment);
    }

    /**
     * Reads the coin count from the text shown in coinPlusText, not from prefs.
     */
    public final void openSkipOrCoinDialog(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        double currentCoinPlus = FileInfoReader.parseViewNumber(coinPlusText, PrefixBuilder.start("0"));
        double skipCoinRate = Double.parseDouble(getString(R.string.skip_coin_rate));
        // With more than 29 coins (for example 30), a confirm dialog is shown whose listeners
        // receive the prefs, the count, the skip_coin_rate value and 3. With 29 or fewer, the coin
        // activity opens without animation.
        if (currentCoinPlus > 29) {
            AlertDialog.Builder b = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, b);
            DialogTitleSetter.setTitle(resources, R.string.alert, b, false);
            b.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new ConfirmSkipClickListener(this, preferences, currentCoinPlus, skipCoinRate, 3));
            b.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new CancelDialogListener(this, 3));
            b.create().show();
        }else{
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }


    /**
     * Builds a new MediaPlayer for each click when Sound_Check is on, which is also the default
     * when it was never saved; KeypadSoundCompletionListener frees it after playback.
     */
    public final void playClickSound(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean isSoundOn = prefs.getBoolean("Sound_Check", true);
        if (isSoundOn) {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new KeypadSoundCompletionListener());
            mp.start();
        }
    }
}
