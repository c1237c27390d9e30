/*
 * Runs one keypad puzzle screen. The overridden view method inflates the shared keypad layout,
 * records this level under "back_Level_NO", loads resources through a context localized to the
 * saved language, fills the coin and level labels, and attaches a listener to every control. Digit
 * keys append to answerInput. The right mark compares the input with "5" and starts either a
 * WinCountdown or a WrongAnswerCountdown that receives this fragment, and the wrong mark empties
 * the input. The skip button and the first-visit check both call skipLevel, and the all-levels
 * button empties the fragment manager through removeAllFragments before swapping the content.
 * Views sit in public fields that are null until view creation fills them, and winTimerAllowed is
 * the only state kept between taps.
 */
package app.level5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.Iterator;
import java.util.List;

import app.answer.AnswerChecker;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.level.DialogCancelListener4;
import app.level.SaveLevelClickListener2;
import app.text.TextAppender;
import app.coin.LocaleHelper;

/**
 * Keypad level with one image question whose answer is "5". Level "46" leads to "47" on sheet "5";
 * these strings build the preference keys that WinCountdown writes.
 */
public class LevelFragment extends androidx.fragment.app.Fragment {
    /**
     * Comes from localizedContext rather than from the host, so the level label, the question and
     * the dialog text match the saved language. It is filled during view creation and read again
     * in skipLevel.
     */
    public Resources resources;
    /**
     * Shared by all right-mark taps within one view; after it turns false only a new view creation
     * sets it true again.
     */
    public boolean winTimerAllowed;
    /**
     * Label for the coin balance. skipLevel treats its shown text as the balance, which is why it
     * is found before the first-visit skip check.
     */
    public TextView coinText;
    public TextView levelText;
    public TextView questionText;
    /**
     * Holds the typed answer. Keys only add digits at the end and the wrong mark clears it; this
     * class edits it in no other way.
     */
    public EditText answerInput;
    /**
     * A tap submits the answer, while a tap on wrongMark clears the input.
     */
    public ImageView rightMark;
    public ImageView wrongMark;
    public ImageView questionImage;
    /**
     * Receives right_mark or cross_mark after each submit; the wrong mark leaves it as it is.
     */
    public ImageView answerImage;
    /**
     * Created once per view from the "Language_save" value and reused by playClickSound, so the
     * click sound loads through the same localized context as the text.
     */
    public Context localizedContext;

