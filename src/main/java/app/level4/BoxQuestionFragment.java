/*
 * Builds the level screen for levelNumber "39". It inflates the layout, stores this level under
 * "back_Level_NO", and shows the coin count and level title in the saved language. It then wires
 * the skip, settings and level-list buttons and the three answer boxes. A tap on the first box
 * starts one BoxLevelCompleteTimer, guarded by answerEnabled; taps on the other two show a cross
 * and start a ResetBoxImagesTimer through startCountdown. offerSkip reads the coin count back from
 * coinPlusText, so it depends on onCreateView having filled that view. BoxLevelCompleteTimer reads
 * the public fields directly, so renaming or retyping them affects that class as well.
 */
package app.level4;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogConfirmListener;
import app.level.ResultClickListener;
import app.questionui.TextFormatter;
import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;

import java.util.List;

/**
 * Quiz screen for level 39, laid out like level 25: a puzzle image with three box answers, and only
 * box 1 is right.
 */
public class BoxQuestionFragment extends Fragment {
    /**
     * The locale-wrapped context set in onCreateView; playClickSound passes it to
     * MediaPlayer.create, so it is null until a view has been created.
     */
    public Context context;
    /**
     * Resources of that localized context, used for the level title, the question and all dialog
     * texts.
     */
    public Resources resources;
    /**
     * True while a right-box tap may still start the win timer; the first such tap sets it to
     * false, and only a new onCreateView sets it back to true.
     */
    public boolean answerEnabled;
    /**
     * Shows the saved "Coin_plus" value; offerSkip parses this text for the coin count, and
     * BoxLevelCompleteTimer rewrites it and saves it back.
     */
    public TextView coinPlusText;
    public TextView levelText;
    public TextView questionText;
    public TextView boxText1;
    public TextView boxText2;
    public TextView boxText3;
    public ImageView questionImage;
    public ImageView boxImage1;
    public ImageView boxImage2;
    public ImageView boxImage3;

    /**
     * Stored as strings because they are used in preference keys and values; ResultClickListener
     * and BoxLevelCompleteTimer read them under these names.
     */
    public String levelNumber = "39";
    public String nextLevelNumber = "40";

    /**
     * Stored under "Sheet_number" by BoxLevelCompleteTimer while the level's skip flag is still
     * set.
     */
    public String sheetNumber = "4";

