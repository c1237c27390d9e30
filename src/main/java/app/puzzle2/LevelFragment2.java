/*
 * Runs one counting puzzle screen: it shows a grid of food pictures, asks how many pizza slices
 * there are, and checks a number the user types or steps up and down. onCreateView stores the
 * level in shared preferences, may offer a coin-paid skip or open Coin_Activity, wires the
 * buttons, and fills the texts and images. A correct submit starts WinTimer once; WinTimer saves
 * progress and puts a_2 into fragment_place. A wrong submit shows a cross that WrongAnswerTimer3
 * clears after a delay. Four of the pictures can be dragged by touch, and every button plays a
 * click sound through playClickSound.
 */
package app.puzzle2;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.level.DialogCancelListener3;
import app.level.SkipConfirmListener;

import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.answer.AnswerChecker;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;

import java.text.DecimalFormat;

/**
 * The fragment is its own OnTouchListener, so one onTouch serves every draggable slot. WinTimer
 * reads its public fields levelKey, lastLevelKey, sheetNumber and coinText, and WrongAnswerTimer3
 * reads feedbackImage.
 */
public class LevelFragment2 extends Fragment implements View.OnTouchListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Level number as text. It is stored as back_Level_NO, appended to the level caption, and
     * joined to the Level_Number_ and skip_Lev_Number_ prefixes in WinTimer.
     */
    public String levelKey = "74";
    /**
     * WinTimer writes this value under Level_Number and Last_Level_Number and passes it with the
     * Level_done_ prefix; its value is one above levelKey.
     */
    public String lastLevelKey = "75";
    /**
     * WinTimer stores this as Sheet_number, but only while the skip_Lev_Number_ flag for levelKey
     * is still true.
     */
    public String sheetNumber = "8";

    public EditText answerInput;
    public TextView levelText;
    public TextView coinText;
    public TextView questionText;
    public TextView submitButton;

    public ImageView feedbackImage;
    public ImageView moveSlot1, moveSlot2, moveSlot3, moveSlot4, moveSlot5, moveSlot6, moveSlot7, moveSlot8,
            moveSlot12, moveSlot13, moveSlot15, moveSlot16;

    /**
     * Context with the saved language applied by LocaleHelper. Its resources supply the shown
     * strings, and playClickSound builds its players from it.
     */
    public Context context;
    public Resources resources;

    /**
     * Gap between the view's position and the finger's raw position, measured on ACTION_DOWN and
     * reused on each ACTION_MOVE, so the grabbed point stays under the finger.
     */
    public float offsetX, offsetY;
    /**
     * True until the first correct submit. Clearing it keeps repeated correct submits from
     * starting more WinTimers.
     */
    public boolean writeFlag;
    public ImageView wrongImage, rightImage;

    /**
     * Every fragment listed by A().M() is handed to FragmentHelper.removeFragment before a new
     * fragment is placed in fragment_place.
     */
    public void removeFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_with_submit, container, false);
        // This is reset each time the view is created, so every new view gets exactly one win.
        writeFlag = true;

        SharedPreferences sharedPreferencesInstance = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedPreferencesInstance.edit();
        editor.putString("back_Level_NO", levelKey);
        editor.apply();
        // The saved language defaults to an empty string when none is stored, and it is handed
        // as-is to LocaleHelper.setLocale.
        String language = sharedPreferencesInstance.getString("Language_save", "");

        levelText = (TextView) view.findViewById(R.id.level);
        context = LocaleHelper.setLocale(w(), language);
        resources = context.getResources();
        String getPrefValue = sharedPreferencesInstance.getString("Coin_plus", "0");
        coinText = (TextView) view.findViewById(R.id.coin_plus);

        // The skip offer runs only when ErrorUtil.setTextAndRead returns false. After either
        // branch, Skip_Level_false is written true and applied.
        if (!ErrorUtil.setTextAndRead(getPrefValue, coinText, sharedPreferencesInstance, "Skip_Level_false", true)) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
            double viewNumberFromTextView = FileInfoReader.parseViewNumber(coinText, androidx.activity.PrefixBuilder.start("0"));
            double parsePrefValue = Double.parseDouble(getString(R.string.skip_coin_rate));
            // The coin balance read from coinText picks the branch. For example, 30 shows the skip
            // dialog, which passes the balance and skip_coin_rate to SkipConfirmListener, while 29
            // opens Coin_Activity without animation.
            if (viewNumberFromTextView > 29.0) {
                AlertDialog.Builder builderCreateBuilder = new AlertDialog.Builder(t());
                DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builderCreateBuilder);
                DialogTitleSetter.setTitle(resources, R.string.alert, builderCreateBuilder, false);
                builderCreateBuilder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SkipConfirmListener(this, sharedPreferences, viewNumberFromTextView, parsePrefValue, 5));
                builderCreateBuilder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCancelListener3(this, 5));
                builderCreateBuilder.create().show();
            } else {
                Intent intent = new Intent(w(), Coin_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.l1);
        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.l2);

        TextView levelNoTextView = (TextView) view.findViewById(R.id.l1_text1);
        answerInput = (EditText) view.findViewById(R.id.l2_edit1);
        submitButton = (TextView) view.findViewById(R.id.submit);
        ImageView imageView1 = (ImageView) view.findViewById(R.id.image_qs);
        feedbackImage = (ImageView) view.findViewById(R.id.edit_image);
        questionText = (TextView) view.findViewById(R.id.t_question);
        moveSlot1 = (ImageView) view.findViewById(R.id.move_1);
        moveSlot2 = (ImageView) view.findViewById(R.id.move_2);
        moveSlot3 = (ImageView) view.findViewById(R.id.move_3);
        moveSlot4 = (ImageView) view.findViewById(R.id.move_4);
        moveSlot5 = (ImageView) view.findViewById(R.id.move_5);
        moveSlot6 = (ImageView) view.findViewById(R.id.move_6);
        moveSlot7 = (ImageView) view.findViewById(R.id.move_7);
        moveSlot8 = (ImageView) view.findViewById(R.id.move_8);

        ImageView imageView3 = (ImageView) view.findViewById(R.id.move_11);
        moveSlot12 = (ImageView) view.findViewById(R.id.move_12);
        moveSlot13 = (ImageView) view.findViewById(R.id.move_13);
        ImageView imageView4 = (ImageView) view.findViewById(R.id.move_14);
        moveSlot15 = (ImageView) view.findViewById(R.id.move_15);
        moveSlot16 = (ImageView) view.findViewById(R.id.move_16);

        ImageView imageView5 = (ImageView) view.findViewById(R.id.move_17);
        ImageView imageView6 = (ImageView) view.findViewById(R.id.move_18);
        // Only these four slots get the drag listener; the other pictures stay fixed.
        moveSlot2.setOnTouchListener(this);
        moveSlot3.setOnTouchListener(this);
        moveSlot5.setOnTouchListener(this);
        moveSlot6.setOnTouchListener(this);

        rightImage = (ImageView) view.findViewById(R.id.l2_right);
        wrongImage = (ImageView) view.findViewById(R.id.l2_wrong);

        ImageView settingImageView = (ImageView) view.findViewById(R.id.setting);
        settingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelFragment2.this.playClickSound();
                Intent intent = new Intent(LevelFragment2.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                LevelFragment2.this.startActivity(intent);
            }
        });

        ((ImageView) view.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelFragment2.this.playClickSound();
                LevelFragment2.this.removeFragments();
                FragmentManager childFragmentManager = LevelFragment2.this.A();
                // The child fragments are removed first, so a_2 is the only fragment left in
                // fragment_place.
                FragmentReplacer.replace(new a_2(childFragmentManager), R.id.fragment_place, null, 1);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelFragment2.this.playClickSound();
                // The answer matches the artwork below: seven slots (2, 4, 6, 12, 13, 15, 16) show
                // piza1.
                String correctAnswer = "7";
                if (AnswerChecker.check(answerInput, correctAnswer)) {
                    // Only the first correct submit starts the timer; later correct submits just
                    // redraw the right mark.
                    if (writeFlag) {
                        writeFlag = false;
                        // The resource string is parsed as a double and cast to long milliseconds,
                        // which is the unit CountDownTimer uses.
                        double parsePrefValue = Double.parseDouble(LevelFragment2.this.getString(R.string.time_count_win));
                        WinTimer winTimer = new WinTimer(LevelFragment2.this, (long) parsePrefValue);
                        winTimer.start();
                    }
                    feedbackImage.setImageResource(R.drawable.right_mark);
                } else {
                    feedbackImage.setImageResource(R.drawable.cross_mark);
                    // Every wrong submit starts its own timer, and when that timer finishes the
                    // cross is replaced by bg_null.
                    double parsePrefValue2 = Double.parseDouble(LevelFragment2.this.getString(R.string.time_count));
                    WrongAnswerTimer3 textSetter = new WrongAnswerTimer3(LevelFragment2.this, (long) parsePrefValue2);
                    textSetter.start();
                }
            }
        });

        wrongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelFragment2.this.playClickSound();
                // Prepending "0" lets an empty field parse as 0. For example, "12" becomes "012",
                // which parses to 12.
                String answerNumberString = "0" + answerInput.getText().toString();
                double answerNumber = Double.parseDouble(answerNumberString);
                // Values of 0.5 or less are left unchanged, so decrementing never goes below 0.
                // For example, 1 becomes 0, and 0 stays 0.
                if (answerNumber > 0.5) {
                    DecimalFormat decimalFormat = new DecimalFormat("###");
                    // The pattern "###" prints no decimals and no grouping. For example, 12 minus
                    // 1 is written as "11".
                    String formattedNumber = decimalFormat.format(answerNumber - 1.0);
                    answerInput.setText(Html.fromHtml(formattedNumber));
                }
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelFragment2.this.playClickSound();
                String answerNumberString = "0" + answerInput.getText().toString();
                double answerNumber = Double.parseDouble(answerNumberString);
                DecimalFormat decimalFormat = new DecimalFormat("###");
                // Incrementing has no upper bound. For example, "" becomes "1" and "1234" becomes
                // "1235".
                String formattedNumber = decimalFormat.format(answerNumber + 1.0);
                answerInput.setText(Html.fromHtml(formattedNumber));
            }
        });

        TextView levelTextView = levelText;
        StringBuilder levelBuilder = new StringBuilder();
        // The caption is built as the level string, a space, then levelKey, for example "<level>
        // 74".
        FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndSet(levelBuilder, levelKey, levelTextView);
        TextView questionTextView = questionText;
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.setFormattedText(resources, R.string.how_many_pizza_slices_do_we_have, questionBuilder, "", questionTextView);
        TextView submitTextView = submitButton;
        TextSetter.setText(resources, R.string.submit, submitTextView);
        // Slots 7 and 8 and the burger pictures act as distractors. Only piza1 counts toward the
        // answer "7", including the draggable slots 2 and 6.
        moveSlot1.setImageResource(R.drawable.barger1);
        moveSlot2.setImageResource(R.drawable.piza1);
        moveSlot3.setImageResource(R.drawable.barger1);
        moveSlot4.setImageResource(R.drawable.piza1);
        moveSlot5.setImageResource(R.drawable.barger1);
        moveSlot6.setImageResource(R.drawable.piza1);
        moveSlot7.setImageResource(R.drawable.mouse_food);
        moveSlot8.setImageResource(R.drawable.barger1);
        moveSlot12.setImageResource(R.drawable.piza1);
        moveSlot13.setImageResource(R.drawable.piza1);
        moveSlot15.setImageResource(R.drawable.piza1);
        moveSlot16.setImageResource(R.drawable.piza1);
        return view;
    }

    // Lets the touched view be dragged along with the finger.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                // ACTION_DOWN records the offset. For example, with the view at x 100 and the
                // finger at raw x 150, offsetX is -50.
                offsetX = view.getX() - motionEvent.getRawX();
                offsetY = view.getY() - motionEvent.getRawY();
                return true;
            // ACTION_UP and all other actions return false, so those events are not consumed here.
            case 1:
            default:
                return false;
            case 2:
                // ACTION_MOVE moves the view with a zero-length animation, so it jumps straight to
                // the new spot. Continuing the example, a finger at 200 places the view at x 150.
                view.animate().x(motionEvent.getRawX() + offsetX).y(motionEvent.getRawY() + offsetY).setDuration(0).start();
                return true;
        }
    }

    public void playClickSound() {
        // Sound is on unless Sound_Check is stored as false. Each click creates a new MediaPlayer
        // rather than reusing one.
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer mediaPlayerInstance = MediaPlayer.create(context, R.raw.sound3);
            // Releasing the player on completion keeps repeated clicks from leaving finished
            // players open.
            mediaPlayerInstance.setOnCompletionListener(new SoundReleaseListener());
            mediaPlayerInstance.start();
        }
    }
}
