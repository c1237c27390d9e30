/*
 * Builds the level 63 screen and wires its controls: ten digit keys type into answerInput, the
 * tick checks the text and the cross clears it. The skip, settings and all-levels buttons lead to
 * other screens. A correct check starts CorrectAnswerTimer once per view, and each wrong check
 * starts WrongAnswerTimer; both delays come from string resources. showSkipDialog reads the coin
 * count shown in coinPlusView. playSound runs before every action, and the context chosen from
 * Language_save supplies every label.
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

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogCancelListener4;
import app.level.SaveLevelClickListener2;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

/**
 * Level 63, laid out like level 69: a picture question whose answer is typed on the number keypad.
 * The skip dialog is case 4 of SaveLevelClickListener2 and DialogCancelListener4, which read
 * coinPlusView, currentLevel, lastLevel and sheetNumber and call removeAllFragments and playSound.
 */
public class LevelFragment extends Fragment {

    public static final int ZERO = 0;
    public TextView levelText;
    public TextView coinPlusView;
    public TextView questionText;
    public ImageView questionImage;
    public ImageView wrongMarkImage;
    public ImageView rightMarkImage;
    public ImageView feedbackImage;
    /**
     * Filled by the digit keys and emptied by the cross mark; the tick handler compares its text
     * with the answer.
     */
    public EditText answerInput;
    /**
     * Comes from the locale-adjusted context, so labels and dialog strings follow Language_save,
     * while the getString calls for timer delays use the fragment's own resources.
     */
    public Resources resources;
    /**
     * Read and cleared only by the tick handler.
     */
    public boolean timerAvailable;
    /**
     * Set in onCreateView before any listener exists; playSound creates its players from it, so a
     * click can never run before it is assigned.
     */
    public Context context;
    /**
     * This level, the level opened after it, and the list page of that level, kept as strings for
     * the preference keys.
     */
    public String currentLevel = "63";
    public String lastLevel = "64";
    public String sheetNumber = "7";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Inflated with attachToRoot false, because the framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Allows one win timer per view creation.
        this.timerAvailable = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        SharedPreferences.Editor edit = prefs.edit();
        // Records this level so a back action can find it.
        edit.putString("back_Level_NO", this.currentLevel);
        edit.apply();
        String lang = prefs.getString("Language_save", "");
        this.levelText = view.findViewById(R.id.level);
        // Must run before the resource lookups below, since resources and every label come from
        // this context.
        this.context = LocaleHelper.setLocale(this.w(), lang);
        this.resources = this.context.getResources();
        this.coinPlusView = view.findViewById(R.id.coin_plus);
        // Defaults to "0" when no coins were ever saved, which keeps a skip request below the
        // 29-coin threshold.
        String coinStr = prefs.getString("Coin_plus", "0");
        // The skip dialog opens at once when the skip button of the main screen asked for it; the
        // flag is then written back to true.
        if (!ErrorUtil.setTextAndRead(coinStr, this.coinPlusView, prefs, "Skip_Level_false", true)) {
            // showSkipDialog reads its count from coinPlusView, so it runs only after the stored
            // count has been passed to that view in the call above.
            this.showSkipDialog();
            // Written back whichever path showSkipDialog takes, dialog or coin screen, so
            // reopening the level does not prompt again.
            edit.putBoolean("Skip_Level_false", true);
            edit.apply();
        }
        this.answerInput = view.findViewById(R.id.l2_edit1);
        this.questionImage = view.findViewById(R.id.image_qs);
        this.feedbackImage = view.findViewById(R.id.edit_image);
        this.questionText = view.findViewById(R.id.t_question);
        // Each digit key appends its own digit, which is the text the layout gives the key.
        int[] digitKeys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        // Index i selects both the key and the digit: for i = 7, btn7 appends "7". The ids in
        // digitKeys must therefore stay in order from 0 to 9.
        for (int i = 0; i < digitKeys.length; i++) {
            // Copied into a final local so each anonymous listener captures its own digit, because
            // the changing loop variable cannot be captured.
            final String digit = String.valueOf(i);
            view.findViewById(digitKeys[i]).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    LevelFragment.this.playSound();
                    // append adds to the end of the current text, so tapping 1 and then 5 gives
                    // "15".
                    LevelFragment.this.answerInput.append(digit);
                }
            });
        }
        this.rightMarkImage = view.findViewById(R.id.l2_right);
        this.wrongMarkImage = view.findViewById(R.id.l2_wrong);
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playSound();
                LevelFragment.this.showSkipDialog();
            }
        });
        ImageView settings = view.findViewById(R.id.setting);
        settings.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playSound();
                Intent intent = new Intent(LevelFragment.this.w(), Setting.class);
                // Opens Setting without a transition animation; the coin screen in showSkipDialog
                // uses the same flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                LevelFragment.this.startActivity(intent);
            }
        });
        ImageView allLevel = view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playSound();
                // Removes the current fragments first, so the level list is not drawn over them.
                LevelFragment.this.removeAllFragments();
                FragmentManager fm = LevelFragment.this.A();
                FragmentReplacer.replace(new androidx.fragment.app.a_2(fm), R.id.fragment_place, null, 1);
            }
        });
        this.rightMarkImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playSound();
                // The typed text is compared with "15", the answer of this level.
                if (AnswerChecker.matches(LevelFragment.this.answerInput, "15")) {
                    // Cleared after the first correct check, so repeated taps start no more timers.
                    if (LevelFragment.this.timerAvailable) {
                        LevelFragment.this.timerAvailable = false;
                        // The resource string is parsed as a double and truncated to whole
                        // milliseconds, so "1500.9" gives 1500; a string that is not numeric makes
                        // parseDouble throw.
                        long wait = (long) Double.parseDouble(LevelFragment.this.getString(R.string.time_count_win));
                        new CorrectAnswerTimer(LevelFragment.this, wait).start();
                    }
                    // The tick image is set on every correct check, even when the win timer is
                    // already running.
                    LevelFragment.this.feedbackImage.setImageResource(R.drawable.right_mark);
                } else {
                    LevelFragment.this.feedbackImage.setImageResource(R.drawable.cross_mark);
                    // Unlike the win timer, a new WrongAnswerTimer starts on every wrong check, so
                    // several can count down at the same time.
                    long wait = (long) Double.parseDouble(LevelFragment.this.getString(R.string.time_count));
                    new WrongAnswerTimer(LevelFragment.this, wait).start();
                }
            }
        });
        this.wrongMarkImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LevelFragment.this.playSound();
                // Clears the whole entry, not just the last digit.
                LevelFragment.this.answerInput.setText("");
            }
        });
        StringBuilder sb1 = new StringBuilder();
        // The level word and a space go into sb1, then TextAppender adds currentLevel, so the
        // label reads that word followed by 63.
        FragmentStrings.appendString(this.resources, R.string.level, sb1, " ");
        TextAppender.append(sb1, this.currentLevel, this.levelText);
        TextFormatter.format(this.resources, R.string.can_you_find_the_missing_number, new StringBuilder(), "", this.questionText);
        ViewGroup.LayoutParams params = this.questionImage.getLayoutParams();
        // 230 dp, converted to pixels for this screen.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, this.getResources().getDisplayMetrics());
        this.questionImage.requestLayout();
        this.questionImage.setImageResource(R.drawable.qs_63);
        // setPadding takes raw pixels, so unlike the height above these 10 are not scaled by
        // density.
        this.questionImage.setPadding(10, 10, 10, 10);
        return view;
    }

    /**
     * Removes every fragment known to this fragment's manager, including this one.
     */
    public final void removeAllFragments() {
        // Called by the all-levels button and by the skip listeners before they put a new screen
        // into fragment_place, so nothing from this level stays underneath. The manager is fetched
        // again for each removal.
        List<Fragment> fragments = this.A().getFragments();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(this.A(), fragment);
        }
    }

    /**
     * Skipping needs more than 29 coins; with fewer the coin screen opens instead.
     */
    public final void showSkipDialog() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        // The count is parsed from the text of coinPlusView, not from preferences, so it is
        // whatever onCreateView or the listeners last put there.
        double currentCoin = FileInfoReader.parseViewNumber(this.coinPlusView, PrefixBuilder.start("0"));
        // The price is not compared here; it is handed to SaveLevelClickListener2 together with
        // the count, so the threshold and the price are separate values.
        double skipCost = Double.parseDouble(this.getString(R.string.skip_coin_rate));
        // The comparison is strict: 30 coins opens the dialog, and 29 opens Coin_Activity.
        if (currentCoin > 29.0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, builder, false);
            // Html.fromHtml lets the button strings carry markup.
            builder.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)), new SaveLevelClickListener2(this, prefs, currentCoin, skipCost, 4));
            builder.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)), new DialogCancelListener4(this, 4));
            builder.create().show();
        } else {
            Intent intent = new Intent(this.w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.startActivity(intent);
        }
    }

    /**
     * Plays only when Sound_Check is on, which is the default when unset.
     */
    public final void playSound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.f0());
        // A new player is created on each click instead of being kept in a field, so quick clicks
        // play overlapping sounds.
        if (prefs.getBoolean("Sound_Check", true)) {
            // A new player per click, freed by the completion listener.
            MediaPlayer player = MediaPlayer.create(this.context, R.raw.sound3);
            player.setOnCompletionListener(new SoundCompletionListener());
            player.start();
        }
    }
}
