/*
 * Shows one fixed picture puzzle: two rows of shapes ending in a question-mark slot, plus three
 * answer images, of which il2 is the correct one. Wrong answers show a cross and start an
 * ImageResetTimer that later blanks all three answers. The right one shows a tick, fills the slot
 * and starts a single LevelCompleteTimer2, which saves progress and swaps fragments. Labels come
 * from localeResources, built for the language stored in default preferences. The coin count lives
 * as text in coin_plus, which showSkipDialog and the win timer both parse. A skip button and a
 * startup check lead either to a skip dialog or to Coin_Activity, depending on that count.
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
import android.util.TypedValue;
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

public class PuzzleFragment2 extends Fragment {
    public static final int ZERO_CODE = 0;

    /**
     * This context and localeResources follow the saved language; the level label, question,
     * choose-answer text, dialog texts and click sound use them.
     */
    public Context localeContext;

    public LinearLayout L3;

    public LinearLayout L4;
    public LinearLayout L5;

    public LinearLayout L_Box;
    public TextView Level;
    /**
     * Level_number, iLevel and sheetNumber are fixed strings for this puzzle that the win timer
     * writes into preference keys and values.
     */
    public String Level_number = "76";

    public Resources localeResources;

    public TextView Text1;
    public TextView Text2;
    public TextView Text3;
    public TextView Text4;
    /**
     * Cleared by the first correct click so only one win timer starts per created view;
     * onCreateView sets it back to true.
     */
    public boolean can_count;
    public TextView chooseAnswer;
    /**
     * Holds the coin count as text; the skip check and the reward both parse their number from it.
     */
    public TextView coin_plus;
    public String iLevel = "75";

    /**
     * il2 is the correct choice and il1 and il3 are wrong ones; ImageResetTimer blanks all three.
     */
    public ImageView il1;

    public ImageView il2;

    public ImageView il3;
    public ImageView l3i1;
    public ImageView l3i2;
    public ImageView l3i3;
    public ImageView l4i1;
    public ImageView l4i2;
    public ImageView l4i3;
    public String sheetNumber = "8";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v_main = inflater.inflate(R.layout.math_line1_image, container, false);

        this.can_count = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor_pref = prefs.edit();
        // The current level is stored under back_Level_NO each time the view is created.
        editor_pref.putString("back_Level_NO", this.iLevel);
        editor_pref.apply();
        String language = prefs.getString("Language_save", "");
        this.Level = (TextView) v_main.findViewById(R.id.level);
        // The locale context must exist before any label is set, since all of them read
        // localeResources.
        this.localeContext = LocaleHelper.setLocale(w(), language);
        Resources resources = this.localeContext.getResources();
        this.localeResources = resources;

        // coin_plus is assigned inside the argument list, so it is set before showSkipDialog reads
        // it. When the helper returns false, the skip dialog opens and Skip_Level_false is stored
        // as true.
        if (!ErrorUtil.setTextAndRead(prefs.getString("Coin_plus", "0"), this.coin_plus = (TextView) v_main.findViewById(R.id.coin_plus), prefs, "Skip_Level_false", true)) {
            showSkipDialog();
            editor_pref.putBoolean("Skip_Level_false", true);
            editor_pref.apply();
        }

        this.L3 = (LinearLayout) v_main.findViewById(R.id.l3);
        this.L4 = (LinearLayout) v_main.findViewById(R.id.l4);
        this.L5 = (LinearLayout) v_main.findViewById(R.id.l5);
        this.L_Box = (LinearLayout) v_main.findViewById(R.id.l_box);
        this.chooseAnswer = (TextView) v_main.findViewById(R.id.choose_answer);
        TextView l1Text1 = (TextView) v_main.findViewById(R.id.l1_text1);
        TextView l3Text1 = (TextView) v_main.findViewById(R.id.l3_text1);
        TextView l3Text2 = (TextView) v_main.findViewById(R.id.l3_text2);
        TextView l3Text3 = (TextView) v_main.findViewById(R.id.l3_text3);
        TextView l4Text1 = (TextView) v_main.findViewById(R.id.l4_text1);
        TextView l4Text2 = (TextView) v_main.findViewById(R.id.l4_text2);
        TextView l4Text3 = (TextView) v_main.findViewById(R.id.l4_text3);
        TextView l5Text1 = (TextView) v_main.findViewById(R.id.l5_text1);
        TextView l5Text2 = (TextView) v_main.findViewById(R.id.l5_text2);
        TextView l5Text3 = (TextView) v_main.findViewById(R.id.l5_text3);
        this.l3i1 = (ImageView) v_main.findViewById(R.id.l3_image1);
        this.l3i2 = (ImageView) v_main.findViewById(R.id.l3_image2);
        this.l3i3 = (ImageView) v_main.findViewById(R.id.l3_image3);
        this.l4i1 = (ImageView) v_main.findViewById(R.id.l4_image1);
        this.l4i2 = (ImageView) v_main.findViewById(R.id.l4_image2);
        this.l4i3 = (ImageView) v_main.findViewById(R.id.l4_image3);
        ImageView l5i1 = (ImageView) v_main.findViewById(R.id.l5_image1);
        ImageView l5i2 = (ImageView) v_main.findViewById(R.id.l5_image2);
        ImageView l5i3 = (ImageView) v_main.findViewById(R.id.l5_image3);
        this.Text1 = (TextView) v_main.findViewById(R.id.t_question);
        this.Text2 = (TextView) v_main.findViewById(R.id.box_text1);
        this.Text3 = (TextView) v_main.findViewById(R.id.box_text2);
        this.Text4 = (TextView) v_main.findViewById(R.id.box_text3);
        this.il1 = (ImageView) v_main.findViewById(R.id.box_image1);
        this.il2 = (ImageView) v_main.findViewById(R.id.box_image2);
        this.il3 = (ImageView) v_main.findViewById(R.id.box_image3);
        ((ImageView) v_main.findViewById(R.id.skip_level)).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        PuzzleFragment2.this.playClickSound();

                        // The skip button goes through the same coin check as the startup dialog.
                        PuzzleFragment2.this.showSkipDialog();
                    }
                });
        ImageView imageView = (ImageView) v_main.findViewById(R.id.setting);

        imageView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        PuzzleFragment2.this.playClickSound();

                        // Settings opens as a new activity with its transition animation
                        // suppressed.
                        startActivity(new Intent(w(), Setting.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                    }
                });

        ((ImageView) v_main.findViewById(R.id.all_level)).setOnClickListener(
                new View.OnClickListener() {

                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {

                        PuzzleFragment2.this.playClickSound();

                        // The order matches the win timer, clearing first and then placing, but
                        // this goes through FragmentReplacer instead of UiUtils.addFragment.
                        PuzzleFragment2.this.removeAllFragments();

                        FragmentManager fragmentManager = PuzzleFragment2.this.A();
                        FragmentReplacer.replaceFragment(fragmentManager.beginTransaction(), R.id.fragment_place, null, 1);
                    }
                });

        this.il1.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {

                        PuzzleFragment2.this.playClickSound();

                        // Each wrong click starts a new reset timer. When one ends, all three
                        // answer images are blanked, this cross included.
                        PuzzleFragment2.startImageResetTimer(PuzzleFragment2.this);

                        PuzzleFragment2.this.il1.setImageResource(R.drawable.cross_mark);
                    }
                });

        this.il2.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {

                        PuzzleFragment2.this.playClickSound();

                        if (PuzzleFragment2.this.can_count) {
                            PuzzleFragment2.this.can_count = false;
                            // time_count_win is parsed as a double and truncated to whole
                            // milliseconds, e.g. 2500.7 becomes 2500.
                            new LevelCompleteTimer2(PuzzleFragment2.this, (long) Double.parseDouble(PuzzleFragment2.this.getString(R.string.time_count_win))).start();
                        }

                        PuzzleFragment2.this.il2.setImageResource(R.drawable.right_mark);

                        // qs_75_4 goes into the question-mark slot; it is the same drawable used
                        // as Text3's background.
                        PuzzleFragment2.this.l4i3.setImageResource(R.drawable.qs_75_4);
                    }
                });

        this.il3.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {

                        PuzzleFragment2.this.playClickSound();

                        PuzzleFragment2.startImageResetTimer(PuzzleFragment2.this);

                        // As with il1, the cross stays only until a reset timer finishes.
                        PuzzleFragment2.this.il3.setImageResource(R.drawable.cross_mark);
                    }
                });

        TextView level = this.Level;
        StringBuilder levelBuilder = new StringBuilder();
        // The localized level label, a space and iLevel are combined by the helpers into the level
        // TextView.
        FragmentStrings.appendString(this.localeResources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndSet(levelBuilder, this.iLevel, level);

        TextView question = this.Text1;
        StringBuilder questionBuilder = new StringBuilder();
        // The question text is the localized determine_the_missing_shape string.
        TextFormatter.format(this.localeResources, R.string.determine_the_missing_shape, questionBuilder, "", question);

        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so L3, L4 and L_Box size to their content
        // once the double is cast to int -2.
        double wrapContent = -2.0d;
        this.L3.getLayoutParams().height = (int) -2.0d;
        this.L4.getLayoutParams().height = (int) wrapContent;
        // Row L3 shows shapes 1 to 3, and row L4 shows shapes 4 and 5 with question_mark last;
        // il2's handler later replaces that mark.
        this.l3i1.setImageResource(R.drawable.qs_75_1);
        this.l3i2.setImageResource(R.drawable.qs_75_2);
        this.l3i3.setImageResource(R.drawable.qs_75_3);
        this.l4i1.setImageResource(R.drawable.qs_75_4);
        this.l4i2.setImageResource(R.drawable.qs_75_5);
        this.l4i3.setImageResource(R.drawable.question_mark);

        // Zero dp converts to 0 px, collapsing row L5 to no height.
        this.L5.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, F().getDisplayMetrics());
        // Changing LayoutParams in place does not schedule a layout pass by itself; requestLayout
        // does.
        this.L5.requestLayout();

        this.L_Box.getLayoutParams().height = (int) -2.0d;

        this.Text2.setBackgroundResource(R.drawable.qs_75_2);
        this.Text3.setBackgroundResource(R.drawable.qs_75_4);
        this.Text4.setBackgroundResource(R.drawable.qs_75_1);

        TextSetter.setText(this.localeResources, R.string.choose_answer, this.chooseAnswer);
        return v_main;
    }

    /**
     * Removes each fragment in the list from A().M() through FragmentHelper. Callers run this
     * before placing the next fragment into fragment_place.
     */
    public void removeAllFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    public void showSkipDialog() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        // The coin count is parsed from the text currently shown in coin_plus.
        double levelSkip = FileInfoReader.parseViewNumber(this.coin_plus, new StringBuilder().append("0"));
        double skipLevelPrice = Double.parseDouble(getString(R.string.skip_coin_rate));

        Intent intent;
        // Only a count above 29 opens the dialog: 30 gives the dialog and 29 opens Coin_Activity.
        // skip_coin_rate is not compared here; it is passed to SkipLevelClickListener2 with prefs
        // and the count.
        if (levelSkip > 29) {
            AlertDialog.Builder skipDialog = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.localeResources, R.string.do_you_want_to_skip_level, skipDialog);
            DialogTitleSetter.setTitle(this.localeResources, R.string.alert, skipDialog, false);
            skipDialog.setPositiveButton(Html.fromHtml(this.localeResources.getString(R.string.skip)), new SkipLevelClickListener2(this, prefs, levelSkip, skipLevelPrice, 5));
            skipDialog.setNegativeButton(Html.fromHtml(this.localeResources.getString(R.string.no)), new DialogActionListener(this, 5));
            skipDialog.create().show();
            // Returning here keeps the coin screen from opening while the dialog is shown.
            return;
        }
        intent = new Intent(w(), Coin_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public static void startImageResetTimer(PuzzleFragment2 fragment) {
        // time_count is read as a double and cast to milliseconds, dropping any fraction.
        long millis = (long) Double.parseDouble(fragment.getString(R.string.time_count));
        new ImageResetTimer(fragment, millis).start();
    }

    public void playClickSound() {
        // Sound_Check defaults to true, so clicks play sound until false is stored. Each click
        // creates a new MediaPlayer, and SoundCompletionListener frees it when playback ends.
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer mp = MediaPlayer.create(this.localeContext, R.raw.sound3);
            mp.setOnCompletionListener(new SoundCompletionListener());
            mp.start();
        }
    }
}
