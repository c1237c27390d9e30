/*
 * Shows a numeric riddle as HTML, builds a number from an on-screen digit keypad and checks it
 * against a fixed value. O inflates the view, stores the level number in preferences, and sets up
 * a localized context whose resources are then used by skipLevel and by the click handlers. It
 * also wires the keypad and control buttons. A correct entry swaps in the answer HTML and starts
 * one WinCountdownTimer, while a wrong one shows a cross and starts WrongAnswerTimer3 to reset the
 * input. Both timers and removeAllFragments read the public view fields and level strings, so they
 * depend on O having run first.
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
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogDismissListener;
import app.level.LevelSaveClickListener;
import app.questionui.TextFormatter;

import app.answer.AnswerChecker;
import app.font.FontLoader;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.Iterator;
import java.util.List;

public class QuestionFragment extends androidx.fragment.app.Fragment {
    public ImageView l2_right;
    public EditText l2_edit1;
    public TextView btn1;
    public TextView btn2;
    public TextView btn3;
    public LinearLayout l1;
    public ImageView l2_wrong;
    public TextView level;
    public TextView coin_plus;
    public TextView btn4;
    public TextView btn5;
    public TextView btn6;
    public TextView btn7;
    public TextView btn8;
    public TextView btn9;
    public static final int DEFAULT_MODE = 0;
    public static final int zero = 0;
    /**
     * levelNumber, nextLevel and sheetNumber are read by WinCountdownTimer to build preference
     * keys and values when the level is won; levelNumber also labels the header and is saved as
     * back_Level_NO.
     */
    public String levelNumber = "92";
    public String nextLevel = "93";
    public String sheetNumber = "10";
    public Context context;
    public ImageView edit_image;
    public TextView t_question;
    public TextView l1_text1;
    public Resources resources;
    /**
     * question and answer differ only in the red value on the last line: the question shows ? and
     * the answer shows 541, the same value the check handler passes to AnswerChecker.
     */
    public String question = "January &nbsp;&nbsp;=&nbsp;&nbsp;716<br>February &nbsp;&nbsp;=&nbsp;&nbsp;826<br>March &nbsp;&nbsp;=&nbsp;&nbsp;532<br>June &nbsp;&nbsp;=&nbsp;&nbsp;462<br>May &nbsp;&nbsp;=&nbsp;&nbsp;352<br>April &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    public String answer = "January &nbsp;&nbsp;=&nbsp;&nbsp;716<br>February &nbsp;&nbsp;=&nbsp;&nbsp;826<br>March &nbsp;&nbsp;=&nbsp;&nbsp;532<br>June &nbsp;&nbsp;=&nbsp;&nbsp;462<br>May &nbsp;&nbsp;=&nbsp;&nbsp;352<br>April &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>541</font>";

    /**
     * Lets only one WinCountdownTimer start per built view: the first correct check clears it, and
     * O sets it back to true each time it runs.
     */
    public boolean isWinCountDown = true;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image1_question_keyb, container, false);
        isWinCountDown = true;
        // back_Level_NO is rewritten with this level's number every time the view is built.
        SharedPreferences shar = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = shar.edit();
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();
        String Language_Name = shar.getString("Language_save", "");
        level = v.findViewById(R.id.level);
        // context is derived from the saved Language_save value; its resources supply the
        // localized strings in this class, and playClickSound creates its player from it.
        context = LocaleHelper.setLocale(w(), Language_Name);
        resources = context.getResources();
        coin_plus = v.findViewById(R.id.coin_plus);
        String data1 = shar.getString("Coin_plus", "0");
        // When ErrorUtil.setTextAndRead returns false, skipLevel runs immediately; coin_plus and
        // resources must already be assigned above at this point, because skipLevel reads both.
        if (!ErrorUtil.setTextAndRead(data1, coin_plus, shar, "Skip_Level_false", true)) {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        l1 = v.findViewById(R.id.l1);
        LinearLayout l2 = v.findViewById(R.id.l2);
        l1_text1 = v.findViewById(R.id.l1_text1);
        l2_edit1 = v.findViewById(R.id.l2_edit1);
        ImageView image_qs = v.findViewById(R.id.image_qs);
        edit_image = v.findViewById(R.id.edit_image);
        t_question = v.findViewById(R.id.t_question);
        btn1 = v.findViewById(R.id.btn1);
        btn2 = v.findViewById(R.id.btn2);
        btn3 = v.findViewById(R.id.btn3);
        btn4 = v.findViewById(R.id.btn4);
        btn5 = v.findViewById(R.id.btn5);
        btn6 = v.findViewById(R.id.btn6);
        btn7 = v.findViewById(R.id.btn7);
        btn8 = v.findViewById(R.id.btn8);
        btn9 = v.findViewById(R.id.btn9);
        TextView btn0 = v.findViewById(R.id.btn0);

        // Each digit key plays the click sound and appends its digit to l2_edit1, so the entry is
        // built left to right, e.g. pressing 5, 4, 1 gives 541.
        btn0.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("0");

        });
        btn1.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("1");

        });
        btn2.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("2");

        });
        btn3.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("3");

        });
        btn4.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("4");

        });
        btn5.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("5");

        });
        btn6.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("6");

        });
        btn7.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("7");

        });
        btn8.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("8");

        });
        btn9.setOnClickListener((View view) -> {
            playClickSound();
            l2_edit1.append("9");

        });

        l2_right = v.findViewById(R.id.l2_right);
        l2_wrong = v.findViewById(R.id.l2_wrong);
        ImageView skip_level = v.findViewById(R.id.skip_level);
        skip_level.setOnClickListener((View view) -> {
            playClickSound();
            skipLevel();
        });
        ImageView setting = v.findViewById(R.id.setting);
        setting.setOnClickListener((View view) -> {
            playClickSound();
            Intent i = new Intent(w(), Setting.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(i);
        });
        ImageView all_Level = v.findViewById(R.id.all_level);
        all_Level.setOnClickListener((View view) -> {
            playClickSound();
            // Existing fragments are removed before the a_2 instance is put into fragment_place,
            // the same order WinCountdownTimer uses after a win.
            removeAllFragments();
            a_2 fm_t = new a_2(A());
            FragmentReplacer.replaceFragment(fm_t, R.id.fragment_place, null, 1);
        });
        l2_right.setOnClickListener((View view) -> {
            playClickSound();
            String correctAnswer = "541";

            // The typed entry and the expected value 541 go to AnswerChecker.check; a true result
            // is treated as a correct answer.
            if (AnswerChecker.check(l2_edit1, correctAnswer)) {
                if (isWinCountDown) {
                    isWinCountDown = false;
                    String timeWin = I(R.string.time_count_win);
                    // The text returned for time_count_win is parsed as a double and truncated to
                    // whole milliseconds, e.g. 1500.9 becomes 1500; text that is not a number
                    // makes parseDouble throw NumberFormatException.
                    double num1 = Double.parseDouble(timeWin);
                    (new WinCountdownTimer(this, (long) num1)).start();
                }
                l1_text1.setText(Html.fromHtml(answer));// answer is here html with all formatting
                l1_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                edit_image.setImageResource(R.drawable.right_mark);
            } else {
                // A wrong entry shows a cross, and after the time_count delay WrongAnswerTimer3
                // clears the mark and the entry; each wrong press starts another such timer.
                edit_image.setImageResource(R.drawable.cross_mark);
                String time = I(R.string.time_count);
                double num = Double.parseDouble(time);
                (new WrongAnswerTimer3(this, (long) num)).start();
            }
        });

        l2_wrong.setOnClickListener((View view) -> {
            playClickSound();
            // Clears only the typed entry; the mark in edit_image is left as it is.
            l2_edit1.setText("");
        });
        StringBuilder levelText = new StringBuilder();
        // The header text is built in levelText from R.string.level, a space separator and
        // levelNumber, then set on the level view.
        FragmentStrings.appendString(resources, R.string.level, levelText, " ");
        TextAppender.appendAndSet(levelText, levelNumber, level);
        TextFormatter.formatText(resources, R.string.can2_yo2u_sol2ve_ths, new StringBuilder(), "", t_question);

        ViewGroup.LayoutParams params = l1.getLayoutParams();
        // The height is changed on the params object l1 already holds, so l1 sizes to the question
        // or answer text rather than to a fixed height.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        FontLoader.loadFont(g0(), R.font.roboto);

        // The question is HTML, with &nbsp; for spacing and a red font tag for the unknown value.
        l1_text1.setText(Html.fromHtml(question));
        // Uses the same 20 sp size as the answer, so swapping in the answer on a correct check
        // keeps the text size unchanged.
        l1_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);

        return v;
    }

    /**
     * Passes every fragment currently held by A() to FragmentHelper.removeFragment, one by one, in
     * list order.
     */
    public final void removeAllFragments() {
        List frags = A().M();
        Iterator iterator = frags.iterator();

        while (iterator.hasNext()) {
            m fragment = (m) iterator.next();
            FragmentHelper.removeFragment(A(), fragment);
        }

    }

    /**
     * Reads the coin count from coin_plus and the skip_coin_rate resource, then either asks for
     * confirmation or opens Coin_Activity. The preferences, coin value and rate are handed to
     * LevelSaveClickListener for when Skip is pressed.
     */
    public final void skipLevel() {
        SharedPreferences shar = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder sb = PrefixBuilder.start("0");
        double user_coin = FileInfoReader.parseViewNumber(coin_plus, sb);
        String Skip_coin_plus = I(R.string.skip_coin_rate);
        // The rate is not used in this method except to pass it on; a resource that is not numeric
        // throws here, before any dialog appears.
        double skip_coin_rate = Double.parseDouble(Skip_coin_plus);
        // Offer the skip dialog only above 29 coins, otherwise open the coin screen.
        if (user_coin > 29.0D) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            builder.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)), new LevelSaveClickListener(this, shar, user_coin, skip_coin_rate, 6));
            builder.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)), new DialogDismissListener(this, 6));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Intent i = new Intent(w(), Coin_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(i);
        }

    }

    /**
     * Sound_Check defaults to true, so the click sound plays until that preference is set to
     * false. Each call creates a new MediaPlayer from the shared context and attaches
     * SoundReleaseListener before starting playback. Because it uses context, this must only run
     * after O has assigned it.
     */
    public final void playClickSound() {
        SharedPreferences shar = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean soundOn = shar.getBoolean("Sound_Check", true);

        if (soundOn) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundReleaseListener());
            mediaPlayer.start();
        }
    }

}
