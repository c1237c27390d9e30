/*
 * Builds one puzzle screen with a three-row image grid whose last cell is a question mark, plus
 * three answer boxes; box 2 is the correct one. onCreateView inflates the layout, applies the
 * saved language to its Resources, stores "back_Level_NO", and wires up the buttons. A tap on a
 * wrong box starts a BgImageResetTimer through startCountdown. The first tap on box 2 starts a
 * LevelFinishTimer and clears answerEnabled, so later taps start no further timers.
 * onSkipRequested reads the coin count shown on screen. It then either asks the user to confirm a
 * paid skip or opens Coin_Activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.level.CoinSaveListener;
import app.level.DialogCancelListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;
import app.fragments.ErrorUtil;
import app.fragments.FragmentReplacer;

public class LevelFragment extends Fragment {

    public static final int ZERO_VALUE = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int placeholder = 0;
    public String answerNumber = "3";
    /**
     * The level number shown in the header after the "level" string, and written to
     * "back_Level_NO" each time the view is created.
     */
    public String backLevelNumber = "21";
    public Context context;
    public TextView coinPlusText;
    /**
     * Set to true on every view creation and cleared by the first tap on box 2, so at most one
     * LevelFinishTimer starts per view.
     */
    public boolean answerEnabled;
    public ImageView box1Image;
    public ImageView box2Image;
    public ImageView box3Image;
    public TextView boxText1;
    public TextView boxText2;
    public TextView boxText3;
    public LinearLayout boxLayout;
    public TextView chooseAnswerText;
    public ImageView l3Image1;
    public ImageView l3Image2;
    public ImageView l3Image3;
    public ImageView l4Image1;
    public ImageView l4Image2;
    public ImageView l4Image3;
    public ImageView l5Image1;
    public ImageView l5Image2;
    public ImageView l5Image3;
    public LinearLayout l3Layout;
    public LinearLayout l4Layout;
    public LinearLayout l5Layout;
    public TextView levelText;
    public TextView questionText;
    public Resources resources;
    public String skipLevelNumber = "22";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.math_line1_image, viewGroup, false);
        this.answerEnabled = true;

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.f0());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        // Written on every onCreateView call, before any other preference work.
        edit.putString("back_Level_NO", this.backLevelNumber);
        edit.apply();
        String str = defaultSharedPreferences.getString("Language_save", "");
        this.levelText = inflate.findViewById(R.id.level);
        // All later strings come from this.resources. They therefore follow the language code
        // saved under "Language_save", with an empty default when none is saved.
        this.context = LocaleHelper.applyLanguage(this.w(), str);
        this.resources = this.context.getResources();
        // coinPlusText is assigned inside this call, before onSkipRequested can run below, because
        // that method reads the coin count from this view. The stored "Coin_plus" defaults to "0",
        // and "Skip_Level_false" defaults to true.
        boolean z = ErrorUtil.setTextAndRead(defaultSharedPreferences.getString("Coin_plus", "0"), this.coinPlusText = inflate.findViewById(R.id.coin_plus), defaultSharedPreferences, "Skip_Level_false", true);
        // When the stored flag is false, the skip prompt opens as the view is created and the flag
        // is reset to true, so this happens once per false flag.
        if (!z) {
            this.onSkipRequested();
            edit.putBoolean("Skip_Level_false", true);
            edit.apply();
        }
        this.l3Layout = (LinearLayout) inflate.findViewById(R.id.l3);
        this.l4Layout = (LinearLayout) inflate.findViewById(R.id.l4);
        this.l5Layout = (LinearLayout) inflate.findViewById(R.id.l5);
        boxLayout = (LinearLayout) inflate.findViewById(R.id.l_box);
        this.chooseAnswerText = inflate.findViewById(R.id.choose_answer);
        TextView l1Text1 = inflate.findViewById(R.id.l1_text1);
        TextView l3Text1 = inflate.findViewById(R.id.l3_text1);
        TextView l3Text2 = inflate.findViewById(R.id.l3_text2);
        TextView l3Text3 = inflate.findViewById(R.id.l3_text3);
        TextView l4Text1 = inflate.findViewById(R.id.l4_text1);
        TextView l4Text2 = inflate.findViewById(R.id.l4_text2);
        TextView l4Text3 = inflate.findViewById(R.id.l4_text3);
        TextView l5Text1 = inflate.findViewById(R.id.l5_text1);
        TextView l5Text2 = inflate.findViewById(R.id.l5_text2);
        TextView l5Text3 = inflate.findViewById(R.id.l5_text3);
        this.l3Image1 = inflate.findViewById(R.id.l3_image1);
        this.l3Image2 = inflate.findViewById(R.id.l3_image2);
        this.l3Image3 = inflate.findViewById(R.id.l3_image3);
        this.l4Image1 = inflate.findViewById(R.id.l4_image1);
        this.l4Image2 = inflate.findViewById(R.id.l4_image2);
        this.l4Image3 = inflate.findViewById(R.id.l4_image3);
        this.l5Image1 = inflate.findViewById(R.id.l5_image1);
        this.l5Image2 = inflate.findViewById(R.id.l5_image2);
        this.l5Image3 = inflate.findViewById(R.id.l5_image3);
        this.questionText = inflate.findViewById(R.id.t_question);
        this.boxText1 = inflate.findViewById(R.id.box_text1);
        this.boxText2 = inflate.findViewById(R.id.box_text2);
        this.boxText3 = inflate.findViewById(R.id.box_text3);
        this.box1Image = inflate.findViewById(R.id.box_image1);
        this.box2Image = inflate.findViewById(R.id.box_image2);
        this.box3Image = inflate.findViewById(R.id.box_image3);
        ((ImageView) inflate.findViewById(R.id.skip_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view5) {
                // The sound plays first, then the same coin check as the startup skip prompt runs.
                LevelFragment.this.playClickSound();
                LevelFragment.this.onSkipRequested();
            }
        });
        ((ImageView) inflate.findViewById(R.id.setting)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view6) {
                LevelFragment.this.playClickSound();
                // FLAG_ACTIVITY_NO_ANIMATION opens Setting without a transition, and the same flag
                // is used for the coin shop.
                Intent intent = new Intent(LevelFragment.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                LevelFragment.this.r0(intent);
            }
        });
        ((ImageView) inflate.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view7) {
                LevelFragment.this.playClickSound();
                // Existing fragments are removed first, then FragmentReplacer puts a new a_2 into
                // R.id.fragment_place using the FragmentManager returned by A().
                LevelFragment.this.clearFragments();
                FragmentManager fragmentManager = LevelFragment.this.A();
                FragmentReplacer.replace(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
            }
        });
        // Boxes 1 and 3 are wrong answers, box 2 is the right one
        this.box1Image.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view4) {
                LevelFragment.this.playClickSound();
                // A wrong box can be tapped many times, and each tap starts another
                // BgImageResetTimer.
                startCountdown(LevelFragment.this);
                // The cross is set on every tap, even when a timer from an earlier tap is still
                // running.
                LevelFragment.this.box1Image.setImageResource(R.drawable.cross_mark);
            }
        });
        this.box2Image.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view3) {
                LevelFragment.this.playClickSound();
                // Only the first correct tap is counted, so double taps cannot start several
                // finish timers.
                if (LevelFragment.this.answerEnabled) {
                    LevelFragment.this.answerEnabled = false;
                    // The time_count_win resource is parsed as a double and truncated to
                    // milliseconds, for example "2500.9" gives a 2500 ms delay.
                    double time_count_win = Double.parseDouble(LevelFragment.this.I(R.string.time_count_win));
                    long d = (long) time_count_win;
                    new LevelFinishTimer(LevelFragment.this, d).start();
                }
                // The right-mark image is set on every tap, including taps after answerEnabled is
                // already false.
                LevelFragment.this.box2Image.setImageResource(R.drawable.right_mark);
            }
        });
        this.box3Image.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view2) {
                LevelFragment.this.playClickSound();
                // Same handling as box 1: each tap starts a new reset timer and shows a cross.
                LevelFragment.startCountdown(LevelFragment.this);
                LevelFragment.this.box3Image.setImageResource(R.drawable.cross_mark);
            }
        });
        TextView textView = this.levelText;
        StringBuilder sb2 = new StringBuilder();
        FragmentStrings.appendString(this.resources, R.string.level, sb2, " ");
        TextAppender.append(sb2, this.backLevelNumber, textView);
        TextView textView2 = this.questionText;
        StringBuilder sb3 = new StringBuilder();
        TextFormatter.format(this.resources, R.string.determine_the_missing_shape, sb3, "", textView2);
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so each grid row sizes itself to its
        // images.
        this.l3Layout.getLayoutParams().height = -2;
        this.l4Layout.getLayoutParams().height = -2;
        this.l5Layout.getLayoutParams().height = -2;
        this.l3Image1.setImageResource(R.drawable.iq_21_s4);
        this.l3Image2.setImageResource(R.drawable.iq_21_s5);
        this.l3Image3.setImageResource(R.drawable.iq_21_s6);
        this.l4Image1.setImageResource(R.drawable.iq_21_s7);
        this.l4Image2.setImageResource(R.drawable.iq_21_s8);
        this.l4Image3.setImageResource(R.drawable.iq_21_s9);
        this.l5Image1.setImageResource(R.drawable.iq_21_s1);
        this.l5Image2.setImageResource(R.drawable.iq_21_s2);
        // The last cell of the bottom row holds the question mark, and the answer boxes below
        // offer the candidates for it.
        this.l5Image3.setImageResource(R.drawable.question_mark);
        boxLayout.getLayoutParams().height = -2;
        this.boxText1.setBackgroundResource(R.drawable.iq_21_s4);
        // Box 2 gets the image that box2Image's click handler treats as the right answer.
        this.boxText2.setBackgroundResource(R.drawable.iq_21_s3);
        this.boxText3.setBackgroundResource(R.drawable.iq_21_s6);
        TextSetter.setText(this.resources, R.string.choose_answer, this.chooseAnswerText);
        return inflate;
    }

    /**
     * Removes each fragment in the list from A().M() through FragmentHelper, calling A() again for
     * every removal.
     */
    public final void clearFragments() {
        for (Fragment fragment : this.A().M()) {
            FragmentHelper.removeFragment(this.A(), fragment);
        }
    }

    /**
     * The coin count comes from the text in coinPlusText, not from preferences. Any value above 29
     * opens the confirm dialog, for example 29.5 or 30, while 29 or less opens Coin_Activity.
     */
    public final void onSkipRequested() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.f0());
        StringBuilder sb = androidx.activity.PrefixBuilder.start("0");
        StringBuilder sb2 = sb;
        double coinPlus = FileInfoReader.parseViewNumber(this.coinPlusText, sb2);
        // The skip_coin_rate resource is parsed even when no dialog is shown, and a non-numeric
        // value throws here.
        double skip_coin_rate = Double.parseDouble(I(R.string.skip_coin_rate));
        // Skipping needs enough coins, otherwise the coin shop is opened
        if (coinPlus > 29.0D) {
            AlertDialog.Builder create = new AlertDialog.Builder(this.t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, create);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, create, false);
            // CoinSaveListener receives the preferences, the current coins and the skip rate, and
            // handles the actual deduction when "skip" is pressed.
            create.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)), new CoinSaveListener(this, sharedPreferences, coinPlus, skip_coin_rate, 2));
            create.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)), new DialogCancelListener(this, 2));
            create.create().show();
            return;
        }
        Intent intent = new Intent(this.w(), Coin_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.r0(intent);
    }

    /**
     * The time_count resource is truncated to whole milliseconds. No reference to the timer is
     * kept, so a started timer cannot be cancelled from this class.
     */
    public static void startCountdown(final LevelFragment fragment) {
        double time_count = Double.parseDouble(fragment.I(R.string.time_count));
        long d = (long) time_count;
        new BgImageResetTimer(fragment, d).start();
    }

    public final void playClickSound() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.f0());
        // Sound is on unless "Sound_Check" is stored as false.
        if (sharedPreferences.getBoolean("Sound_Check", true)) {
            // A new MediaPlayer is created for every tap, and SoundCompletionListener releases it
            // when playback ends.
            MediaPlayer create = MediaPlayer.create(this.context, R.raw.sound3);
            create.setOnCompletionListener(new SoundCompletionListener());
            create.start();
        }
    }

}
