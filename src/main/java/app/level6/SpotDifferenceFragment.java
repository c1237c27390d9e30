/*
 * Builds the level 65 screen, where the answer field holds a count that the minus and plus images
 * change by one and the submit text checks. A correct submit shows the tick and starts
 * FirstLevelFinishTimer once per view. A wrong one shows the cross and starts ResetImageTimer.
 * When the main screen asked for a skip, onCreateView shows the skip prompt or the coin screen
 * itself. The context chosen from Language_save supplies every label, and playClickSound runs
 * before each action.
 */
package app.level6;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.LabelBuilder;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.DialogCloseListener;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.SaveLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Level 65, laid out like level 78: the player counts the differences in the picture with the minus
 * and plus buttons and submits the number; only 5 is accepted. The skip dialog is case 5 of
 * app.fragments.SaveLevelClickListener and DialogCloseListener.
 */
public class SpotDifferenceFragment extends Fragment {
    /**
     * Holds the count as plain digits; the minus and plus handlers parse it and write it back, and
     * submit compares it with the answer.
     */
    public EditText answerEdit;
    public ImageView editImage, moveImage1, wrongImage, rightImage;
    public TextView levelText, questionText, submitText;
    public TextView coinPlusText;
    public Context context;
    public Resources resources;
    /**
     * Kept as strings, so back_Level_NO and the level label can use levelNumber as it is.
     */
    public String levelNumber = "65";
    public String nextLevelNumber = "66";
    public String sheetNumber = "7";
    /**
     * Cleared by the first correct submit and set again each time the view is created.
     */
    public boolean firstEdit;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.image_with_spot_difference, viewGroup, false);
        // Allows one win timer per view creation.
        firstEdit = true;

        // requireContext throws when the fragment is not attached, which does not happen during
        // onCreateView.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saves levelNumber as the level a back action returns to.
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();

        String languageSave = sharedPreferences.getString("Language_save", "");
        levelText = view.findViewById(R.id.level);
        // Every label string below comes from this context's resources, so it has to be set before
        // those lookups.
        context = LocaleHelper.setLocale(getContext(), languageSave);
        resources = context.getResources();
        coinPlusText = view.findViewById(R.id.coin_plus);

        // This layout has no skip button, so the skip dialog is built here, when the skip button of
        // the main screen asked for it.
        if (!ErrorUtil.setTextAndRead(sharedPreferences.getString("Coin_plus", "0"), coinPlusText, sharedPreferences, "Skip_Level_false", true)) {
            // The count is read from coinPlusText, which was just given the stored Coin_plus
            // value, not from preferences.
            double coinPlus = FileInfoReader.parseViewNumber(coinPlusText, new StringBuilder().append("0"));
            // The price is only handed to the listener; the 29-coin check below does not use it.
            double rate = Double.parseDouble(getString(R.string.skip_coin_rate));
            // A skip needs more than 29 coins; with fewer, the coin screen opens instead.
            if (coinPlus > 29) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, alert);
                DialogTitleSetter.setTitle(resources, R.string.alert, alert, false);
                // The count, the price and case 5 all go to the listener, and the negative
                // button's listener gets the same case.
                alert.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SaveLevelClickListener(this, sharedPreferences, coinPlus, rate, 5));
                alert.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCloseListener(this, 5));
                alert.create().show();
            } else {
                Intent intent = new Intent(getContext(), Coin_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
            // Set on both branches, so the automatic prompt appears only once.
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        answerEdit = view.findViewById(R.id.l2_edit1);
        submitText = view.findViewById(R.id.submit);
        editImage = view.findViewById(R.id.edit_image);
        questionText = view.findViewById(R.id.t_question);
        moveImage1 = view.findViewById(R.id.move_1);
        rightImage = view.findViewById(R.id.l2_right);
        wrongImage = view.findViewById(R.id.l2_wrong);

        ImageView setting = view.findViewById(R.id.setting);
        ImageView allLevel = view.findViewById(R.id.all_level);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent intent = new Intent(getContext(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                removeAllFragments();
                FragmentManager fragmentManager = getParentFragmentManager();
                // Each click opens a new transaction on the parent manager and passes it to
                // FragmentReplacer with fragment_place.
                FragmentReplacer.replaceFragment(fragmentManager.beginTransaction(), R.id.fragment_place, null, 1);
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                if (AnswerChecker.matches(answerEdit, "5")) {
                    // Only the first correct submit starts the finish timer; later ones just show
                    // the tick again.
                    if (firstEdit) {
                        firstEdit = false;
                        // Parsed as a double and truncated, so "2000.5" becomes 2000 ms; a string
                        // that is not numeric makes parseDouble throw.
                        long millisInFuture = (long) Double.parseDouble(getString(R.string.time_count_win));
                        new FirstLevelFinishTimer(SpotDifferenceFragment.this, millisInFuture).start();
                    }
                    // The tick is shown on every correct submit, even while the timer is already
                    // running.
                    editImage.setImageResource(R.drawable.right_mark);
                } else {
                    editImage.setImageResource(R.drawable.cross_mark);
                    // A new ResetImageTimer starts on every wrong submit, so several can run at
                    // once.
                    long millisInFuture = (long) Double.parseDouble(getString(R.string.time_count));
                    new ResetImageTimer(SpotDifferenceFragment.this, millisInFuture).start();
                }
            }
        });

        wrongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // A leading "0" makes an empty field parse as 0.
                double ans = Double.parseDouble("0" + answerEdit.getText().toString());
                // Lowers the number only while it is at least 1, so it never goes below zero.
                if (ans > .5) {
                    // DecimalFormat "###" prints whole numbers with no decimals, so 3.0 is written
                    // back as "3".
                    answerEdit.setText(Html.fromHtml(new DecimalFormat("###").format(ans - 1)));
                }
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // Same parse as the minus button, but there is no upper bound: 5 becomes 6, then
                // 7, and so on.
                double ans = Double.parseDouble("0" + answerEdit.getText().toString());
                answerEdit.setText(Html.fromHtml(new DecimalFormat("###").format(ans + 1)));
            }
        });

        StringBuilder levelBuilder = new StringBuilder();
        LabelBuilder.appendString(resources, R.string.level, levelBuilder, " ");
        // Produces the level word, a space and 65 in levelText.
        TextAppender.appendAndSet(levelBuilder, levelNumber, levelText);
        TextFormatter.setFormattedText(resources, R.string.spot_of_difference, new StringBuilder(), "", questionText);
        // The submit label also comes from the localized resources, so it follows Language_save.
        TextSetter.setText(resources, R.string.submit, submitText);

        // 350 dp converted to pixels for this screen density.
        moveImage1.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, getResources().getDisplayMetrics());
        moveImage1.requestLayout();
        moveImage1.setImageResource(R.drawable.qs_65);
        // Padding is in raw pixels, unlike the height above, which is based on dp.
        moveImage1.setPadding(10, 10, 10, 10);

        return view;
    }

    /**
     * Removes every fragment on the parent manager, this one included, before the all-levels
     * handler adds the next screen. The manager is fetched again for each removal.
     */
    public final void removeAllFragments() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(getParentFragmentManager(), fragment);
        }
    }

    /**
     * Plays unless "Sound_Check" is false, and releases the player when playback ends.
     */
    public final void playClickSound() {
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("Sound_Check", true)) {
            // A new player on each call, built from the localized context, so quick taps play
            // overlapping sounds.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener());
            mediaPlayer.start();
        }
    }
}
