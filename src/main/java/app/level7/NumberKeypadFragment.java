/*
 * Shows a missing-number puzzle above a digit keypad and judges the typed answer. onCreateView
 * does all setup in a fixed order: it records the level to return to, builds localized resources
 * from the saved language, fills the coin view (which can open the skip-or-coin flow at once),
 * binds the views and key listeners, and finally renders the level label, title and HTML question.
 * A correct check starts SheetAdvanceTimer once per view, and a wrong one shows a cross and starts
 * ClearMarkTimer. clearFragments, openSkipOrCoinScreen and playClickSound serve the listeners.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.LabelBuilder;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.level.DialogCancelListener2;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.SkipLevelListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

/**
 * Level 85, laid out like level 90: the player finds the missing number of the pattern (each
 * number is the sum of the digits on its left) and types it on the pad; the answer is "9". The skip
 * dialog is the default case of SkipLevelListener and DialogCancelListener2, which read coinView,
 * levelKey, altLevelId and defaultSheet.
 */
public class NumberKeypadFragment extends Fragment {
    /**
     * The question row; its height is set to wrap content at the end of onCreateView.
     */
    public LinearLayout answerLayout;
    /**
     * Filled only by the digit keys; emptied by wrongMark, and AnswerChecker reads its text on
     * each check.
     */
    public EditText answerInput;
    /**
     * The question text as HTML, with the missing value shown as a red "?"; answerHtml is the same
     * text with the red "?" replaced by the answer.
     */
    public String questionHtml = "11 &nbsp;&nbsp;=&nbsp;&nbsp; 2<br>23 &nbsp;&nbsp;=&nbsp;&nbsp; 5<br>34 &nbsp;&nbsp;=&nbsp;&nbsp; 7<br>45 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";
    public String answerHtml = "11 &nbsp;&nbsp;=&nbsp;&nbsp; 2<br>23 &nbsp;&nbsp;=&nbsp;&nbsp; 5<br>34 &nbsp;&nbsp;=&nbsp;&nbsp; 7<br>45 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>9</font>";
    /**
     * Receives the level label followed by levelKey.
     */
    public TextView levelText;
    /**
     * Holds the coin total as text; openSkipOrCoinScreen parses it to choose between the coin
     * screen and the skip dialog.
     */
    public TextView coinView;
    public TextView titleText;
    /**
     * levelKey is this level, altLevelId the level opened after it and defaultSheet its list page.
     */
    public static final int DEFAULT_INDEX = 0;
    public String levelKey = "85";
    public String altLevelId = "86";
    public String defaultSheet = "9";
    public TextView questionText;
    /**
     * Serves as the check key, while wrongMark below serves as the clear key, as their listeners
     * show.
     */
    public ImageView rightMark;
    public ImageView wrongMark;
    /**
     * Shows right_mark or cross_mark after each check.
     */
    public ImageView resultImage;
    /**
     * Set true on each onCreateView and cleared on the first correct check, so repeated correct
     * taps start only one win timer.
     */
    public boolean winTimerArmed;
    /**
     * Set in onCreateView from the saved language; every label and dialog text is read through it,
     * so it is null until the first view is created.
     */
    public Resources resources;
    /**
     * The localized context from onCreateView; playClickSound creates its players from it.
     */
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Re-armed for every new view, so coming back to the level allows one more win timer.
        winTimerArmed = true;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor edit = pref.edit();
        // Records this level as the one to return to.
        edit.putString("back_Level_NO", levelKey);
        edit.apply();
        // An empty string is passed on to LocaleHelper when no language was ever saved.
        String language = pref.getString("Language_save", "");
        levelText = view.findViewById(R.id.level);
        context = LocaleHelper.setLocale(getContext(), language);
        resources = context.getResources();
        // Bound before the check below, which fills this view and may call openSkipOrCoinScreen;
        // that method parses the view and reads resources, so both must be set first.
        coinView = view.findViewById(R.id.coin_plus);
        // When the helper returns false, the skip-or-coin screen opens at once and the flag is
        // stored as true.
        if (!ErrorUtil.setTextAndRead(pref.getString("Coin_plus", "0"), coinView, pref, "Skip_Level_false", true)) {
            openSkipOrCoinScreen();
            edit.putBoolean("Skip_Level_false", true);
            edit.apply();
        }
        answerLayout = view.findViewById(R.id.l1);
        questionText = view.findViewById(R.id.l1_text1);
        answerInput = view.findViewById(R.id.l2_edit1);
        resultImage = view.findViewById(R.id.edit_image);
        titleText = view.findViewById(R.id.t_question);
        // Each digit key only appends its digit, which is the text the layout gives the key.
        int[] digitKeys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (int i = 0; i < digitKeys.length; i++) {
            // The loop index serves as both array position and digit, so the ids must stay in
            // order btn0 to btn9; moving one would make that key type a different digit.
            final String digit = String.valueOf(i);
            view.findViewById(digitKeys[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playClickSound();
                    // append keeps the earlier digits, so tapping 4 then 5 gives "45".
                    answerInput.append(digit);
                }
            });
        }
        rightMark = view.findViewById(R.id.l2_right);
        wrongMark = view.findViewById(R.id.l2_wrong);
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                openSkipOrCoinScreen();
            }
        });
        ImageView setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent intent = new Intent(getContext(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        ImageView allLevel = view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // The current fragments go first so this level does not remain underneath the
                // level list.
                clearFragments();
                FragmentManager fm = getParentFragmentManager();
                FragmentReplacer.replace(new BackStackRecord(fm), R.id.fragment_place, null, 1);
            }
        });
        rightMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playClickSound();
                // Only the exact text "9" counts as correct.
                if (AnswerChecker.check(answerInput, "9")) {
                    if (winTimerArmed) {
                        winTimerArmed = false;
                        // time_count_win is parsed as a double and cut to whole milliseconds; a
                        // value of "1500.9" gives 1500.
                        long milliseconds = (long) Double.parseDouble(getString(R.string.time_count_win));
                        new SheetAdvanceTimer(NumberKeypadFragment.this, milliseconds).start();
                    }
                    // The answer is shown in place of the "?" on every correct tap.
                    questionText.setText(Html.fromHtml(answerHtml));
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    resultImage.setImageResource(R.drawable.right_mark);
                } else {
                    // There is no arming flag on this path, so each wrong tap shows the cross and
                    // starts its own ClearMarkTimer.
                    resultImage.setImageResource(R.drawable.cross_mark);
                    // time_count is cut to whole milliseconds in the same way.
                    long milliseconds = (long) Double.parseDouble(getString(R.string.time_count));
                    new ClearMarkTimer(NumberKeypadFragment.this, milliseconds).start();
                }
            }
        });
        wrongMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // Only the typed text is cleared; whatever mark resultImage shows stays.
                answerInput.setText("");
            }
        });
        StringBuilder sbLevel = new StringBuilder();
        // The label is built from the localized level string, the " " separator and levelKey, and
        // ends up in levelText.
        LabelBuilder.appendLabel(resources, R.string.level, sbLevel, " ");
        TextAppender.append(sbLevel, levelKey, levelText);
        TextFormatter.format(resources, R.string.can_you_find_the_missing_number, new StringBuilder(), "", titleText);
        // The question row wraps its content, so the HTML lines show.
        answerLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Html.fromHtml turns the br tags into line breaks and the font tag into the red "?"; the
        // 25sp size is set again whenever answerHtml replaces this text.
        questionText.setText(Html.fromHtml(questionHtml));
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

        return view;
    }

    /**
     * Passes each fragment of the parent manager to FragmentHelper, which removes it.
     */
    public final void clearFragments() {
        // The list is read once, and each entry is handed to FragmentHelper in turn.
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (Fragment item : fragments) {
            FragmentHelper.removeFragment(getParentFragmentManager(), item);
        }
    }

    /**
     * With 29 or fewer coins, opens the coin screen; with more than 29, asks the player to confirm
     * skipping.
     */
    public final void openSkipOrCoinScreen() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The count comes from the text the coin view shows, not from preferences.
        double coins = FileInfoReader.parseViewNumber(coinView, PrefixBuilder.start("0"));
        // Parsed before the branch, though only the dialog path uses it.
        double coinRate = Double.parseDouble(getString(R.string.skip_coin_rate));
        // Written as !(coins > 29), so exactly 29 or a NaN count goes to the coin screen, while 30
        // opens the dialog.
        if (!(coins > 29)) {
            Intent intent = new Intent(getContext(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            AlertDialog.Builder coinAlert = new AlertDialog.Builder(requireActivity());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, coinAlert);
            DialogTitleSetter.setTitle(resources, R.string.alert, coinAlert, false);
            // The coin count and skip rate are taken when the dialog opens, not when Skip is
            // tapped.
            coinAlert.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SkipLevelListener(this, pref, coins, coinRate, 6));
            coinAlert.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCancelListener2(this, 6));
            coinAlert.create().show();
        }
    }

    /**
     * Plays the click sound unless "Sound_Check" is false; it is on by default.
     */
    public final void playClickSound() {
        // The preference is read on every click, so turning sound off in settings takes effect at
        // once.
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("Sound_Check", true)) {
            // A new player per click, freed by SoundReleaseListener.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundReleaseListener());
            mediaPlayer.start();
        }
    }
}
