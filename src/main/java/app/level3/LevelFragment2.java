/*
 * Shows one fixed puzzle: level 26 on sheet 3, with a question image and text, a digit keypad that
 * types into answerEdit, and buttons for skip, settings, level list, check and clear. onCreateView
 * records the level under back_Level_NO, localizes resources from the saved Language_save, wires
 * every listener and sizes the image. A correct check starts a LevelDoneTimer2, and winTimerReady
 * keeps repeated taps from starting another. A wrong check shows a cross and starts a
 * WrongAnswerTimer that clears the screen later. Skipping goes through showSkipLevelDialog, which
 * weighs the value shown in coinPlusText.
 */
package app.level3;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.ButtonDialogClickListener;
import app.level.LevelDialogClickListener;

public class LevelFragment2 extends Fragment {
    public TextView levelText;
    public ImageView rightMark;
    public ImageView wrongMark;
    public ImageView questionImage;
    public ImageView editImage;
    /**
     * This is the level shown, the level it unlocks and its sheet; LevelDoneTimer2 builds its
     * preference keys and values from them, and currentLevel also appears in levelText and under
     * back_Level_NO.
     */
    public String currentLevel = "26", nextLevel = "27", sheetNumber = "3";
    public EditText answerEdit;
    public TextView questionText, coinPlusText, button1, button2, button3,
            button4, button5, button6, button7, button8, button9;
    /**
     * context is the locale-adjusted Context from LocaleHelper. resources comes from it so the
     * level and question strings follow the saved language, and playClickSound creates its player
     * with it; both stay null until onCreateView runs.
     */
    public Context context;
    public Resources resources;
    /**
     * This is true while a correct answer may still start the finish timer; the first correct
     * check clears it.
     */
    public boolean winTimerReady;
    public static final int ZERO = 0;

