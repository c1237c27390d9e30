/*
 * Runs one arithmetic fill-in puzzle with four editable boxes, fixed clue cells, a coin counter
 * and buttons for skipping, settings and the level list. O inflates the layout, saves the level in
 * preferences, localizes resources from the saved language and wires the click handlers. Tapping
 * the result image grades the boxes, using resultText as a running tally. A full score starts
 * RightAnswerTimer and a miss starts WrongAnswerTimer2, and both timers read this fragment's
 * public fields.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.coin.AmountFormatter;
import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentReplacer;
import app.level.CoinSaveListener;
import app.level.DialogCancelListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

public class PuzzleFragment extends androidx.fragment.app.Fragment {
    public static final int NO_INDEX = 0;
    /**
     * Re-armed in O and cleared on the first full score, so the win timer starts at most once per
     * view even if the result image is tapped again.
     */
    public boolean scoringEnabled;
    public TextView levelText, cell1_2, cell1_5, cell2_1, cell2_3, cell3_2, cell3_5, cell5_1, cell5_3, resultText, questionText, coinText, submitButton;
    /**
     * Expected entries are 6, 7, 5 and 8 for boxes 1_1, 1_3, 3_1 and 3_3.
     */
    public EditText editBox1_1, editBox1_3, editBox3_1, editBox3_3;
    public ImageView  resultImage;
    /**
     * Assigned in O. playSound passes context to MediaPlayer, so it must be set before any sound
     * plays.
     */
    public Context context;
    public Resources resources;
    /**
     * Used as text and as preference key parts: currentLevel is saved as back_Level_NO, shown in
     * the label and joined to level keys in RightAnswerTimer, which also writes levelIndex and
     * sheetNumber.
     */
    public String currentLevel = "72";
    public String levelIndex = "73";
    public String sheetNumber = "8";

    @Override
    public View O(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflatedView = layoutInflater.inflate(R.layout.image1_question_box, viewGroup, false);
        scoringEnabled = true;

        // Records currentLevel under back_Level_NO as soon as the view is built, before any answer
        // is checked.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor saveEditor = preferences.edit();
        saveEditor.putString("back_Level_NO", currentLevel);
        saveEditor.apply();

        String savedLanguage = preferences.getString("Language_save", "");
        levelText = inflatedView.findViewById(R.id.level);
        // Resources come from a context localized to the saved Language_save value, so labels and
        // dialogs follow that choice rather than the device locale.
        context = LocaleHelper.localize(w(), savedLanguage);
        resources = context.getResources();
        String coinPlusValue = preferences.getString("Coin_plus", "0");
        coinText = inflatedView.findViewById(R.id.coin_plus);
        // coinText is found first because skipLevel parses it. The helper gets the Coin_plus
        // string, the coin view and the key Skip_Level_false with default true. When it returns
        // false, skipLevel runs at once and that key is stored as true.
        if (!ErrorUtil.setTextAndRead(coinPlusValue, coinText, preferences, "Skip_Level_false", true)) {
            skipLevel();
            saveEditor.putBoolean("Skip_Level_false", true);
            saveEditor.apply();
        }
        TextView l1_text1 = inflatedView.findViewById(R.id.l1_text1);
        submitButton = inflatedView.findViewById(R.id.l2_edit1);
        ImageView image_qs = inflatedView.findViewById(R.id.image_qs);
        resultImage = inflatedView.findViewById(R.id.edit_image);
        questionText = inflatedView.findViewById(R.id.t_question);
        editBox1_1 = inflatedView.findViewById(R.id.edit1_1);
        cell1_2 = inflatedView.findViewById(R.id.edit1_2);
        editBox1_3 = inflatedView.findViewById(R.id.edit1_3);
        TextView cell1_4 = inflatedView.findViewById(R.id.edit1_4);
        cell1_5 = inflatedView.findViewById(R.id.edit1_5);
        cell2_1 = inflatedView.findViewById(R.id.edit2_1);
        TextView cell2_2 = inflatedView.findViewById(R.id.edit2_2);
        cell2_3 = inflatedView.findViewById(R.id.edit2_3);
        TextView cell2_4 = inflatedView.findViewById(R.id.edit2_4);
        TextView cell2_5 = inflatedView.findViewById(R.id.edit2_5);
        editBox3_1 = inflatedView.findViewById(R.id.edit3_1);
        cell3_2 = inflatedView.findViewById(R.id.edit3_2);
        editBox3_3 = inflatedView.findViewById(R.id.edit3_3);
        TextView cell3_4 = inflatedView.findViewById(R.id.edit3_4);
        cell3_5 = inflatedView.findViewById(R.id.edit3_5);
        TextView cell4_1 = inflatedView.findViewById(R.id.edit4_1);
        TextView cell4_2 = inflatedView.findViewById(R.id.edit4_2);
        TextView cell4_3 = inflatedView.findViewById(R.id.edit4_3);
        TextView cell4_4 = inflatedView.findViewById(R.id.edit4_4);
        TextView cell4_5 = inflatedView.findViewById(R.id.edit4_5);
        cell5_1 = inflatedView.findViewById(R.id.edit5_1);
        TextView cell5_2 = inflatedView.findViewById(R.id.edit5_2);
        cell5_3 = inflatedView.findViewById(R.id.edit5_3);
        TextView cell5_4 = inflatedView.findViewById(R.id.edit5_4);
        resultText = inflatedView.findViewById(R.id.edit5_5);
        ImageView skipLevel = inflatedView.findViewById(R.id.skip_level);
        ImageView setting = inflatedView.findViewById(R.id.setting);
        ImageView allLevel = inflatedView.findViewById(R.id.all_level);

        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                skipLevel();
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                // Opens settings as a new activity without a transition animation.
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });
        // Empties the fragment list before putting the level list in fragment_place, the same
        // order RightAnswerTimer follows after a win.
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
                clearFragments();
                a_2 transaction = new a_2(A());
                FragmentReplacer.replace(transaction, R.id.fragment_place, null, 1);
            }
        });
        // resultText doubles as the tally: each correct box passes the number parsed from it and
        // an increment of 1 to showFormattedSum, and each wrong box writes 0, so later correct
        // boxes count up again from 0.
        resultImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();

                // Objects.equals compares raw text, so an entry with a space or a leading zero
                // such as 06 counts as wrong.
                String getCell1_1 = editBox1_1.getText().toString();
                String getCell1_3 = editBox1_3.getText().toString();
                String getCell3_1 = editBox3_1.getText().toString();
                String getCell3_3 = editBox3_3.getText().toString();
                // These satisfy the clues set at the end of O: 6 + 7 = 13 and 5 × 8 = 40 across, 6
                // − 5 = 1 and 7 + 8 = 15 down.
                String rightAnswerCell1_1 = "6";
                String rightAnswerCell1_3 = "7";
                String rightAnswerCell3_1 = "5";
                String rightAnswerCell3_3 = "8";
