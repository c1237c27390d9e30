/*
 * Runs one level screen that shows a question and takes a numeric answer, accepting only "6". O
 * inflates the layout, stores the level in back_Level_NO, and may show a skip dialog or open
 * Coin_Activity. It then wires dragging, the plus and minus buttons, settings, the level list and
 * submit. A correct submit starts CorrectAnswerTimer, which reads currentLevelId, nextLevelId,
 * sheetNumber and coinPlus from this fragment to save progress and leave. A wrong one starts
 * WrongAnswerTimer6, which clears the mark image.
 */
package app.level7;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CancelDialogListener3;
import app.level.SaveLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.text.DecimalFormat;

public class LevelFragment3 extends androidx.fragment.app.Fragment implements View.OnTouchListener{

    /**
     * Set true in O and cleared by the first correct submit, so repeated correct taps start only
     * one CorrectAnswerTimer per view creation.
     */
    public boolean winTimerAllowed;

    public static final int NO_INDEX = 0;
    // changes to be made on every level
    public String currentLevelId = "88";
    /**
     * CorrectAnswerTimer hands nextLevelId to its helpers with the Level_Number and
     * Last_Level_Number keys and stores sheetNumber under Sheet_number, so these values must fit
     * this level.
     */
    public String nextLevelId = "89";
    public String sheetNumber = "9";

    //Other Fields
    public TextView questionText;
    public TextView levelText;
    /**
     * O passes the saved Coin_plus text to ErrorUtil with this view, the skip check parses it, and
     * CorrectAnswerTimer updates and saves it.
     */
    public TextView coinPlus;
    public TextView submitButton;
    public ImageView editImage;
    /**
     * Set in O from LocaleHelper; playClickSound builds its player from it, so clicks must not be
     * handled before O has run.
     */
    public Context context;
    public Resources resources;
    public ImageView rightMark;
    public ImageView wrongMark;
    public EditText answerInput;

    /**
     * View position minus raw touch position at ACTION_DOWN; one pair is shared by all draggable
     * views and replaced on each new touch.
     */
    public float dragOffsetX;
    public float dragOffsetY;

    // Neccessary fields for the level

