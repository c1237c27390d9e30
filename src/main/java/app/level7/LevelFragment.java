/*
 * Runs one puzzle screen. It builds the view with a level label, a question taken from the
 * how_many_oranges string, rows of food images of which the player can drag three, and a numeric
 * answer box with plus and minus buttons. Setup records level "81" in default shared preferences.
 * When the coin-text helper returns false, setup offers a coin-paid skip or opens the coin screen.
 * A correct submit starts a one-shot finish timer guarded by timerPending, a wrong one shows a
 * cross and starts a reset timer, and clicks play a sound when "Sound_Check" allows it.
 */
package app.level7;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;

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
 * Acts as its own touch listener, so the three apple images share one drag handler and the dx and
 * dy offset fields.
 */
public class LevelFragment extends androidx.fragment.app.Fragment implements View.OnTouchListener {
    public static final int ZERO_CODE = 0;
    /**
     * Context localized to the saved "Language_save" value; r holds its resources, so the dialog,
     * label and question strings follow the chosen language rather than the system one.
     */
    public Context context;

    public Resources r;
    /**
     * Level number for this screen: written under "back_Level_NO" on every view creation and shown
     * after the localized level word in the label.
     */
    public String backLevelNo = "81";
    public String unusedLevelCode = "82";
    public String defaultLevelNo = "9";
    public TextView levelText,  coinText,  questionText;
    public ImageView moveImage12, moveImage17, moveImage15;
    public ImageView moveImage1, moveImage2, moveImage3, moveImage4,
            moveImage5, moveImage6, moveImage7, moveImage8;

    public EditText answerInput;
    public TextView submitButton;

    public ImageView plusButton,  minusButton, editImage;

