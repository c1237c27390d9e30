/*
 * Shows one fixed numeric puzzle level: an HTML question, a digit keypad that types into the
 * answer field, and buttons to check, clear, skip, open settings or return to the level list.
 * onCreateView records the level number, loads the saved coin balance and a language-wrapped
 * Resources, then wires every listener. A correct answer swaps in the solved HTML and starts a
 * next-level timer at most once per view. A wrong answer shows a cross and starts a reset timer.
 * skipLevel either asks to spend coins or opens the coin screen, and every tap plays a click when
 * sound is enabled.
 */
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
import androidx.fragment.app.FragmentManager;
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
import app.level.DialogCancelListener3;
import app.level.SkipConfirmListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

public class LevelFragment extends Fragment {
    public static final int ZERO = 0;
    public EditText answerInput;
    public String answerHtml;
    public TextView button1;
    public TextView button2;
    public TextView button3;
    public TextView button4;
    public TextView button5;
    public TextView button6;
    public TextView button7;
    public TextView button8;
    public TextView button9;
    public Context context;
    public TextView coinPlusText;
    public ImageView editImage;
    public ImageView rightImage;
    public ImageView wrongImage;
    /**
     * Hard-coded level identity and content, all set in the constructor; sheetNumber and levelCode
     * are not read in this class.
     */
    public String levelCode;
    public TextView levelText;
    public String levelNumber;
    public TextView questionText;
    public LinearLayout questionLayout;
    public String questionHtml;
    public Resources resources;
    public String sheetNumber;
    public TextView titleText;
    /**
     * Guards the correct-answer path so repeated taps on the check button start only one
     * PracticeNextLevelTimer per view.
     */
    public boolean timerAllowed;

    /**
     * The expected answer checked in the right-button listener ("16") must stay in step with the
     * green value in answerHtml.
     */
    public LevelFragment() {
        levelNumber = "100";
        levelCode = "101";
        sheetNumber = "11";
        questionHtml = "At &nbsp;&nbsp;=&nbsp;&nbsp;4<br>Cat &nbsp;&nbsp;=&nbsp;&nbsp;6<br>Test &nbsp;&nbsp;=&nbsp;&nbsp;8<br>Brain &nbsp;&nbsp;=&nbsp;&nbsp;10<br>December &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
        answerHtml = "At &nbsp;&nbsp;=&nbsp;&nbsp;4<br>Cat &nbsp;&nbsp;=&nbsp;&nbsp;6<br>Test &nbsp;&nbsp;=&nbsp;&nbsp;8<br>Brain &nbsp;&nbsp;=&nbsp;&nbsp;10<br>December &nbsp;&nbsp;=&nbsp;&nbsp; <font color='green'>16</font>";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Reset on every view creation, so a recreated view can start its own timer again.
        timerAllowed = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        // Saves this level's number as back_Level_NO so it is available in preferences for later
        // screens.
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();
        String string = prefs.getString("Language_save", "");

        levelText = view.findViewById(R.id.level);
        // Strings shown in this fragment's dialogs and labels come from this wrapped context,
        // using the language saved under Language_save.
        context = LocaleHelper.wrap(w(), string);
        resources = context.getResources();
        coinPlusText = view.findViewById(R.id.coin_plus);

        // When the helper returns false, the skip flow opens immediately and Skip_Level_false is
        // written back as true.
        if (!ErrorUtil.setTextAndRead(prefs.getString("Coin_plus", "0"), coinPlusText, prefs, "Skip_Level_false", true)) {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        questionLayout = view.findViewById(R.id.l1);
        LinearLayout answerLayout = view.findViewById(R.id.l2);
        questionText = view.findViewById(R.id.l1_text1);
        answerInput = view.findViewById(R.id.l2_edit1);
        ImageView questionImage = view.findViewById(R.id.image_qs);
        editImage = view.findViewById(R.id.edit_image);
        titleText = view.findViewById(R.id.t_question);

        button1 = view.findViewById(R.id.btn1);
        button2 = view.findViewById(R.id.btn2);
        button3 = view.findViewById(R.id.btn3);
        button4 = view.findViewById(R.id.btn4);
        button5 = view.findViewById(R.id.btn5);
        button6 = view.findViewById(R.id.btn6);
        button7 = view.findViewById(R.id.btn7);
        button8 = view.findViewById(R.id.btn8);
        button9 = view.findViewById(R.id.btn9);

        TextView button0 = view.findViewById(R.id.btn0);
        // Each keypad digit plays the click and appends one character; the keypad sets no length
        // limit, so input can grow freely.
        button0.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("0");
        });

