/*
 * A counting puzzle screen. onCreateView inflates the layout, records the level as the one last
 * opened, localizes the text and shows the skip dialog when the main screen asked for one. It then
 * wires the settings, level-list, submit, plus and minus controls. The player drags two tiles
 * through onTouch and enters a count; submit compares it with "5" and starts either a single win
 * timer or one reset timer per wrong try. Shared preferences carry the coin total, language, skip
 * request and sound setting between screens.
 */
package app.level6;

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
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import app.level.DialogCancelListener5;
import app.level.ScoreSaveClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Level 64, laid out like level 81: the player drags the blue tiles aside and counts the red balls,
 * two of which lie under the tiles, so the answer is "5". The skip dialog is case 4 of
 * ScoreSaveClickListener and DialogCancelListener5.
 */
public class ImageSubmitFragment extends Fragment implements View.OnTouchListener {
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public Resources resources;
    /**
     * Kept as text because it goes straight into the back_Level_NO value and the level label.
     */
    public String levelNumber = "64";
    public String nextLevelNumber = "65";
    public String sheetNumber = "7";
    public TextView levelText, coinPlusText, questionText, submitButton;
    public EditText answerInput;
    public ImageView plusButton, minusButton, editImage;
    /**
     * True until the first correct submit on this view; only onCreateView sets it back to true.
     */
    public boolean timerPending;
    /**
     * Offset from the finger's screen position to the dragged tile's position. It is set on
     * ACTION_DOWN and reused for every ACTION_MOVE of the same drag.
     */
    public float dx;
    public float dy;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_with_submit, container, false);
        // Allows one winning timer per view; a second correct submit does not start another.
        this.timerPending = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        SharedPreferences.Editor editor = prefs.edit();
        // Stores this level number so other screens can tell which level was last opened.
        editor.putString("back_Level_NO", this.levelNumber);
        editor.apply();
        String language = prefs.getString("Language_save", "");
        this.levelText = view.findViewById(R.id.level);
        // The localized context supplies this.resources, which gives the labels and dialog texts
        // in the saved language; the click sound is also created with it.
        this.context = LocaleHelper.localize(this.w(), language);
        this.resources = this.context.getResources();
        this.coinPlusText = view.findViewById(R.id.coin_plus);
        // This layout has no skip button, so the skip dialog is built here, when the skip button of
        // the main screen asked for it; the flag is then reset to true.
        if (!ErrorUtil.setTextAndRead(prefs.getString("Coin_plus", "0"), this.coinPlusText, prefs, "Skip_Level_false", true)) {
            // The coin amount is parsed from the text of the coin_plus view looked up just above.
            double coins = FileInfoReader.parseViewNumber(this.coinPlusText, PrefixBuilder.start("0"));
            // skip_coin_rate must be numeric. The cost is only handed to the dialog listener;
            // nothing is charged in this method.
            double skipCost = Double.parseDouble(this.I(R.string.skip_coin_rate));
            // Skipping needs more than 29 coins; otherwise the coin screen is opened.
            if (coins > 29.0) {
                // Passing this fragment, the coin amount, the cost and case 4 lets the shared
                // listeners act on this level when a button is pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.t());
                DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
                DialogTitleSetter.setTitle(this.resources, R.string.alert, builder, false);
                builder.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)),
                        new ScoreSaveClickListener(this, prefs, coins, skipCost, 4));
                builder.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)),
                        new DialogCancelListener5(this, 4));
                builder.create().show();
            } else {
                Intent intent = new Intent(this.w(), Coin_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.r0(intent);
            }
            // Runs after either branch, so the request flag is written back even when the coin
            // screen opens instead of the dialog.
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        this.answerInput = view.findViewById(R.id.l2_edit1);
        this.submitButton = view.findViewById(R.id.submit);
        this.editImage = view.findViewById(R.id.edit_image);
        this.questionText = view.findViewById(R.id.t_question);
        // Only these ten tile positions are looked up; their pictures are set at the end of
        // onCreateView.
        ImageView moveImage1 = view.findViewById(R.id.move_1);
        ImageView moveImage2 = view.findViewById(R.id.move_2);
        ImageView moveImage3 = view.findViewById(R.id.move_3);
        ImageView moveImage4 = view.findViewById(R.id.move_4);
        ImageView moveImage5 = view.findViewById(R.id.move_5);
        ImageView moveImage6 = view.findViewById(R.id.move_6);
        ImageView moveImage7 = view.findViewById(R.id.move_7);
        ImageView moveImage8 = view.findViewById(R.id.move_8);
        ImageView moveImage13 = view.findViewById(R.id.move_13);
        ImageView moveImage16 = view.findViewById(R.id.move_16);
        // Only the two blue tiles can be dragged; under them lie the hidden red balls.
        moveImage3.setOnTouchListener(this);
        moveImage6.setOnTouchListener(this);
        this.plusButton = view.findViewById(R.id.l2_right);
        this.minusButton = view.findViewById(R.id.l2_wrong);
        ImageView setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                ImageSubmitFragment.this.playClickSound();
                Intent intent = new Intent(ImageSubmitFragment.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ImageSubmitFragment.this.r0(intent);
            }
        });
        ImageView allLevel = view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                ImageSubmitFragment.this.playClickSound();
                // The current fragments are passed for removal before the level list replaces them
                // in fragment_place.
                ImageSubmitFragment.this.removeAllFragments();
                FragmentManager fm = ImageSubmitFragment.this.A();
                FragmentReplacer.replace(new androidx.fragment.app.a_2(fm), R.id.fragment_place, null, 1);
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                ImageSubmitFragment.this.playClickSound();
                if (AnswerChecker.check(ImageSubmitFragment.this.answerInput, "5")) {
                    // Once the first win timer is started, later correct answers only set the tick
                    // mark again.
                    if (ImageSubmitFragment.this.timerPending) {
                        ImageSubmitFragment.this.timerPending = false;
                        // time_count_win is parsed as a double and cut to whole milliseconds, so
                        // "1500.7" waits 1500 ms.
                        long wait = (long) Double.parseDouble(ImageSubmitFragment.this.I(R.string.time_count_win));
                        new LevelFinishTimer2(ImageSubmitFragment.this, wait).start();
                    }
                    // The tick mark appears at once, while the win timer acts only when its delay
                    // ends.
                    ImageSubmitFragment.this.editImage.setImageResource(R.drawable.right_mark);
                } else {
                    ImageSubmitFragment.this.editImage.setImageResource(R.drawable.cross_mark);
                    // Every wrong submit starts its own reset timer, so quick repeated tries leave
                    // several timers running at once.
                    long wait = (long) Double.parseDouble(ImageSubmitFragment.this.I(R.string.time_count));
                    new ResetEditImageTimer2(ImageSubmitFragment.this, wait).start();
                }
            }
        });
        this.minusButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Only digits parse. Other characters, such as a minus sign giving "0-3", make
                // parseDouble throw NumberFormatException.
                ImageSubmitFragment.this.playClickSound();
                // The leading "0" lets an empty field parse as 0.
                double value = Double.parseDouble("0" + ImageSubmitFragment.this.answerInput.getText().toString());
                // Stops the count at zero.
                if (value > 0.5D) {
                    // The "###" pattern drops the fraction: "3" parses to 3.0, minus 1 gives 2.0,
                    // shown as "2". A field at "0" or empty is left unchanged.
                    ImageSubmitFragment.this.answerInput.setText(Html.fromHtml(new DecimalFormat("###").format(value - 1.0D)));
                }
            }
        });
        this.plusButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                ImageSubmitFragment.this.playClickSound();
                double value = Double.parseDouble("0" + ImageSubmitFragment.this.answerInput.getText().toString());
                // An empty field counts as 0, so the first tap shows "1"; there is no upper limit.
                ImageSubmitFragment.this.answerInput.setText(Html.fromHtml(new DecimalFormat("###").format(value + 1.0D)));
            }
        });
        StringBuilder stringBuilder = new StringBuilder();
        FragmentStrings.appendString(this.resources, R.string.level, stringBuilder, " ");
        TextAppender.append(stringBuilder, this.levelNumber, this.levelText);
        TextFormatter.format(this.resources, R.string.how_many_red_balls_do_we_have, new StringBuilder(), "", this.questionText);
        TextSetter.setText(this.resources, R.string.submit, this.submitButton);
        // qs_64_s1 is the red ball to count, qs_64_s2 the blue tile, qs_64_s3 the green ball.
        moveImage1.setImageResource(R.drawable.qs_64_s1);
        moveImage2.setImageResource(R.drawable.qs_64_s3);
        moveImage3.setImageResource(R.drawable.qs_64_s2);
        moveImage4.setImageResource(R.drawable.qs_64_s3);
        moveImage5.setImageResource(R.drawable.qs_64_s1);
        moveImage6.setImageResource(R.drawable.qs_64_s2);
        moveImage7.setImageResource(R.drawable.qs_64_s3);
        moveImage8.setImageResource(R.drawable.qs_64_s1);
        moveImage13.setImageResource(R.drawable.qs_64_s1);
        moveImage16.setImageResource(R.drawable.qs_64_s1);
        return view;
    }

    /**
     * Passes each fragment in the manager to the helper before a new screen replaces them.
     */
    public final void removeAllFragments() {
        // This fragment is itself among those passed to the helper.
        List<Fragment> fragments = this.A().getFragments();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(this.A(), fragment);
        }
    }

    // Lets the touched tile be dragged with the finger.
    public final boolean onTouch(View v, MotionEvent event) {
        // Only down and move are handled. Any other action, such as lifting the finger, returns
        // false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the gap between the finger and the view's corner so the tile does not jump.
                this.dx = v.getX() - event.getRawX();
                this.dy = v.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Worked example: a tile at x = 100 touched at raw x = 150 gives dx = -50; when
                // the finger reaches 230 the tile moves to 180. The zero duration moves it at once
                // instead of animating.
                v.animate().x(event.getRawX() + this.dx).y(event.getRawY() + this.dy).setDuration(0).start();
                break;
            default:
                return false;
        }
        // Returning true for ACTION_DOWN is what makes Android deliver the following move events
        // to this listener.
        return true;
    }

    public final void playClickSound() {
        // Sound plays unless the user turned it off; a missing setting counts as on.
        if (PreferenceManager.getDefaultSharedPreferences(this.f0()).getBoolean("Sound_Check", true)) {
            // Each click creates a new player from the localized context. The completion listener
            // is set before start, so it is in place when playback ends.
            MediaPlayer mediaPlayer = MediaPlayer.create(this.context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new PlayerReleaseListener());
            mediaPlayer.start();
        }
    }
}
