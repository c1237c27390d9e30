package app.puzzle;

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

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogDismissListener;
import app.level.LevelSaveClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

/**
 * Level 108: a question picture and an on-screen keypad; the typed answer is checked against "42".
 */
public class LevelFragment3 extends Fragment {
    /**
     * levelNumber is used as the key suffix for skip and coin flags and for the level label;
     * levelIndex is saved as the unlocked level and sheetNumber as its list page.
     */
    public String levelNumber = "108";
    public String levelIndex = "109";
    public String sheetNumber = "11";
    public TextView questionTitle;
    public TextView levelText;
    public TextView coinsView;
    public EditText answerInput;
    public ImageView editImage;
    public ImageView questionImage;
    public TextView digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    public ImageView rightMark, wrongMark;
    public Resources resources;
    public Context context;
    public static final int placeholder = 0;
    public boolean canStartWinTimer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        this.canStartWinTimer = true;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor levelNumberBack_put = sharedPreferences.edit();
        // This level number is stored as soon as the view is built, before any answer is given.
        levelNumberBack_put.putString("back_Level_NO", this.levelNumber);
        levelNumberBack_put.apply();

        String language = sharedPreferences.getString("Language_save", "");
        this.levelText = view.findViewById(R.id.level);
        // Text resources come from a context set to the saved language.
        this.context = LocaleHelper.setLocale(getContext(), language);
        this.resources = this.context.getResources();

        String coinPlusText2 = sharedPreferences.getString("Coin_plus", "0");
        this.coinsView = view.findViewById(R.id.coin_plus);

        // When the helper returns false the skip dialog opens once and the flag is stored as true,
        // so it is not opened again on the next creation of this view.
        if (!ErrorUtil.setTextAndRead(coinPlusText2, this.coinsView, sharedPreferences, "Skip_Level_false", true)) {
            showSkipDialog();
            levelNumberBack_put.putBoolean("Skip_Level_false", true);
            levelNumberBack_put.apply();
        }

        this.answerInput = view.findViewById(R.id.l2_edit1);
        this.questionImage = view.findViewById(R.id.image_qs);
        this.editImage = view.findViewById(R.id.edit_image);
        this.questionTitle = view.findViewById(R.id.t_question);

        this.digitButton1 = view.findViewById(R.id.btn1);
        this.digitButton2 = view.findViewById(R.id.btn2);
        this.digitButton3 = view.findViewById(R.id.btn3);
        this.digitButton4 = view.findViewById(R.id.btn4);
        this.digitButton5 = view.findViewById(R.id.btn5);
        this.digitButton6 = view.findViewById(R.id.btn6);
        this.digitButton7 = view.findViewById(R.id.btn7);
        this.digitButton8 = view.findViewById(R.id.btn8);
        this.digitButton9 = view.findViewById(R.id.btn9);
        TextView digitButton0 = view.findViewById(R.id.btn0);

        digitButton0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("0");
            }});
        this.digitButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("1");
            }});
        this.digitButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("2");
            }});
        this.digitButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("3");
            }});
        this.digitButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("4");
            }});
        this.digitButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("5");
            }});
        this.digitButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("6");
            }});
        this.digitButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("7");
            }});
        this.digitButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("8");
            }});
        this.digitButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.append("9");
            }});

        // skip the level
        this.rightMark = view.findViewById(R.id.l2_right);
        this.wrongMark = view.findViewById(R.id.l2_wrong);
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                showSkipDialog();
            }});

        // go to the settings screen from the level page icon
        ImageView setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                Intent intent = new Intent(getContext(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }});

        // go to the level list through the all-levels button
        ImageView allLevel = view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                clearFragments();
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                FragmentReplacer.replace(ft, R.id.fragment_place, null, 1);
            }});

        // the answer confirm key
        this.rightMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                if (AnswerChecker.check(answerInput, "42")) {
                    // A second correct tap before the timer fires would otherwise start another
                    // win timer and run the level-completion steps twice.
                    if (canStartWinTimer) {
                        canStartWinTimer = false;
                        double time_d = Double.parseDouble(getString(R.string.time_count_win));
                        long time = (long) time_d;
                        WinCountdownTimer7 win_countDownTimer = new WinCountdownTimer7(LevelFragment3.this, time);
                        win_countDownTimer.start();
                    }
                    editImage.setImageResource(R.drawable.right_mark);
                } else {
                    editImage.setImageResource(R.drawable.cross_mark);
                    // Each wrong tap starts a new timer that clears the mark and the input.
                    double time_d = Double.parseDouble(getString(R.string.time_count));
                    long time = (long) time_d;
                    WrongAnswerTimer8 wrong_countDownTimer = new WrongAnswerTimer8(LevelFragment3.this, time);
                    wrong_countDownTimer.start();
                }}});

        // clear the typed text with the delete key
        this.wrongMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                answerInput.setText("");
            }});

        StringBuilder levelBuilder = new StringBuilder();
        FragmentStrings.appendString(this.resources, R.string.level, levelBuilder, " ");
        TextAppender.appendText(levelBuilder, this.levelNumber, this.levelText);
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.formatText(this.resources, R.string.can2_yo2u_sol2ve_ths, questionBuilder, "", this.questionTitle);

        // The question picture is shown 220 dp high, as on the other picture levels.
        this.questionImage.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getResources().getDisplayMetrics());
        this.questionImage.requestLayout();
        this.questionImage.setImageResource(R.drawable.qs_108);
        this.questionImage.setPadding(10, 10, 10, 10);

        return view;
    }

    /**
     * Goes through every fragment the manager holds and passes each to the helper before a new
     * screen is placed.
     */
    public final void clearFragments() {
        for (Fragment fragment : getFragmentManager().getFragments()) {
            FragmentHelper.removeFragment(getFragmentManager(), fragment);
        }
    }

    /* the question dialog for skipping the level */
    public final void showSkipDialog() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

        StringBuilder coinCurrentText = PrefixBuilder.start("0");
        // The current balance is read from the coin text view, so that view must already be
        // filled by onCreateView.
        double coinCurrentNum = FileInfoReader.appendAndParse(this.coinsView, coinCurrentText);
        double coinRateNum = Double.parseDouble(getString(R.string.skip_coin_rate));

        // Skipping is offered only with more than 29 coins; anything less opens the coin screen.
        if (coinCurrentNum > 29) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, alertDialog);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, alertDialog, false);
            alertDialog.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)), new LevelSaveClickListener(this, sharedPreferences, coinCurrentNum, coinRateNum, 1));
            alertDialog.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)), new DialogDismissListener(this, 1));
            alertDialog.create().show();
        } else {
            Intent gameIntent = new Intent(getContext(), Coin_Activity.class);
            gameIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(gameIntent);
        }
    }

    /* play the input sound */
    public final void playClickSound() {
        SharedPreferences mysavedpref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean toSound = mysavedpref.getBoolean("Sound_Check", true);
        if (toSound) {
            // Uses the locale-wrapped context set in onCreateView.
            MediaPlayer mediaPlayer = MediaPlayer.create(this.context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundStopListener());
            mediaPlayer.start();
        }
    }

}
