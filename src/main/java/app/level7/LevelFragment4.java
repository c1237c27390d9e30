/*
 * Shows an arithmetic puzzle in which four numbers must be filled in, checks them each time the
 * result image is tapped, and offers settings, the level list and a paid skip. onCreateView
 * inflates the layout, saves the level number to shared preferences and builds localized resources
 * from the saved language. It then wires the click handlers and fills in the label, the question
 * and the fixed operators and operands. The check handler counts correct boxes in resultView. On a
 * full score it starts a LevelTimer once per view; otherwise a WrongAnswerTimer7 later clears the
 * mark. trySkipLevel and playClickSound depend on coinPlusView and localizedContext being set in
 * onCreateView first.
 */
package app.level7;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import app.coin.AmountFormatter;
import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CoinSaveListener;
import app.level.DialogCancelListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

public class LevelFragment4 extends Fragment {
    /**
     * Built in onCreateView from the saved language. playClickSound creates its players with it,
     * so no sound can play before the view exists.
     */
    public Context localizedContext;
    /**
     * Set to true each time the view is created and cleared on the first full score, so the win
     * timer starts at most once per created view.
     */
    public boolean firstAttempt;
    public Resources localizedResources;
    public static final int ZERO_INDEX = 0;
    /**
     * Written to preferences as "back_Level_NO" and appended to the level label; it is the only
     * one of these three strings the shown code reads.
     */
    public String backLevelNo = String.valueOf(89);
    public String defaultLevelNo = String.valueOf(90);
    public String defaultLevelCode = String.valueOf(9);
    public TextView levelView, coinPlusView, questionView, operatorView1,operatorView2,operatorView3,operatorView4;
    public TextView operandView1, operandView2,operandView3,operandView4;
    public TextView submitView, resultView;
    public EditText answerBox1,answerBox2,answerBox3,answerBox4;
    public ImageView resultImageView;

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image1_question_box, container, false);
        firstAttempt = true;
        // The "back_Level_NO" entry is overwritten on every view creation; apply() saves it in the
        // background, so it does not block inflation.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("back_Level_NO", backLevelNo);
        editor.apply();
        String selectLanguage = sharedPreferences.getString("Language_save", "");
        Context context = w();
        levelView = view.findViewById(R.id.level);
        // Every text, dialog string and button label below is taken from localizedResources, so it
        // follows the saved language instead of the device locale.
        localizedContext = LocaleHelper.localize(context, selectLanguage);
        localizedResources = localizedContext.getResources();
        coinPlusView = view.findViewById(R.id.coin_plus);
        TextView l1_text1 = view.findViewById(R.id.l1_text1);
        submitView = view.findViewById(R.id.l2_edit1);
        ImageView image_qsView = view.findViewById(R.id.image_qs);
        resultImageView = view.findViewById(R.id.edit_image);
        questionView = view.findViewById(R.id.t_question);
        answerBox1 = view.findViewById(R.id.edit1_1);
        operatorView1 = view.findViewById(R.id.edit1_2);
        answerBox2 = view.findViewById(R.id.edit1_3);
        TextView equ_symbol1 = view.findViewById(R.id.edit1_4);
        operandView1 = view.findViewById(R.id.edit1_5);
        operatorView2 = view.findViewById(R.id.edit2_1);
        TextView edit2_2 = view.findViewById(R.id.edit2_2);
        operatorView3 = view.findViewById(R.id.edit2_3);
        TextView edit2_4 = view.findViewById(R.id.edit2_4);
        TextView edit2_5 = view.findViewById(R.id.edit2_5);
        answerBox3 = view.findViewById(R.id.edit3_1);
        operatorView4 = view.findViewById(R.id.edit3_2);
        answerBox4 = view.findViewById(R.id.edit3_3);
        TextView edit3_4 = view.findViewById(R.id.edit3_4);
        operandView2 = view.findViewById(R.id.edit3_5);
        TextView edit4_1 = view.findViewById(R.id.edit4_1);
        TextView edit4_2 = view.findViewById(R.id.edit4_2);
        TextView edit4_3 = view.findViewById(R.id.edit4_3);
        TextView edit4_4 = view.findViewById(R.id.edit4_4);
        TextView edit4_5 = view.findViewById(R.id.edit4_5);
        operandView3 = view.findViewById(R.id.edit5_1);
        TextView edit5_2 = view.findViewById(R.id.edit5_2);
        operandView4 = view.findViewById(R.id.edit5_3);
        TextView edit5_4 = view.findViewById(R.id.edit5_4);
        resultView = view.findViewById(R.id.edit5_5);
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        ImageView setting = view.findViewById(R.id.setting);
        ImageView AllLevel = view.findViewById(R.id.all_level);
        String defaultCoinPlusAmount = "0";
        // When the helper returns false, the skip flow runs at once and "Skip_Level_false" is then
        // stored as true. trySkipLevel reads coinPlusView, so this call must come after the view
        // is found.
        if (!ErrorUtil.setTextAndRead(sharedPreferences.getString("Coin_plus", defaultCoinPlusAmount), coinPlusView, sharedPreferences, "Skip_Level_false", true)) {
            trySkipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        skipLevel.setOnClickListener(view10 -> {
            playClickSound();
            trySkipLevel();
        });
        setting.setOnClickListener(view13 -> {
            playClickSound();
            Intent intent = new Intent(w(), Setting.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        });
        AllLevel.setOnClickListener(view14 -> {
            playClickSound();
            // All current fragments are removed before the level list is put into fragment_place
            // with argument 1, so no earlier level stays underneath.
            removeFragments();
            FragmentManager fragmentManager = A();
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
            FragmentReplacer.replaceFragment(fragmentTransaction, R.id.fragment_place, null, 1);
        });

        resultImageView.setOnClickListener(view17 -> {
            playClickSound();
            final String editValue1, editValue2 ,editValue3 ,editValue4;
            String defaultValue = "0";
            // The four texts are compared as exact strings, so entries such as " 10", "010" or
            // "10.0" count as wrong.
            editValue1 = answerBox1.getText().toString();
            editValue2 = answerBox2.getText().toString();
            editValue3 = answerBox3.getText().toString();
            editValue4 = answerBox4.getText().toString();
            // resultView counts the correctly filled boxes; a wrong box resets it to 0
            if(Objects.equals(editValue1, "10")){
                answerBox1.setBackgroundResource(R.drawable.square_bg1_green);
                double total = FileInfoReader.parseViewNumber(resultView,new StringBuilder(defaultValue));
                AmountFormatter.showFormattedSum(total, 1, new DecimalFormat("###"), resultView);
            }
            else{
                answerBox1.setBackgroundResource(R.drawable.square_bg1_red);
                resultView.setText(defaultValue);
            }
            // A wrong box resets the count, but later correct boxes still add to it. Starting from
            // 0, a wrong first box with the other three correct ends at 3, and a wrong last box
            // ends at 0, so only four correct boxes give 4.
            if(Objects.equals(editValue2, "3")){
                answerBox2.setBackgroundResource(R.drawable.square_bg1_green);
                double total = FileInfoReader.parseViewNumber(resultView,new StringBuilder(defaultValue));
                AmountFormatter.showFormattedSum(total, 1, new DecimalFormat("###"), resultView);
            }
            else{
                answerBox2.setBackgroundResource(R.drawable.square_bg1_red);
                resultView.setText(defaultValue);
            }
            if(Objects.equals(editValue3, "8")){
                answerBox3.setBackgroundResource(R.drawable.square_bg1_green);
                double total = FileInfoReader.parseViewNumber(resultView,new StringBuilder(defaultValue));
                AmountFormatter.showFormattedSum(total, 1, new DecimalFormat("###"), resultView);
            }
            else{
                answerBox3.setBackgroundResource(R.drawable.square_bg1_red);
                resultView.setText(defaultValue);
            }
            if(Objects.equals(editValue4, "2")){
                answerBox4.setBackgroundResource(R.drawable.square_bg1_green);
                double total = FileInfoReader.parseViewNumber(resultView,new StringBuilder(defaultValue));
                AmountFormatter.showFormattedSum(total, 1, new DecimalFormat("###"), resultView);

            }
            else{
                answerBox4.setBackgroundResource(R.drawable.square_bg1_red);
                resultView.setText(defaultValue);
            }
            // The final count is parsed back from resultView's text, because the four checks above
            // keep it only there.
            StringBuilder resultTempValue2 = new StringBuilder(defaultValue);
            double resultTemp2 = FileInfoReader.parseViewNumber(resultView,resultTempValue2);
            if (resultTemp2 == 4) {
                // The keyboard is hidden only on success, using the window token of the tapped
                // image.
                InputMethodManager imm = (InputMethodManager) t().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view17.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                resultImageView.setImageResource(R.drawable.right_mark);
                if (firstAttempt) {
                    firstAttempt = false;
                    String timeCountString = getString(R.string.time_count_win);
                    // The resource string is parsed as a double and truncated, so a value such as
                    // "2500.9" gives 2500.
                    long timeCountLong = (long) Double.parseDouble(timeCountString);
                    LevelTimer winTimer = new LevelTimer(this, timeCountLong);
                    winTimer.start();
                }
            } else {
                resultImageView.setImageResource(R.drawable.cross_mark);
                // The duration string is parsed the same way and becomes the countdown length in
                // milliseconds.
                String timeCountString = getString(R.string.time_count);
                long timeCountLong = (long) Double.parseDouble(timeCountString);
                // Every wrong submission starts its own timer, and each one replaces the image
                // with bg_null when it ends.
                WrongAnswerTimer7 wrongTimer = new WrongAnswerTimer7(this, timeCountLong);
                wrongTimer.start();
                // The count is reset so that the next check starts from 0.
                resultView.setText(defaultValue);
            }

        });
        TextView textView1 = levelView;
        StringBuilder stringBuilder1 = new StringBuilder();
        // The label is the localized "level" string, a space and then backLevelNo.
        FragmentStrings.appendString(localizedResources, R.string.level, stringBuilder1, " ");
        TextAppender.appendText(stringBuilder1, backLevelNo, textView1);
        TextView textView2 = questionView;
        StringBuilder stringBuilder2 = new StringBuilder();
        String defaultname = "";
        TextFormatter.setFormattedText(localizedResources, R.string.fill_in_the_boxes, stringBuilder2, defaultname, textView2);
        TextView textView = submitView;
        TextSetter.setText(localizedResources, R.string.submit, textView);
        // These operators and operands are fixed and must stay consistent with the four expected
        // entries in the check handler, or no input can reach a count of 4.
        operatorView1.setText("\u00D7");
        operandView1.setText("30");
        operatorView2.setText("-");
        operatorView3.setText("+");
        operatorView4.setText("\u00D7");
        operandView2.setText("16");
        operandView3.setText("2");
        operandView4.setText("5");

        return view;
    }

    /**
     * Each fragment in the list returned by the manager is removed one at a time through
     * FragmentHelper.
     */
    public final void removeFragments() {
        FragmentManager fragmentManager = A();
        List<Fragment> removeLastLevelFragments = fragmentManager.M();
        for (Fragment fragment : removeLastLevelFragments){
            FragmentHelper.removeFragment(fragmentManager,fragment);
        }
    }
    /**
     * The coin count comes from coinPlusView's current text, not from preferences, so it matches
     * what the player sees.
     */
    public final void trySkipLevel() {
        SharedPreferences sharedPreferences_1 = PreferenceManager.getDefaultSharedPreferences(f0());
        String defaultValue = "0";
        StringBuilder resultTempValue2 = new StringBuilder(defaultValue);
        double coin_plus = FileInfoReader.parseViewNumber(coinPlusView,resultTempValue2);
        // The skip cost comes from a resource string and is passed, together with the current
        // count and code 6, to CoinSaveListener, which handles the confirming button.
        double coin_off = Double.parseDouble(getString(R.string.skip_coin_rate));
        // Above 29 coins the skip dialog is offered, otherwise the coin screen opens
        if (coin_plus > 29) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(localizedResources, R.string.do_you_want_to_skip_level, alertDialog);
            DialogTitleSetter.setTitle(localizedResources, R.string.alert, alertDialog, false);
            // The button labels go through Html.fromHtml so that markup in the localized strings
            // is rendered.
            alertDialog.setPositiveButton(Html.fromHtml(localizedResources.getString(R.string.skip)), new CoinSaveListener(this, sharedPreferences_1, coin_plus, coin_off, 6));
            alertDialog.setNegativeButton(Html.fromHtml(localizedResources.getString(R.string.no)), new DialogCancelListener(this, 6));
            AlertDialog createdDialog = alertDialog.create();
            createdDialog.show();
        } else {
            Intent intent_1 = new Intent(w(), Coin_Activity.class);
            intent_1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent_1);
        }
    }

    /**
     * Plays only when "Sound_Check" is true, which is the default when it was never saved. A new
     * MediaPlayer is created on each call, with its completion listener attached before start.
     */
    public final void playClickSound() {
        SharedPreferences sharedPreferences_3 = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean savedName_3 = sharedPreferences_3.getBoolean("Sound_Check", true);
        if (savedName_3) {
            MediaPlayer mp_3 = MediaPlayer.create(localizedContext, R.raw.sound3);
            mp_3.setOnCompletionListener(new SoundCompletionListener());
            mp_3.start();
        }
    }

}
