/*
 * Builds an image-based arithmetic puzzle screen. onCreateView inflates the layout, binds views,
 * and wires a digit keypad plus submit, clear, skip, settings and level-list controls. It fills
 * three equation rows with images and operators. A correct answer of 11, typed or picked with the
 * first box image, starts a WinAdvanceTimer once, guarded by timerIdle, which later records
 * progress and coins and swaps fragments. A wrong answer shows a cross and starts an
 * AnswerResetTimer that blanks the mark and the input. The timers read this fragment's public
 * fields directly, so those fields must be bound before any timer can fire.
 */
package app.level5;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.Iterator;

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
import app.questionui.TextFormatter;
import app.text.TextAppender;

/**
 * Views and level strings are public so that WinAdvanceTimer and AnswerResetTimer, which hold a
 * reference to this fragment, can update the screen and read the level values when they finish.
 */
public class MathQuizFragment extends Fragment {
    public static final int REQUEST_NONE = 0;
    public TextView button1;
    public TextView button2;
    public TextView button3;
    public TextView button4;
    public TextView button5;
    public TextView button6;
    public TextView button7;
    public TextView button8;
    public TextView button9;
    /**
     * rightImage submits the typed answer and wrongImage clears it; both sit in the answer row.
     */
    public ImageView rightImage;
    public ImageView wrongImage;
    public ImageView row3Image1;
    public ImageView row3Image2;
    public ImageView row3Image3;
    public ImageView appleOrangeImage1;
    public ImageView orangeImage2;
    public ImageView angorImage3;
    public ImageView row5Image1;
    public ImageView row5Image2;
    public ImageView row5Image3;
    /**
     * Shows the right or cross mark after a typed answer; AnswerResetTimer sets it back to the
     * blank drawable.
     */
    public ImageView editImage;
    /**
     * Three tappable choices, of which only boxImage1 counts as correct; their row stays collapsed
     * at height 0.
     */
    public ImageView boxImage1;
    public ImageView boxImage2;
    public ImageView boxImage3;
    /**
     * Context localized with the saved Language_save code; appResources comes from it, so labels
     * and dialog texts follow that language.
     */
    public Context appContext;
    public Resources appResources;
    public TextView levelText;
    /**
     * Shows the coin balance; offerSkip and WinAdvanceTimer parse the balance from this view's
     * text rather than from preferences.
     */
    public TextView coinText;

    public LinearLayout row1Layout;
    public LinearLayout row2Layout;
    public LinearLayout row3Layout;
    public LinearLayout row4Layout;
    public LinearLayout row5Layout;
    public LinearLayout boxLayout;
    public LinearLayout keyboardLayout;

    public EditText answerInput;
    public TextView questionText;
    public TextView row5Text1;
    public TextView row5Text2;
    public TextView row5Text3;
    public TextView row3Text1;
    public TextView row3Text2;
    public TextView row3Text3;
    public TextView row4Text1;
    public TextView row4Text2;
    public TextView row4Text3;

    // True until the win timer has been started, so it starts only once
    public boolean timerIdle;
    /**
     * Multiplication sign used in rows 4 and 5, padded with spaces like the other operator
     * strings.
     */
    public String timesSign = " × ";
    /**
     * This puzzle's level number. It is shown in the level label and stored as back_Level_NO, and
     * WinAdvanceTimer uses it as the key suffix for its reward and skip flags.
     */
    public String backLevelNo = "43";
    /**
     * Level that WinAdvanceTimer records as done and as the Level_Number and Last_Level_Number to
     * continue from.
     */
    public String lastLevelNo = "44";
    /**
     * Written to Sheet_number by WinAdvanceTimer while this level's skip flag still reads true.
     */
    public String sheetNumber = "5";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        View view = layoutInflater.inflate(R.layout.math, container, false);
        // Reset on every view creation, so a recreated view can start the win timer again.
        timerIdle = true;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Records this level as back_Level_NO each time the view is built; apply writes
        // asynchronously.
        editor.putString("back_Level_NO", backLevelNo);
        editor.apply();
        String str = "Language_save";

