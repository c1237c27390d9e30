/*
 * Shows one grid puzzle: eight shape images and a question mark in three rows, three answer boxes
 * below, and skip, settings and all-levels buttons. onCreateView stores the level number, builds a
 * localized context for all text, shows the coin count and wires every button. A tap on the second
 * box starts ThreeImageLevelDoneTimer once, while the first and third boxes start
 * ThreeImageResetTimer through startTimer. Skipping goes through showSkipDialog, which offers a
 * paid skip when the coin view shows more than 29 and opens Coin_Activity otherwise.
 * playClickSound runs first in every click handler and obeys the Sound_Check preference.
 */
package app.level5;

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
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogActionListener;
import app.level.SkipLevelClickListener2;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

public class PuzzleFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * Built in onCreateView from the saved Language_save value; its resources give every label,
     * and playClickSound plays through it, so both fields are null until the view exists.
     */
    public Context context;
    public Resources resources;
    public ImageView l3Image1;
    public ImageView l3Image2;
    public ImageView l3Image3;
    public ImageView l4Image1;
    public ImageView l4Image2;
    public ImageView l4Image3;
    public ImageView l5Image1;
    public ImageView l5Image2;
    public ImageView l5Image3;
    public TextView boxText1;
    public TextView boxText2;
    public TextView boxText3;
    public ImageView boxImage1;
    public ImageView boxImage2;
    public ImageView boxImage3;
    public LinearLayout l3Layout;
    public LinearLayout l4Layout;
    public LinearLayout l5Layout;
    public LinearLayout lBoxLayout;
    public TextView levelText;
    public TextView coinPlusText;
    public TextView questionText;
    public TextView chooseAnswerText;
    /**
     * Shown in the header and stored under back_Level_NO each time the view is created.
     */
    public String levelNumber = "41";
    public String secondaryCode = "42";
    public String sheetNumber = "5";
    /**
     * Set true on every view creation and cleared by the first tap on the correct box, so the win
     * timer starts at most once per view.
     */
    public boolean canStartTimer;

    public PuzzleFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = inflater.inflate(R.layout.math_line1_image, container, false);
        this.canStartTimer = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        SharedPreferences.Editor editor = prefs.edit();
        // The level is recorded before anything else; apply writes in the background, so view
        // creation is not blocked.
        editor.putString("back_Level_NO", this.levelNumber);
        editor.apply();
        String language = prefs.getString("Language_save", "");
        this.levelText = (TextView) view.findViewById(R.id.level);
        // All text below is taken from this localized context rather than the fragment's own
        // resources, so the language chosen in preferences applies.
        this.context = LocaleHelper.localizedContext(this.w(), language);
        this.resources = this.context.getResources();
        String coinPlus = prefs.getString("Coin_plus", "0");
        // The coin view is looked up before the helper call because showSkipDialog parses its
        // text.
        this.coinPlusText = (TextView) view.findViewById(R.id.coin_plus);
        // When the helper returns false for Skip_Level_false, the skip dialog opens at once and
        // the key is stored as true.
        if (!ErrorUtil.setTextAndRead(coinPlus, this.coinPlusText, prefs, "Skip_Level_false", true)) {
            this.showSkipDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        this.l3Layout = (LinearLayout) view.findViewById(R.id.l3);
        this.l4Layout = (LinearLayout) view.findViewById(R.id.l4);
        this.l5Layout = (LinearLayout) view.findViewById(R.id.l5);
        this.lBoxLayout = (LinearLayout) view.findViewById(R.id.l_box);
        this.chooseAnswerText = (TextView) view.findViewById(R.id.choose_answer);
        TextView l1Text1 = (TextView) view.findViewById(R.id.l1_text1);
        TextView l3Text1 = (TextView) view.findViewById(R.id.l3_text1);
        TextView l3Text2 = (TextView) view.findViewById(R.id.l3_text2);
        TextView l3Text3 = (TextView) view.findViewById(R.id.l3_text3);
        TextView l4Text1 = (TextView) view.findViewById(R.id.l4_text1);
        TextView l4Text2 = (TextView) view.findViewById(R.id.l4_text2);
        TextView l4Text3 = (TextView) view.findViewById(R.id.l4_text3);
        TextView l5Text1 = (TextView) view.findViewById(R.id.l5_text1);
        TextView l5Text2 = (TextView) view.findViewById(R.id.l5_text2);
        TextView l5Text3 = (TextView) view.findViewById(R.id.l5_text3);
        this.l3Image1 = (ImageView) view.findViewById(R.id.l3_image1);
        this.l3Image2 = (ImageView) view.findViewById(R.id.l3_image2);
        this.l3Image3 = (ImageView) view.findViewById(R.id.l3_image3);
        this.l4Image1 = (ImageView) view.findViewById(R.id.l4_image1);
        this.l4Image2 = (ImageView) view.findViewById(R.id.l4_image2);
        this.l4Image3 = (ImageView) view.findViewById(R.id.l4_image3);
        this.l5Image1 = (ImageView) view.findViewById(R.id.l5_image1);
        this.l5Image2 = (ImageView) view.findViewById(R.id.l5_image2);
        this.l5Image3 = (ImageView) view.findViewById(R.id.l5_image3);
        this.questionText = (TextView) view.findViewById(R.id.t_question);
        this.boxText1 = (TextView) view.findViewById(R.id.box_text1);
        this.boxText2 = (TextView) view.findViewById(R.id.box_text2);
        this.boxText3 = (TextView) view.findViewById(R.id.box_text3);
        this.boxImage1 = (ImageView) view.findViewById(R.id.box_image1);
        this.boxImage2 = (ImageView) view.findViewById(R.id.box_image2);
        this.boxImage3 = (ImageView) view.findViewById(R.id.box_image3);
        ImageView skipLevel = (ImageView) view.findViewById(R.id.skip_level);
        // The skip button plays the click and opens the same dialog that onCreateView may have
        // shown automatically.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View clicked) {
                PuzzleFragment.this.playClickSound();
                PuzzleFragment.this.showSkipDialog();
            }
        });
        ImageView setting = (ImageView) view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View clicked) {
                PuzzleFragment.this.playClickSound();
                // Settings opens as a separate activity with no transition animation.
                Intent intent = new Intent(PuzzleFragment.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                PuzzleFragment.this.r0(intent);
            }
        });
        ImageView allLevel = (ImageView) view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View clicked) {
                PuzzleFragment.this.playClickSound();
                // Child fragments are cleared first, then fragment_place is replaced with a new
                // a_2.
                PuzzleFragment.this.clearFragments();
                FragmentManager fragmentManager = PuzzleFragment.this.A();
                FragmentReplacer.replace(new a_2(fragmentManager), com.norvozo.brainteaser.R.id.fragment_place, (String) null, 1);
            }
        });

        // First and third answers are wrong, the second one finishes the level.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View clicked) {
                PuzzleFragment.this.playClickSound();
                // No canStartTimer check guards this path, so each wrong tap starts its own
                // ThreeImageResetTimer before the cross mark is drawn.
                PuzzleFragment.startTimer(PuzzleFragment.this);
                PuzzleFragment.this.boxImage1.setImageResource(com.norvozo.brainteaser.R.drawable.cross_mark);
            }
        };
        this.boxImage1.setOnClickListener(listener);
        View.OnClickListener winListener = new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View clicked) {
                PuzzleFragment.this.playClickSound();
                PuzzleFragment fragment = PuzzleFragment.this;
                // The flag is cleared before the timer is built, so a second tap on the right box
                // only redraws the mark and starts no second win timer.
                if (fragment.canStartTimer) {
                    fragment.canStartTimer = false;
                    // time_count_win is a string resource parsed as a double and cut down to whole
                    // milliseconds, so 1500.9 becomes 1500L; text that is not a number throws
                    // NumberFormatException.
                    double winTime = Double.parseDouble(fragment.I(com.norvozo.brainteaser.R.string.time_count_win));
                    long millis = (long) winTime;
                    ThreeImageLevelDoneTimer timer = new ThreeImageLevelDoneTimer(fragment, millis);
                    timer.start();
                }

                PuzzleFragment.this.boxImage2.setImageResource(com.norvozo.brainteaser.R.drawable.right_mark);
            }
        };
        this.boxImage2.setOnClickListener(winListener);
        // The variable is reused for the third box; the first box keeps the earlier instance, and
        // both behave the same.
        listener = new View.OnClickListener() {
            @Override
            public final void onClick(android.view.View clicked) {
                PuzzleFragment.this.playClickSound();
                PuzzleFragment.startTimer(PuzzleFragment.this);
                PuzzleFragment.this.boxImage3.setImageResource(com.norvozo.brainteaser.R.drawable.cross_mark);
            }
        };
        this.boxImage3.setOnClickListener(listener);
        // The header becomes the localized level string, a space and "41".
        TextView levelView = this.levelText;
        StringBuilder levelBuilder = new StringBuilder();
        FragmentStrings.appendString(this.resources, com.norvozo.brainteaser.R.string.level, levelBuilder, " ");
        TextAppender.appendAndSet(levelBuilder, this.levelNumber, levelView);
        TextView questionView = this.questionText;
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.format(this.resources, com.norvozo.brainteaser.R.string.determine_the_missing_shape, questionBuilder, "", questionView);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; changing the existing params before the first
        // layout lets each row take the height of its images.
        this.l3Layout.getLayoutParams().height = -2;
        this.l4Layout.getLayoutParams().height = -2;
        this.l5Layout.getLayoutParams().height = -2;
        ImageView image1 = this.l3Image1;
        ImageView image2 = this.l3Image2;
        ImageView image3 = this.l3Image3;
        ImageView image4 = this.l4Image1;
        ImageView image5 = this.l4Image2;
        ImageView image6 = this.l4Image3;
        ImageView image7 = this.l5Image1;
        ImageView image8 = this.l5Image2;
        ImageView image9 = this.l5Image3;
        // The images fill the grid row by row across l3, l4 and l5, with the question mark in the
        // ninth cell.
        image1.setImageResource(com.norvozo.brainteaser.R.drawable.qs_41_1);
        image2.setImageResource(com.norvozo.brainteaser.R.drawable.qs_41_2);
        image3.setImageResource(com.norvozo.brainteaser.R.drawable.qs_41_3);
        image4.setImageResource(com.norvozo.brainteaser.R.drawable.qs_41_4);
        image5.setImageResource(com.norvozo.brainteaser.R.drawable.qs_41_5);
        image6.setImageResource(com.norvozo.brainteaser.R.drawable.qs_41_6);
        image7.setImageResource(com.norvozo.brainteaser.R.drawable.qs_41_7);
        image8.setImageResource(com.norvozo.brainteaser.R.drawable.qs_41_8);
        image9.setImageResource(com.norvozo.brainteaser.R.drawable.question_mark);
        LinearLayout boxLayout = this.lBoxLayout;
        boxLayout.getLayoutParams().height = -2;
        TextView box1 = this.boxText1;
        TextView box2 = this.boxText2;
        TextView box3 = this.boxText3;
        // The boxes show their answers as backgrounds; the second box, whose listener wins, shows
        // qs_41_9.
        box1.setBackgroundResource(com.norvozo.brainteaser.R.drawable.qs_41_1);
        box2.setBackgroundResource(com.norvozo.brainteaser.R.drawable.qs_41_9);
        box3.setBackgroundResource(com.norvozo.brainteaser.R.drawable.qs_41_4);
        TextView chooseView = this.chooseAnswerText;
        TextSetter.setText(this.resources, com.norvozo.brainteaser.R.string.choose_answer, chooseView);
        return view;
    }

    /**
     * Passes every element from A().M() to FragmentHelper.removeFragment; the all-levels button
     * calls this before it swaps in a_2.
     */
    public final void clearFragments() {
        for (Fragment child : this.A().M()) {
            FragmentHelper.removeFragment(this.A(), child);
        }
    }

    /**
     * The balance is parsed from the coin view's text, not from preferences, so it matches
     * whatever value that view displays at the moment.
     */
    public final void showSkipDialog() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        StringBuilder builder = PrefixBuilder.start("0");
        double coins = FileInfoReader.parseViewNumber(this.coinPlusText, builder);
        // skip_coin_rate is parsed before the branch, so a bad resource value throws even on the
        // path to Coin_Activity.
        double skipRate = Double.parseDouble(this.I(com.norvozo.brainteaser.R.string.skip_coin_rate));
        // With whole coin counts this means 30 or more: 30 opens the skip dialog, 29 opens
        // Coin_Activity.
        if (coins > (double) 29) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.t());
            DialogMessageSetter.setMessage(this.resources, com.norvozo.brainteaser.R.string.do_you_want_to_skip_level, dialogBuilder);
            DialogTitleSetter.setTitle(this.resources, com.norvozo.brainteaser.R.string.alert, dialogBuilder, false);
            // The positive button gets the prefs, the parsed balance and the skip rate, so the
            // payment uses the values from this moment, not from the time of the click.
            dialogBuilder.setPositiveButton(Html.fromHtml(this.resources.getString(com.norvozo.brainteaser.R.string.skip)), new SkipLevelClickListener2(this, prefs, coins, skipRate, 3));
            dialogBuilder.setNegativeButton(Html.fromHtml(this.resources.getString(com.norvozo.brainteaser.R.string.no)), new DialogActionListener(this, 3));
            dialogBuilder.create().show();
        } else {
            Intent intent = new Intent(this.w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.r0(intent);
        }

    }

    /**
     * Shared by both wrong-answer boxes; time_count is parsed as a double and cut down to whole
     * milliseconds, like the win delay.
     */
    public static void startTimer(PuzzleFragment fragment) {
        double time = Double.parseDouble(fragment.I(R.string.time_count));
        long millis = (long) time;
        ThreeImageResetTimer timer = new ThreeImageResetTimer(fragment, millis);
        timer.start();
    }

    public final void playClickSound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        // Sound_Check defaults to true, so clicks are heard until the setting is stored as false.
        boolean soundOn = prefs.getBoolean("Sound_Check", true);
        if (soundOn) {
            // A new player is created on each tap and released by SoundCompletionListener when
            // playback ends, so quick repeated taps can overlap.
            MediaPlayer player = MediaPlayer.create(this.context, R.raw.sound3);
            player.setOnCompletionListener(new SoundCompletionListener());
            player.start();
        }

    }
}