// Cell 1_1
                if (Objects.equals(getCell1_1, rightAnswerCell1_1)) {
                    editBox1_1.setBackgroundResource(R.drawable.square_bg1_green);
                    double resultSum1 = FileInfoReader.parseViewNumber(resultText, new StringBuilder().append("0"));
                    AmountFormatter.showFormattedSum(resultSum1, 1, new DecimalFormat("###"), resultText);
                } else {
                    editBox1_1.setBackgroundResource(R.drawable.square_bg1_red);
                    resultText.setText("0");
                }
// Cell 1_3
                if (Objects.equals(getCell1_3, rightAnswerCell1_3)) {
                    editBox1_3.setBackgroundResource(R.drawable.square_bg1_green);
                    double resultSum1 = FileInfoReader.parseViewNumber(resultText, new StringBuilder().append("0"));
                    AmountFormatter.showFormattedSum(resultSum1, 1, new DecimalFormat("###"), resultText);

                } else {
                    editBox1_3.setBackgroundResource(R.drawable.square_bg1_red);
                    resultText.setText("0");
                }
// Cell 3_1
                if (Objects.equals(getCell3_1, rightAnswerCell3_1)) {
                    editBox3_1.setBackgroundResource(R.drawable.square_bg1_green);
                    double resultSum1 = FileInfoReader.parseViewNumber(resultText, new StringBuilder().append("0"));
                    AmountFormatter.showFormattedSum(resultSum1, 1, new DecimalFormat("###"), resultText);
                } else {
                    editBox3_1.setBackgroundResource(R.drawable.square_bg1_red);
                    resultText.setText("0");
                }
