package app.quiz2;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CoinSkipDialogListener;
import app.level.DialogClickListener;
import app.questionui.TextFormatter;
import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.answer.AnswerChecker;
import app.font.FontLoader;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;

/**
 * Quiz screen for one level: shows the puzzle in qs, takes digits from an on-screen keypad and
 * swaps in the solved text in as once the answer matches.
 */
public class QuizFragment extends Fragment {

    public EditText answerInput;
    public TextView questionText;
    public TextView t_question;
    public TextView btn1;
    public TextView btn2;
    public TextView btn3;
    public TextView btn4;
    public TextView btn5;
    public TextView btn6;
    public TextView btn7;
    public TextView btn8;
    public TextView btn9;
    public TextView levelView;
    public TextView coin_plus;
    public Resources resources;
    public Context context2;
    public LinearLayout l1;
    public ImageView markCheck;
    public ImageView l2_right;
    public ImageView l2_wrong;

    /**
     * levelNumber, nextLevelNumber and sheetNumber are written into preferences when the level is
     * finished, so they must be kept in step with the level this screen shows.
     */
    public String levelNumber = "94";
    public String nextLevelNumber = "95";
    public String sheetNumber = "10";
    /**
     * qs and as are parsed by Html.fromHtml, so spacing has to stay as entities and line breaks as
     * br tags; plain spaces and newlines would collapse.
     */
    public String qs = "2 + 3 &nbsp;&nbsp;=&nbsp;&nbsp;532<br>3 + 4 &nbsp;&nbsp;=&nbsp;&nbsp;743<br>4 + 1 &nbsp;&nbsp;=&nbsp;&nbsp;514<br>2 + 7 &nbsp;&nbsp;=&nbsp;&nbsp;752<br>6 + 3 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    public String as = "2 + 3 &nbsp;&nbsp;=&nbsp;&nbsp;532<br>3 + 4 &nbsp;&nbsp;=&nbsp;&nbsp;743<br>4 + 1 &nbsp;&nbsp;=&nbsp;&nbsp;514<br>2 + 7 &nbsp;&nbsp;=&nbsp;&nbsp;752<br>6 + 3 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>936</font>";

    /**
     * Stays true until the first correct answer, so the completion timer starts only once however
     * often the check button is pressed.
     */
    public boolean RightEditLoop;

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);

        // Reset on every view creation, so a rebuilt view can finish the level again.
        RightEditLoop = true;
        SharedPreferences savedSpref = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor saveEdit = savedSpref.edit();

        // Records this level as the one to come back to before anything else runs.
        saveEdit.putString("back_Level_NO", levelNumber);
        saveEdit.apply();

        String Language_save = savedSpref.getString("Language_save", "");

        levelView = view.findViewById(R.id.level);

        // Loads every string for this screen through the saved language; an empty saved value is
        // passed on unchanged.
        context2 = LocaleHelper.setLocale(w(), Language_save);
        resources = context2.getResources();
        String coin_plus2 = savedSpref.getString("Coin_plus", "0");
        coin_plus = view.findViewById(R.id.coin_plus);
        // When the helper returns false, the skip dialog opens once and the flag is stored as
        // true, so it does not open again on the next visit.
        if (!ErrorUtil.setTextAndRead(coin_plus2, coin_plus, savedSpref, "Skip_Level_false", true)) {
            openSkipLevel();
            saveEdit.putBoolean("Skip_Level_false", true);
            saveEdit.apply();
        }

        l1 = view.findViewById(R.id.l1);
        LinearLayout l2 = view.findViewById(R.id.l2);
        questionText = view.findViewById(R.id.l1_text1);
        answerInput = view.findViewById(R.id.l2_edit1);
        ImageView image_qs = view.findViewById(R.id.image_qs);
        markCheck = view.findViewById(R.id.edit_image);
        t_question = view.findViewById(R.id.t_question);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        btn3 = view.findViewById(R.id.btn3);
        btn4 = view.findViewById(R.id.btn4);
        btn5 = view.findViewById(R.id.btn5);
        btn6 = view.findViewById(R.id.btn6);
        btn7 = view.findViewById(R.id.btn7);
        btn8 = view.findViewById(R.id.btn8);
        btn9 = view.findViewById(R.id.btn9);
        TextView btn0 = view.findViewById(R.id.btn0);
        // Each digit key only appends to the input; there is no length limit, and l2_wrong clears
        // it.
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("0");
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("1");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("2");
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("3");
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("4");
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("5");
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("6");
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("7");
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("8");
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("9");
            }
        });

        l2_right = view.findViewById(R.id.l2_right);
        l2_wrong = view.findViewById(R.id.l2_wrong);
        ImageView skip_level = view.findViewById(R.id.skip_level);
        skip_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                openSkipLevel();
            }
        });

        ImageView setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Intent page2 = new Intent(w(), Setting.class);
                page2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(page2);
            }
        });

        ImageView all_level = view.findViewById(R.id.all_level);
        all_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                removeAllFragments();
                // Earlier fragments are cleared first so the level list is not stacked over this
                // screen.
                FragmentReplacer.replace(new a_2(A()), R.id.fragment_place, null, 1);
            }
        });

        l2_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
