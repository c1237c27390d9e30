/*
 * Runs level 115, whose question is the picture qs_115 shown 220 dp high above a ten-key keypad. O
 * stores the level under back_Level_NO and builds a locale-wrapped context for all strings and the
 * click sound. It may then open the skip prompt at once, and finally wires the digit keys to
 * l2_edit and the check key to AnswerChecker.check with "27". A right answer starts
 * WinCountdownTimer2 once per view, and a wrong one starts WrongAnswerTimer5. openSkipOrCoins
 * reads the balance back from coinText and either offers SkipLevelClickListener or opens
 * Coin_Activity. removeAllFragments empties the manager before the level list is shown.
 */
package app.level2;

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
import androidx.fragment.app.a_2;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogButtonListener;
import app.level.SkipLevelClickListener;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

/**
 * Level 115: a question picture and an on-screen keypad; the typed answer is checked against "27".
 */
public class QuestionFragment6 extends androidx.fragment.app.Fragment {

    /**
     * Level shown in the header and used as the key suffix for this level's done, skip and reward
     * flags.
     */
    public String levelNumber = "115";
    /**
     * Level number recorded once this level is solved or skipped, as the next level to reach.
     */
    public String lastLevelNumber = "116";
    /**
     * List page of the next level, stored as "Sheet_number".
     */
    public String sheetNumber = "12";
    /**
     * levelText carries the header; coinText carries the balance that openSkipOrCoins later parses
     * back.
     */
    public TextView levelText, coinText;
    /**
     * Filled only by appends from the digit keys and emptied by the clear key and the wrong-answer
     * timer.
     */
    public EditText l2_edit;
    /**
     * edit_image shows the right or cross mark, l2_right is the check key, l2_wrong the clear key
     * and image_qs the question picture.
     */
    public ImageView edit_image, l2_right, l2_wrong, image_qs;
    /**
     * resources and context are both taken from LocaleHelper.wrapContext in O; openSkipOrCoins and
     * playClickSound read them, so neither may run before O has set them.
     */
    public Resources resources;
    public Context context;
    // Guards the win timer so it is started only once
    public boolean rightAnswerTimer;
    /**
     * Digit keys only append to l2_edit, so the field is filled from the on-screen keypad.
     */
    public TextView t_question, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;