    public ImageView move1;
    public ImageView move2;
    public ImageView move3;
    public ImageView move4;
    public ImageView move5;
    public ImageView move6;
    public ImageView move7;
    public ImageView move8;
    public ImageView move12;
    public ImageView move15;
    public ImageView move17;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.image_with_submit, container, false);
        winTimerAllowed = true;

        SharedPreferences save = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = save.edit();
        // Written at once, before any dialog or navigation below can run.
        editor.putString("back_Level_NO", currentLevelId);
        editor.apply();
        String languagePref = save.getString("Language_save", "");

        levelText = root.findViewById(R.id.level);
        // Label, question, submit and dialog strings come from this context's resources, while the
        // numeric rates are read through I.
        context = LocaleHelper.applyLanguage(w(), languagePref);
        resources = context.getResources();
        String coinPlusText = save.getString("Coin_plus", "0");
        coinPlus = root.findViewById(R.id.coin_plus);
        // The block runs only when ErrorUtil returns false for the coin text and the
        // Skip_Level_false key; it ends by storing true under that key.
        if (!ErrorUtil.setTextAndRead(coinPlusText, coinPlus, save, "Skip_Level_false", true)) {
            // Offer to skip the level, or open the coin shop when coins are short

            SharedPreferences skippedLevelSave = PreferenceManager.getDefaultSharedPreferences(f0());

            String coinString= "0";
            TextView coin= coinPlus;
            double coinNo = FileInfoReader.parseViewNumber(coin, new StringBuilder().append(coinString));
            double coinRate= Double.parseDouble(I(R.string.skip_coin_rate));

            // More than 29 coins, e.g. 30 or 29.5, shows the skip dialog with the parsed count and
            // skip_coin_rate; 29 or fewer opens Coin_Activity.
            if (coinNo > 29.0) {
                AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(t());
                Resources res = resources;
                DialogMessageSetter.setMessage(res, R.string.do_you_want_to_skip_level, dialogBuilder);
                Resources res1 = resources;
                DialogTitleSetter.setTitle(res1, R.string.alert, dialogBuilder, false );

                dialogBuilder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                        new SaveLevelClickListener(this, skippedLevelSave, coinNo, coinRate, 6));

                dialogBuilder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new CancelDialogListener3(this, 6));
                AlertDialog alertDialog= dialogBuilder.create();
                alertDialog.show();

            } else {
                Intent coinIntent = new Intent(w(), Coin_Activity.class);

                coinIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(coinIntent);
            }

            // show() does not wait for a choice, so this flag is stored before the user picks skip
            // or no in the dialog.
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        LinearLayout l1 = root.findViewById(R.id.l1);
        LinearLayout l2 = root.findViewById(R.id.l2);
        TextView t1 = root.findViewById(R.id.l1_text1);
        answerInput = root.findViewById(R.id.l2_edit1);
        submitButton = root.findViewById(R.id.submit);
        ImageView qsImage = root.findViewById(R.id.image_qs);
        editImage = root.findViewById(R.id.edit_image);
        questionText = root.findViewById(R.id.t_question);
        move1 = root.findViewById(R.id.move_1);
        move2 = root.findViewById(R.id.move_2);
        move3 = root.findViewById(R.id.move_3);
        move4 = root.findViewById(R.id.move_4);
        move5 = root.findViewById(R.id.move_5);
        move6 = root.findViewById(R.id.move_6);
        move7 = root.findViewById(R.id.move_7);
        move8 = root.findViewById(R.id.move_8);
        ImageView move11 = root.findViewById(R.id.move_11);
        move12 = root.findViewById(R.id.move_12);
        ImageView move13 = root.findViewById(R.id.move_13);
        ImageView move14 = root.findViewById(R.id.move_14);
        move15 = root.findViewById(R.id.move_15);
        ImageView move16 = root.findViewById(R.id.move_16);
        move17 = root.findViewById(R.id.move_17);
        ImageView move18 = root.findViewById(R.id.move_18);

        // We put setOnTouch Listener on the objects that we want to drag
        move2.setOnTouchListener(this);
        move5.setOnTouchListener(this);
        move7.setOnTouchListener(this);

        rightMark = root.findViewById(R.id.l2_right);
        wrongMark = root.findViewById(R.id.l2_wrong);
        ImageView settingsButton = root.findViewById(R.id.setting);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent settingIntent = new Intent(w(), Setting.class);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(settingIntent);
            }
        });
        ImageView levelButton = root.findViewById(R.id.all_level);
        levelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                removeAllFragments();
                FragmentReplacer.replace(new a_2(A()), R.id.fragment_place, null, 1);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // editImage shows a mark on every tap, but only the first correct tap starts the
                // win timer.
                if (AnswerChecker.check(answerInput, "6")) {
                    if (winTimerAllowed) {
                        winTimerAllowed = false;
                        // change this time to a different value if needed

                        final long timeCount = (long) Double.parseDouble(I(R.string.time_count_win));
                        new CorrectAnswerTimer(LevelFragment3.this, timeCount).start();
                    }
                    editImage.setImageResource(R.drawable.right_mark);
                } else {
                    editImage.setImageResource(R.drawable.cross_mark);
                    // Each wrong tap starts its own timer; each one only blanks editImage when it
                    // finishes.
                    final long timeCount = (long) Double.parseDouble(I(R.string.time_count));
                    new WrongAnswerTimer6(LevelFragment3.this, timeCount).start();

                }
            }
        });

        wrongMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                String answerString = answerInput.getText().toString();
                // The leading "0" lets an empty field parse as 0 and leaves a number unchanged,
                // e.g. "7" becomes "07", which is 7.0.
                double answer = Double.parseDouble("0" + answerString);
                // Only values above 0.5 are lowered, so the minus button stops at 0: 3 becomes 2,
                // and 0 stays 0.
                if (answer > 0.5) {
                    DecimalFormat decimalFormat = new DecimalFormat("###");
                    // The "###" pattern shows no fraction digits and rounds half-even, so 3.5
                    // minus 1 is shown as 2.
                    answerString = decimalFormat.format(answer-1);
                    answerInput.setText(Html.fromHtml(answerString));
                }
            }
        });

        rightMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                String answerString = answerInput.getText().toString();
                double answer = Double.parseDouble("0" + answerString);
                DecimalFormat decimalFormat = new DecimalFormat("###");
                // No upper bound: an empty field becomes 1 and 6 becomes 7.
                answerString = decimalFormat.format(answer + 1);
                answerInput.setText(Html.fromHtml(answerString));
            }
        });

        //Set Texts on views above
        TextView stage = levelText;
        StringBuilder levelLabel = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelLabel, " ");
        TextAppender.append(levelLabel, currentLevelId, stage);
        TextFormatter.formatText(resources, R.string.how_many_rabbits_do_we_have, new StringBuilder(), "", questionText);
        TextSetter.setText(resources, R.string.submit, submitButton);

        // Images
        move1.setImageResource(R.drawable.mokey_pic1);
        move2.setImageResource(R.drawable.rbat1);
        move3.setImageResource(R.drawable.mokey_pic1);
        move4.setImageResource(R.drawable.mouse1);
        move5.setImageResource(R.drawable.rbat1);
        move6.setImageResource(R.drawable.mokey_pic1);
        move7.setImageResource(R.drawable.rbat1);
        move8.setImageResource(R.drawable.mouse1);
        move12.setImageResource(R.drawable.rbat1);
        move15.setImageResource(R.drawable.rbat1);
        move17.setImageResource(R.drawable.rbat1);

        return root;
    }

    /**
     * Removes each fragment from A().M() through FragmentHelper; the level-list button and
     * CorrectAnswerTimer call it before placing a new fragment in fragment_place.
     */
    public final void removeAllFragments(){
        for (m frag : A().M()) {
            FragmentHelper.removeFragment(A(), frag);
        }
    }

    /**
     * Drags the touched view: ACTION_DOWN saves the offset, and ACTION_MOVE moves the view, with
     * zero duration, to the touch point plus that offset. For example, a view at x 100 touched at
     * raw x 150 stores -50, and a finger at 230 then puts it at 180. Down and move return true so
     * the gesture keeps arriving here; ACTION_UP and other actions return false.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = view.getX() - event.getRawX();
                dragOffsetY = view.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                view.animate()
                        .x(event.getRawX() + dragOffsetX)
                        .y(event.getRawY() + dragOffsetY)
                        .setDuration(0)
                        .start();

                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Plays one click on a new MediaPlayer when Sound_Check is true or unset;
     * ReleaseOnCompletionListener frees each player when it ends.
     */
    public final void playClickSound() {
        SharedPreferences save = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean soundCheck = save.getBoolean("Sound_Check", true);
        if (soundCheck) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener());
            mediaPlayer.start();
        }
    }
}
