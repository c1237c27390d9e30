/*
 * Runs a four-choice level: the player taps one of four images, each beside a month name, and only
 * image4 counts as right. onCreateView saves the level number, builds a locale-specific Resources
 * for every shown text, sets up the click handlers and fills in the texts. A wrong tap shows a
 * cross and starts a FourImageLevelResetTimer that later blanks all four images. The right tap
 * shows a check mark and can start a SkipLevelTimer once per created view. The handlers share
 * showSkipDialog and playClickSound, and removeAllFragments empties the screen before a new
 * fragment goes into R.id.fragment_place.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import app.level.DialogConfirmListener;
import app.level.ResultClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;
import app.fragments.ErrorUtil;

public class FourTextLevelFragment extends Fragment {
    public ImageView image1, image2, image3, image4;
    public TextView coinPlusText, questionText, text1View, text2View, text3View, text4View, levelText;
    /**
     * Gate for the right-answer handler. It is set to true in every onCreateView, so a recreated
     * view can start the win timer again.
     */
    public boolean canStartTimer;
    /**
     * Shown in the level label and saved under back_Level_NO each time the view is created.
     */
    public String levelNumber = "22";
    public String doneLevelNumber = "23";
    public String sheetNumber = "3";
    /**
     * Locale-adjusted context returned by LocaleHelper. The click-sound players are created with
     * it, and resources is taken from it.
     */
    public Context context;
    public static final int ZERO_INDEX = 0;
    public Resources resources;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflator = inflater.inflate(R.layout.longest_4text, container, false);
        this.canStartTimer = true;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString("back_Level_NO", levelNumber);
        edit.apply();
        String string = defaultSharedPreferences.getString("Language_save", "");
        this.levelText = inflator.findViewById(R.id.level);
        // All shown text comes from this locale-specific Resources. getString calls for durations
        // and the skip rate use the fragment's own resources instead.
        this.context = LocaleHelper.setLocale(w(), string);
        this.resources = this.context.getResources();
        // coinPlusText is assigned inside this argument list, so it already holds the saved
        // Coin_plus text when showSkipDialog parses it. context and resources are set above for
        // the same reason, because the dialog builds its texts from them. When the helper returns
        // false, the dialog opens and Skip_Level_false is stored as true.
        if (!ErrorUtil.setTextAndRead(defaultSharedPreferences.getString("Coin_plus", "0"), this.coinPlusText = (TextView) inflator.findViewById(R.id.coin_plus), defaultSharedPreferences, "Skip_Level_false", true)) {
            showSkipDialog();
            edit.putBoolean("Skip_Level_false", true);
            edit.apply();
        }
        ImageView skipLevel = inflator.findViewById(R.id.skip_level);
        ImageView setting = inflator.findViewById(R.id.setting);
        ImageView allLevel = inflator.findViewById(R.id.all_level);
        this.text1View = inflator.findViewById(R.id.text1);
        this.text2View = inflator.findViewById(R.id.text2);
        this.text3View = inflator.findViewById(R.id.text3);
        this.text4View = inflator.findViewById(R.id.text4);
        this.image1 = inflator.findViewById(R.id.image1);
        this.image2 = inflator.findViewById(R.id.image2);
        this.image3 = inflator.findViewById(R.id.image3);
        this.image4 = inflator.findViewById(R.id.image4);
        this.questionText = inflator.findViewById(R.id.t_question);

        // Plays the click sound, then runs the same coin check as the start-up prompt.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FourTextLevelFragment.this.playClickSound();
                FourTextLevelFragment.this.showSkipDialog();
            }
        });
        // Opens the Setting activity with the no-animation flag. The level fragment is not
        // removed.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FourTextLevelFragment.this.playClickSound();
                Intent intent = new Intent(FourTextLevelFragment.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                FourTextLevelFragment.this.startActivity(intent);
            }
        });
        // Removes every current fragment first, then FragmentReplacer fills R.id.fragment_place,
        // so the level does not stay stacked underneath.
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FourTextLevelFragment.this.playClickSound();
                FourTextLevelFragment.this.removeAllFragments();
                FragmentReplacer.replace(new BackStackRecord(FourTextLevelFragment.this.A()), R.id.fragment_place, null, 1);
            }
        });
        // Every wrong tap starts its own reset timer, so several can run at once. The first one to
        // finish blanks all four images, including a check mark set in the meantime.
        this.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FourTextLevelFragment.this.playClickSound();
                startCountdown(FourTextLevelFragment.this);
                FourTextLevelFragment.this.image1.setImageResource(R.drawable.cross_mark);
            }
        });
        // Same wrong-answer handling as image1: click sound, a new reset timer, then a cross.
        this.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FourTextLevelFragment.this.playClickSound();
                startCountdown(FourTextLevelFragment.this);
                FourTextLevelFragment.this.image2.setImageResource(R.drawable.cross_mark);
            }
        });
        // Same wrong-answer handling as image1 and image2.
        this.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FourTextLevelFragment.this.playClickSound();
                startCountdown(FourTextLevelFragment.this);
                FourTextLevelFragment.this.image3.setImageResource(R.drawable.cross_mark);
            }
        });
        // The right answer starts the level-finish timer only once
        this.image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FourTextLevelFragment.this.playClickSound();
                if (FourTextLevelFragment.this.canStartTimer) {
                    FourTextLevelFragment.this.canStartTimer = false;
                    // time_count_win is parsed as a double and truncated to whole milliseconds.
                    // For example, "2500.9" gives a 2500 ms timer.
                    new SkipLevelTimer(FourTextLevelFragment.this, (long) Double.parseDouble(FourTextLevelFragment.this.getString(R.string.time_count_win))).start();
                }
                // The check mark is set on every tap, even after the timer has already been
                // started.
                FourTextLevelFragment.this.image4.setImageResource(R.drawable.right_mark);
            }
        });
        // The label is built in one StringBuilder from the localized R.string.level text, the " "
        // separator and levelNumber, and the helper sets it on levelText.
        TextView textView = this.levelText;
        StringBuilder builder = new StringBuilder();
        FragmentStrings.appendString(this.resources, R.string.level, builder, " ");
        TextAppender.append(builder, this.levelNumber, textView);
        TextFormatter.format(this.resources, R.string.which_one_is_smallest, new StringBuilder(), "", this.questionText);
        // The month names are fixed English strings and are not localized. text4, beside the
        // right-answer image4, holds February.
        this.text1View.setText("October");
        this.text2View.setText("May");
        this.text3View.setText("September");
        this.text4View.setText("February");
        return inflator;
    }

    /**
     * Walks the list returned by A().M() and removes each fragment through FragmentHelper. The
     * all-levels handler calls it before the replace.
     */
    public final void removeAllFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    public final void showSkipDialog() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // The coin count is parsed from the text currently in coinPlusText, not from preferences.
        // A StringBuilder started with "0" is passed to the parser.
        StringBuilder sb = PrefixBuilder.start("0");
        double coins = CoinTextParser.parseViewNumber(this.coinPlusText, sb);
        // skip_coin_rate is read as a double and passed on to the positive-button listener
        // together with the coin count.
        double parseDouble = Double.parseDouble(getString(R.string.skip_coin_rate));
        // Skipping needs enough coins, otherwise the coin screen is opened
        if (coins > 29.0d) {
            // With more than 29 coins, for example 30, the confirm dialog is built. With exactly
            // 29 or fewer, the method falls through to Coin_Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, builder, false);
            // Any coin change from skipping happens inside ResultClickListener, which gets this
            // fragment, the preferences, the parsed coins and the rate.
            builder.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)), new ResultClickListener(this, defaultSharedPreferences, coins, parseDouble, 2));
            builder.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)), new DialogConfirmListener(this, 2));
            builder.create().show();
            // Returning here keeps the coin screen from opening as well as the dialog.
            return;
        }
        // Not enough coins: Coin_Activity is opened with no animation in place of the dialog.
        Intent intent = new Intent(w(), Coin_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Creates and starts a new, independent reset timer on each call. time_count is parsed as a
     * double and truncated to milliseconds.
     */
    public static void startCountdown(FourTextLevelFragment createLevel3) {
        FourImageLevelResetTimer imageLevelResetTimer = new FourImageLevelResetTimer(createLevel3, (long) Double.parseDouble(createLevel3.getString(R.string.time_count)));
        imageLevelResetTimer.start();
    }

    /**
     * Sound_Check is read on every tap and defaults to true, so sound plays until the setting is
     * stored as false. Each tap creates a separate MediaPlayer from the locale context.
     */
    public final void playClickSound() {
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer create = MediaPlayer.create(this.context, R.raw.sound3);
            create.setOnCompletionListener(new ReleasePlayerListener());
            create.start();
        }
    }

    /**
     * Resets and then releases each click-sound player when it finishes playing. Without it, every
     * tap would leave a MediaPlayer allocated.
     */
    public static final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
        @Override
        public final void onCompletion(MediaPlayer mp) {
            mp.reset();
            mp.release();
        }
    }

}