        String languageCode = sharedPrefs.getString(str, "");
        levelText = view.findViewById(R.id.level);
        appContext = LocaleHelper.localizedContext(w(), languageCode);
        // appResources must be set before offerSkip can run below, because its dialog texts come
        // from it.
        appResources = appContext.getResources();
        TextView coinPlusTextView = view.findViewById(R.id.coin_plus);
        coinText = coinPlusTextView;
        // Coin_plus holds the balance as a string, "0" when unset. It must reach coinText before
        // offerSkip, which reads the balance back from that view.
        String coinPlusStr = sharedPrefs.getString("Coin_plus", "0");
        // A false result opens the skip offer at once, then writes true under Skip_Level_false,
        // the key this call is given.
        if (!ErrorUtil.setTextAndRead(coinPlusStr, coinPlusTextView, sharedPrefs, "Skip_Level_false", true)) {
            offerSkip();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        row1Layout = view.findViewById(R.id.l1);
        row2Layout = view.findViewById(R.id.l2);
        row3Layout = view.findViewById(R.id.l3);
        row4Layout = view.findViewById(R.id.l4);
        row5Layout = view.findViewById(R.id.l5);
        boxLayout = view.findViewById(R.id.l_box);
        keyboardLayout = view.findViewById(R.id.l_keyb);
        editImage = view.findViewById(R.id.edit_image);
        button1 = view.findViewById(R.id.btn1);
        button2 = view.findViewById(R.id.btn2);
        button3 = view.findViewById(R.id.btn3);
        button4 = view.findViewById(R.id.btn4);
        button5 = view.findViewById(R.id.btn5);
        button6 = view.findViewById(R.id.btn6);
        button7 = view.findViewById(R.id.btn7);
        button8 = view.findViewById(R.id.btn8);
        button9 = view.findViewById(R.id.btn9);
        TextView button0 = view.findViewById(R.id.btn0);
        // Digit keys only append to answerInput, with no length limit; the whole string is
        // compared when rightImage is tapped, so tapping 1 then 1 gives "11".
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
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
        // Every row starts collapsed at height 0. Rows 2 to 5 and the keyboard are reopened
        // further down, while row 1 and the box row stay at 0 and remain hidden.
        View row1View = row1Layout;
        row1View.getLayoutParams().height = 0;
        View row2Layout2 = row2Layout;
        row2Layout2.getLayoutParams().height = 0;
        View row3Layout2 = row3Layout;
        row3Layout2.getLayoutParams().height = 0;
        View row4Layout2 = row4Layout;
        row4Layout2.getLayoutParams().height = 0;
        View row5Layout2 = row5Layout;
        row5Layout2.getLayoutParams().height = 0;
        View boxLayout2 = boxLayout;
        boxLayout2.getLayoutParams().height = 0;
        TextView row1Text1;
        row1Text1 = view.findViewById(R.id.l1_text1);
        EditText row2Text1;
        row2Text1 = view.findViewById(R.id.l2_edit1);
        // The row 2 EditText is the answer field that the digit keys, rightImage, wrongImage and
        // AnswerResetTimer all read or write.
        answerInput = row2Text1;
        TextView row3TextView1 = view.findViewById(R.id.l3_text1);
        row3Text1 = row3TextView1;
        TextView row3TextView2 = view.findViewById(R.id.l3_text2);
        row3Text2 = row3TextView2;
        TextView row3TextView3 = view.findViewById(R.id.l3_text3);
        row3Text3 = row3TextView3;
        TextView row4TextView1 = view.findViewById(R.id.l4_text1);
        row4Text1 = row4TextView1;
        TextView row4TextView2 = view.findViewById(R.id.l4_text2);
        row4Text2 = row4TextView2;
        TextView row4TextView3 = view.findViewById(R.id.l4_text3);
        row4Text3 = row4TextView3;
        TextView row5TextView1 = view.findViewById(R.id.l5_text1);
        row5Text1 = row5TextView1;
        TextView row5TextView2 = view.findViewById(R.id.l5_text2);
        row5Text2 = row5TextView2;
        TextView row5TextView3 = view.findViewById(R.id.l5_text3);
        row5Text3 = row5TextView3;
        ImageView row3ImageView1 = view.findViewById(R.id.l3_image1);
        row3Image1 = row3ImageView1;
        ImageView row3ImageView2 = view.findViewById(R.id.l3_image2);
        row3Image2 = row3ImageView2;
        ImageView row3ImageView3 = view.findViewById(R.id.l3_image3);
        row3Image3 = row3ImageView3;
        ImageView row4ImageView1 = view.findViewById(R.id.l4_image1);
        appleOrangeImage1 = row4ImageView1;
        ImageView row4ImageView2 = view.findViewById(R.id.l4_image2);
        orangeImage2 = row4ImageView2;
        ImageView row4ImageView3 = view.findViewById(R.id.l4_image3);
        angorImage3 = row4ImageView3;
        ImageView row5ImageView1 = view.findViewById(R.id.l5_image1);
        row5Image1 = row5ImageView1;
        ImageView row5ImageView2 = view.findViewById(R.id.l5_image2);
        row5Image2 = row5ImageView2;
        ImageView row5ImageView3 = view.findViewById(R.id.l5_image3);
        row5Image3 = row5ImageView3;
        ImageView row2ImageView1 = view.findViewById(R.id.l2_wrong);
        wrongImage = row2ImageView1;
        ImageView row2ImageView2 = view.findViewById(R.id.l2_right);
        rightImage = row2ImageView2;
        TextView questionTextView = view.findViewById(R.id.t_question);
        questionText = questionTextView;
        TextView boxTextView1 = view.findViewById(R.id.box_text1);
        TextView boxTextView2 = view.findViewById(R.id.box_text2);
        TextView boxTextView3 = view.findViewById(R.id.box_text3);
        ImageView boxImageView1 = view.findViewById(R.id.box_image1);
        boxImage1 = boxImageView1;
        ImageView boxImageView2 = view.findViewById(R.id.box_image2);
        boxImage2 = boxImageView2;
        ImageView boxImageView3 = view.findViewById(R.id.box_image3);
        boxImage3 = boxImageView3;
        ((ImageView) view.findViewById(R.id.skip_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                offerSkip();
            }
        });
        ImageView settingView = view.findViewById(R.id.setting);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Intent settingIntent = new Intent(w(), Setting.class);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(settingIntent);
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // The expected answer is fixed as the string "11", the same value written into row
                // 5 after a correct entry.
                if (AnswerChecker.matches(answerInput, "11")) {
                    // The win timer starts before the views update; once timerIdle is false,
                    // further correct taps only redraw the mark and the result.
                    startWinCountdown(MathQuizFragment.this);
                    row5Text3.setText(" = " + "11");
                    editImage.setImageResource(R.drawable.right_mark);
                    return;
                }
                editImage.setImageResource(R.drawable.cross_mark);
                // Each wrong tap starts its own AnswerResetTimer, and every one of them clears the
                // mark and the input when it ends, even if the player has typed again since.
                startAnswerCountdown(MathQuizFragment.this);
            }
        });
        wrongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                answerInput.setText("");
            }
        });
        ((ImageView) view.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Every fragment the manager lists is removed before the replacement is placed
                // into fragment_place.
                clearFragments();
                FragmentManager fragmentManager = A();
                a_2 fragmentTransaction = new a_2(fragmentManager);
                FragmentReplacer.replace(fragmentTransaction, R.id.fragment_place, null, 1);
            }
        });
        boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // boxImage1 is the correct choice and takes the same path as a correct typed
                // answer.
                startWinCountdown(MathQuizFragment.this);
                row5Text3.setText(" = " + "11");
                boxImage1.setImageResource(R.drawable.right_mark);
            }
        });
        boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // A wrong box shows a cross on itself, but AnswerResetTimer clears only editImage
                // and the input, so that cross remains.
                startAnswerCountdown(MathQuizFragment.this);
                boxImage2.setImageResource(R.drawable.cross_mark);
            }
        });
        boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                startAnswerCountdown(MathQuizFragment.this);
                boxImage3.setImageResource(R.drawable.cross_mark);
            }
        });

        // The label is the localized level string, a space, then backLevelNo, so it ends in " 43".
        StringBuilder levelLabel = new StringBuilder();
        FragmentStrings.appendString(appResources, R.string.level, levelLabel, " ");
        TextAppender.appendAndSet(levelLabel, backLevelNo, levelText);
        TextFormatter.format(appResources, R.string.can_you_find_the_missing_number, new StringBuilder(), "", questionText);

        View row3ParentView = row3Layout;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so these rows size to their content once the
        // new view is laid out.
        row3ParentView.getLayoutParams().height = -2;
        View row4ParentView = row4Layout;
        row4ParentView.getLayoutParams().height = -2;
        View row5ParentView = row5Layout;
        row5ParentView.getLayoutParams().height = -2;
        View answerRowView = row2Layout;
        answerRowView.getLayoutParams().height = -2;
        View keyboardView = keyboardLayout;
        keyboardView.getLayoutParams().height = -2;

        // Row 3 joins three images with plus signs, with a total of 17.
        row3ImageView1.setImageResource(R.drawable.apple2);
        row3ImageView2.setImageResource(R.drawable.angor1);
        row3ImageView3.setImageResource(R.drawable.apple1);
        row3TextView1.setText(" + ");
        row3TextView2.setText(" + ");
        row3TextView3.setText(" = 17");

        // Row 4 uses a plus and then a multiplication sign, with a total of 45.
        row4ImageView1.setImageResource(R.drawable.orange2);
        row4ImageView2.setImageResource(R.drawable.orange1);
        row4ImageView3.setImageResource(R.drawable.angor1);
        row4TextView1.setText(" + ");
        row4TextView2.setText(timesSign);
        row4TextView3.setText(" = 45");

        // Row 5 is the question row; its " = ? " is replaced by " = 11" after a correct answer.
        row5ImageView1.setImageResource(R.drawable.angor1);
        row5ImageView2.setImageResource(R.drawable.orange1);
        row5ImageView3.setImageResource(R.drawable.apple1);
        row5TextView1.setText(timesSign);
        row5TextView2.setText(" - ");
        row5TextView3.setText(" = ? ");

        return view;
    }

    /**
     * Iterates the list from A().M() and passes each fragment, with A(), to
     * FragmentHelper.removeFragment.
     */
    public final void clearFragments() {
        Iterator it = A().M().iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    // Asks to skip the level when more than 29 coins are available, otherwise opens Coin_Activity
    public final void offerSkip() {
        SharedPreferences defaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder viewNumberBuilder = PrefixBuilder.start("0");
        // The balance is parsed from coinText with a builder starting at "0". skipCoinRate, read
        // from a string resource, goes with the balance to the Skip button's listener.
        double coinBalance = FileInfoReader.parseViewNumber(coinText, viewNumberBuilder);
        double skipCoinRate = Double.parseDouble(getString(R.string.skip_coin_rate));
        // The threshold is strict: a balance of 29 opens Coin_Activity, while 29.5 or 30 shows the
        // dialog.
        if (coinBalance > 29.0d) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(appResources, R.string.do_you_want_to_skip_level, alertDialog);
            DialogTitleSetter.setTitle(appResources, R.string.alert, alertDialog, false);
            // Html.fromHtml lets the button label resources carry markup.
            alertDialog.setPositiveButton(Html.fromHtml(appResources.getString(R.string.skip)), new LevelDialogClickListener(this, defaultSharedPrefs, coinBalance, skipCoinRate, 3));
            alertDialog.setNegativeButton(Html.fromHtml(appResources.getString(R.string.no)), new ButtonDialogClickListener(this, 3));
            alertDialog.create().show();
            return;
        }
        // With too few coins, Coin_Activity opens with no transition animation instead of the
        // dialog.
        Intent intent = new Intent(w(), Coin_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Starts the level-advance timer at most once per view. time_count_win is parsed as a decimal
     * string of milliseconds and truncated, so "2000.9" gives 2000.
     */
    public static void startWinCountdown(MathQuizFragment fragment) {
        if (fragment.timerIdle) {
            fragment.timerIdle = false;
            String winDelayMs = fragment.getString(R.string.time_count_win);
            long delay = (long) Double.parseDouble(winDelayMs);
            WinAdvanceTimer winTimer = new WinAdvanceTimer(fragment, delay);
            winTimer.start();
        }
    }

    /**
     * There is no guard here, so every call creates a new timer; time_count is parsed and
     * truncated to whole milliseconds the same way.
     */
    public static void startAnswerCountdown(MathQuizFragment fragment) {
        String answerDelayMs = fragment.getString(R.string.time_count);
        long delay = (long) Double.parseDouble(answerDelayMs);
        AnswerResetTimer resetTimer = new AnswerResetTimer(fragment, delay);
        resetTimer.start();
    }

    /**
     * Sound plays only while Sound_Check is true, which is also the default when the key is unset.
     * A new MediaPlayer is created from appContext on each tap, and its completion listener is
     * attached before start.
     */
    public final void playClickSound() {
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer player = MediaPlayer.create(appContext, R.raw.sound3);
            player.setOnCompletionListener(new SoundCompletionListener());
            player.start();
        }
    }
}
