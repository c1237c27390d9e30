/*
 * Shows one image question with three numbered answer boxes. The first box is the right answer and
 * starts a LevelCompleteTimer. The other two show a cross and start a BoxImageResetTimer. On
 * creation it stores lv2 as back_Level_NO and builds all text from a locale context chosen by the
 * Language_save setting. The skip, settings and all-levels buttons use the shared helpers below:
 * playSound for feedback, openCoinScreen for the skip prompt or coin screen, and refreshFragments
 * before returning to the level list.
 */
package app.level;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.CoinTextParser;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import app.fragments.ErrorUtil;

public class QuestionFragment extends Fragment {
    public Context context;
    /**
     * Passed as the case index to both skip-dialog listeners.
     */
    public static final int ZERO = 0;

    public TextView box1Text;
    public TextView box2Text;
    public TextView box3Text;
    public ImageView box1Image;
    public ImageView box2Image;
    public ImageView box3Image;
    public ImageView questionImage;
    /**
     * The level number for this screen. It is shown after the "level" label and saved as
     * back_Level_NO.
     */
    public String lv2 = "15";
    public String lv1 = "16";
    public String playClickSound = "2";

    public TextView levelText;
    public TextView coinPlusText;
    public TextView questionText;
    /**
     * Lets only the first tap on the right box start the win timer. It is reset to true each time
     * the view is created, and wrong answers never clear it.
     */
    public boolean canAnswer;

    public Resources resources;

    /**
     * The time_count resource is parsed as a double and cut to whole milliseconds, so "1500.7"
     * gives a 1500 ms timer.
     */
    public static void startWrongTimer(QuestionFragment questionFragment) {
        long parseDouble = (long) Double.parseDouble(questionFragment.I(R.string.time_count));
        BoxImageResetTimer boxImageResetTimer = new BoxImageResetTimer(questionFragment, parseDouble);
        boxImageResetTimer.start();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.image1_question, viewGroup, false);
        canAnswer = true;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // Saved before any other setup, so back_Level_NO points at this level even if the skip
        // prompt opens during creation.
        editor.putString("back_Level_NO", lv2);
        editor.apply();
        String string = defaultSharedPreferences.getString("Language_save", "");
        levelText = (TextView) inflate.findViewById(R.id.level);
        // All labels below come from this context's resources, so they follow the saved language
        // rather than the device default.
        context = LocaleHelper.setLocale(w(), string);
        resources = context.getResources();
        coinPlusText = (TextView) inflate.findViewById(R.id.coin_plus);
        boolean textAndRead = ErrorUtil.setTextAndRead(defaultSharedPreferences.getString("Coin_plus", "0"), coinPlusText, defaultSharedPreferences, "Skip_Level_false", true);

        // When the helper returns false, the skip prompt opens straight away and Skip_Level_false
        // is stored as true.
        if (!textAndRead) {
            openCoinScreen();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.l1);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.l_box);
        TextView textView = (TextView) inflate.findViewById(R.id.l1_text1);
        questionImage = (ImageView) inflate.findViewById(R.id.image_qs);
        questionText = (TextView) inflate.findViewById(R.id.t_question);
        box1Text = (TextView) inflate.findViewById(R.id.box_text1);
        box2Text = (TextView) inflate.findViewById(R.id.box_text2);
        box3Text = (TextView) inflate.findViewById(R.id.box_text3);
        box1Image = (ImageView) inflate.findViewById(R.id.box_image1);
        box2Image = (ImageView) inflate.findViewById(R.id.box_image2);
        box3Image = (ImageView) inflate.findViewById(R.id.box_image3);
        ((ImageView) inflate.findViewById(R.id.skip_level)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound();
                openCoinScreen();
            }
        });
        ((ImageView) inflate.findViewById(R.id.setting)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound();
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });
        ((ImageView) inflate.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound();
                refreshFragments();
                androidx.fragment.app.a0_2 fragmentManager = A();
                FragmentReplacer.replace(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
            }
        });
        box1Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound();
                // Repeated taps on the right box replay the sound and the mark but cannot start a
                // second win timer.
                if (canAnswer) {
                    canAnswer = false;
                    new LevelCompleteTimer(QuestionFragment.this, (long) Double.parseDouble(I(R.string.time_count_win))).start();
                }
                box1Image.setImageResource(R.drawable.right_mark);
            }
        });
        box2Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound();
                // Wrong boxes leave canAnswer untouched. A player can tap them several times and
                // still win later with the first box, and each tap starts its own timer.
                startWrongTimer(QuestionFragment.this);
                box2Image.setImageResource(R.drawable.cross_mark);
            }
        });
        box3Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound();
                startWrongTimer(QuestionFragment.this);
                box3Image.setImageResource(R.drawable.cross_mark);
            }
        });
        TextView textView2 = levelText;
        StringBuilder sb = new StringBuilder();
        androidx.fragment.app.FragmentStrings.appendString(resources, R.string.level, sb, " ");

        TextAppender.appendAndSet(sb, lv2, textView2);
        TextFormatter.format(resources, R.string.how_many_cubes_are_there_in_the_diagram, new StringBuilder(), "", questionText);
        DisplayMetrics displayMetrics = F().getDisplayMetrics();
        // Unit 1 is dip, so 250 dp becomes pixels for this screen. At a density of 2.0 that is 500
        // px.
        int applyDimension = (int) TypedValue.applyDimension(1, 250, displayMetrics);

        ViewGroup.LayoutParams layoutParams = questionImage.getLayoutParams();
        layoutParams.height = applyDimension;
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_15);
        // This padding is in raw pixels, not dp.
        questionImage.setPadding(10, 10, 10, 10);

        // These digits match the click handlers: box 1 ("6") is the right answer, while "4" and
        // "8" are wrong.
        box1Text.setText("6");
        box2Text.setText("4");
        box3Text.setText("8");
        return inflate;
    }

    public final void playSound() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // The key defaults to true, so sound plays unless the setting has been stored as false.
        if (defaultSharedPreferences.getBoolean("Sound_Check", true)) {
            MediaPlayer create = MediaPlayer.create(context, R.raw.sound3);
            // A new player is created on each tap and frees itself when playback ends, so
            // overlapping taps do not share one player.
            create.setOnCompletionListener(new SoundReleaseListener());
            create.start();
        }
    }

    public final void openCoinScreen() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        double parseViewNumber = CoinTextParser.parseViewNumber(coinPlusText, androidx.activity.PrefixBuilder.start("0"));

        // This is parsed before the threshold check, so a non-numeric skip_coin_rate throws even
        // on the path that opens Coin_Activity.
        double parseDouble = Double.parseDouble(I(R.string.skip_coin_rate));

        // Thirty or more coins brings up the skip confirmation. For example, 29 coins skips the
        // dialog and opens Coin_Activity instead.
        if (parseViewNumber > 29.0d) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            // The positive button receives the preferences, current coin count and skip rate, so
            // it can charge and save the skip.
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SaveLevelClickListener(QuestionFragment.this, defaultSharedPreferences, parseViewNumber, parseDouble, ZERO));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new CancelDialogListener3(QuestionFragment.this, ZERO));
            builder.create().show();
            return;
        }
        Intent intent = new Intent(w(), Coin_Activity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        r0(intent);
    }

    public final void refreshFragments() {
        // Removes every fragment the manager currently lists, one by one, so the next replace
        // starts from an empty container.
        for (Fragment removeAndReplaceFragment : A().M()) {
            FragmentHelper.removeFragment(A(), removeAndReplaceFragment);
        }
    }

}
