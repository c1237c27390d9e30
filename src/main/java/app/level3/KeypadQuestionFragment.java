/*
 * Drives one keypad puzzle. The view method records this level, localizes the texts through a
 * wrapped context, and connects ten digit keys that append to answerEdit. The tick compares the
 * field with "1": a match starts NextLevelTimer once per view, while a miss shows the cross and
 * starts WrongAnswerTimer3. The clear button only empties the field. skipLevel reads the balance
 * back from coinPlusText and chooses between a paid-skip dialog and Coin_Activity, and it may
 * already run during view setup. Every tap goes through playClickSound, whose players release
 * themselves through PlayerReleaseListener.
 */
package app.level3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.StringBuilders;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.LabelBuilder;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CancelClickListener;
import app.level.SaveCoinsClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

/**
 * Keypad level: digits typed into answerEdit are checked against "1". levelNumber and
 * nextLevelNumber are written into preference keys on entry and after a win, so they must match
 * the level shown here (qs_28).
 */
public class KeypadQuestionFragment extends Fragment {
    /**
     * Wrapped by LocaleHelper in the view method; playClickSound builds its players from it.
     */
    public Context context;
    /**
     * Resources of the wrapped context: the source of the level label, question text and dialog
     * strings.
     */
    public Resources resources;
    /**
     * rightImage checks the typed answer, and wrongImage empties the field.
     */
    public ImageView rightImage, wrongImage;
    /**
     * Filled only by keypad appends; wrongImage empties it.
     */
    public EditText answerEdit;
    public TextView keypadButton1, keypadButton2, keypadButton3, keypadButton4, keypadButton5, keypadButton6, keypadButton7, keypadButton8, keypadButton9;
    /**
     * questionImage shows qs_28; resultImage shows the right or cross mark after a check.
     */
    public ImageView questionImage, resultImage;
    /**
     * Stored under "back_Level_NO" on every view build and appended to the header label.
     */
    public String levelNumber = "28";
    public String nextLevelNumber = "29";
    public String sheetNumber = "3";
    /**
     * coinPlusText holds the balance text that skipLevel parses back into a number.
     */
    public TextView levelText, questionText, coinPlusText;
    /**
     * Set again on every view creation. The first correct answer clears it, so repeated taps on
     * the tick start only one NextLevelTimer.
     */
    public boolean winPending;
    public final static int ZERO_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflaters, ViewGroup containers, Bundle savedInstanceStates) {
        // Inflated with attachToRoot false; the returned view is not added to containers here.
        View view = inflaters.inflate(R.layout.image1_question_keyb, containers, false);
        // Set before any listener exists, so each new view allows exactly one win.
        winPending = true;
        // One editor serves both writes in this method, and each write is followed by its own
        // apply.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = preferences.edit();
        // Stores this level under "back_Level_NO" every time the view is built.
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();
        // Read before the context is wrapped, because the wrap needs the saved language.
        String language = preferences.getString("Language_save", "");

        levelText = (TextView) view.findViewById(R.id.level);

        // Labels and dialogs read from this wrapped context's resources, so they follow the
        // "Language_save" value rather than the activity's own.
        context = LocaleHelper.wrap(w(), language);
        resources = context.getResources();

        // "0" is the default when no balance was saved; the value is handed with the coin view to
        // setTextAndRead.
        String coinValue = preferences.getString("Coin_plus", "0");
        coinPlusText = (TextView) view.findViewById(R.id.coin_plus);
        // When the helper returns false, the skip flow (dialog or coin screen) opens at once, and
        // then "Skip_Level_false" is stored as true.
        if (!ErrorUtil.setTextAndRead(coinValue, coinPlusText, preferences, "Skip_Level_false", true)) {
            // Called only after coinPlusText was found, since skipLevel parses that view.
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout relativeLayout1 = (LinearLayout) view.findViewById(R.id.l1);
        LinearLayout relativeLayout2 = (LinearLayout) view.findViewById(R.id.l2);
        TextView text1 = (TextView) view.findViewById(R.id.l1_text1);
        answerEdit = (EditText) view.findViewById(R.id.l2_edit1);

        questionImage = (ImageView) view.findViewById(R.id.image_qs);
        resultImage = (ImageView) view.findViewById(R.id.edit_image);
        questionText = (TextView) view.findViewById(R.id.t_question);

        keypadButton1 = (TextView) view.findViewById(R.id.btn1);
        keypadButton2 = (TextView) view.findViewById(R.id.btn2);
        keypadButton3 = (TextView) view.findViewById(R.id.btn3);
        keypadButton4 = (TextView) view.findViewById(R.id.btn4);
        keypadButton5 = (TextView) view.findViewById(R.id.btn5);
        keypadButton6 = (TextView) view.findViewById(R.id.btn6);
        keypadButton7 = (TextView) view.findViewById(R.id.btn7);
        keypadButton8 = (TextView) view.findViewById(R.id.btn8);
        keypadButton9 = (TextView) view.findViewById(R.id.btn9);

        ((TextView) view.findViewById(R.id.btn0)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("0");
            }
        });
        // Each key plays the click and then appends its digit. For example, tapping 1 once leaves
        // "1", which is accepted, while 1 then 1 gives "11", which is rejected.
        keypadButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("1");
            }
        });

        keypadButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("2");
            }
        });

        keypadButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("3");
            }
        });

        keypadButton4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("4");
            }
        });

        keypadButton5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("5");
            }
        });

        keypadButton6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("6");
            }
        });

        keypadButton7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("7");
            }
        });

        keypadButton8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("8");
            }
        });

        keypadButton9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerEdit.append("9");
            }
        });

        rightImage = (ImageView) view.findViewById(R.id.l2_right);
        wrongImage = (ImageView) view.findViewById(R.id.l2_wrong);

        ImageView skipButton = (ImageView) view.findViewById(R.id.skip_level);
        // Same skip flow as the automatic one in view setup.
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                skipLevel();
            }
        });

        ImageView settingButton = (ImageView) view.findViewById(R.id.setting);
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Settings opens without a transition animation.
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });
        ImageView allButton = (ImageView) view.findViewById(R.id.all_level);
        allButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Existing fragments are handed off before the replacement goes into
                // R.id.fragment_place.
                removeAllFragments();
                // The BackStackRecord is built from A(); R.id.fragment_place, null and 1 go to
                // FragmentReplacer unchanged.
                FragmentReplacer.replace(new BackStackRecord(A()), R.id.fragment_place, null, 1);
            }
        });
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Only the exact text "1" counts as correct; anything else, empty included, takes
                // the wrong branch.
                boolean condition = AnswerChecker.check(answerEdit, "1");
                if (condition) {
                    // Only the first correct answer schedules the move to the next level
                    if (winPending) {
                        winPending = false;
                        // The delay is a string resource parsed as a double and truncated to
                        // milliseconds, e.g. "1500.9" gives 1500.
                        String stringValue = I(R.string.time_count_win);
                        double number = Double.parseDouble(stringValue);
                        long longValue = (long) number;
                        new NextLevelTimer(KeypadQuestionFragment.this, longValue).start();
                    }
                    // The right mark is set on every correct tap, including taps after the timer
                    // is already running.
                    resultImage.setImageResource(R.drawable.right_mark);
                } else {
                    // Every wrong tap starts its own WrongAnswerTimer3, so several resets can be
                    // pending after quick misses.
                    resultImage.setImageResource(R.drawable.cross_mark);
                    // Parsed the same way as the win delay, here from time_count; a value that is
                    // not a number throws NumberFormatException.
                    String stringValue = I(R.string.time_count);
                    double number = Double.parseDouble(stringValue);
                    long longValue = (long) number;
                    new WrongAnswerTimer3(KeypadQuestionFragment.this, longValue).start();
                }
            }
        });
        wrongImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Clears only the typed digits; the right/wrong mark stays until a timer resets
                // it.
                answerEdit.setText("");
            }
        });
        StringBuilder levelBuilder = new StringBuilder();
        LabelBuilder.appendLabel(resources, R.string.level, levelBuilder, " ");
        // The label becomes the localized level word, a space, then levelNumber, so it ends in "
        // 28".
        TextAppender.append(levelBuilder, levelNumber, levelText);
        StringBuilder questionBuilder = new StringBuilder();
        // TextFormatter receives the resources, the string id, questionBuilder, an empty suffix
        // and questionText.
        TextFormatter.format(resources, R.string.solve_this_question, questionBuilder, "", questionText);
        // 100 dp becomes a pixel height for this screen's density, e.g. 300 px at density 3.0. The
        // height is set before requestLayout so the new size is applied.
        float questionImageSize = 100;
        final int questionImageSizeInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, questionImageSize, F().getDisplayMetrics());
        questionImage.getLayoutParams().height = questionImageSizeInPixels;
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_28);
        // Padding is 10 raw pixels per side, unlike the dp-based height above.
        questionImage.setPadding(10, 10, 10, 10);
        return view;
    }

    /**
     * Passes every fragment in the list to FragmentHelper.removeFragment. Callers run this just
     * before putting a new fragment into R.id.fragment_place.
     */
    public void removeAllFragments() {
        // The list is fetched once before the loop, and A() is passed again to each removeFragment
        // call.
        List<Fragment> fragments = A().M();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * The coin count is parsed from coinPlusText, falling back to "0". With more than 29 coins a
     * confirm dialog offers the skip and passes the count and skip_coin_rate to the listener.
     * Otherwise Coin_Activity opens.
     */
    public void skipLevel() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // The fallback builder starting as "0" is handed with the coin view to parseViewNumber.
        StringBuilder defaultValue = StringBuilders.create("0");
        double coinValue = FileInfoReader.parseViewNumber(coinPlusText, defaultValue);
        String coinRateString = I(R.string.skip_coin_rate);
        // skip_coin_rate plays no part in the threshold; it only goes to SaveCoinsClickListener.
        double coinRate = Double.parseDouble(coinRateString);
        // The check is strict: 30 coins shows the dialog, 29 opens Coin_Activity.
        if (coinValue > 29) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            final String accept = resources.getString(R.string.skip);
            // The accept listener receives this fragment, the preferences, the parsed balance, the
            // rate and 2.
            DialogInterface.OnClickListener acceptListener = new SaveCoinsClickListener(KeypadQuestionFragment.this, preferences, coinValue, coinRate, 2);
            // Html.fromHtml lets markup in the button label strings render.
            builder.setPositiveButton(Html.fromHtml(accept), acceptListener);
            final String decline = resources.getString(R.string.no);
            DialogInterface.OnClickListener dialogClickListener;
            // Declining goes to CancelClickListener with this fragment and the same 2.
            dialogClickListener = new CancelClickListener(KeypadQuestionFragment.this, 2);
            builder.setNegativeButton(Html.fromHtml(decline), dialogClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            // With too few coins, the coin screen opens without a transition animation, as
            // Settings does.
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }

    /**
     * Sound is on when "Sound_Check" was never saved. Every tap creates its own MediaPlayer, so
     * quick taps overlap instead of cutting each other off.
     */
    public void playClickSound() {
        // Read on each tap, so a changed sound setting applies from the next click.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean isSoundOn = sharedPrefs.getBoolean("Sound_Check", true);
        if (isSoundOn) {
            // Uses the wrapped context assigned during view creation, which runs before any
            // listener exists.
            MediaPlayer mMediaPlayerClick = MediaPlayer.create(context, R.raw.sound3);
            mMediaPlayerClick.setOnCompletionListener(new KeypadQuestionFragment.PlayerReleaseListener());
            mMediaPlayerClick.start();
        }
    }

    /**
     * Each click sound owns its player, so it is reset and released once playback completes.
     */
    public static final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
        /**
         * reset returns the player to its idle state before release frees it; the player must not
         * be used after release.
         */
        public void onCompletion(MediaPlayer player) {
            player.reset();
            player.release();
        }
    }
}