    //--------------------------------------------------- onCreateView ---------------------------------------------------------------
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View levelView = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // This is reset on every view creation, so a rebuilt screen can start its finish timer
        // again.
        winTimerReady = true;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The opened level is written and applied at once, before any user input.
        editor.putString("back_Level_NO", currentLevel);
        editor.apply();
        String language = sharedPreferences.getString("Language_save", "");
        levelText = levelView.findViewById(R.id.level);
        context = LocaleHelper.setLocale(w(), language);
        resources = context.getResources();
        coinPlusText = levelView.findViewById(R.id.coin_plus);
        // resources and coinPlusText are assigned above because showSkipLevelDialog reads both.
        // When this call returns false, the skip dialog opens immediately and Skip_Level_false is
        // stored as true.
        if (!ErrorUtil.setTextAndRead(sharedPreferences.getString("Coin_plus", "0"), coinPlusText,sharedPreferences, "Skip_Level_false", true)) {
            showSkipLevelDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply(); }
        LinearLayout l1 = levelView.findViewById(R.id.l1);
        LinearLayout l2 = levelView.findViewById(R.id.l2);
        TextView l1Text1 = levelView.findViewById(R.id.l1_text1);
        answerEdit = levelView.findViewById(R.id.l2_edit1);
        questionImage = levelView.findViewById(R.id.image_qs);
        editImage = levelView.findViewById(R.id.edit_image);
        questionText = levelView.findViewById(R.id.t_question);
        button1 = levelView.findViewById(R.id.btn1);
        button2 = levelView.findViewById(R.id.btn2);
        button3 = levelView.findViewById(R.id.btn3);
        button4 = levelView.findViewById(R.id.btn4);
        button5 = levelView.findViewById(R.id.btn5);
        button6 = levelView.findViewById(R.id.btn6);
        button7 = levelView.findViewById(R.id.btn7);
        button8 = levelView.findViewById(R.id.btn8);
        button9 = levelView.findViewById(R.id.btn9);
        TextView button0 = levelView.findViewById(R.id.btn0);
        // Each digit key plays the click sound and appends its digit to the end of answerEdit's
        // text.
        button0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("0");}});
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("1");}});
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("2");}});
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("3");}});
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("4");}});
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("5");}});
        button6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("6");}});
        button7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("7");}});
        button8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("8");}});
        button9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {playClickSound(); answerEdit.append("9");}});
        rightMark = levelView.findViewById(R.id.l2_right);
        wrongMark = levelView.findViewById(R.id.l2_wrong);
        ImageView skipImage = levelView.findViewById(R.id.skip_level);
        skipImage.setOnClickListener(new View.OnClickListener() {
            // This opens the same dialog that onCreateView may show on its own.
            public void onClick(View view) {playClickSound(); showSkipLevelDialog();}});
        ImageView settingImage = levelView.findViewById(R.id.setting);
        settingImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                // Settings opens without a transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }});
        ImageView allLevel = levelView.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {playClickSound();
                // The old fragments are cleared first, the same step LevelDoneTimer2 takes, and
                // then the transaction goes to FragmentReplacer for fragment_place.
                clearFragments();
                FragmentManager fragmentManager = A();
                androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                FragmentReplacer.replaceFragment(fragmentTransaction, R.id.fragment_place, null, 1);
            }});
        rightMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {playClickSound();
                String rightAnswer = "19";
                // AnswerChecker compares the typed text with the fixed answer "19".
                if (AnswerChecker.check(answerEdit, rightAnswer)) {
                    if(winTimerReady){
                        winTimerReady = false;
                        String timeString1 = I(R.string.time_count_win);
                        double gotTime1 = Double.parseDouble(timeString1);
                        // The delay resource is parsed as a double and cast to long milliseconds,
                        // so a value of "2000.9" would give 2000 ms.
                        long countTime1 = (long) gotTime1;
                        new LevelDoneTimer2(LevelFragment2.this, countTime1).start(); }
                    // The right mark is set on every correct tap, even after the timer has already
                    // started.
                    editImage.setImageResource(R.drawable.right_mark);
                } else {
                    // This branch has no guard, so every wrong tap starts its own
                    // WrongAnswerTimer, and each one clears the mark and the text when it ends.
                    editImage.setImageResource(R.drawable.cross_mark);
                    String timeString = I(R.string.time_count);
                    double gotTime = Double.parseDouble(timeString);
                    long countTime = (long) gotTime;
                    new WrongAnswerTimer(LevelFragment2.this, countTime).start(); }
            }});
        wrongMark.setOnClickListener(new View.OnClickListener() {
            // The clear key only empties the answer; it leaves the mark image as it is.
            public void onClick(View view) {playClickSound(); answerEdit.setText("");}});
        // The result is the localized level word, a space and currentLevel, for example "Level 26"
        // when the string is "Level".
        levelText.setText(new StringBuilder().append(resources.getString(R.string.level)).append(" ").append(currentLevel).toString());
        questionText.setText(new StringBuilder().append(resources.getString(R.string.how_many_squares_are_there)).append("").toString());
        // applyDimension multiplies 220 dp by the display density, so at density 2.0 the image is
        // 440 px tall; requestLayout makes the changed height take effect.
        int targetImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, F()
                .getDisplayMetrics());
        questionImage.getLayoutParams().height = targetImageHeight;
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_26);
        // These padding values are raw pixels, not dp.
        questionImage.setPadding(10, 10, 10, 10);
        return levelView;
    }

    //---------------------------------------------- end of onCreateView ---------------------------------
    public final void clearFragments() {for (Fragment fragment : A().M()) {FragmentHelper.removeFragment(A(), fragment);}}

    //-------------------- skip the level if coin plus is greater than 29, else open the coin screen -------------------------------
    public final void showSkipLevelDialog() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder sb = PrefixBuilder.start("0");
        double coinPlus = FileInfoReader.appendAndParse(coinPlusText, sb);
        double skipCoinRate = Double.parseDouble(I(R.string.skip_coin_rate));
        if (coinPlus > 29 ) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);
            // Html.fromHtml lets the button label strings carry markup.
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new LevelDialogClickListener(this, sharedPreferences, coinPlus, skipCoinRate, 2));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new ButtonDialogClickListener(this, 2));
            builder.create().show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent); } }

    /**
     * sound3 plays only when Sound_Check is true, which is also the default. Each call creates its
     * own MediaPlayer, and a SoundReleaser frees it when playback completes.
     */
    public final void playClickSound() {
        SharedPreferences shre = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean trueOrFalse = shre.getBoolean("Sound_Check", true);
        if (trueOrFalse) {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new SoundReleaser());
            mp.start(); }}
}
