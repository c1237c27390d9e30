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
import android.util.DisplayMetrics;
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
import app.level.CancelDialogListener2;
import app.level.SkipConfirmListener2;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

public class QuestionFragment extends Fragment {
    public Resources localizedResources;
    public TextView levelText, questionText, coinPlusText, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    public EditText answerEdit;
    public ImageView questionImage, answerImage, rightImage, wrongImage;
    public Context localizedContext;
    public String currentLevelKey = "36", nextLevelKey = "37", sheetNumber = "4";
    public boolean isTimerReady;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image1_question_keyb, container, false);

        isTimerReady = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", currentLevelKey);
        editor.apply();

        String language = prefs.getString("Language_save", "");

        levelText = rootView.findViewById(R.id.level);
        localizedContext = LocaleHelper.localize(w(), language);
        localizedResources = localizedContext.getResources();
        String coinPlusString = prefs.getString("Coin_plus", "0");
        coinPlusText = rootView.findViewById(R.id.coin_plus);

        boolean coinSuccess = ErrorUtil.setTextAndRead(coinPlusString, coinPlusText, prefs, "Skip_Level_false", true);
        if (!coinSuccess) {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout l1 = rootView.findViewById(R.id.l1);
        LinearLayout l2 = rootView.findViewById(R.id.l2);
        TextView l1Text = rootView.findViewById(R.id.l1_text1);
        answerEdit = rootView.findViewById(R.id.l2_edit1);
        questionImage = rootView.findViewById(R.id.image_qs);
        answerImage = rootView.findViewById(R.id.edit_image);
        questionText = rootView.findViewById(R.id.t_question);
        digitButton1 = rootView.findViewById(R.id.btn1);
        digitButton2 = rootView.findViewById(R.id.btn2);
        digitButton3 = rootView.findViewById(R.id.btn3);
        digitButton4 = rootView.findViewById(R.id.btn4);
        digitButton5 = rootView.findViewById(R.id.btn5);
        digitButton6 = rootView.findViewById(R.id.btn6);
        digitButton7 = rootView.findViewById(R.id.btn7);
        digitButton8 = rootView.findViewById(R.id.btn8);
        digitButton9 = rootView.findViewById(R.id.btn9);
        TextView digitButton0 = rootView.findViewById(R.id.btn0);
        digitButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("0");
            }
        });
        digitButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("1");
            }
        });
        digitButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("2");
            }
        });
        digitButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("3");
            }
        });
        digitButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("4");
            }
        });
        digitButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("5");
            }
        });
        digitButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("6");
            }
        });
        digitButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("7");
            }
        });
        digitButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("8");
            }
        });
        digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("9");
            }
        });
        rightImage = rootView.findViewById(R.id.l2_right);
        wrongImage = rootView.findViewById(R.id.l2_wrong);
        ImageView skipLevelButton = rootView.findViewById(R.id.skip_level);
        skipLevelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                skipLevel();
            }
        });
        ImageView settingButton = rootView.findViewById(R.id.setting);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Intent settingActivityIntent = new Intent(w(), Setting.class);
                settingActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(settingActivityIntent);
            }
        });
        ImageView allLevelsButton = rootView.findViewById(R.id.all_level);
        allLevelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                removeAllFragments();
                FragmentManager fragmentTransaction = A();
                FragmentReplacer.replaceFragment(
                        new BackStackRecord(fragmentTransaction),
                        R.id.fragment_place,
                        null,
                        1
                );
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                boolean isCorrect = AnswerChecker.matches(
                        answerEdit,
                        "4"
                );

                if (isCorrect) {
                    if (isTimerReady) {
                        isTimerReady = false;
                        long timerDuration = (long) Double.parseDouble(getString(R.string.time_count_win));
                        new WinCountdownTimer(QuestionFragment.this, timerDuration).start();
                    }
                    answerImage.setImageResource(R.drawable.right_mark);
                } else {
                    answerImage.setImageResource(R.drawable.cross_mark);
                    long timerDuration = (long) Double.parseDouble(getString(R.string.time_count));
                    new WrongAnswerTimer3(QuestionFragment.this, timerDuration).start();
                }
            }
        });

        wrongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.setText("");
            }
        });
        TextView levelText1 = levelText;
        StringBuilder levelBuilder = new StringBuilder();
        FragmentStrings.appendString(localizedResources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndShow(levelBuilder, currentLevelKey, levelText1);
        TextView questionText1 = questionText;
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.showText(localizedResources, R.string.how_many_green_cube, questionBuilder, "", questionText1);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, metrics);
        ViewGroup.LayoutParams params = questionImage.getLayoutParams();
        params.height = heightPx;
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_36);
        questionImage.setPadding(10, 10, 10, 10);

        return rootView;
    }

    public final void removeAllFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    public final void skipLevel() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder coinBuilder = PrefixBuilder.start("0");
        double coinPlus = FileInfoReader.parseViewNumber(coinPlusText, coinBuilder);
        double coinRate = Double.parseDouble(getString(R.string.skip_coin_rate));

        // Skipping needs more than 29 coins; otherwise the coin screen is opened
        if (coinPlus > 29) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(t());

            DialogMessageSetter.setMessage(localizedResources, R.string.do_you_want_to_skip_level, alertDialog);
            DialogTitleSetter.setTitle(localizedResources, R.string.alert, alertDialog, false);
            alertDialog.setPositiveButton(Html.fromHtml(localizedResources.getString(R.string.skip)), new SkipConfirmListener2(QuestionFragment.this, prefs, coinPlus, coinRate, 3));
            alertDialog.setNegativeButton(Html.fromHtml(localizedResources.getString(R.string.no)), new CancelDialogListener2(QuestionFragment.this, 3));
            alertDialog.create().show();
        } else {

            Intent coinActivityIntent = new Intent(w(), Coin_Activity.class);
            coinActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(coinActivityIntent);
        }
    }

    public final void playClickSound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean isSoundOn = prefs.getBoolean("Sound_Check", true);
        if (isSoundOn) {
            MediaPlayer mediaPlayer = MediaPlayer.create(localizedContext, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new MediaReleaseListener());
            mediaPlayer.start();
        }
    }
}
