/*
 * Shows a multiple-choice sum. On view creation it records back_Level_NO, builds localized
 * resources, binds the views and collapses every row; setupQuestion then reopens only the first
 * row and the box row. The first two boxes are wrong answers: each tap shows a cross and starts
 * ClearThreeImagesTimer through startCountdown. The third box shows a tick, writes the result into
 * the sum and starts NextLevelTimer once per view, guarded by canStartTimer. The skip key and a
 * false return from ErrorUtil.setTextAndRead both go through skipLevel.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;

/**
 * Level 2: a text sum in the first row and three number boxes, like level 1; the third box is the
 * right one.
 */
public class MathLevelFragment extends Fragment {

    public static final int zeroIndex = 0;

    /**
     * The skip listener reads this level as backLevelNo/skipLevelNo/sheetNo and the win timer as
     * levelValue/thirdValue/firstValue, so both sets hold the same three values.
     */
    public String backLevelNo = "2";
    public String skipLevelNo = "3";
    public String sheetNo = "1";
    public String levelValue = "2";
    public String thirdValue = "3";
    public String firstValue = "1";
    /**
     * All six layouts start at height 0 in onCreateView; setupQuestion reopens only row1 and
     * boxLayout.
     */
    public LinearLayout row2, row3, row5, row4, row1, boxLayout;
    public TextView levelText, titleText, coinPlusText, questionText, optionText1, optionText2, optionText3;
    public Context context;
    public Resources resources;
    public ImageView boxFirstImage, boxSecondImage, boxThirdImage;
    /**
     * Cleared by the first tap on the third box, so NextLevelTimer starts at most once per view.
     */
    public boolean canStartTimer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.math, container, false);
        // Set again on every view creation, so a recreated view can start its own win timer.
        canStartTimer = true;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", backLevelNo);
        editor.apply();

        String language = prefs.getString("Language_save", "");

        levelText = rootView.findViewById(R.id.level);
        context = LocaleHelper.setLocale(w(), language);
        resources = context.getResources();

        // Bound before the setTextAndRead call, because skipLevel reads the coin count from this
        // view.
        coinPlusText = rootView.findViewById(R.id.coin_plus);
        if (!ErrorUtil.setTextAndRead(prefs.getString("Coin_plus", "0"),
                coinPlusText,
                prefs, "Skip_Level_false", true)) {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        row1 = rootView.findViewById(R.id.l1);
        row2 = rootView.findViewById(R.id.l2);
        row3 = rootView.findViewById(R.id.l3);
        row4 = rootView.findViewById(R.id.l4);
        row5 = rootView.findViewById(R.id.l5);
        boxLayout = rootView.findViewById(R.id.l_box);

        // Heights are zeroed before setupQuestion runs, so rows 2 to 5 stay hidden on this level.
        row1.getLayoutParams().height = 0;
        row2.getLayoutParams().height = 0;
        row3.getLayoutParams().height = 0;
        row4.getLayoutParams().height = 0;
        row5.getLayoutParams().height = 0;
        boxLayout.getLayoutParams().height = 0;

        questionText = rootView.findViewById(R.id.l1_text1);
        titleText = rootView.findViewById(R.id.t_question);
        optionText1 = rootView.findViewById(R.id.box_text1);
        optionText2 = rootView.findViewById(R.id.box_text2);
        optionText3 = rootView.findViewById(R.id.box_text3);

        boxFirstImage = rootView.findViewById(R.id.box_image1);
        boxSecondImage = rootView.findViewById(R.id.box_image2);
        boxThirdImage = rootView.findViewById(R.id.box_image3);

        rootView.findViewById(R.id.skip_level).setOnClickListener(v -> {
            playClickSound();
            skipLevel();
        });

        rootView.findViewById(R.id.setting).setOnClickListener(v -> {
            playClickSound();
            Intent settingsIntent = new Intent(w(), Setting.class);
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(settingsIntent);
        });

        rootView.findViewById(R.id.all_level).setOnClickListener(v -> {
            playClickSound();
            removeAllFragments();
            a0_2 manager = A();
            a_2 transaction = new a_2(manager);
            FragmentReplacer.replace(transaction, R.id.fragment_place, null, 1);
        });

        // Each tap on a wrong box starts another clearing timer, so several timers can run at
        // once; the cross appears right away.
        boxFirstImage.setOnClickListener(v -> {
            playClickSound();
            startCountdown(MathLevelFragment.this);
            boxFirstImage.setImageResource(R.drawable.cross_mark);
        });

        boxSecondImage.setOnClickListener(v -> {
            playClickSound();
            startCountdown(MathLevelFragment.this);
            boxSecondImage.setImageResource(R.drawable.cross_mark);
        });

        // The third box holds the correct answer; the win timer starts only once.
        boxThirdImage.setOnClickListener(v -> {
            playClickSound();
            if (canStartTimer) {
                canStartTimer = false;
                long delay = (long) Double.parseDouble(I(R.string.time_count_win));
                new NextLevelTimer(MathLevelFragment.this, delay).start();
            }
            // Shows the solved sum: 3 × 2 = 6 is evaluated first, then 9 − 6 = 3, which matches
            // the third option.
            questionText.setText(Html.fromHtml("<br><br><br> 9 − 3 × 2 = 3"));
            boxThirdImage.setImageResource(R.drawable.right_mark);
        });

        // Runs last, after every view field and resources are set, because it reads all of them.
        setupQuestion();
        return rootView;
    }

    public final void removeAllFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * The win timer calls the clearing step by this name.
     */
    public final void clearChildFragments() {
        removeAllFragments();
    }

    public final void setupQuestion() {
        levelText.setText(new StringBuilder()
                .append(resources.getString(R.string.level))
                .append(" ")
                .append(backLevelNo)
                .toString());

        titleText.setText(new StringBuilder()
                .append(resources.getString(R.string.solve_this_question))
                .append("")
                .toString());

        // WRAP_CONTENT undoes the zero heights from onCreateView, for these two layouts only.
        row1.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boxLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Html.fromHtml turns the three br tags into line breaks above the sum.
        questionText.setText(Html.fromHtml("<br><br><br> 9 − 3 × 2 = ?"));
        // 12 equals (9 − 3) × 2 worked left to right, and 6 equals 3 × 2; only "3" is correct.
        optionText1.setText("12");
        optionText2.setText("6");
        optionText3.setText("3");
    }

    public final void skipLevel() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        double currentCoins = FileInfoReader.parseViewNumber(coinPlusText, new StringBuilder("0"));
        // Parsed on both paths, so a non-numeric skip_coin_rate throws even when the coin screen
        // would open.
        double skipCost = Double.parseDouble(I(R.string.skip_coin_rate));

        // With too few coins the player is sent to Coin_Activity instead of the skip dialog.
        if (currentCoins > 29) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources,
                    R.string.do_you_want_to_skip_level,
                    builder);
            DialogTitleSetter.setTitle(resources,
                    R.string.alert,
                    builder, false);
            builder.setPositiveButton(
                    Html.fromHtml(resources.getString(R.string.skip)),
                    new CoinSkipDialogListener(MathLevelFragment.this, prefs, currentCoins, skipCost, 0));
            builder.setNegativeButton(
                    Html.fromHtml(resources.getString(R.string.no)),
                    new DialogClickListener(this, 0));

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }

    public static void startCountdown(MathLevelFragment fragment) {
        // time_count is parsed as a double and cut to a long, e.g. "1200.5" gives 1200; every call
        // creates a new timer.
        long delay = (long) Double.parseDouble(fragment.I(R.string.time_count));
        new ClearThreeImagesTimer(fragment, delay).start();
    }

    public final void playClickSound() {
        // Sound_Check is read on every tap, so a changed setting takes effect at the next tap;
        // each tap creates its own player and hands it to SoundCompletionListener.
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
            mediaPlayer.start();
        }
    }
}
