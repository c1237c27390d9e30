/*
 * Shows one spot-the-difference puzzle, level 71, where the player steps a number up or down and
 * submits it. Creating the view stores the level and wraps a context with the saved language. When
 * a helper check on the coin text and preferences returns false, it offers a paid skip or opens
 * the coin screen. A correct answer starts a LevelCompleteTimer once per view, which later reads
 * this fragment's level fields and coin view. A wrong answer shows a cross that WrongAnswerTimer
 * clears, and every button plays a click sound first when sound is enabled.
 */
package app.puzzle2;

import android.annotation.SuppressLint;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.answer.AnswerChecker;

import app.coin.LocaleHelper;
import app.coin.TextSetter;

import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;

import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;

import app.level.CancelDialogListener3;
import app.level.SaveLevelClickListener;

import app.questionui.TextFormatter;

import app.text.TextAppender;

import java.text.DecimalFormat;
import java.util.List;
import app.fragments.FileInfoReader;

public class SpotDifferenceFragment extends Fragment implements View.OnTouchListener {
    public static final int DEFAULT_INDEX = 0;

    public TextView levelText, coinPlusText, questionText, submitButton;

    public EditText answerInput;
    public ImageView resultImage, rightImage, wrongImage, puzzleImage;

    /**
     * Distance from the finger to the dragged view's corner, taken on ACTION_DOWN, so the view
     * moves with the finger without jumping to it.
     */
    public float touchOffsetX;
    public float touchOffsetY;