//      ------------------------------------------chechk answer -----------------------
                if (AnswerChecker.matches(answerInput, "936")) {
                    if (RightEditLoop) {
                        RightEditLoop = false;
                        // The resource holds a number as text; it is parsed as a double and
                        // truncated to whole milliseconds for the timer.
                        long time_count = (long) Double.parseDouble(getString(R.string.time_count_win));
                        LevelCompleteTimer2 levelCompleteTimer = new LevelCompleteTimer2(QuizFragment.this, time_count);
                        levelCompleteTimer.start();
                    }
                    // The solved text is shown on every correct press, even after the timer has
                    // already started.
                    questionText.setText(Html.fromHtml(as));
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    markCheck.setImageResource(R.drawable.right_mark);
                } else {
                    markCheck.setImageResource(R.drawable.cross_mark);
                    // A wrong answer shows the cross, and after time_count milliseconds the timer
                    // clears both the mark and the input.
                    long time_count = (long) Double.parseDouble(getString(R.string.time_count));
                    WrongAnswerTimer5 timer5 = new WrongAnswerTimer5(QuizFragment.this, time_count);
                    timer5.start();
                }
            }
        });
        l2_wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.setText("");
            }
        });

//      ------------------------------------------show question-----------------------

        StringBuilder levelNumber1 = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelNumber1, " ");
        TextAppender.appendAndSet(levelNumber1, levelNumber, levelView);
        StringBuilder questionLabel = new StringBuilder();
        TextFormatter.format(resources, R.string.can2_yo2u_sol2ve_ths, questionLabel, "", t_question);

        // Lets the question box grow to fit the multi-line puzzle text.
        l1.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        FontLoader.load(g0(), R.font.roboto);
        questionText.setText(Html.fromHtml(qs));
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

        return view;
    }

    /**
     * Passes every fragment currently held by A() to FragmentHelper.removeFragment; the list is read
     * again each time.
     */
    public final void removeAllFragments() {
        for (Fragment f : A().getFragments()) {
            FragmentHelper.removeFragment(A(), f);
        }
    }

    // Asks to skip the level for coins, or opens the coin screen when there are too few
    public final void openSkipLevel() {
        SharedPreferences savedSpref = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder coinText = PrefixBuilder.start("0");
        double coinPlus = FileInfoReader.parseViewNumber(coin_plus, coinText);
        double skip_coin_rate = Double.parseDouble(getString(R.string.skip_coin_rate));
        // At least 30 coins are needed to offer a skip; with fewer, the coin screen opens instead.
        if (coinPlus > 29) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, dialog);
            DialogTitleSetter.setTitle(resources, R.string.alert, dialog, false);

            // The listener gets the coin count and rate read here, so it acts on the values from
            // the moment the dialog opened.
            dialog.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    new CoinSkipDialogListener(QuizFragment.this,savedSpref,coinPlus,skip_coin_rate,6));

            dialog.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),
                    new DialogClickListener(QuizFragment.this,6));
            dialog.create().show();
        } else {
            Intent page2 = new Intent(w(), Coin_Activity.class);
            page2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(page2);
        }
    }
    public final void playClickSound() {
        if (PreferenceManager.getDefaultSharedPreferences(f0())
                .getBoolean("Sound_Check", true)) {
            // A new player is created for each click and is released by its completion listener,
            // so quick taps can overlap without sharing a player.
            MediaPlayer mediaPlayer = MediaPlayer.create(context2, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new ReleasePlayerListener());
            mediaPlayer.start();
        }
    }
}
