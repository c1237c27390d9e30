/*
 * Shows the level 66 fill-in-the-boxes puzzle: four EditText cells must hold 2, 11 and 10 and 4,
 * and onCreateView fixes the other cells. Tapping editImage grades the cells and counts the right
 * ones in the editText7 view. At 4 it shows a right mark and starts LevelFinishTimer once;
 * otherwise it shows a cross mark, which ResetEditImageTimer later clears. The fragment also uses
 * the default SharedPreferences for language, coins, the skip flag and sound. Depending on the
 * coin count it opens a skip dialog or Coin_Activity, and it exposes its level values and
 * coinPlusText to LevelFinishTimer.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import app.coin.AmountFormatter;
import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.NumberParser;
import app.level.DialogButtonListener;
import app.level.SkipLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.text.DecimalFormat;
import java.util.Objects;

public class LevelFragment2 extends Fragment {
    /**
     * Shows the coin total. LevelFinishTimer and skipLevelOrBuyCoins both read the current coin
     * count back from this view's text.
     */
    public TextView coinPlusText;
    /**
     * Locale-adjusted context from LocaleHelper, set in onCreateView. resources and the click
     * sound are built from it.
     */
    public Context context;
    /**
     * editText1 to editText4 are the answer cells. editText5 to editText13 hold fixed numbers or
     * operators set in onCreateView, except editText7.
     */
    public EditText editText1;
    public TextView editText10;
    public TextView editText11;
    public TextView editText12;
    public TextView editText13;
    public EditText editText2;
    public EditText editText3;
    public EditText editText4;
    public TextView editText5;
    public TextView editText6;
    public TextView editText7;
    public TextView editText8;
    /**
     * editText7 is a grid cell, and during grading its text also serves as the counter of right
     * cells.
     */
    public TextView editText9;
    /**
     * Works as both the submit button and the result mark: tapping it grades, and its image
     * becomes right_mark, cross_mark or, through ResetEditImageTimer, bg_null.
     */
    public ImageView editImage;
    public TextView levelText;
    public TextView questionNoText;
    public TextView questionText;

    /**
     * Taken from the locale context, so the level label, question, submit text and dialog strings
     * follow Language_save.
     */
    public Resources resources;

    /**
     * "66" names this level: it appears in the label, is stored as back_Level_NO, and keys the
     * reward and skip flags in LevelFinishTimer. "67" is the level recorded as done and as
     * Last_Level_Number, and "7" is stored as Sheet_number.
     */
    public String backLevelNoValue = "66";
    public String lastLevelNoValue = "67";
    public String sheetNumberValue = "7";

    /**
     * Set to true each time the view is built and cleared before the win timer starts, so repeated
     * winning taps start at most one LevelFinishTimer per view.
     */
    public boolean setClick;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.image1_question_box, viewGroup, false);

        this.setClick = true;

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();

        String backLevelKey = "back_Level_NO";
        String backLevelValue = this.backLevelNoValue;

        // Stored and applied at once, before any grading, so back_Level_NO already names this
        // level while it is on screen.
        editor.putString(backLevelKey, backLevelValue);
        editor.apply();

        String language = defaultSharedPreferences.getString("Language_save", "");
        this.levelText = inflate.findViewById(R.id.level);
        this.context = LocaleHelper.setLocale(w(), language);
        // Every resources.getString below goes through this localized context, not the activity's
        // own resources.
        this.resources = this.context.getResources();

        String defaultCoinPlus = "0";
        String coinPlusKey = "Coin_plus";

        String coinPlusValue = defaultSharedPreferences.getString(coinPlusKey, defaultCoinPlus);
        this.coinPlusText = inflate.findViewById(R.id.coin_plus);

        TextView coinPlusTextView = this.coinPlusText;
        String defaultSkipLevelPref = "Skip_Level_false";
        boolean defaultTextFound = true;

        // The helper gets the stored coin amount (default "0"), the coin view and the
        // Skip_Level_false key with default true. A false result opens the skip-or-buy flow at
        // once. That flow parses coinPlusText, so the view has to be found before this call, as it
        // is just above.
        boolean coinSet = ErrorUtil.setTextAndRead(coinPlusValue, coinPlusTextView, defaultSharedPreferences, defaultSkipLevelPref, defaultTextFound);

        if (!coinSet) {
            skipLevelOrBuyCoins();

            String skipLevelKey = "Skip_Level_false";
            boolean skipLevelValue = true;
            // Stored only after the prompt has been opened, in the same editor used for
            // back_Level_NO.
            editor.putBoolean(skipLevelKey, skipLevelValue);
            editor.apply();
        }

        TextView textContainView = inflate.findViewById(R.id.l1_text1);
        this.questionNoText = inflate.findViewById(R.id.l2_edit1);
        ImageView imageQuestionView = inflate.findViewById(R.id.image_qs);

        this.editImage = inflate.findViewById(R.id.edit_image);

        this.questionText = inflate.findViewById(R.id.t_question);
        this.editText1 = inflate.findViewById(R.id.edit1_1);
        this.editText8 = inflate.findViewById(R.id.edit1_2);
        this.editText2 = inflate.findViewById(R.id.edit1_3);
        TextView editText = inflate.findViewById(R.id.edit1_4);
        this.editText9 = inflate.findViewById(R.id.edit1_5);

        this.editText10 = inflate.findViewById(R.id.edit2_1);
        TextView editText110 = inflate.findViewById(R.id.edit2_2);
        this.editText11 = inflate.findViewById(R.id.edit2_3);
        TextView editText24 = inflate.findViewById(R.id.edit2_4);
        TextView editText25 = inflate.findViewById(R.id.edit2_5);

        this.editText3 = inflate.findViewById(R.id.edit3_1);
        this.editText12 = inflate.findViewById(R.id.edit3_2);
        this.editText4 = inflate.findViewById(R.id.edit3_3);
        TextView editText31 = inflate.findViewById(R.id.edit3_4);
        this.editText13 = inflate.findViewById(R.id.edit3_5);

        TextView existingTextView112 = inflate.findViewById(R.id.edit4_1);
        TextView existingTextView113 = inflate.findViewById(R.id.edit4_2);
        TextView existingTextView114 = inflate.findViewById(R.id.edit4_3);
        TextView existingTextView115 = inflate.findViewById(R.id.edit4_4);
        TextView existingTextView116 = inflate.findViewById(R.id.edit4_5);

        this.editText5 = inflate.findViewById(R.id.edit5_1);
        TextView editText51 = inflate.findViewById(R.id.edit5_2);
        this.editText6 = inflate.findViewById(R.id.edit5_3);
        TextView editText61 = inflate.findViewById(R.id.edit5_4);
        this.editText7 = inflate.findViewById(R.id.edit5_5);

        ((ImageView) inflate.findViewById(R.id.skip_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelFragment2.this.playClickSound();
                LevelFragment2.this.skipLevelOrBuyCoins();
            }
        });

        ((ImageView) inflate.findViewById(R.id.setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelFragment2.this.playClickSound();
                // Opens Setting with no transition animation.
                Intent intent = new Intent(LevelFragment2.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                LevelFragment2.this.startActivity(intent);
            }
        });

        ((ImageView) inflate.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelFragment2.this.playClickSound();

                // Clears the current fragments before replacing fragment_place, the same order
                // LevelFinishTimer uses.
                LevelFragment2.this.removeAllFragments();
                FragmentManager supportFragmentManager = LevelFragment2.this.A();
                BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                FragmentReplacer.replaceFragment(transaction, R.id.fragment_place, null, 1);
            }
        });

        this.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelFragment2.this.playClickSound();

                // All four texts are read before any cell is recolored. The checks are exact
                // string matches, so " 2" or "02" counts as wrong.
                String editText1String = LevelFragment2.this.editText1.getText().toString();
                String editText2String = LevelFragment2.this.editText2.getText().toString();
                String editText3String = LevelFragment2.this.editText3.getText().toString();
                String editText4String = LevelFragment2.this.editText4.getText().toString();

                // Each right box adds one to the counter in editText7, a wrong box resets it to zero
                if (Objects.equals(editText1String, "2")) {
                    LevelFragment2.this.editText1.setBackgroundResource(R.drawable.square_bg1_green);

                    StringBuilder builder = new StringBuilder().append("0");
                    double parseViewNumberResult = NumberParser.parseViewNumber(LevelFragment2.this.editText7, builder);
                    AmountFormatter.showFormattedSum(parseViewNumberResult, 1.0, new DecimalFormat("###"), LevelFragment2.this.editText7);
                } else {
                    LevelFragment2.this.editText1.setBackgroundResource(R.drawable.square_bg1_red);
                    LevelFragment2.this.editText7.setText("0");
                }

                if (Objects.equals(editText2String, "11")) {
                    LevelFragment2.this.editText2.setBackgroundResource(R.drawable.square_bg1_green);

                    StringBuilder builder = new StringBuilder().append("0");
                    double parseViewNumberResult = NumberParser.parseViewNumber(LevelFragment2.this.editText7, builder);
                    AmountFormatter.showFormattedSum(parseViewNumberResult, 1.0, new DecimalFormat("###"), LevelFragment2.this.editText7);
                } else {
                    LevelFragment2.this.editText2.setBackgroundResource(R.drawable.square_bg1_red);
                    LevelFragment2.this.editText7.setText("0");
                }

                if (Objects.equals(editText3String, "10")) {
                    LevelFragment2.this.editText3.setBackgroundResource(R.drawable.square_bg1_green);

                    StringBuilder builder = new StringBuilder().append("0");
                    double parseViewNumberResult = NumberParser.parseViewNumber(LevelFragment2.this.editText7, builder);
                    AmountFormatter.showFormattedSum(parseViewNumberResult, 1.0, new DecimalFormat("###"), LevelFragment2.this.editText7);
                } else {
                    LevelFragment2.this.editText3.setBackgroundResource(R.drawable.square_bg1_red);
                    LevelFragment2.this.editText7.setText("0");
                }

                if (Objects.equals(editText4String, "4")) {
                    LevelFragment2.this.editText4.setBackgroundResource(R.drawable.square_bg1_green);

                    StringBuilder builder = new StringBuilder().append("0");
                    double parseViewNumberResult = NumberParser.parseViewNumber(LevelFragment2.this.editText7, builder);
                    AmountFormatter.showFormattedSum(parseViewNumberResult, 1.0, new DecimalFormat("###"), LevelFragment2.this.editText7);
                } else {
                    LevelFragment2.this.editText4.setBackgroundResource(R.drawable.square_bg1_red);
                    LevelFragment2.this.editText7.setText("0");
                }

                StringBuilder setValue = PrefixBuilder.start("0");
                double viewNumberResult = NumberParser.parseViewNumber(LevelFragment2.this.editText7, setValue);

                // Only exactly 4 wins. A second tap after a win counts on from 4, reaches 8 and
                // takes the cross branch, which zeroes the counter again.
                if (viewNumberResult == 4.0) {
                    ((InputMethodManager) LevelFragment2.this.t().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    LevelFragment2.this.editImage.setImageResource(R.drawable.right_mark);

                    if (LevelFragment2.this.setClick) {
                        LevelFragment2.this.setClick = false;

                        // The resource id makes a round trip through double and back to int
                        // unchanged, since every int fits exactly in a double. The string must
                        // parse as a number of milliseconds, or parseDouble throws.
                        double val6 = (double) R.string.time_count_win;
                        long timeCount = (long) Double.parseDouble(LevelFragment2.this.getString((int) val6));
                        new LevelFinishTimer(LevelFragment2.this, timeCount).start();
                    }
                } else {
                    LevelFragment2.this.editImage.setImageResource(R.drawable.cross_mark);

                    double val7 = (double) R.string.time_count;
                    long timeCount = (long) Double.parseDouble(LevelFragment2.this.getString((int) val7));
                    // Each wrong tap starts a new timer and earlier ones are not cancelled. The
                    // mark is therefore blanked when the oldest pending timer ends, even if a
                    // later tap set it again.
                    new ResetEditImageTimer(LevelFragment2.this, timeCount).start();
                    // Zeroed here as well, so the next tap counts from 0.
                    LevelFragment2.this.editText7.setText("0");
                }
            }
        });

        TextView levelText = this.levelText;
        int levelString = R.string.level;
        StringBuilder levelTextValue = new StringBuilder();
        FragmentStrings.appendString(this.resources, levelString, levelTextValue, " ");
        // The label is the localized level word, a space, then 66.
        TextAppender.appendAndSet(levelTextValue, this.backLevelNoValue, levelText);

        TextView questionNoTextView = this.questionText;
        int questionText = R.string.fill_in_the_boxes;
        StringBuilder questionTextValue = new StringBuilder();
        TextFormatter.format(this.resources, questionText, questionTextValue, "", questionNoTextView);

        TextView questionNoTextView2 = this.questionNoText;
        int questionNoText = R.string.submit;
        TextSetter.setText(this.resources, questionNoText, questionNoTextView2);

        // The fixed cells agree with the expected answers: 2 + 11 = 13, 10 + 4 = 14, 2 + 10 = 12
        // and 11 - 4 = 7. Changing an answer in the click handler means changing these values too.
        this.editText8.setText("+");
        this.editText9.setText("13");
        this.editText10.setText("+");
        this.editText11.setText("-");
        this.editText12.setText("+");
        this.editText13.setText("14");

        this.editText5.setText("12");

        this.editText6.setText("7");

        return inflate;
    }

    /**
     * Called before each screen switch, by the all-levels button and by LevelFinishTimer's
     * onFinish. Each listed fragment is removed through FragmentHelper.
     */
    public final void removeAllFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Reads the coin count from coinPlusText. Above 29, meaning 30 or more, a confirm dialog
     * opens; 29 or fewer goes straight to Coin_Activity.
     */
    public final void skipLevelOrBuyCoins() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder s = PrefixBuilder.start("0");
        double parseViewNumber = NumberParser.parseViewNumber(this.coinPlusText, s);
        // Parsed before the branch, so a non-numeric skip_coin_rate throws even on the buy path.
        double parseDouble = Double.parseDouble(getString(R.string.skip_coin_rate));

        if (parseViewNumber > 29.0d) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, builder, false);
            // The skip button gives SkipLevelClickListener the prefs, the parsed coin count and
            // the skip rate. Html.fromHtml lets the button labels carry markup from the string
            // resources.
            builder.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)), new SkipLevelClickListener(this, defaultSharedPreferences, parseViewNumber, parseDouble, 5));
            builder.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)), new DialogButtonListener(this, 5));
            builder.create().show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    public final void playClickSound() {
        // Sound_Check defaults to true, so clicks are audible until the setting stores false.
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer create = MediaPlayer.create(this.context, R.raw.sound3);

            // Each click creates a new player, and the listener frees it when playback completes,
            // so players do not pile up.
            create.setOnCompletionListener(new PlayerReleaseListener());
            create.start();
        }
    }
}