    /**
     * Stored as strings and written into preference values; LevelCompleteTimer also reads
     * nextLevel and sheetNumber from here.
     */
    public String currentLevel = "71", nextLevel = "72", sheetNumber = "8";
    /**
     * Context carrying the saved language; its resources supply dialog texts and labels, and
     * playSound plays through it.
     */
    public Context appContext;
    public Resources resources;
    /**
     * True until a correct answer starts the completion timer, so repeated taps cannot start it
     * twice.
     */
    public boolean canSubmit;

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.image_with_spot_difference, container, false);

        // Reset on every view creation, so a recreated view can complete the level again.
        canSubmit = true;

        //Get preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = preferences.edit();

        // Records the level being played under back_Level_NO before anything else runs.
        editor.putString("back_Level_NO", currentLevel);
        editor.apply();

        String selectedLanguageKey = preferences.getString("Language_save", "");

        levelText = view.findViewById(R.id.level);

        appContext = LocaleHelper.wrapContext(getContext(), selectedLanguageKey);
        resources = appContext.getResources();

        // coinPlusText is assigned inside the argument list, so it is set before the block below
        // reads it; the block runs only when the helper returns false.
        if (!ErrorUtil.setTextAndRead(preferences.getString("Coin_plus", "0"), coinPlusText = view.findViewById(R.id.coin_plus), preferences, "Skip_Level_false", true)) {
            preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
            StringBuilder amountBuilder = PrefixBuilder.start("0");
            double amount = FileInfoReader.appendAndParse(coinPlusText, amountBuilder);
            double coinRate = Double.parseDouble(getString(R.string.skip_coin_rate));

            // Above 29 coins, for example 30, the player is asked whether to skip; 29 or fewer
            // opens Coin_Activity instead.
            if (amount > 29) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, alert);
                DialogTitleSetter.setTitle(resources, R.string.alert, alert, false);
                alert.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SaveLevelClickListener(this, preferences, amount, coinRate, 5));
                alert.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new CancelDialogListener3(this, 5));

                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            } else {
                Intent intent = new Intent(getContext(), Coin_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }

            // Stored as true after either branch.
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout l2 = view.findViewById(R.id.l2);
        TextView l1_text1 = view.findViewById(R.id.l1_text1);

        answerInput = view.findViewById(R.id.l2_edit1);
        submitButton = view.findViewById(R.id.submit);

        ImageView imageButton = view.findViewById(R.id.image_qs);
        resultImage = view.findViewById(R.id.edit_image);
        questionText = view.findViewById(R.id.t_question);
        puzzleImage = view.findViewById(R.id.move_1);
        ImageView puzzleImage2 = view.findViewById(R.id.move_2);
        rightImage = view.findViewById(R.id.l2_right);
        wrongImage = view.findViewById(R.id.l2_wrong);

        ImageView setting = view.findViewById(R.id.setting);

        setting.setOnClickListener(v -> {
            playSound();

            Intent intent = new Intent(getContext(), Setting.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        });

        ImageView allLevelButton = view.findViewById(R.id.all_level);

        allLevelButton.setOnClickListener(v -> {
            playSound();

            // Removes every fragment in the parent manager before the new one is added to
            // fragment_place.
            clearFragments();

            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentReplacer.replace(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
        });

        submitButton.setOnClickListener(view1 -> {
            this.playSound();

            // The checker is given "3" alongside the input.
            if (AnswerChecker.check(answerInput, "3")) {
                // Only the first correct submit starts the timer; later correct taps just show the
                // tick again.
                if (canSubmit) {
                    canSubmit = false;

                    // The resource is parsed as a double and truncated, so "1500.9" gives 1500 ms.
                    long milliseconds = (long) Double.parseDouble(getString(R.string.time_count_win));
                    new LevelCompleteTimer(this, milliseconds).start();
                }

                resultImage.setImageResource(R.drawable.right_mark);
            } else {
                resultImage.setImageResource(R.drawable.cross_mark);

                // No guard here: each wrong submit starts another timer, and each one clears the
                // result image when it ends.
                long milliseconds = (long) Double.parseDouble(getString(R.string.time_count));
                new WrongAnswerTimer(this, milliseconds).start();
            }
        });

        wrongImage.setOnClickListener(v -> {
            this.playSound();

            // The leading "0" lets an empty field parse as 0 and leaves digits unchanged, e.g. "7"
            // becomes "07", which is 7.
            double sum = Double.parseDouble("0" + answerInput.getText().toString());

            // Steps down only while the value is at least 1, so 1 becomes 0 and 0 stays 0.
            if (sum > 0.5) {
                answerInput.setText(Html.fromHtml((new DecimalFormat("###")).format(sum - 1)));
            }
        });

        rightImage.setOnClickListener(v -> {
            this.playSound();

            double sum = Double.parseDouble("0" + answerInput.getText().toString());
            // No upper bound here; e.g. 3 becomes 4.
            answerInput.setText(Html.fromHtml(new DecimalFormat("###").format(sum + 1)));
        });

        StringBuilder levelLabel = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelLabel, " ");
        TextAppender.appendText(levelLabel, currentLevel, levelText);
        TextFormatter.format(resources, R.string.spot_of_difference, new StringBuilder(), "", questionText);
        TextSetter.setText(resources, R.string.submit, submitButton);

        // 350 dp converted to pixels for the screen density, e.g. 700 px at density 2.0;
        // requestLayout makes the new height take effect.
        puzzleImage.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, getResources().getDisplayMetrics());
        puzzleImage.requestLayout();
        puzzleImage.setImageResource(R.drawable.qs_71);

        return view;
    }

    /**
     * Asks the parent manager for its fragment list and hands each one to the helper for removal;
     * LevelCompleteTimer calls this too before adding the next screen.
     */
    public void clearFragments() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(getParentFragmentManager(), fragment);
        }
    }

    /**
     * Drags the touched view: ACTION_DOWN stores the offset, and ACTION_MOVE places the view at
     * the raw finger position plus that offset with a zero-length animation. For example, a view
     * at x 100 pressed at raw x 250 gives offset -150, and moving the finger to 300 puts the view
     * at 150. Any other action returns false and is left unconsumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = view.getX() - event.getRawX();
                touchOffsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.animate().x(event.getRawX() + touchOffsetX).y(event.getRawY() + touchOffsetY).setDuration(0).start();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Plays sound3 only when Sound_Check is true, which is the default when unset. Each call
     * creates a new player, and ReleaseListener releases it when playback completes.
     */
    public void playSound() {
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("Sound_Check", true)) {
            MediaPlayer sound = MediaPlayer.create(appContext, R.raw.sound3);

            sound.setOnCompletionListener(new ReleaseListener());

            sound.start();
        }
    }
}