        button1.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("1");
        });

        button2.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("2");
        });

        button3.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("3");
        });

        button4.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("4");
        });

        button5.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("5");
        });

        button6.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("6");
        });

        button7.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("7");
        });

        button8.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("8");
        });

        button9.setOnClickListener(v -> {
            playClickSound();
            answerInput.append("9");
        });

        rightImage = view.findViewById(R.id.l2_right);
        wrongImage = view.findViewById(R.id.l2_wrong);
        ImageView skipImage = view.findViewById(R.id.skip_level);

        // Opens the same coin-gated skip flow used during view creation.
        skipImage.setOnClickListener(v -> {
            playClickSound();
            skipLevel();
        });

        ImageView settingImage = view.findViewById(R.id.setting);
        settingImage.setOnClickListener(v -> {
            playClickSound();
            Intent intent = new Intent(w(), Setting.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        });

        ImageView levelImage = view.findViewById(R.id.all_level);
        // Removes all fragments from the manager before putting the level list into
        // fragment_place.
        levelImage.setOnClickListener(v -> {
            playClickSound();
            clearFragments();
            FragmentManager manager = A();
            FragmentReplacer.replace(new androidx.fragment.app.a_2(manager), R.id.fragment_place, null, 1);
        });

        rightImage.setOnClickListener(v -> {
            playClickSound();
            // The typed text is checked against the literal "16", which matches the value shown in
            // answerHtml.
            if (AnswerChecker.check(answerInput, "16")) {
                if (timerAllowed) {
                    timerAllowed = false;
                    // The resource value is parsed as a double and then cast to long, so "1500.7"
                    // gives a duration of 1500.
                    long timeWinString = (long) Double.parseDouble(getString(R.string.time_count_win));
                    new PracticeNextLevelTimer(this, timeWinString).start();
                }
                questionText.setText(Html.fromHtml(answerHtml));
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                editImage.setImageResource(R.drawable.right_mark);
            } else {
                // A wrong answer leaves the text in place; only the mark image changes, and the
                // reset timer handles the follow-up.
                editImage.setImageResource(R.drawable.cross_mark);
                long timeString = (long) Double.parseDouble(getString(R.string.time_count));
                new FeedbackResetTimer(this, timeString).start();
            }
        });

        wrongImage.setOnClickListener(v -> {
            playClickSound();
            // The clear button empties the whole answer field rather than deleting a single digit.
            answerInput.setText("");
        });

        TextView levelText = this.levelText;
        StringBuilder sb = new StringBuilder();
        // Builds the level label from R.string.level, a space and levelNumber, and puts it in
        // levelText.
        FragmentStrings.appendString(resources, R.string.level, sb, " ");
        TextAppender.append(sb, levelNumber, levelText);
        TextView titleText = this.titleText;
        StringBuilder sb2 = new StringBuilder();
        TextFormatter.format(resources, R.string.can2_yo2u_sol2ve_ths, sb2, "", titleText);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the question box grows to fit the 23sp
        // HTML text.
        questionLayout.getLayoutParams().height = -2;
        FontLoader.load(g0(), R.font.roboto);
        questionText.setText(Html.fromHtml(questionHtml));
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

        return view;
    }

    /**
     * Each fragment in the list from A().M() is removed with a separate helper call, including
     * this fragment.
     */
    public final void clearFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * The balance is read from the on-screen coin text rather than from preferences, so it must
     * already be filled in, as onCreateView does before calling this.
     */
    public final void skipLevel() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        double coinBalance = FileInfoReader.parseViewNumber(coinPlusText, PrefixBuilder.start("0"));
        double coinRate = Double.parseDouble(getString(R.string.skip_coin_rate));

        // Strictly more than 29 opens the dialog: a balance of 30 or 29.5 is asked to confirm,
        // while 29 goes straight to the coin screen.
        if (coinBalance > 29.0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);

            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    new SkipConfirmListener(this, prefs, coinBalance, coinRate, 6));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),
                    new DialogCancelListener3(this, 6));

            builder.create().show();
        } else {
            // Balance too low to skip: the player is sent to Coin_Activity with no transition
            // animation.
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Each tap creates a new MediaPlayer for the click and relies on SoundReleaseListener to free
     * it when playback ends; Sound_Check defaults to on.
     */
    public final void playClickSound() {
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);
            player.setOnCompletionListener(new SoundReleaseListener());
            player.start();
        }
    }
}
