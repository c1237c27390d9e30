/*
 * Shows one picture puzzle with two rows of images, a missing cell and three answer boxes, and
 * handles the skip, settings, level-list and answer taps. onCreateView binds the views into fields
 * that onSkipLevel and the timers in this package read later. A wrong box starts a
 * ClearImagesTimer that later blanks the boxes. The right box starts a single LevelDoneTimer,
 * guarded by canAnswer, which records progress and leaves the screen. Text comes from resources of
 * a context set to the saved language, while dimensions use the fragment's own resources.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.level.DialogButtonListener;
import app.level.SkipLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;
import androidx.fragment.app.FragmentStrings;
import app.fragments.FileInfoReader;
import app.fragments.FragmentReplacer;

public class LevelFragment2 extends Fragment {
    public static final int DEFAULT_ARG = 0;
    /**
     * Stays true until the correct box is first tapped; it keeps repeated taps from starting more
     * than one LevelDoneTimer.
     */
    public boolean canAnswer;
    /**
     * Set by LocaleHelper.setLocale for the language read from Language_save; the localized
     * resources and the click sound both use it.
     */
    public Context context;
    public TextView levelText;
    public TextView coinPlusText;
    public TextView questionText;
    public TextView boxText1;
    public TextView boxText2;
    public TextView boxText3;
    public TextView chooseAnswerText;
    public Resources resources;
    /**
     * These values are used as preference keys and values: levelId is stored as back_Level_NO and
     * appended to flag keys, levelKey goes with the done and level-number keys, and sheetNumber is
     * saved as Sheet_number when the skip branch runs.
     */
    public String levelId = "83";
    public String sheetNumber = "9";
    public String levelKey = "84";
    public LinearLayout layoutL3;
    public ImageView l3Image1;
    public ImageView l3Image2;
    public ImageView l3Image3;
    public LinearLayout layoutL4;
    public ImageView l4Image1;
    public ImageView l4Image2;
    public ImageView l4Image3;
    public LinearLayout layoutL5;
    public LinearLayout layoutBox;
    public ImageView boxImage1;
    public ImageView boxImage2;
    public ImageView boxImage3;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.math_line1_image, container, false);
        this.canAnswer = true;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("back_Level_NO", this.levelId);
        editor.apply();
        String str = sharedPreferences.getString("Language_save", "");
        TextView readPref = (TextView) view.findViewById(R.id.level);
        this.levelText = readPref;
        // Strings read through resources from here on follow the saved language rather than the
        // fragment's own configuration.
        this.context = LocaleHelper.setLocale(getContext(), str);
        this.resources = this.context.getResources();
        TextView readPref2 = (TextView) view.findViewById(R.id.coin_plus);
        this.coinPlusText = readPref2;
        // coinPlusText and resources must already be set at this point, because onSkipLevel reads
        // the coin amount from that view and the dialog text from resources. When the helper
        // returns false, the skip flow opens at once and Skip_Level_false, the key handed to the
        // helper with default true, is set to true.
        if (!ErrorUtil.setTextAndRead(sharedPreferences.getString("Coin_plus", "0"), this.coinPlusText, sharedPreferences, "Skip_Level_false", true)) {
            onSkipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        this.layoutL3 = (LinearLayout) view.findViewById(R.id.l3);
        this.layoutL4 = (LinearLayout) view.findViewById(R.id.l4);
        this.layoutL5 = (LinearLayout) view.findViewById(R.id.l5);
        this.layoutBox = (LinearLayout) view.findViewById(R.id.l_box);
        this.chooseAnswerText = (TextView) view.findViewById(R.id.choose_answer);
        TextView l1t1 = (TextView) view.findViewById(R.id.l1_text1);
        TextView l3t1 = (TextView) view.findViewById(R.id.l3_text1);
        TextView l3t2 = (TextView) view.findViewById(R.id.l3_text2);
        TextView l3t3 = (TextView) view.findViewById(R.id.l3_text3);
        TextView l4t1 = (TextView) view.findViewById(R.id.l4_text1);
        TextView l4t2 = (TextView) view.findViewById(R.id.l4_text2);
        TextView l4t3 = (TextView) view.findViewById(R.id.l4_text3);
        TextView l5t1 = (TextView) view.findViewById(R.id.l5_text1);
        TextView l5t2 = (TextView) view.findViewById(R.id.l5_text2);
        TextView l5t3 = (TextView) view.findViewById(R.id.l5_text3);
        this.l3Image1 = (ImageView) view.findViewById(R.id.l3_image1);
        this.l3Image2 = (ImageView) view.findViewById(R.id.l3_image2);
        this.l3Image3 = (ImageView) view.findViewById(R.id.l3_image3);
        this.l4Image1 = (ImageView) view.findViewById(R.id.l4_image1);
        this.l4Image2 = (ImageView) view.findViewById(R.id.l4_image2);
        this.l4Image3 = (ImageView) view.findViewById(R.id.l4_image3);
        ImageView l5i1 = (ImageView) view.findViewById(R.id.l5_image1);
        ImageView l5i2 = (ImageView) view.findViewById(R.id.l5_image2);
        ImageView l5i3 = (ImageView) view.findViewById(R.id.l5_image3);
        this.questionText = (TextView) view.findViewById(R.id.t_question);
        this.boxText1 = (TextView) view.findViewById(R.id.box_text1);
        this.boxText2 = (TextView) view.findViewById(R.id.box_text2);
        this.boxText3 = (TextView) view.findViewById(R.id.box_text3);
        this.boxImage1 = (ImageView) view.findViewById(R.id.box_image1);
        this.boxImage2 = (ImageView) view.findViewById(R.id.box_image2);
        this.boxImage3 = (ImageView) view.findViewById(R.id.box_image3);
        ImageView skipBtn = (ImageView) view.findViewById(R.id.skip_level);
        // The skip button runs the same coin check as onSkipLevel, after the click sound.
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                onSkipLevel();
            }
        });
        ImageView settingBtn = (ImageView) view.findViewById(R.id.setting);
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                Intent intent = new Intent(getContext(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        ImageView allLevel = (ImageView) view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                // Empties the parent manager before the replacement into fragment_place, so no
                // other level screen is left beneath the new one.
                clearFragments();
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentReplacer.replace(fragmentManager.beginTransaction(), R.id.fragment_place, null, 1);
            }
        });
        // For a wrong answer the cross shows at once, and the timer started here blanks all three
        // boxes after time_count milliseconds; each tap starts its own timer.
        this.boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                startCountdown(LevelFragment2.this);
                boxImage1.setImageResource(R.drawable.cross_mark);
            }
        });
        this.boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                startCountdown(LevelFragment2.this);
                boxImage2.setImageResource(R.drawable.cross_mark);
            }
        });
        // The third box holds the correct answer.
        this.boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                // Only the first tap starts LevelDoneTimer. The resource is parsed as a double and
                // cast, so a value like 1500.7 becomes 1500 milliseconds.
                if (canAnswer) {
                    canAnswer = false;
                    long millis = (long) Double.parseDouble(getString(R.string.time_count_win));
                    new LevelDoneTimer(LevelFragment2.this, millis).start();
                }
                // These lines run on every tap: the tick replaces the box image, and the missing
                // cell gets qs_83_5, the same drawable shown behind boxText3.
                boxImage3.setImageResource(R.drawable.right_mark);
                l4Image2.setImageResource(R.drawable.qs_83_5);
            }
        });
        TextView textView = this.levelText;
        StringBuilder builder = new StringBuilder();
        // The label is built from the localized level string and a space, and then levelId is
        // appended and set on the view.
        FragmentStrings.appendString(resources, R.string.level, builder, " ");
        TextAppender.appendAndSet(builder, this.levelId, textView);
        TextView textView2 = this.questionText;
        StringBuilder builder1 = new StringBuilder();
        TextFormatter.format(resources, R.string.determine_the_missing_shape, builder1, "", textView2);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so rows l3 and l4 size to their images.
        this.layoutL3.getLayoutParams().height = -2;
        this.layoutL4.getLayoutParams().height = -2;
        // Both rows repeat their first image in the third cell; the middle cell of row l4 starts
        // as a question mark and is the cell the answer fills.
        this.l3Image1.setImageResource(R.drawable.qs_83_1);
        this.l3Image2.setImageResource(R.drawable.qs_83_2);
        this.l3Image3.setImageResource(R.drawable.qs_83_1);
        this.l4Image1.setImageResource(R.drawable.qs_83_4);
        this.l4Image2.setImageResource(R.drawable.question_mark);
        this.l4Image3.setImageResource(R.drawable.qs_83_4);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and converting 0 dp gives 0 pixels at any
        // density, so row l5 collapses.
        int sizePixels = (int) TypedValue.applyDimension(1, 0, getResources().getDisplayMetrics());
        this.layoutL5.getLayoutParams().height = sizePixels;
        // requestLayout makes the changed height take effect, since editing LayoutParams in place
        // does not schedule a layout pass.
        this.layoutL5.requestLayout();
        this.layoutBox.getLayoutParams().height = -2;
        // The choices are shown as backgrounds of the box text views, while the click listeners
        // sit on the box image views, which carry the cross, tick or blank marks.
        this.boxText1.setBackgroundResource(R.drawable.qs_83_4);
        this.boxText2.setBackgroundResource(R.drawable.qs_83_1);
        this.boxText3.setBackgroundResource(R.drawable.qs_83_5);
        TextView textView3 = this.chooseAnswerText;
        TextSetter.setText(resources, R.string.choose_answer, textView3);
        return view;
    }

    /**
     * Shared by both wrong-answer listeners. time_count is parsed as a double and truncated to
     * whole milliseconds before the timer starts.
     */
    public static void startCountdown(LevelFragment2 levelFragment2) {
        long millis = (long) Double.parseDouble(levelFragment2.getString(R.string.time_count));
        new ClearImagesTimer(levelFragment2, millis).start();
    }

    /**
     * Sound_Check defaults to true, so clicks are audible until the setting is stored as false. A
     * new player is created for each click, and the listener frees it after playback.
     */
    public final void playClickSound() {
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("Sound_Check", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
            mediaPlayer.start();
        }
    }

    public final void onSkipLevel() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        StringBuilder builder = new StringBuilder().append("0");
        double coinBalance = FileInfoReader.appendAndParse(coinPlusText, builder);
        double skipCost = Double.parseDouble(getString(R.string.skip_coin_rate));

        // The threshold is fixed rather than taken from skipCost: a balance of 30 opens the
        // confirmation dialog, while 29 opens Coin_Activity instead. skipCost is only passed on to
        // SkipLevelClickListener.
        if (coinBalance > 29.0) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, dialog);
            DialogTitleSetter.setTitle(resources, R.string.alert, dialog, false);
            // The button labels go through Html.fromHtml, so markup in the skip and no strings is
            // rendered.
            dialog.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    new SkipLevelClickListener(this, sharedPreferences, coinBalance, skipCost, 6));
            dialog.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),
                    new DialogButtonListener(this, 6));
            dialog.create().show();
        } else {
            Intent intent = new Intent(getContext(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Removes every fragment held by the parent manager, this one included; callers then begin a
     * new transaction on that manager to show the next screen.
     */
    public final void clearFragments() {
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            FragmentHelper.removeFragment(getParentFragmentManager(), fragment);
        }
    }

}
