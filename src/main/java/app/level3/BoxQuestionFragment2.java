/*
 * Runs a three-box picture question where only the third box is the right answer. Setup saves the
 * level number, applies the saved language to `context` and `resources`, and draws the question
 * and box images. Wrong boxes show a cross and start ResetBoxImagesTimer2, which puts back the
 * starting images. The first tap on the right box clears `winPending` and starts LevelDoneTimer.
 * Skipping runs through `skipLevel`, either from the skip button or from a check during setup, and
 * it reads `coinPlusText` and `resources`, so both must be set first.
 */
package app.level3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.StringBuilders;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.LabelBuilder;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogCancelListener4;
import app.level.SaveLevelClickListener2;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

public class BoxQuestionFragment2 extends Fragment {
    public Context context;
    public Resources resources;
    public ImageView questionImage;
    /**
     * Used for the "back_Level_NO" preference and the level label. The 29-coin threshold in
     * `skipLevel` is a separate literal.
     */
    public String levelNumber = "29";
    public String nextLevelNumber = "30";
    public String sheetNumber = "3";
    public TextView levelText, questionText, coinPlusText;
    public ImageView boxImage1, boxImage2, boxImage3;
    /**
     * Set to true on each `onCreateView`. Cleared by the first right-box tap, so repeated taps
     * start only one LevelDoneTimer.
     */
    public boolean winPending;
    public static final int ZERO_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflaters, ViewGroup containers, Bundle savedInstanceStates) {
        final View view = inflaters.inflate(R.layout.image1_question, containers, false);
        // Each new view sets the win again, even if an earlier view already scheduled it.
        winPending = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = preferences.edit();
        // The current level is saved under "back_Level_NO" before any other setup.
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();
        String language = preferences.getString("Language_save", "");

        levelText = view.findViewById(R.id.level);

        // `resources` comes from the language-wrapped context, so labels and dialog text follow
        // the saved "Language_save" value. `playClickSound` also uses `context`, so no click works
        // before this line runs.
        context = LocaleHelper.wrap(w(), language);
        resources = context.getResources();

        String coinValue = preferences.getString("Coin_plus", "0");
        coinPlusText = (TextView) view.findViewById(R.id.coin_plus);
        // `coinPlusText` is found just above because `skipLevel` reads its text. When the call
        // returns false, the skip flow opens at once and "Skip_Level_false" is then stored as
        // true.
        if (!ErrorUtil.setTextAndRead(coinValue, coinPlusText, preferences, "Skip_Level_false", true)) {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout relativeLayout1 = view.findViewById(R.id.l1);
        LinearLayout relativeLayout2 = view.findViewById(R.id.l_box);
        TextView text1 = view.findViewById(R.id.l1_text1);

        questionImage = view.findViewById(R.id.image_qs);
        questionText = view.findViewById(R.id.t_question);

        TextView boxText1 = view.findViewById(R.id.box_text1);
        TextView boxText2 = view.findViewById(R.id.box_text2);
        TextView boxText3 = view.findViewById(R.id.box_text3);

        boxImage1 = view.findViewById(R.id.box_image1);
        boxImage2 = view.findViewById(R.id.box_image2);
        boxImage3 = view.findViewById(R.id.box_image3);

        ImageView skipButton = view.findViewById(R.id.skip_level);
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                skipLevel();
            }
        });

        ImageView settingButton = view.findViewById(R.id.setting);
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });
        ImageView allButton = view.findViewById(R.id.all_level);
        allButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Every fragment is removed before the new transaction on fragment_place is handed
                // to FragmentReplacer.
                removeAllFragments();
                FragmentReplacer.replace(new BackStackRecord(A()), R.id.fragment_place, null, 1);
            }
        });
        boxImage1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // The timer starts before the cross is set. Each wrong tap starts its own timer,
                // and the first one to finish restores all three boxes. So a cross from a later
                // tap can vanish sooner than its own delay.
                startWrongTimer(BoxQuestionFragment2.this);
                boxImage1.setImageResource(R.drawable.cross_mark);

            }
        });
        boxImage2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                startWrongTimer(BoxQuestionFragment2.this);
                boxImage2.setImageResource(R.drawable.cross_mark);
            }
        });
        boxImage3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Only the first correct answer schedules the move to the next level
                if (winPending) {
                    winPending = false;
                    // The text is parsed as a double and cut to a long, so a value such as 1500.7
                    // gives a 1500 ms delay.
                    String stringValue = I(R.string.time_count_win);
                    double number = Double.parseDouble(stringValue);
                    long longValue = (long) number;
                    new LevelDoneTimer(BoxQuestionFragment2.this, longValue).start();
                }

                // The right mark is set on every tap, also after the win is already pending.
                boxImage3.setImageResource(R.drawable.right_mark);
            }
        });

        StringBuilder levelBuilder = new StringBuilder();
        LabelBuilder.appendLabel(resources, R.string.level, levelBuilder, " ");
        TextAppender.append(levelBuilder, levelNumber, levelText);
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.format(resources, R.string.determine_the_missing_shape, questionBuilder, "", questionText);
        float questionImageSize = 250;
        // Turns 250 dp into pixels. On a display with density 2.0 this gives 500 px.
        final int questionImageSizeInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, questionImageSize, F().getDisplayMetrics());
        questionImage.getLayoutParams().height = questionImageSizeInPixels;
        // The height is changed in place on the existing layout params, so `requestLayout` is
        // needed for it to take effect.
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_29);
        questionImage.setPadding(10, 10, 10, 10);

        // These starting images must match the ones ResetBoxImagesTimer2 restores. Box 3 holds
        // qs_29_s1, the image the right-answer listener accepts.
        boxImage1.setImageResource(R.drawable.qs_29_s2);
        boxImage2.setImageResource(R.drawable.qs_29_s3);
        boxImage3.setImageResource(R.drawable.qs_29_s1);

        return view;
    }

    public void removeAllFragments() {
        // Each fragment in the returned list is removed one by one through FragmentHelper.
        List<Fragment> fragments = A().M();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Shows a skip dialog only when the shown coin count is above 29. For example, 30 coins opens
     * the dialog, while 29 opens Coin_Activity instead. A text that can't be read falls back to
     * "0", which also leads to Coin_Activity.
     */
    public void skipLevel() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder defaultValue = StringBuilders.create("0");
        double coinValue = FileInfoReader.parseViewNumber(coinPlusText, defaultValue);
        String coinRateString = I(R.string.skip_coin_rate);
        // The skip rate is parsed from a string resource and passed with the coin count to the
        // accept listener.
        double coinRate = Double.parseDouble(coinRateString);
        if (coinValue > 29) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            final String accept = resources.getString(R.string.skip);
            DialogInterface.OnClickListener acceptListener = new SaveLevelClickListener2(BoxQuestionFragment2.this, preferences, coinValue, coinRate, 2);
            // Html.fromHtml lets the button labels carry HTML markup from the string resources.
            builder.setPositiveButton(Html.fromHtml(accept), acceptListener);
            final String decline = resources.getString(R.string.no);
            DialogInterface.OnClickListener dialogClickListener;
            dialogClickListener = new DialogCancelListener4(BoxQuestionFragment2.this, 2);
            builder.setNegativeButton(Html.fromHtml(decline), dialogClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }

    /**
     * Sound plays unless "Sound_Check" is false, and it is on by default. Every click creates a
     * new MediaPlayer that frees itself when playback ends.
     */
    public void playClickSound() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean isSoundOn = sharedPrefs.getBoolean("Sound_Check", true);
        if (isSoundOn) {
            MediaPlayer mMediaPlayerClick = MediaPlayer.create(context, R.raw.sound3);
            mMediaPlayerClick.setOnCompletionListener(new PlayerReleaseListener());
            mMediaPlayerClick.start();
        }
    }

    /**
     * Static helper that takes the fragment itself. The time_count text is truncated to whole
     * milliseconds, so 800.9 gives 800.
     */
    public static void startWrongTimer(BoxQuestionFragment2 context) {
        String stringValue = context.I(R.string.time_count);
        double number = Double.parseDouble(stringValue);
        long longValue = (long) number;
        new ResetBoxImagesTimer2(context, longValue).start();
    }

    /**
     * Reset and release free each one-use click player as soon as its sound finishes.
     */
    public static final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer player) {
            player.reset();
            player.release();
        }
    }
}