    /**
     * Builds the keypad question screen, stores this level as the one to return to and wires every
     * button.
     */
    @Override
    public final View O(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false, so the layout is returned to the caller rather than added to
        // container here.
        View v = inflater.inflate(R.layout.image1_question_keyb, container, false);

        // Reset on every view creation so a recreated view can start the win timer again.
        this.rightAnswerTimer = true;

        SharedPreferences savedInformation = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor    = savedInformation.edit();
        // Written on every view creation, before any answer can be checked.
        editor.putString("back_Level_NO", this.levelNumber);
        editor.apply();

        // The saved language string is passed to LocaleHelper.wrapContext unchanged.
        String lang = savedInformation.getString("Language_save", "");
        this.levelText = v.findViewById(R.id.level);

        // All strings on this screen come from this wrapped context, not from the activity's own
        // resources.
        this.context   = LocaleHelper.wrapContext(w(), lang);
        this.resources = this.context.getResources();

        this.coinText = v.findViewById(R.id.coin_plus);
        // When setTextAndRead returns false, the skip or coin flow opens at once and
        // "Skip_Level_false" is stored as true.
        if (!ErrorUtil.setTextAndRead(savedInformation.getString("Coin_plus", "0"),
                this.coinText, savedInformation, "Skip_Level_false", true)) {

            // Runs after resources is set, which the dialog text needs, but before any key is
            // wired.
            openSkipOrCoins();
            // The same editor is reused after its first apply; this second apply writes only the
            // flag.
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();

        }

        this.l2_edit  = v.findViewById(R.id.l2_edit1);
        // Looked up early but only sized and filled at the end of this method.
        this.image_qs = v.findViewById(R.id.image_qs);

        this.edit_image = v.findViewById(R.id.edit_image);

        this.t_question = v.findViewById(R.id.t_question);

        this.btn1 = v.findViewById(R.id.btn1);
        this.btn2 = v.findViewById(R.id.btn2);
        this.btn3 = v.findViewById(R.id.btn3);
        this.btn4 = v.findViewById(R.id.btn4);
        this.btn5 = v.findViewById(R.id.btn5);
        this.btn6 = v.findViewById(R.id.btn6);
        this.btn7 = v.findViewById(R.id.btn7);
        this.btn8 = v.findViewById(R.id.btn8);
        this.btn9 = v.findViewById(R.id.btn9);
        // btn0 stays local because only its listener refers to it.
        TextView btn0 = v.findViewById(R.id.btn0);
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key clicks first and then appends one character, so pressing 2 then 7
                // leaves "27".
                playClickSound();
                l2_edit.append("0");
            }
        });
        this.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("1");
            }
        });
        this.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("2");
            }
        });
        this.btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("3");
            }
        });
        this.btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("4");
            }
        });
        this.btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("5");
            }
        });
        this.btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("6");
            }
        });
        this.btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("7");
            }
        });
        this.btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("8");
            }
        });
        this.btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                l2_edit.append("9");
            }
        });

        this.l2_right = v.findViewById(R.id.l2_right);
        this.l2_wrong = v.findViewById(R.id.l2_wrong);

        // Kept local; its listener opens the same skip or coin flow as the automatic prompt.
        ImageView skip_level = v.findViewById(R.id.skip_level);
        skip_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                openSkipOrCoins();
            }
        });

        ImageView setting = v.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // The Setting intent carries FLAG_ACTIVITY_NO_ANIMATION, so no transition is
                // shown.
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });

        ImageView all_level = v.findViewById(R.id.all_level);
        all_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Fragments are cleared before the level list is shown, so the back stack holds no
                // question screen.
                removeAllFragments();
                // A fresh a_2 is built over A() for this single replace call.
                FragmentReplacer.replace(new a_2(A()), R.id.fragment_place, null, 1);
            }
        });

        this.l2_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // The typed text and "27" go to AnswerChecker.check; only a true result takes the
                // win path.
                if (AnswerChecker.check(l2_edit, "27")) {
                    // Repeated right taps start no second timer, so the reward runs once.
                    if (rightAnswerTimer) {
                        rightAnswerTimer = false;
                        // Parsed as a double and then cast, so a resource of 2000.5 gives a
                        // duration of 2000.
                        long duration = (long) Double.parseDouble(I(R.string.time_count_win));
                        new WinCountdownTimer2(QuestionFragment6.this, duration).start();
                    }
                    // The right mark is set on every correct tap, even while the timer is already
                    // running.
                    edit_image.setImageResource(R.drawable.right_mark);
                }
                else {
                    // The cross is shown immediately, before the timer starts.
                    edit_image.setImageResource(R.drawable.cross_mark);
                    // A wrong answer is shown for time_count ms, then WrongAnswerTimer5 clears the
                    // mark and the field.
                    long duration = (long) Double.parseDouble(I(R.string.time_count));
                    // Every wrong tap starts its own timer, and none is cancelled here.
                    new WrongAnswerTimer5(QuestionFragment6.this, duration).start();
                }
            }
        });
        this.l2_wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Clears the typed answer only; the mark icon stays as it is.
                l2_edit.setText("");
            }
        });

        // The localized level word and levelNumber are joined with a space; with a level string of
        // Level this reads "Level 115".
        this.levelText.setText(this.resources.getString(R.string.level) + " " + this.levelNumber);
        this.t_question.setText(this.resources.getString(R.string.can2_yo2u_sol2ve_ths) + "");

        // The question picture is shown 220 dp high, as on the other picture levels.
        this.image_qs.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, F().getDisplayMetrics());
        // The height was changed on the existing LayoutParams object, so requestLayout is needed
        // for the new size to be measured.
        this.image_qs.requestLayout();
        // This picture holds the level's question.
        this.image_qs.setImageResource(R.drawable.qs_115);
        // setPadding takes pixels, so the 10 here is not scaled by screen density the way the 220
        // dp height is.
        this.image_qs.setPadding(10, 10, 10, 10);

        // The view returned here is the same one the listeners were attached to.
        return v;
    }

    /**
     * Offers a paid skip when coinText is above 29, otherwise opens the coin screen.
     */
    public final void openSkipOrCoins() {
        // These preferences are passed on to the skip listener; this method writes nothing to
        // them.
        SharedPreferences savedInformation = PreferenceManager.getDefaultSharedPreferences(f0());

        // Coin count is read back from the coin text, so that view must hold the current balance.
        StringBuilder coinBuilder = PrefixBuilder.start("0");
        // PrefixBuilder seeds coinBuilder with "0", and appendAndParse receives it together with
        // coinText.
        double coin_plus_txt = FileInfoReader.appendAndParse(this.coinText, coinBuilder);
        // Parsed before any dialog is built, so a non-numeric skip_coin_rate throws
        // NumberFormatException and no prompt appears.
        double skip_coin_rate = Double.parseDouble(I(R.string.skip_coin_rate));
        // Skipping needs more than 29 coins, otherwise the coin screen opens
        if (coin_plus_txt > 29) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, builder, false);
            // The Skip listener receives the preferences, the parsed balance, the rate and 2;
            // nothing is deducted in this method.
            builder.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)),
                    new SkipLevelClickListener(this, savedInformation, coin_plus_txt, skip_coin_rate, 2));
            // The No button only hands this fragment and 2 to DialogButtonListener.
            builder.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)),
                    new DialogButtonListener(this, 2));
            // The dialog is created and shown in one step; no reference to it is kept.
            builder.create().show();
        } else {
            // Reached with a balance of 29 or less; the coin screen opens without a transition.
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }

    /**
     * Hands each fragment of the host manager to FragmentHelper.removeFragment.
     */
    public final void removeAllFragments() {
        // The list returned by M() is walked once; each element is passed with the same manager.
        for (androidx.fragment.app.m fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Plays the click sound unless "Sound_Check" is false; it is on by default.
     */
    public final void playClickSound() {
        // A missing Sound_Check counts as true.
        SharedPreferences savedInformation = PreferenceManager.getDefaultSharedPreferences(f0());
        if (savedInformation.getBoolean("Sound_Check", true)) {
            // A new MediaPlayer is made for every click and freed by SoundReleaser when it ends.
            MediaPlayer mp = MediaPlayer.create(this.context, R.raw.sound3);
            // The listener is attached before start, so the completion callback is in place even
            // for a very short sound.
            mp.setOnCompletionListener(new SoundReleaser());
            mp.start();
        }
    }
}