    public BoxQuestionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image1_question, container, false);
        // Lets a single right answer start the completion timer; it is reset for each new view.
        answerEnabled = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = preferences.edit();
        // Records this level as the one to return to.
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();
        String languageSave = preferences.getString("Language_save", "");
        this.levelText = (TextView) view.findViewById(R.id.level);
        // Strings are read through this locale-wrapped context so the saved language applies.
        context = LocaleHelper.setLocale(w(), languageSave);
        resources = this.context.getResources();
        // A string preference with the default "0", so a player who has never saved a coin count
        // starts from zero.
        String colplus = preferences.getString("Coin_plus", "0");
        coinPlusText = (TextView) view.findViewById(R.id.coin_plus);
        // When this returns false, the skip offer is shown once and "Skip_Level_false" is stored
        // as true.
        if (!ErrorUtil.setTextAndRead(colplus, this.coinPlusText, preferences, "Skip_Level_false", true)) {
            this.offerSkip();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        LinearLayout image5Layout = (LinearLayout) view.findViewById(R.id.l1);
        LinearLayout box_Layout = (LinearLayout) view.findViewById(R.id.l_box);
        TextView num_holder1 = (TextView) view.findViewById(R.id.l1_text1);
        questionImage = (ImageView) view.findViewById(R.id.image_qs);
        questionText = (TextView) view.findViewById(R.id.t_question);
        boxText1 = (TextView) view.findViewById(R.id.box_text1);
        boxText2 = (TextView) view.findViewById(R.id.box_text2);
        boxText3 = (TextView) view.findViewById(R.id.box_text3);
        boxImage1 = (ImageView) view.findViewById(R.id.box_image1);
        boxImage2 = (ImageView) view.findViewById(R.id.box_image2);
        boxImage3 = (ImageView) view.findViewById(R.id.box_image3);

        ((ImageView) view.findViewById(R.id.skip_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                offerSkip();
            }
        });
        ((ImageView) view.findViewById(R.id.setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                BoxQuestionFragment.this.r0(intent);
            }
        });
        ((ImageView) view.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                // Existing fragments are handled before the level list is placed in
                // fragment_place.
                clearBackStack();
                FragmentManager fragmentManager = A();
                FragmentReplacer.replace(new a_2(fragmentManager), R.id.fragment_place, null, 1);
            }
        });

        this.boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                // The guard stops repeat taps from starting more than one completion timer and
                // reward.
                if (answerEnabled) {
                    // Cleared before the delay is read, so a second tap cannot pass the guard even
                    // while this one is still building the timer.
                    answerEnabled = false;
                    // time_count_win is a string resource holding the win delay in milliseconds,
                    // parsed as a double.
                    double time_ = Double.parseDouble(I(R.string.time_count_win));
                    // Truncates any fraction, so "2500.9" becomes 2500 ms.
                    long time = (long) time_;
                    BoxLevelCompleteTimer levelComplete = new BoxLevelCompleteTimer(BoxQuestionFragment.this, time);
                    levelComplete.start();
                }

                // The tick is drawn on every tap, including repeat taps after the timer has
                // already started.
                boxImage1.setImageResource(R.drawable.right_mark);
            }
        });
        this.boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                // A wrong box shows a cross, and it is cleared after the "time_count" delay.
                BoxQuestionFragment.startCountdown(BoxQuestionFragment.this);
                boxImage2.setImageResource(R.drawable.cross_mark);
            }
        });
        this.boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                // Works the same way as box 2: each tap starts a separate reset timer, and nothing
                // cancels timers started earlier.
                BoxQuestionFragment.startCountdown(BoxQuestionFragment.this);
                boxImage3.setImageResource(R.drawable.cross_mark);
            }
        });
        StringBuilder levelBuilder = new StringBuilder();
        // The title is built from the localized level string, a space, and then levelNumber, so it
        // ends in "39".
        FragmentStrings.appendString(this.resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndShow(levelBuilder, levelNumber, this.levelText);
        StringBuilder questionBuilder = new StringBuilder();
        // The question text is taken from the localized resources, so it follows "Language_save"
        // rather than the device language.
        TextFormatter.format(this.resources, R.string.can_you_find_the_missing_number, questionBuilder, "", this.questionText);

        //image container height
        int imageH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, F().getDisplayMetrics());

        // Fixes the image height at 250dp in pixels; on a density of 2.0 that is 500 px.
        // requestLayout applies it.
        this.questionImage.getLayoutParams().height = imageH;
        this.questionImage.requestLayout();

        // The puzzle picture; the fixed box labels set below must match its answer.
        this.questionImage.setImageResource(R.drawable.qs_39);
        // setPadding takes pixels, not dp, so this 10 px border looks thinner on denser screens.
        this.questionImage.setPadding(10,10,10,10);
        // The box labels are fixed, and the handlers treat the first box, "4", as the right one.
        this.boxText1.setText("4");
        this.boxText2.setText("6");
        this.boxText3.setText("8");
        return view;
    }

    /**
     * Runs FragmentHelper.removeFragment on every fragment the manager currently holds.
     */
    public final void clearBackStack() {
        // With no fragments in the list, the loop body never runs and nothing is removed.
        List<Fragment> fragments = A().M();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Shows the skip dialog when the shown coin count exceeds 29, and otherwise opens the coin
     * screen.
     */
    public final void offerSkip() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());

        // Reads the count from the coin text, which must already be filled in.
        double views = FileInfoReader.parseViewNumber(coinPlusText, PrefixBuilder.start("0"));
        // The rate is not used in this method; it is handed to ResultClickListener together with
        // the parsed coin count.
        double skipRate = Double.parseDouble(I(R.string.skip_coin_rate));

        // The comparison is strict: 30 coins is the lowest count that offers a skip, and exactly
        // 29 opens the coin screen.
        if (views > 29) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, alertDialogBuilder);
            DialogTitleSetter.setTitle(resources, R.string.alert, alertDialogBuilder, false);
            // The positive button receives the coin count and rate; both buttons also receive this
            // fragment and the value 3.
            alertDialogBuilder.setPositiveButton(
                    Html.fromHtml(this.resources.getString(R.string.skip)),
                    new ResultClickListener(this, preferences, views, skipRate, 3));
            alertDialogBuilder.setNegativeButton(
                    Html.fromHtml(this.resources.getString(R.string.no)),
                    new DialogConfirmListener(this, 3));
            alertDialogBuilder.create().show();
        } else {
            // With too few coins, the coin screen opens without an animation instead of the
            // dialog.
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.r0(intent);
        }

    }

    /**
     * Starts a one-shot timer that clears all box marks after "time_count" milliseconds, with the
     * fraction truncated.
     */
    public static void startCountdown(BoxQuestionFragment boxQuestionFragment) {
        // time_count is parsed as a double and cast to long, so "1000.7" becomes a 1000 ms delay.
        double time_ = Double.parseDouble(boxQuestionFragment.I(R.string.time_count));
        long time = (long) time_;
        // A new timer is made for every wrong tap and started right away; no reference to it is
        // kept.
        ResetBoxImagesTimer resetTimer = new ResetBoxImagesTimer(boxQuestionFragment, time);
        resetTimer.start();
    }

    /**
     * Makes a new player for each tap; its listener releases it when done. Nothing plays when
     * "Sound_Check" is false.
     */
    public final void playClickSound() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound counts as on when "Sound_Check" has never been saved.
        if (preferences.getBoolean("Sound_Check", true)) {
            // Uses the context from onCreateView, so this must not run before a view has been
            // created.
            MediaPlayer mMediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mMediaPlayer.setOnCompletionListener(new SoundCompletionListener());
            mMediaPlayer.start();
        }
    }

    public static final int ZERO = 0;

}
