/*
 * Builds the screen for one numeric puzzle level. O inflates the layout, wires a ten-key digit pad
 * and the skip, settings, level-list, check and clear buttons, and fills in the level label,
 * question text and question image. A correct entry starts one LevelCompleteTimer2, which later
 * reads the public fields currentLevel, nextLevel, sheetNumber and coinPlusText and calls
 * removeAllFragments. A wrong entry starts a WrongAnswerTimer2, which clears answerMark and
 * answerInput. offerSkip and playTapSound read the default shared preferences and rely on the
 * resources and context fields that O sets.
 */
package app.level3;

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
import androidx.fragment.app.BackStackRecord;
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
import app.level.CoinSkipDialogListener;
import app.level.DialogClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

public class LevelFragment3 extends Fragment {
    public static final int ZERO_VALUE = 0;
    /**
     * Set to true in O and cleared on the first correct check, so at most one win timer starts for
     * each created view.
     */
    public boolean canStartWinTimer;
    /**
     * Context returned by LocaleHelper.applyLanguage in O; playTapSound creates its MediaPlayer
     * from it.
     */
    public Context context;
    /**
     * Resources taken from that context; the level label, question text and skip dialog strings
     * are read from it.
     */
    public Resources resources;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.norvozo.brainteaser.R.layout.image1_question_keyb, container, false);
        // Reset each time the view is created, so a recreated view can start the win timer again.
        canStartWinTimer=true;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor edit = pref.edit();
        // Stores the current level under back_Level_NO as soon as the view is built, before any
        // answer is given.
        edit.putString("back_Level_NO", currentLevel);
        edit.apply();
        String language = pref.getString("Language_save", "");
        TextView coinTV;
        LinearLayout l1;
        LinearLayout l2;
        EditText answerET;
        levelText=view.findViewById(com.norvozo.brainteaser.R.id.level);
        context= LocaleHelper.applyLanguage(w(), language);
        resources = context.getResources();
        coinTV=view.findViewById(com.norvozo.brainteaser.R.id.coin_plus);
        coinPlusText =coinTV;
        // Falls back to "0" when no coin total has been saved yet.
        String coinTVText = pref.getString("Coin_plus", "0");

        // Shows the saved coins and offers a skip once while the flag is still unset
        if (!ErrorUtil.setTextAndRead(coinTVText, coinTV, pref, "Skip_Level_false", true)) {
            offerSkip();
            edit.putBoolean("Skip_Level_false", true);
            edit.apply();
        }
        l1=view.findViewById(com.norvozo.brainteaser.R.id.l1);
        l2=view.findViewById(com.norvozo.brainteaser.R.id.l2);
        TextView textL1;
        textL1=view.findViewById(com.norvozo.brainteaser.R.id.l1_text1);
        answerET=view.findViewById(com.norvozo.brainteaser.R.id.l2_edit1);
        answerInput=answerET;

        questionImage = view.findViewById(com.norvozo.brainteaser.R.id.image_qs);
        answerMark=view.findViewById(com.norvozo.brainteaser.R.id.edit_image);
        questionText=view.findViewById(com.norvozo.brainteaser.R.id.t_question);

        digitButton1 = view.findViewById(com.norvozo.brainteaser.R.id.btn1);
        digitButton2 = view.findViewById(com.norvozo.brainteaser.R.id.btn2);
        digitButton3 = view.findViewById(com.norvozo.brainteaser.R.id.btn3);
        digitButton4 = view.findViewById(com.norvozo.brainteaser.R.id.btn4);
        digitButton5 = view.findViewById(com.norvozo.brainteaser.R.id.btn5);
        digitButton6 = view.findViewById(com.norvozo.brainteaser.R.id.btn6);
        digitButton7 = view.findViewById(com.norvozo.brainteaser.R.id.btn7);
        digitButton8 = view.findViewById(com.norvozo.brainteaser.R.id.btn8);
        digitButton9 = view.findViewById(com.norvozo.brainteaser.R.id.btn9);

        TextView digitButton0;
        digitButton0= view.findViewById(com.norvozo.brainteaser.R.id.btn0);

        // Each digit key plays the tap sound and appends its digit to the end of answerInput, so
        // tapping 1 and then 2 gives "12". The keys for 1 to 9 repeat this pattern.
        digitButton0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("0");
            }
        });
        digitButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("1");
            }});

        digitButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("2");
            }});

        digitButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("3");
            }});

        digitButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("4");
            }});

        digitButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("5");
            }});

        digitButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("6");
            }
        });

        digitButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("7");
            }});

        digitButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("8");
            }});

        digitButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                answerInput.append("9");
            }});
        ImageView skipLev, setting, all_Level;

        rightMark=view.findViewById(com.norvozo.brainteaser.R.id.l2_right);
        wrongMark=view.findViewById(com.norvozo.brainteaser.R.id.l2_wrong);
        skipLev=view.findViewById(com.norvozo.brainteaser.R.id.skip_level);

        // The skip icon runs the same offerSkip flow as the one-time offer above.
        skipLev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                offerSkip();
            }
        });

        setting=view.findViewById(com.norvozo.brainteaser.R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                Intent intent= new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }

        });
        all_Level =view.findViewById(com.norvozo.brainteaser.R.id.all_level);
        all_Level.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                // Removes all current fragments first, then hands a new transaction to
                // FragmentReplacer for fragment_place.
                removeAllFragments();
                FragmentManager fragmentManager= A();
                FragmentReplacer.replace(new BackStackRecord(fragmentManager), R.id.fragment_place, null, 1);

            }

        });

        rightMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTapSound();
                // The expected answer is fixed at "6" and is passed to AnswerChecker together with
                // answerInput.
                String correctAnswerNumber = "6";

                if (AnswerChecker.matches(answerInput, correctAnswerNumber)) {
                    if (canStartWinTimer) {
                        // Cleared before the timer starts, so later correct taps, during or after
                        // the delay, only redraw the right mark.
                        canStartWinTimer = false;
                        String timeStr = I(R.string.time_count_win);
                        // The text is parsed as a double and truncated to whole milliseconds, so
                        // "2000" gives 2000 ms and "1500.7" gives 1500 ms. A non-numeric value
                        // throws NumberFormatException.
                        long millisInFuture = (long) Double.parseDouble(timeStr);
                        LevelCompleteTimer2 levelCompleteTimer = new LevelCompleteTimer2(LevelFragment3.this, millisInFuture);
                        levelCompleteTimer.start();
                    }
                    answerMark.setImageResource(R.drawable.right_mark);
                } else {
                    // This path has no flag: every wrong check starts its own timer, and each
                    // timer blanks the mark and clears the input when it finishes.
                    answerMark.setImageResource(R.drawable.cross_mark);
                    String wrongTimeStr=I(R.string.time_count);
                    long wrongAnswerMillis = (long) Double.parseDouble(wrongTimeStr);
                    WrongAnswerTimer2 wrongAnswerTimer = new WrongAnswerTimer2(LevelFragment3.this, wrongAnswerMillis);
                    wrongAnswerTimer.start();
                }
            }
        });
        wrongMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            playTapSound();
                // Clears only the typed text; answerMark keeps whatever mark it already shows.
                answerInput.setText("");
            }

        });
        StringBuilder levelLabel = new StringBuilder();
        // The builder holds the level string and a space before it is passed to TextAppender with
        // currentLevel and levelText.
        FragmentStrings.appendString(resources, R.string.level, levelLabel, " ");
        TextAppender.appendAndSet(levelLabel, currentLevel, levelText);

        StringBuilder text = new StringBuilder();
        TextFormatter.format(resources, R.string.water_tank, text, "", questionText);

        // Converts 220 dp to pixels for this display, for example 440 px at a density of 2.0, and
        // uses that as the image height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, F().getDisplayMetrics());
        questionImage.getLayoutParams().height=height;
        // requestLayout is needed because changing the LayoutParams object in place does not
        // trigger a new layout pass.
        questionImage.requestLayout();

        questionImage.setImageResource(R.drawable.qs_27);

        int topPadding = 10;
        int rightPadding = 10;
        int bottomPadding = 10;
        int leftPadding = 10;
        // setPadding takes raw pixels, so this is 10 px on every side rather than 10 dp, and it
        // looks smaller on dense screens.
        questionImage.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        return view;

    }
    /**
     * Passes every fragment the manager currently holds to FragmentHelper.removeFragment, one by one.
     */
    public final void removeAllFragments() {

        List<Fragment> fragments = A().M();

        for (Fragment fragment : fragments) {

            FragmentHelper.removeFragment(A(), fragment);
        }
    }
    public final void offerSkip(){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());
        // A builder starting with "0" is passed with coinPlusText to FileInfoReader to obtain the
        // current coin count as a double.
        StringBuilder text = PrefixBuilder.start("0");
        double coinPlusNumber = FileInfoReader.parseViewNumber(coinPlusText, text);
        double coinSkipNilNumber= Double.parseDouble(I(R.string.skip_coin_rate));
        // The dialog appears only when the count is above 29. With 30 coins it opens; with 29 the
        // player is sent to Coin_Activity instead.
        if (coinPlusNumber > 29.0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            String text1= resources.getString(R.string.skip);
            // Html.fromHtml lets markup in the skip and no strings style the button labels. The
            // positive listener also receives the preferences, the current coin count and the
            // skip_coin_rate value, and both listeners receive this fragment and 2.
            builder.setPositiveButton(Html.fromHtml(text1),
                    new CoinSkipDialogListener(LevelFragment3.this,pref,coinPlusNumber,coinSkipNilNumber,2));
            String text2 =resources.getString(R.string.no);
            builder.setNegativeButton(Html.fromHtml(text2), new DialogClickListener(LevelFragment3.this,2));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else{
            Intent intent= new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }

    public final void playTapSound(){
        SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound is on unless Sound_Check has been saved as false.
        boolean check=pref.getBoolean("Sound_Check",true);
        if(check) {
           // A new MediaPlayer is created for every tap from the context field set in O, and a
           // SoundCompletionListener is attached before playback starts.
           MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            MediaPlayer.OnCompletionListener mediaCompletionListener = new SoundCompletionListener();
            mediaPlayer.setOnCompletionListener(mediaCompletionListener);
            mediaPlayer.start();
        }
    }
    /**
     * Level identifiers are kept as strings. currentLevel feeds the label and the per-level
     * preference keys, and LevelCompleteTimer2 writes nextLevel and sheetNumber when the level is
     * completed.
     */
    public String currentLevel = "27", nextLevel = "28",sheetNumber= "3";
    public TextView levelText, coinPlusText ;
    /**
     * Shows the right or cross mark after a check and is blanked by WrongAnswerTimer2.
     */
    public ImageView  answerMark;
    public EditText answerInput;
    public ImageView rightMark;
    public TextView questionText;
    public ImageView questionImage;
    public ImageView wrongMark;
    public TextView digitButton1;
    public TextView digitButton2;
    public TextView digitButton3;
    public TextView digitButton4;
    public TextView digitButton5;
    public TextView digitButton6;
    public TextView digitButton7;
    public TextView digitButton8;
    public TextView digitButton9;

}