    /**
     * levelNumber is stored as the return level and shown after the localized level label. The
     * countdowns receive the whole fragment, through which these public strings are reachable.
     */
    public String levelNumber = "46";
    public String nextLevelNumber = "47";
    public String sheetNumber = "5";
    public TextView button1;
    public static final int DEFAULT_INDEX = 0;
    public TextView button2;
    public TextView button3;
    public TextView button4;
    public TextView button5;
    public TextView button6;
    public TextView button7;
    public TextView button8;
    public TextView button9;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false since the fragment framework adds the returned view to the
        // container on its own.
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        // Reset on every view creation so the first correct answer can start a WinCountdown.
        winTimerAllowed = true;
        Context context = w();
        // "back_Level_NO", "Language_save", "Coin_plus", "Skip_Level_false" and "Sound_Check" are
        // all kept in this single default preferences file.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores this level as the one to come back to before anything else runs.
        editor.putString("back_Level_NO", levelNumber);
        // apply writes in the background but changes the in-memory preferences immediately, so
        // later reads in this process already see the return level.
        editor.apply();
        String langKey = "Language_save";
        String language = sharedPreferences.getString(langKey, "");
        levelText = (TextView) view.findViewById(R.id.level);
        // Every string and the click sound come from this context, so the screen follows the saved
        // language and not only the system locale.
        localizedContext = LocaleHelper.localize(context, language);
        resources = localizedContext.getResources();
        String coinPlusKey = "Coin_plus";
        coinText = (TextView) view.findViewById(R.id.coin_plus);
        String skipLevelFalse = "Skip_Level_false";
        // While the flag is not set, offer the skip dialog once and set the flag
        if (!ErrorUtil.setTextAndRead(sharedPreferences.getString(coinPlusKey, "0"), coinText, sharedPreferences, skipLevelFalse, true)) {
            // coinText is the only view assigned before this call, and skipLevel reads it; moving
            // its lookup lower would leave skipLevel with a null field.
            skipLevel();
            // The same editor is used again, with a second apply that records the flag.
            editor.putBoolean(skipLevelFalse, true);
            editor.apply();
        }
        LinearLayout l1Layout = (LinearLayout) view.findViewById(R.id.l1);
        LinearLayout l2Layout = (LinearLayout) view.findViewById(R.id.l2);
        TextView l1Text1TextView = (TextView) view.findViewById(R.id.l1_text1);
        answerInput = (EditText) view.findViewById(R.id.l2_edit1);
        questionImage = (ImageView) view.findViewById(R.id.image_qs);
        answerImage = (ImageView) view.findViewById(R.id.edit_image);
        questionText = (TextView) view.findViewById(R.id.t_question);
        button1 = (TextView) view.findViewById(R.id.btn1);
        button2 = (TextView) view.findViewById(R.id.btn2);
        button3 = (TextView) view.findViewById(R.id.btn3);
        button4 = (TextView) view.findViewById(R.id.btn4);
        button5 = (TextView) view.findViewById(R.id.btn5);
        button6 = (TextView) view.findViewById(R.id.btn6);
        button7 = (TextView) view.findViewById(R.id.btn7);
        button8 = (TextView) view.findViewById(R.id.btn8);
        button9 = (TextView) view.findViewById(R.id.btn9);
        TextView button0 = (TextView) view.findViewById(R.id.btn0);
        // Digit keys only append, and wrongMark clears, so the answer can only hold the digits 0
        // to 9.
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                // Text is added at the end, so one press of 5 already gives the expected answer,
                // while pressing 5 twice gives "55", which no longer matches.
                answerInput.append("0");
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("1");
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("2");
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("3");
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("4");
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("5");
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("6");
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("7");
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("8");
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.append("9");
            }
        });

        rightMark = (ImageView) view.findViewById(R.id.l2_right);
        wrongMark = (ImageView) view.findViewById(R.id.l2_wrong);
        ImageView skipImage = (ImageView) view.findViewById(R.id.skip_level);
        skipImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Follows the same route as the first-visit check: more than 29 coins shows the
                // skip dialog, and otherwise the coin screen opens.
                playClickSound();
                skipLevel();

            }
        });

        ImageView settingImage = (ImageView) view.findViewById(R.id.setting);
        settingImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                Intent intent1 = new Intent(w(), Setting.class);
                // Settings start as a separate activity without a transition animation, and this
                // fragment is left in place.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent1);

            }
        });

        ImageView allLevelImage = (ImageView) view.findViewById(R.id.all_level);
        allLevelImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                // The manager is emptied first; FragmentReplacer then receives a new transaction
                // on it for R.id.fragment_place, with the arguments null and 1.
                removeAllFragments();
                a0_2 fragmentManager = A();
                a_2 transaction = new a_2(fragmentManager);
                FragmentReplacer.replaceFragment(transaction, R.id.fragment_place, null, 1);
            }
        });

        rightMark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();

                // Only an exact match with "5" counts as right; anything else, including empty
                // input, shows the cross.
                boolean answerCorrect = AnswerChecker.matches(answerInput, "5");
                if (answerCorrect) {
                    // The win timer starts at most once per view, so repeated taps on a right
                    // answer cannot pay the reward twice. The right mark is still shown every
                    // time.
                    if (winTimerAllowed) {
                        // Turned off before the timer exists, so a further correct tap while the
                        // timer is running sees false and creates no second timer.
                        winTimerAllowed = false;
                        // The delay resource is parsed as a double and cut to whole milliseconds,
                        // so a value like "1500.7" waits 1500 ms.
                        long delay = (long) Double.parseDouble(I(R.string.time_count_win));
                        // WinCountdown receives the fragment itself rather than separate fields,
                        // with the parsed delay as its length.
                        CountDownTimer winTimer = new WinCountdown(LevelFragment.this, delay);
                        winTimer.start();
                    }
                    answerImage.setImageResource(R.drawable.right_mark);
                } else {
                    answerImage.setImageResource(R.drawable.cross_mark);
                    // Each wrong tap starts a new timer that clears the input and the cross after
                    // time_count. Overlapping taps each clear once more.
                    long delay = (long) Double.parseDouble(I(R.string.time_count));
                    CountDownTimer resetTimer = new WrongAnswerCountdown(LevelFragment.this, delay);
                    resetTimer.start();
                }
            }
        });

        wrongMark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                String empty = "";
                // Only the text is cleared; answerImage keeps its last mark until a reset timer or
                // a new submit replaces it.
                answerInput.setText(empty);
            }
        });
        TextView levelText = this.levelText;
        StringBuilder levelStringBuilder = new StringBuilder();
		
        int levelResId = R.string.level;
        FragmentStrings.appendString(resources, levelResId, levelStringBuilder, " ");
        // The label is the localized level string, then the " " separator given to
        // FragmentStrings, then levelNumber. TextAppender puts the result on levelText.
        TextAppender.appendAndSet(levelStringBuilder, levelNumber, levelText);
		
        TextView questionTextView = questionText;
        StringBuilder questionStringBuilder = new StringBuilder();
		
        // The question sentence is fetched from the localized resources with an empty extra string
        // and placed in questionText.
        TextFormatter.showString(resources, R.string.can_you_find_the_missing_number, questionStringBuilder, "", questionTextView);

        int imageSizeInDp = 190;
        // Sets the question image to a height of 190 dp in pixels for this screen's density, e.g.
        // 285 px at density 1.5.
        float imageSizeInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageSizeInDp, F().getDisplayMetrics());
        // The cast truncates: at density 1.75, 190 dp is 332.5 and ends up as 332 px.
        int imageSizeInPixelsInt = (int) imageSizeInPixels;
        ViewGroup.LayoutParams layoutParams = questionImage.getLayoutParams();
        // The existing params object is modified in place, so requestLayout is needed for the new
        // height to be measured.
        layoutParams.height = imageSizeInPixelsInt;
        ImageView questionImageLayout = questionImage;
        questionImageLayout.requestLayout();
        int imageResId = R.drawable.qs_46;
        // The image qs_46 holds the puzzle itself; the question text only asks for the missing
        // number.
        questionImageLayout.setImageResource(imageResId);

        int paddingLeft = 10;
        int paddingTop = 10;
        int paddingRight = 10;
        int paddingBottom = 10;
        // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
        questionImageLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        return view;
    }

    /**
     * Hands every fragment the manager holds to FragmentHelper before the caller adds a new
     * screen.
     */
    public final void removeAllFragments() {
        a0_2 fragmentManager = A();

        // Every element is cast to m before FragmentHelper receives it, so an element of any other
        // type would throw ClassCastException.
        List fragments = fragmentManager.M();
        Iterator iterator = fragments.iterator();
        for (; iterator.hasNext(); ) {
            Object objectFragment = iterator.next();

            FragmentHelper.removeFragment(A(), (m) objectFragment);

        }
    }

    /**
     * Offers to skip this level for skip_coin_rate coins, or opens the coin screen when the
     * balance is too low.
     */
    public final void skipLevel() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        String zero = "0";
        // The balance is read from the text shown in coinText, not from preferences, so it must
        // already be filled in.
        double coinPlus = FileInfoReader.parseViewNumber(coinText, PrefixBuilder.start(zero));
        // skip_coin_rate is parsed before the balance check, so a non-numeric resource throws
        // NumberFormatException even on the path that opens the coin screen.
        String skipCoinRate = I(R.string.skip_coin_rate);
        double skipCoinRateDouble = Double.parseDouble(skipCoinRate);
        // A balance of exactly 29 opens the coin screen, while 29.5 or 30 brings up the dialog.
        // The rate is not compared here; it is only passed to the yes listener.
        double minimumAmount = 29.0;
        // Skipping needs more coins than the minimum; otherwise the coin screen opens
        if (coinPlus > minimumAmount) {
            // Message and title are taken from the localized resources. Both button labels pass
            // through Html.fromHtml, so markup in those strings is rendered instead of appearing
            // as text.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(t());
            int doYouWantToSkipLevel = R.string.do_you_want_to_skip_level;
            DialogMessageSetter.setMessage(resources, doYouWantToSkipLevel, alertDialog);
            DialogTitleSetter.setTitle(resources, R.string.alert, alertDialog, false);
            String skipText = resources.getString(R.string.skip);
            int skipLevelClickListenerType = 3;
            // Type 3 is passed to both buttons so the listeners handle this as the skip dialog.
            SaveLevelClickListener2 yesClickListener = new SaveLevelClickListener2(this, sharedPreferences, coinPlus, skipCoinRateDouble, skipLevelClickListenerType);
            alertDialog.setPositiveButton(Html.fromHtml(skipText), yesClickListener);
            String noText = resources.getString(R.string.no);
            DialogCancelListener4 noClickListener = new DialogCancelListener4(this, skipLevelClickListenerType);
            alertDialog.setNegativeButton(Html.fromHtml(noText), noClickListener);
            AlertDialog alertDialog1 = alertDialog.create();
            // The dialog is not stored in a field, so nothing in this class dismisses it later.
            alertDialog1.show();
        } else {
            // A balance that is too low starts the coin activity without animation, and no dialog
            // appears.
            Intent coinActivityIntent = new Intent(w(), Coin_Activity.class);
            coinActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(coinActivityIntent);
        }

    }

    /**
     * Plays R.raw.sound3 on every button tap while "Sound_Check" is true, which is also the result
     * when the key has never been written.
     */
    public final void playClickSound() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean soundOn = sharedPreferences.getBoolean("Sound_Check", true);
        if (soundOn) {
            int soundResId = R.raw.sound3;
            // A new player is made for each click and freed by SoundCompletionListener when it
            // ends. With "Sound_Check" false nothing is created.
            MediaPlayer mp = MediaPlayer.create(localizedContext, soundResId);
            SoundCompletionListener completionListener = new SoundCompletionListener();
            mp.setOnCompletionListener(completionListener);
            mp.start();
        }
    }

}