// Cell 3_3
                if (Objects.equals(getCell3_3, rightAnswerCell3_3)) {
                    editBox3_3.setBackgroundResource(R.drawable.square_bg1_green);
                    double resultSum1 = FileInfoReader.parseViewNumber(resultText, new StringBuilder().append("0"));
                    AmountFormatter.showFormattedSum(resultSum1, 1, new DecimalFormat("###"), resultText);
                } else {
                    editBox3_3.setBackgroundResource(R.drawable.square_bg1_red);
                    resultText.setText("0");
                }

                // Trace from a tally of 0: all four right gives 1, 2, 3, 4 and passes; 1_3 wrong
                // gives 1, 0, 1, 2 and fails.
                double totalSum = FileInfoReader.parseViewNumber(resultText, PrefixBuilder.start("0"));
                if (totalSum == 4) {
                    // The keyboard is closed through the tapped view's window token before the
                    // right mark appears.
                    InputMethodManager imm = (InputMethodManager) t().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    resultImage.setImageResource(R.drawable.right_mark);
                    if (scoringEnabled) {
                        scoringEnabled = false;
                        // The delay string is parsed as a double and truncated to whole
                        // milliseconds, e.g. 2000.9 becomes 2000; a non-numeric value throws
                        // NumberFormatException.
                        String delayTimeString = I(R.string.time_count_win);
                        double delayTimeDouble = Double.parseDouble(delayTimeString);
                        long delayTimeCountDown = (long) delayTimeDouble;
                        new RightAnswerTimer(PuzzleFragment.this, delayTimeCountDown).start();
                    }
                } else {
                    // Unlike a win, each miss starts its own timer to clear the cross, and the
                    // tally is reset so the next tap starts from 0.
                    resultImage.setImageResource(R.drawable.cross_mark);
                    String leyTimeString = I(R.string.time_count);
                    double delayTimeDouble = Double.parseDouble(leyTimeString);
                    long delayTimeCountDown = (long) delayTimeDouble;
                    new WrongAnswerTimer2(PuzzleFragment.this, delayTimeCountDown).start();

                    resultText.setText("0");
                }
            }
        });

// level number
        TextView level;
        level = levelText;
        StringBuilder levelSb = new StringBuilder();
        levelSb.append(resources.getString(R.string.level));
        levelSb.append(" ");
        TextAppender.append(levelSb, currentLevel, level);
// TextView
        TextView questionT;
        questionT = questionText;
        StringBuilder questionSb = new StringBuilder();
        TextFormatter.formatText(resources, R.string.fill_in_the_boxes, questionSb, "", questionT);

        TextView submitT = submitButton;
        TextSetter.setText(resources, R.string.submit, submitT);

        // Operators sit in row 2 and column 2 and results in row 5 and column 5, so each line
        // through two boxes reads box, operator, box, result.
        cell1_2.setText("+");
        cell1_5.setText("13");
        cell2_1.setText("-");
        cell2_3.setText("+");
        cell3_2.setText("×");
        cell3_5.setText("40");
        cell5_1.setText("1");
        cell5_3.setText("15");

        return inflatedView;
    }

    /**
     * Passes each fragment in the manager's list to FragmentHelper.removeFragment.
     */
    public final void clearFragments() {
        // Used by the level-list button and RightAnswerTimer right before a new fragment goes into
        // fragment_place.
        List<? extends m> fragments = A().M();
        for (m fragment : fragments) {
            app.fragments.FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * The balance comes from the coin view text, not preferences, and the cost from
     * skip_coin_rate; both feed CoinSaveListener.
     */
    public final void skipLevel() {
// level Coin value get
        SharedPreferences levelSharedPref = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder coin = new StringBuilder();
        coin.append("0");
        double myCoins1 = FileInfoReader.parseViewNumber(coinText, coin);
// Skip Level Coin
        String discountCoinString = I(R.string.skip_coin_rate);
        double discountCoin = Double.parseDouble(discountCoinString);

        // The threshold is fixed at more than 29, so 30 or 29.5 coins get the confirmation and 29
        // goes to the coin store, whatever skip_coin_rate holds.
        if (myCoins1 > 29) {
            AlertDialog.Builder aBuilder30 = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, aBuilder30);
            DialogTitleSetter.setTitle(resources, R.string.alert, aBuilder30, false);
            aBuilder30.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new CoinSaveListener(PuzzleFragment.this, levelSharedPref, myCoins1, discountCoin,5));
            aBuilder30.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCancelListener(PuzzleFragment.this, 5));
            aBuilder30.create().show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }

    }

    /**
     * Plays only when Sound_Check is on, defaulting to on. Each call creates its own MediaPlayer
     * from context, and PlaybackReleaser frees it at completion, so overlapping taps do not share
     * a player.
     */
    public final void playSound() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean isChecked = sharedPreferences.getBoolean("Sound_Check", true);
        if (isChecked) {
            final MediaPlayer mpt = MediaPlayer.create(context, R.raw.sound3);
            mpt.setOnCompletionListener(new PlaybackReleaser());
            mpt.start();
        }
    }
}
