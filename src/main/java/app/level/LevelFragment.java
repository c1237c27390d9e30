/*
 * Shows one arithmetic level (5 × 4 + 2) with three answer boxes, and the second box holds 22, the
 * right answer. onCreateView saves levelNumber under back_Level_NO, collapses every row to zero
 * height and wires the click handlers. It ends with setupQuestion, which reopens only row1 and the
 * box row and fills in the texts. A click on the second box starts a LevelDoneTimer at most once
 * per created view, while the other two boxes show a cross and start a SecondBoxImageResetTimer
 * through startCountdown. skipLevel either opens a skip dialog or sends the player to
 * Coin_Activity.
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
import android.widget.EditText;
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
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.FileInfoReader;

public class LevelFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Written to back_Level_NO at view creation and appended to the level label, so the default
     * "1" shows as the level string followed by " 1".
     */
    public String levelNumber = "1";
    public String placeholderValue = "2";
    public String startLevel = "1";
    public LinearLayout row2, row3, row5, row4, row1, boxLayout;
    public TextView levelText, titleText, coinText, questionText, optionText1, optionText2, optionText3;
    public EditText answerEdit;
    public Context context;
    public Resources resources;
    public ImageView boxImage1, boxImage2, boxImage3, wrongMark, rightMark;
    /**
     * Set to true on every onCreateView and cleared by the first click on the second box, so later
     * clicks on that box start no further LevelDoneTimer.
     */
    public boolean canStartTimer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.math, container, false);
        canStartTimer = true;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();

        // An empty string is the fallback when no Language_save entry exists, and it is passed to
        // LocaleHelper.setLocale unchanged.
        String language = prefs.getString("Language_save", "");

        levelText = rootView.findViewById(R.id.level);
        context = LocaleHelper.setLocale(w(), language);
        // Labels and dialog texts use these resources from the context LocaleHelper returns, not
        // the fragment's own resources, so they follow the saved language.
        resources = context.getResources();

        coinText = rootView.findViewById(R.id.coin_plus);
        // When setTextAndRead returns false, skipLevel runs at once during view creation and
        // Skip_Level_false is then stored as true. coinText must already be found here because
        // skipLevel reads it.
        if (!ErrorUtil.setTextAndRead(prefs.getString("Coin_plus", "0"),
                coinText,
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

        // Every row starts at height 0. setupQuestion reopens only row1 and boxLayout, so rows 2
        // to 5 stay hidden in this level.
        row1.getLayoutParams().height = 0;
        row2.getLayoutParams().height = 0;
        row3.getLayoutParams().height = 0;
        row4.getLayoutParams().height = 0;
        row5.getLayoutParams().height = 0;
        boxLayout.getLayoutParams().height = 0;

        questionText = rootView.findViewById(R.id.l1_text1);
        answerEdit = rootView.findViewById(R.id.l2_edit1);

        TextView text31 = rootView.findViewById(R.id.l3_text1);
        TextView text32 = rootView.findViewById(R.id.l3_text2);
        TextView text33 = rootView.findViewById(R.id.l3_text3);
        TextView text41 = rootView.findViewById(R.id.l4_text1);
        TextView text42 = rootView.findViewById(R.id.l4_text2);
        TextView text43 = rootView.findViewById(R.id.l4_text3);
        TextView textA = rootView.findViewById(R.id.l5_text1);
        TextView textB = rootView.findViewById(R.id.l5_text2);
        TextView textC = rootView.findViewById(R.id.l5_text3);

        ImageView image31 = rootView.findViewById(R.id.l3_image1);
        ImageView image32 = rootView.findViewById(R.id.l3_image2);
        ImageView image33 = rootView.findViewById(R.id.l3_image3);
        ImageView image41 = rootView.findViewById(R.id.l4_image1);
        ImageView image42 = rootView.findViewById(R.id.l4_image2);
        ImageView image43 = rootView.findViewById(R.id.l4_image3);
        ImageView imageA = rootView.findViewById(R.id.l5_image1);
        ImageView imageB = rootView.findViewById(R.id.l5_image2);
        ImageView imageC = rootView.findViewById(R.id.l5_image3);

        wrongMark = rootView.findViewById(R.id.l2_wrong);
        rightMark = rootView.findViewById(R.id.l2_right);
        titleText = rootView.findViewById(R.id.t_question);
        optionText1 = rootView.findViewById(R.id.box_text1);
        optionText2 = rootView.findViewById(R.id.box_text2);
        optionText3 = rootView.findViewById(R.id.box_text3);

        boxImage1 = rootView.findViewById(R.id.box_image1);
        boxImage2 = rootView.findViewById(R.id.box_image2);
        boxImage3 = rootView.findViewById(R.id.box_image3);

        rootView.findViewById(R.id.skip_level).setOnClickListener(v -> {
            playSound();
            skipLevel();
        });

        rootView.findViewById(R.id.setting).setOnClickListener(v -> {
            playSound();
            Intent settingsIntent = new Intent(w(), Setting.class);
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(settingsIntent);
        });

        // The wrong mark only clears the answer field, while the right mark rebuilds the question
        // texts through setupQuestion.
        wrongMark.setOnClickListener(v -> {
            answerEdit.setText("");
            playSound();
        });

        rightMark.setOnClickListener(v -> {
            setupQuestion();
            playSound();
        });

        rootView.findViewById(R.id.all_level).setOnClickListener(v -> {
            playSound();
            // All fragments are removed before FragmentReplacer.replace puts a new one into
            // fragment_place.
            removeAllFragments();
            a0_2 manager = A();
            a_2 transaction = new a_2(manager);
            FragmentReplacer.replace(transaction, R.id.fragment_place, null, 1);
        });

        // A wrong box plays the sound, starts a timer through startCountdown and shows the cross
        // mark, and each click starts its own timer.
        boxImage1.setOnClickListener(v -> {
            playSound();
            startCountdown(LevelFragment.this);
            boxImage1.setImageResource(R.drawable.cross_mark);
        });

        // The second box holds the correct answer; the win timer starts only once.
        boxImage2.setOnClickListener(v -> {
            playSound();
            if (canStartTimer) {
                canStartTimer = false;
                // The time_count_win string is parsed as a double and truncated, so "2500.7" gives
                // 2500. A non-numeric value throws NumberFormatException here.
                long delay = (long) Double.parseDouble(I(R.string.time_count_win));
                new LevelDoneTimer(LevelFragment.this, delay).start();
            }
            // The solved equation keeps the three leading <br> breaks, so it sits where the
            // question text from setupQuestion was.
            questionText.setText(Html.fromHtml("<br><br><br> 5 × 4 + 2 = 22"));
            boxImage2.setImageResource(R.drawable.right_mark);
        });

        boxImage3.setOnClickListener(v -> {
            playSound();
            startCountdown(LevelFragment.this);
            boxImage3.setImageResource(R.drawable.cross_mark);
        });

        setupQuestion();
        return rootView;
    }

    public final void removeAllFragments() {
        // Every fragment in the list from A().M() is passed to FragmentHelper.removeFragment. Both
        // callers do this before placing a new fragment in fragment_place.
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    public final void setupQuestion() {
        // For a level string "Level" and levelNumber "1" this gives "Level 1".
        levelText.setText(new StringBuilder()
                .append(resources.getString(R.string.level))
                .append(" ")
                .append(levelNumber)
                .toString());

        titleText.setText(new StringBuilder()
                .append(resources.getString(R.string.solve_this_question))
                .append("")
                .toString());

        row1.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boxLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Html.fromHtml turns the three <br> tags into line breaks above the equation. The answer
        // 22 goes in the second box, whose click starts the win timer.
        questionText.setText(Html.fromHtml("<br><br><br> 5 × 4 + 2 = ?"));
        optionText1.setText("12");
        optionText2.setText("22");
        optionText3.setText("20");
    }

    public final void skipLevel() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        // currentCoins is read from the coin text, and skipCost comes from skip_coin_rate and is
        // handed only to the dialog's positive button.
        double currentCoins = FileInfoReader.appendAndParse(coinText, new StringBuilder("0"));
        double skipCost = Double.parseDouble(I(R.string.skip_coin_rate));

        // With too few coins the player is sent to Coin_Activity instead of the skip dialog.
        if (currentCoins > 29) {
            // Reached only when currentCoins is strictly above 29: 30 opens this dialog, while 29
            // goes to Coin_Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources,
                    R.string.do_you_want_to_skip_level,
                    builder);
            DialogTitleSetter.setTitle(resources,
                    R.string.alert,
                    builder, false);
            // Pressing skip runs LevelSaveClickListener with the preferences, currentCoins and
            // skipCost, and pressing no runs DialogDismissListener.
            builder.setPositiveButton(
                    Html.fromHtml(resources.getString(R.string.skip)),
                    new LevelSaveClickListener(LevelFragment.this, prefs, currentCoins, skipCost, 0));
            builder.setNegativeButton(
                    Html.fromHtml(resources.getString(R.string.no)),
                    new DialogDismissListener(this, 0));

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }

    public static void startCountdown(LevelFragment fragment) {
        // time_count is parsed and truncated like time_count_win. Each call creates and starts a
        // separate SecondBoxImageResetTimer for the given fragment.
        long delay = (long) Double.parseDouble(fragment.I(R.string.time_count));
        new SecondBoxImageResetTimer(fragment, delay).start();
    }

    public final void playSound() {
        // Sound_Check defaults to true, so sound plays until false is stored. Each call creates a
        // new MediaPlayer, which SoundCompletionListener frees after playback.
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
            mediaPlayer.start();
        }
    }
}
