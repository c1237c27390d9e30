/*
 * Runs one keypad puzzle screen. O inflates the layout, records the level number in shared
 * preferences, builds a language-wrapped Resources for the labels, and wires ten digit buttons
 * that each append their digit to edit1. The check button compares edit1 with the answer. It then
 * starts either NextLevelTimer2 or ClearLevelTimer, with a delay parsed from a string resource,
 * while the clear button empties edit1. skipLevel, clearFragments and playClickSound are shared by
 * these buttons and by the automatic skip prompt in O.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

/**
 * Fragment for level 17 of the number-keypad puzzles; the answer is typed with the on-screen digit
 * buttons and checked against a fixed string.
 */
public class ImageQuestionFragment3 extends androidx.fragment.app.Fragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the typed answer. The digit buttons only append to it, so earlier digits stay until
     * the wrong button clears it, and the check button reads it.
     */
    public EditText edit1;
    public TextView textl;
    public TextView stxt;
    /**
     * Digit buttons 1 to 9. The 0 button is kept only as a local in O because nothing outside that
     * method uses it.
     */
    public TextView stitl1, stitl2, stitl3, stitl4, stitl5, stitl6,
            stitl7, stitl8, stitl9;

    /**
     * rght runs the answer check and wrog clears edit1. Neither changes its own image, because the
     * result mark always goes to editImage.
     */
    public ImageView rght, wrog;
    public ImageView editImage;
    public LinearLayout l1;
    public TextView level_text, coin_plus;
    /**
     * res and context are both assigned in O from the language-wrapped context. skipLevel reads
     * res for dialog text and playClickSound reads context for the player, so both expect O to
     * have run first.
     */
    public Resources res;
    public Context context;
    /**
     * True while a correct check may still start the next-level timer. O sets it and the check
     * listener clears it, so at most one NextLevelTimer2 starts per created view.
     */
    public boolean flag;
    public String level_num, next_level, stp;

    /**
     * The level number is stored under "back_Level_NO" when the view is built, and next_level is
     * kept for the win path; stp is not read here.
     */
    public ImageQuestionFragment3() {


        this.level_num = "17";

        this.next_level = "18";
        this.stp = "2";

    }

    /**
     * Builds the view and wires every listener. The order matters: coin_plus and res are assigned
     * before the possible early skipLevel call, which reads both.
     */
    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(f0());
        // Reset on every view creation so one win can start the next-level timer once; it is
        // cleared on the first correct check.
        flag = true;
        SharedPreferences.Editor editor = spf.edit();
        // The level number is saved early, so it is already recorded if the skip dialog opens
        // later in this call.
        editor.putString("back_Level_NO", level_num);
        editor.apply();

        // A missing Language_save is read as the default given here and handed to
        // LocaleHelper.wrapContext unchanged.
        String lang = spf.getString("Language_save", "");
        level_text = view.findViewById(R.id.level);
        // Strings come from res, which is built from a context wrapped with the saved language, so
        // labels follow the in-app language and not only the system locale.
        context = LocaleHelper.wrapContext(w(), lang);
        res = context.getResources();

        // Coin_plus is stored as a string, with "0" when missing. setTextAndRead receives it
        // together with coin_plus, and skipLevel later parses the coin count back out of that
        // view.
        String coin = spf.getString("Coin_plus", "0");
        coin_plus = view.findViewById(R.id.coin_plus);
        // When setTextAndRead returns false for "Skip_Level_false", the skip dialog opens at once
        // and the flag is stored as true, so this automatic prompt should not come back on the
        // next view.
        if (!ErrorUtil.setTextAndRead(coin, coin_plus, spf, "Skip_Level_false", true)) {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        l1 = view.findViewById(R.id.l1);
        LinearLayout l2 = view.findViewById(R.id.l2);
        textl = view.findViewById(R.id.l1_text1);
        edit1 = view.findViewById(R.id.l2_edit1);

        ImageView image_qs = view.findViewById(R.id.image_qs);
        editImage = view.findViewById(R.id.edit_image);

        stxt = view.findViewById(R.id.t_question);
        stitl1 = view.findViewById(R.id.btn1);
        stitl2 = view.findViewById(R.id.btn2);
        stitl3 = view.findViewById(R.id.btn3);
        stitl4 = view.findViewById(R.id.btn4);
        stitl5 = view.findViewById(R.id.btn5);
        stitl6 = view.findViewById(R.id.btn6);
        stitl7 = view.findViewById(R.id.btn7);
        stitl8 = view.findViewById(R.id.btn8);
        stitl9 = view.findViewById(R.id.btn9);
        TextView stitl0 = view.findViewById(R.id.btn0);
        // Every digit button follows the same pattern: play the click, then append one character.
        // There is no length limit, so tapping 1 then 8 leaves "18" in the field.
        stitl0.setOnClickListener(view12 -> {
            playClickSound();
            edit1.append("0");

        });
        stitl1.setOnClickListener(view13 -> {
            playClickSound();
            edit1.append("1");

        });
        stitl2.setOnClickListener(view14 -> {
            playClickSound();
            edit1.append("2");

        });
        stitl3.setOnClickListener(view15 -> {
            playClickSound();
            edit1.append("3");

        });
        stitl4.setOnClickListener(view16 -> {
            playClickSound();
            edit1.append("4");

        });
        stitl5.setOnClickListener(view17 -> {
            playClickSound();
            edit1.append("5");

        });
        stitl6.setOnClickListener(view18 -> {
            playClickSound();
            edit1.append("6");

        });
        stitl7.setOnClickListener(view19 -> {
            playClickSound();
            edit1.append("7");

        });
        stitl8.setOnClickListener(view110 -> {
            playClickSound();
            edit1.append("8");

        });
        stitl9.setOnClickListener(view111 -> {
            playClickSound();
            edit1.append("9");

        });


        rght = view.findViewById(R.id.l2_right);
        wrog = view.findViewById(R.id.l2_wrong);

        ImageView skip = view.findViewById(R.id.skip_level);
        ImageView sett = view.findViewById(R.id.setting);
        ImageView allLevel = view.findViewById(R.id.all_level);
        // The skip icon runs the same coin check as the automatic prompt in O.
        skip.setOnClickListener(view1 -> {
            playClickSound();
            skipLevel();

        });

        sett.setOnClickListener(view1 -> {
            playClickSound();
            // Settings opens as a separate activity without a transition animation, and this
            // fragment stays in place underneath.
            Intent s = new Intent(w(), Setting.class);
            s.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(s);
        });


        allLevel.setOnClickListener(view110 -> {
            playClickSound();
            // clearFragments runs first, so the fragments it removes are gone before
            // FragmentReplacer puts the level list into fragment_place.
            clearFragments();
            androidx.fragment.app.a0_2 fragmentManager = A();
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
            FragmentReplacer.replaceFragment(fragmentTransaction, R.id.fragment_place, null, 1);
        });

        rght.setOnClickListener(view112 -> {
            playClickSound();
            // The answer is compared with "8": 5 × 2 = 10, 10 ÷ 2 = 5, 3 + 5 = 8.
            if (AnswerChecker.matches(edit1, "8")) {
                // Repeated taps after a correct answer change only the display; the flag keeps a
                // second NextLevelTimer2 from starting.
                if (flag) {
                    flag = false;
                    // The delay resource is parsed as a double and then truncated to whole
                    // milliseconds, so a value such as "1500.9" gives 1500.
                    String s = I(R.string.time_count_win);
                    double d = Double.parseDouble(s);
                    long mili = (long) d;
                    new NextLevelTimer2(ImageQuestionFragment3.this, mili).start();
                }
                // After a correct check, the question line is replaced by the solved equation,
                // keeping the 25 sp size.
                textl.setText(Html.fromHtml("<br> 3 + (5 × 2) ÷ 2 = 8 <br>"));
                textl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                editImage.setImageResource(R.drawable.right_mark);

            } else {
                // The cross mark replaces whatever mark editImage showed, and edit1 keeps the
                // wrong digits.
                editImage.setImageResource(R.drawable.cross_mark);
                // time_count is parsed and truncated in the same way as the win delay, so "1000.0"
                // becomes 1000 ms.
                String s = I(R.string.time_count);
                double d = Double.parseDouble(s);
                long mili = (long) d;
                // A wrong answer shows the cross mark and starts ClearLevelTimer; flag is left
                // unchanged, so a later correct answer can still advance.
                new ClearLevelTimer(ImageQuestionFragment3.this, mili).start();
            }
        });

        wrog.setOnClickListener(view113 -> {
            playClickSound();
            // Emptying edit1 lets a new answer be typed from the start, since the digit buttons
            // can only append.
            edit1.setText("");

        });


        // The title joins the localized level word, a space and level_num, so it reads as that
        // word followed by 17.
        level_text.setText(res.getString(R.string.level) + " " + level_num);
        String sq = (res.getString(R.string.solve_this_question));
        stxt.setText(sq);


        // The question row height is set to wrap its content so the two-line HTML text fits.
        l1.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        // The question is written after the listeners are set, with one line break before and
        // after it. The correct-answer path overwrites it with the solved form.
        textl.setText(Html.fromHtml("<br> 3 + (5 × 2) ÷ 2 = ? <br>"));
        textl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        return view;
    }

    /**
     * Used by the all-level button before the level list replaces this screen.
     */
    public final void clearFragments() {
        // Every fragment held by the manager from A() is passed to FragmentHelper.removeFragment
        // before the level list replaces this screen.
        for (androidx.fragment.app.m fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }

    }

    /**
     * Called from the skip icon and once from O when setTextAndRead returns false. It picks
     * between the confirm dialog and the coin screen from the coins shown in coin_plus.
     */
    public final void skipLevel() {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(f0());
        String s = "0";
        // The coin count is parsed from the text shown in coin_plus, with "0" passed as the
        // default, not read from preferences.
        double coin = FileInfoReader.parseViewNumber(coin_plus, new StringBuilder().append(s));
        // skip_coin_rate is parsed even when no dialog is shown. A resource that is not a number
        // makes parseDouble throw NumberFormatException at this point.
        String ss = I(R.string.skip_coin_rate);
        double skip_coin = Double.parseDouble(ss);


        // Skipping is offered only above 29 coins, so at least 30 are needed; with fewer, the coin
        // screen opens instead.
        if (coin > 29) {
            // The dialog's message, title and button labels all come from res, so they follow the
            // saved language rather than the system one.
            AlertDialog.Builder alert = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(res, R.string.do_you_want_to_skip_level, alert);
            DialogTitleSetter.setTitle(res, R.string.alert, alert, false);

            String y = res.getString(R.string.skip);
            // The listener receives the current coins and the skip rate taken from skip_coin_rate,
            // so the deduction uses the values read when the dialog was built.
            alert.setPositiveButton(Html.fromHtml(y), new ResultClickListener(this, spf, coin, skip_coin, 0));
            String n = res.getString(R.string.no);
            // Declining passes 0 to DialogConfirmListener, and no coins are read or changed on
            // this path here.
            alert.setNegativeButton(Html.fromHtml(n), new DialogConfirmListener(this, 0));
            alert.create().show();
        } else {
            // With 29 coins or fewer, for example 20, the coin screen opens and no dialog is
            // shown.
            Intent s2 = new Intent(w(), Coin_Activity.class);
            s2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(s2);
        }
    }

    /**
     * Reads Sound_Check on every call, so a change made in Settings takes effect on the next click
     * without recreating the view.
     */
    public final void playClickSound() {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean isSoundCheck = spf.getBoolean("Sound_Check", true);

        if (isSoundCheck) {
            // A new player is created on every click and freed by its completion listener; nothing
            // is created when "Sound_Check" is false, and it defaults to on.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
            mediaPlayer.start();
        }
    }

}