    /**
     * True from each view creation until the first correct submit, so repeated correct taps start
     * LevelFinishTimer only once.
     */
    public boolean timerPending;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_with_submit, container, false);
        this.timerPending = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", backLevelNo);
        editor.apply();
        String language = prefs.getString("Language_save", "");
        this.levelText = view.findViewById(R.id.level);
        this.context = LocaleHelper.localize(this.w(), language);
        this.r = this.context.getResources();
        // "Coin_plus" falls back to "0" when no balance has been stored yet.
        String number = prefs.getString("Coin_plus", "0");
        this.coinText = view.findViewById(R.id.coin_plus);
        // The skip flow below runs only when this helper returns false; afterwards
        // "Skip_Level_false", the key the helper receives with default true, is written true.
        if (!ErrorUtil.setTextAndRead(number, this.coinText, prefs, "Skip_Level_false", true)) {
            SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(
                    f0());
            // The balance is read back from the coin view the helper was given rather than from
            // the preference string.
            double coins = FileInfoReader.parseViewNumber(this.coinText, androidx.activity.PrefixBuilder.start("0"));
            // The skip cost comes from a string resource parsed as a number and is handed to the
            // positive-button listener together with the balance.
            double coinValue = Double.parseDouble(I(R.string.skip_coin_rate));
            // Skipping needs enough coins; otherwise the coin screen is opened
            if (coins > 29.0) {
                // With 30 coins the check passes and this dialog is built; with 29 it fails and
                // Coin_Activity opens instead.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.t());
                Resources resources = this.r;
                DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
                Resources resources2 = this.r;
                DialogTitleSetter.setTitle(resources2, R.string.alert, builder, false);

                // Both listeners get the tag 5; the skip listener also receives a second
                // preferences handle, the balance and the skip cost.
                builder.setPositiveButton(Html.fromHtml(this.r.getString(R.string.skip)),
                        new ScoreSaveClickListener(this, prefs2, coins, coinValue, 5));
                builder.setNegativeButton(Html.fromHtml(this.r.getString(R.string.no)),
                        new DialogCancelListener5(this, 5));
                AlertDialog alertDialog = builder.create();

                alertDialog.show();

            } else {

                Intent intent = new Intent(this.w(), Coin_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.r0(intent);

            }
            // Written whether the dialog or the coin screen was shown.
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();

        }
        LinearLayout linearLayout1 = view.findViewById(R.id.l1);
        LinearLayout linearLayout2 = view.findViewById(R.id.l2);
        TextView textView1 = view.findViewById(R.id.l1_text1);
        this.answerInput = view.findViewById(R.id.l2_edit1);
        this.submitButton = view.findViewById(R.id.submit);
        ImageView imageView1 = view.findViewById(R.id.image_qs);
        this.editImage = view.findViewById(R.id.edit_image);
        this.questionText = view.findViewById(R.id.t_question);
        this.moveImage1 = view.findViewById(R.id.move_1);
        this.moveImage2 = view.findViewById(R.id.move_2);
        this.moveImage3 = view.findViewById(R.id.move_3);
        this.moveImage4 = view.findViewById(R.id.move_4);
        this.moveImage5 = view.findViewById(R.id.move_5);
        this.moveImage6 = view.findViewById(R.id.move_6);
        this.moveImage7 = view.findViewById(R.id.move_7);
        this.moveImage8 = view.findViewById(R.id.move_8);
        ImageView moveImage11 = view.findViewById(R.id.move_11);
        this.moveImage12 = view.findViewById(R.id.move_12);
        ImageView moveImage13 = view.findViewById(R.id.move_13);
        ImageView moveImage14 = view.findViewById(R.id.move_14);
        this.moveImage15 = view.findViewById(R.id.move_15);
        ImageView moveImage16 = view.findViewById(R.id.move_16);
        this.moveImage17 = view.findViewById(R.id.move_17);
        ImageView moveImage18 = view.findViewById(R.id.move_18);

        // Only the three apple images, at positions 2, 5 and 7, get the drag handler; every other
        // image stays where the layout puts it.
        this.moveImage2.setOnTouchListener(this);
        this.moveImage5.setOnTouchListener(this);
        this.moveImage7.setOnTouchListener(this);
        this.plusButton = view.findViewById(R.id.l2_right);
        this.minusButton = view.findViewById(R.id.l2_wrong);
        ImageView imageView = view.findViewById(R.id.setting);
        imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }


        });
        ImageView imageView2 = view.findViewById(R.id.all_level);
        imageView2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playClickSound();
                // All current fragments are removed before FragmentReplacer is given a new
                // transaction on fragment_place.
                removeAllFragments();
                a0_2 fragmentmanager = LevelFragment.this.A();
                Object transaction = new a_2(fragmentmanager);
                FragmentReplacer.replace((a_2) transaction, R.id.fragment_place, null, 1);
            }


        });

        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playClickSound();
                // A right answer shows a tick every time, but the finish timer starts only on the
                // first one, because timerPending is cleared before the timer is created.
                if (AnswerChecker.check(answerInput, "3")) {
                    if (timerPending) {
                        timerPending = false;
                        // Timer lengths come from string resources, parsed as doubles and
                        // truncated to long.
                        double timeValue = Double.parseDouble(I(R.string.time_count_win));
                        CountDownTimer countDownTime = new LevelFinishTimer(LevelFragment.this, (long) timeValue);
                        countDownTime.start();
                    }
                    editImage.setImageResource(R.drawable.right_mark);
                } else {
                    // No flag guards this path, so every wrong submit starts its own BgResetTimer.
                    editImage.setImageResource(R.drawable.cross_mark);
                    double timeValue = Double.parseDouble(I(R.string.time_count));
                    CountDownTimer countdownTime = new BgResetTimer(LevelFragment.this, (long) timeValue);
                    countdownTime.start();
                }
            }


        });
        this.minusButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playClickSound();
                // The "0" prefix lets an empty box parse as 0 and leaves digits unchanged, e.g.
                // "7" becomes "07", which parses as 7.
                String text = "0" + answerInput.getText().toString();
                double value = Double.parseDouble(text);
                // Only values of 1 or more are lowered, so 1 becomes 0 and 0 stays 0.
                // DecimalFormat "###" prints whole numbers without decimals, e.g. 6.0 as "6".
                if (value > 0.5D) {
                    value -= 1.0D;
                    answerInput.setText(Html.fromHtml((new DecimalFormat("###")).format(value)));
                }
            }


        });
        this.plusButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playClickSound();
                String text = "0" + answerInput.getText().toString();
                double value = Double.parseDouble(text);
                // No upper limit: each tap adds one, e.g. an empty box becomes "1".
                value += 1.0D;
                answerInput.setText(Html.fromHtml((new DecimalFormat("###")).format(value)));
            }


        });

        StringBuilder stringBuilder = new StringBuilder();
        // Label text is the localized level word, a space, then backLevelNo, giving the level word
        // followed by " 81".
        androidx.fragment.app.FragmentStrings.appendString(this.r, R.string.level, stringBuilder, " ");
        TextAppender.append(stringBuilder, this.backLevelNo, levelText);
        StringBuilder stringBuilder1 = new StringBuilder();
        TextFormatter.format(this.r, R.string.how_many_oranges_do_we_have, stringBuilder1, "", this.questionText);

        TextSetter.setText(this.r, R.string.submit, this.submitButton);
        // Positions 1 to 8 get food images, with apples at 2, 5 and 7; orange images go only to
        // positions 12, 15 and 17.
        this.moveImage1.setImageResource(R.drawable.barger1);
        this.moveImage2.setImageResource(R.drawable.apple1);
        this.moveImage3.setImageResource(R.drawable.barger1);
        this.moveImage4.setImageResource(R.drawable.mango1);
        this.moveImage5.setImageResource(R.drawable.apple1);
        this.moveImage6.setImageResource(R.drawable.piza1);
        this.moveImage7.setImageResource(R.drawable.apple1);
        this.moveImage8.setImageResource(R.drawable.barger1);

        this.moveImage12.setImageResource(R.drawable.orange1);
        this.moveImage15.setImageResource(R.drawable.orange1);
        this.moveImage17.setImageResource(R.drawable.orange1);

        return view;
    }

    /**
     * Walks the list returned by M() on the object A() gives and hands each entry, with a fresh
     * A() result, to FragmentHelper.removeFragment.
     */
    public final void removeAllFragments() {
        a0_2 fragmentmanager = A();
        List<? extends m> fragmentList = fragmentmanager.M();
        for (m fragment : fragmentList) {
            FragmentHelper.removeFragment(A(), fragment);


        }

    }

    /**
     * Offset from the finger's screen position to the view's position, captured on ACTION_DOWN and
     * shared by all three draggable images.
     */
    public float dx;
    public float dy;

    // Lets the touched image be dragged with the finger
    public final boolean onTouch(View v, MotionEvent event) {
        // Example: a view at x 100 pressed at raw x 130 gives dx -30, so moving the finger to 200
        // puts the view at 170 and it keeps its grip point. Zero duration makes each move
        // immediate, and any other action, such as lifting the finger, returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dx = v.getX() - event.getRawX();
                dy = v.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                v.animate().x(event.getRawX() + dx).y(event.getRawY() + dy).setDuration(0).start();
                break;
            default:
                return false;
        }
        return true;
    }

    public final void playClickSound() {

        // Sound plays unless "Sound_Check" is stored false; each click creates a new MediaPlayer,
        // which SoundReleaser frees once playback completes.
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this.context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundReleaser());
            mediaPlayer.start();
        }
    }

}
