/*
 * Runs a three-choice picture level: a question image is shown, and the player taps one of three
 * boxes, of which box2 ("animal") is right. onCreateView saves the level number, builds a
 * locale-specific Resources for every shown text, sets up the click handlers, sizes the question
 * image and fills in the texts. A wrong box shows a cross and starts an ImageLevelResetTimer that
 * blanks all three boxes. box2 shows a check mark and can start an ImageLevelFinishTimer once per
 * created view. That timer reads coinPlusText, levelNumber, doneLevelNumber and sheetNumber from
 * here and calls removeAllFragments.
 */
package app.level3;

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
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.CoinTextParser;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogCancelListener5;
import app.level.ScoreSaveClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;
import app.fragments.ErrorUtil;

public class ImageLevelFragment extends Fragment {
    /**
     * coinPlusText holds the coin count as text. showSkipDialog parses it, and
     * ImageLevelFinishTimer rewrites and saves it.
     */
    public TextView coinPlusText, questionText, box1Text, box2Text, box3Text, levelText;
    public static final int ZERO_INDEX = 0;
    public ImageView questionImage, box1Image, box2Image, box3Image;
    /**
     * Gate for box2's handler. It is reset to true on every onCreateView, so a recreated view can
     * start the finish timer again.
     */
    public boolean canStartTimer;
    public Resources resources;
    /**
     * Used by ImageLevelFinishTimer in the Level_Number_ and skip_Lev_Number_ flag keys.
     * doneLevelNumber goes into Level_done_ and Last_Level_Number, and sheetNumber becomes
     * Sheet_number.
     */
    public String levelNumber = "30";
    public String doneLevelNumber = "31";
    public String sheetNumber = "4";
    /**
     * Locale-adjusted context from LocaleHelper. It creates the click-sound players, and resources
     * is taken from it.
     */
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.image1_question2, container, false);
        this.canStartTimer = true;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString("back_Level_NO", levelNumber);
        edit.apply();
        String string = defaultSharedPreferences.getString("Language_save", "");
        this.levelText = inflate.findViewById(R.id.level);
        // Texts use this locale-specific Resources. Durations, the coin rate and the skip rate are
        // read through the fragment's own getString.
        this.context = LocaleHelper.setLocale(w(), string);
        this.resources = this.context.getResources();
        // coinPlusText is assigned inside this argument list, so showSkipDialog already sees the
        // saved Coin_plus text. resources must be set above because the dialog reads its strings
        // from it. When the helper returns false, the dialog opens and Skip_Level_false is stored
        // as true.
        if (!ErrorUtil.setTextAndRead(defaultSharedPreferences.getString("Coin_plus", "0"), this.coinPlusText = (TextView) inflate.findViewById(R.id.coin_plus), defaultSharedPreferences, "Skip_Level_false", true)) {
            showSkipDialog();
            edit.putBoolean("Skip_Level_false", true);
            edit.apply();
        }
        LinearLayout linearQuestion = inflate.findViewById(R.id.l1);
        LinearLayout linearBox = inflate.findViewById(R.id.l_box);
        TextView textView2 = inflate.findViewById(R.id.l1_text1);
        ImageView skipLevel = inflate.findViewById(R.id.skip_level);
        ImageView setting = inflate.findViewById(R.id.setting);
        ImageView allLevel = inflate.findViewById(R.id.all_level);
        this.questionImage = inflate.findViewById(R.id.image_qs);
        this.questionText = inflate.findViewById(R.id.t_question);
        this.box1Text = inflate.findViewById(R.id.box_text1);
        this.box2Text = inflate.findViewById(R.id.box_text2);
        this.box3Text = inflate.findViewById(R.id.box_text3);
        this.box1Image = inflate.findViewById(R.id.box_image1);
        this.box2Image = inflate.findViewById(R.id.box_image2);
        this.box3Image = inflate.findViewById(R.id.box_image3);
        // Plays the click sound, then applies the same coin check as the start-up prompt.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLevelFragment.this.playClickSound();
                ImageLevelFragment.this.showSkipDialog();
            }
        });
        // Opens the Setting activity with the no-animation flag. The level fragment is not
        // removed.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLevelFragment.this.playClickSound();
                Intent intent = new Intent(ImageLevelFragment.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ImageLevelFragment.this.startActivity(intent);
            }
        });
        // Clears every fragment before FragmentReplacer fills R.id.fragment_place, so the level is
        // not left underneath.
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLevelFragment.this.playClickSound();
                ImageLevelFragment.this.removeAllFragments();
                FragmentReplacer.replace(new BackStackRecord(ImageLevelFragment.this.A()), R.id.fragment_place, null, 1);
            }
        });
        // Each wrong tap starts its own reset timer. The first one to finish blanks box1 to box3,
        // including a check mark on box2.
        this.box1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLevelFragment.this.playClickSound();
                startCountdown(ImageLevelFragment.this);
                ImageLevelFragment.this.box1Image.setImageResource(R.drawable.cross_mark);
            }
        });
        // The right answer starts the level-finish timer only once
        this.box2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLevelFragment.this.playClickSound();
                if (ImageLevelFragment.this.canStartTimer) {
                    ImageLevelFragment.this.canStartTimer = false;
                    // time_count_win is parsed as a double and truncated to milliseconds, so
                    // "3000.7" would give 3000 ms.
                    new ImageLevelFinishTimer(ImageLevelFragment.this, (long) Double.parseDouble(ImageLevelFragment.this.getString(R.string.time_count_win))).start();
                }
                // The check mark is shown on every tap, even when the timer is already running.
                ImageLevelFragment.this.box2Image.setImageResource(R.drawable.right_mark);
            }
        });
        // Same wrong-answer handling as box1: click sound, a new reset timer, then a cross.
        this.box3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLevelFragment.this.playClickSound();
                startCountdown(ImageLevelFragment.this);
                ImageLevelFragment.this.box3Image.setImageResource(R.drawable.cross_mark);
            }
        });
        // The label comes from one StringBuilder holding the localized R.string.level text, the "
        // " separator and levelNumber, and the helper sets it on levelText.
        TextView textView = this.levelText;
        StringBuilder builder = new StringBuilder();
        FragmentStrings.appendString(this.resources, R.string.level, builder, " ");
        TextAppender.append(builder, this.levelNumber, textView);
        TextFormatter.format(this.resources, R.string.what_is_this, new StringBuilder(), "", this.questionText);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 220 dp is converted to pixels; at density 2.0
        // that gives 440 px. The cast to int drops any fraction.
        this.questionImage.getLayoutParams().height = (int) TypedValue.applyDimension(1, 220.0f, F().getDisplayMetrics());
        // Changing the LayoutParams object directly does not trigger a layout pass, so
        // requestLayout applies the new height.
        this.questionImage.requestLayout();
        this.questionImage.setImageResource(R.drawable.kingo);
        // The padding is given in raw pixels, not dp.
        this.questionImage.setPadding(10, 10, 10, 10);
        // The answer words are fixed English strings and are not localized. box2Text, beside the
        // right-answer box2Image, holds "animal".
        this.box1Text.setText("bird");
        this.box2Text.setText("animal");
        this.box3Text.setText("unknown");
        return inflate;
    }

    /**
     * Removes each fragment from A().M() through FragmentHelper. Both the all-levels handler and
     * ImageLevelFinishTimer call this before placing the next fragment.
     */
    public final void removeAllFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    public final void showSkipDialog() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Coins are parsed from the text currently shown in coinPlusText, with a StringBuilder
        // started with "0" passed to the parser.
        StringBuilder sb = PrefixBuilder.start("0");
        double coins = CoinTextParser.parseViewNumber(this.coinPlusText, sb);
        // skip_coin_rate is read as a double and handed, together with the coins, to the
        // positive-button listener.
        double parseDouble = Double.parseDouble(getString(R.string.skip_coin_rate));
        // Skipping needs enough coins, otherwise the coin screen is opened
        if (coins > 29.0d) {
            // More than 29 coins, for example 30, builds the confirm dialog. A count of 29 or
            // fewer falls through to Coin_Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, builder, false);
            // Any coin change from skipping happens inside ScoreSaveClickListener, which gets this
            // fragment, the preferences, the coins and the rate.
            builder.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)), new ScoreSaveClickListener(this, defaultSharedPreferences, coins, parseDouble, 2));
            builder.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)), new DialogCancelListener5(this, 2));
            builder.create().show();
            // Returning keeps Coin_Activity from also opening after the dialog.
            return;
        }
        // Not enough coins: Coin_Activity is opened with no animation.
        Intent intent = new Intent(w(), Coin_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Creates and starts a new, independent reset timer on every call. time_count is parsed as a
     * double and truncated to milliseconds.
     */
    public static void startCountdown(ImageLevelFragment createLevel3) {
        ImageLevelResetTimer imageLevelResetTimer = new ImageLevelResetTimer(createLevel3, (long) Double.parseDouble(createLevel3.getString(R.string.time_count)));
        imageLevelResetTimer.start();
    }

    /**
     * Sound_Check defaults to true and is read on every tap. Each tap creates its own MediaPlayer
     * from the locale context.
     */
    public final void playClickSound() {
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer create = MediaPlayer.create(this.context, R.raw.sound3);
            create.setOnCompletionListener(new ReleasePlayerListener());
            create.start();
        }
    }

    /**
     * Resets and releases each click-sound player when its playback completes, so no player stays
     * allocated after a tap.
     */
    public static final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
        @Override
        public final void onCompletion(MediaPlayer mp) {
            mp.reset();
            mp.release();
        }
    }
}
