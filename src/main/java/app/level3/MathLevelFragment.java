/*
 * Shows one image-based arithmetic puzzle and handles every tap on it. O inflates R.layout.math,
 * records "23" as the back level, localizes resources, binds the views, fills three equation rows
 * with images and operator texts, and wires the listeners. Keypad digits are appended to
 * answerEdit. The right mark checks that answer against "8", and box_image1 is also treated as a
 * correct pick. A correct pick starts WinLevelTimer at most once per O call through winPending,
 * while a wrong one starts AnswerResetTimer to clear the attempt. Skipping spends coins through a
 * dialog, or opens Coin_Activity when the balance is not above 29.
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
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogCancelListener3;
import app.level.SkipConfirmListener;
import app.questionui.TextFormatter;

import app.answer.AnswerChecker;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;

public class MathLevelFragment extends androidx.fragment.app.Fragment {
    /**
     * Set to height 0 in O and never reopened, unlike the l2–l5 rows.
     */
    public LinearLayout l1Layout;

    public LinearLayout l2Layout;

    public LinearLayout l3Layout;

    public LinearLayout l4Layout;

    public LinearLayout l5Layout;

    /**
     * Like l1Layout, left at height 0 by O, although listeners are still attached to its three box
     * images.
     */
    public LinearLayout boxLayout;

    /**
     * Not zeroed first; O sets it to wrap content together with the equation rows.
     */
    public LinearLayout keyboardLayout;

    /**
     * Shows right_mark or cross_mark after a right-mark tap; AnswerResetTimer blanks it back to
     * bg_null.
     */
    public ImageView editImage;

    /**
     * Holds the coin balance read from "Coin_plus"; showSkipDialog parses it and WinLevelTimer
     * rewrites and stores it.
     */
    public TextView coinText;

    /**
     * Filled only by appending keypad digits. It is emptied by wrongImage and AnswerResetTimer,
     * and compared with "8" when the right mark is tapped.
     */
    public EditText answerEdit;

    /**
     * Tapping it empties the typed answer at once.
     */
    public ImageView wrongImage;

    /**
     * Tapping it submits the typed answer for checking.
     */
    public ImageView rightImage;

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
     * Picking this box counts as correct and sets l5Text3 to " =  2 ".
     */
    public ImageView boxImage1;

    public TextView l3Text1;

    public TextView l3Text2;

    public TextView l3Text3;

    public TextView l4Text1;

    public TextView l4Text2;

    public TextView l4Text3;

    public TextView l5Text1;

    public TextView l5Text2;

    public TextView l5Text3;

    public TextView levelText;

    public TextView questionText;

    /**
     * Images of the third equation row, whose l5Text3 result text starts as "?".
     */
    public ImageView l5Image1;

    public ImageView l5Image2;

    public ImageView l5Image3;

    public ImageView l3Image1;

    public ImageView l3Image2;

    public ImageView l3Image3;

    public ImageView l4Image1;

    public ImageView l4Image2;

    public ImageView l4Image3;

    public ImageView boxImage2;

    public ImageView boxImage3;

    /**
     * Localized with the saved "Language_save" value; playClickSound creates its MediaPlayer from
     * it.
     */
    public Context context;

    /**
     * Taken from the localized context, so the dialog texts, level title and question follow the
     * saved language.
     */
    public Resources resources;

    /**
     * Carries its own surrounding spaces, as the " + " and " - " row texts do.
     */
    public String multiplySign = " × ";

    public String divideSign = " ÷ ";

    /**
     * This level's number: saved under "back_Level_NO", appended to the level title, and used by
     * WinLevelTimer to build its one-time flag keys.
     */
    public String backLevelNumber = "23";

    /**
     * True from O until the first correct answer. startWinTimer clears it so that later correct
     * taps cannot start a second WinLevelTimer, and a new O call sets it back to true.
     */
    public boolean winPending;

    /**
     * Stored by WinLevelTimer as the done and last level value once this level is won.
     */
    public String level24 = "24";

    /**
     * Written to "Sheet_number" by WinLevelTimer while the skip_Lev_Number_ flag for
     * backLevelNumber still reads true.
     */
    public String sheetNumber = "3";

    public static final int BASE_INDEX = 0;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Builds and returns the puzzle view. The other methods read fields that are bound here,
        // so they rely on this having run first.
        View view = inflater.inflate(R.layout.math, group, false);
        // Re-armed on every view creation so that the first correct answer in this view can start
        // the win timer.
        this.winPending = true;

        // Preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = preferences.edit();
        // Records "23" under "back_Level_NO" each time the view is built; apply() writes it
        // without blocking.
        editor.putString("back_Level_NO", this.backLevelNumber);
        editor.apply();
        String language = preferences.getString("Language_save", "");
        TextView textView = view.findViewById(R.id.level);
        this.levelText = textView;
        // The localized context and resources must be set before the skip dialog below, because
        // showSkipDialog builds its texts from this.resources.
        Context localizedContext = LocaleHelper.setLocale(w(), language);
        this.context = localizedContext;
        this.resources = localizedContext.getResources();
        // The coin text defaults to "0" when "Coin_plus" was never stored.
        String coinPlus = preferences.getString("Coin_plus", "0");
        TextView coinPlusView = (TextView) view.findViewById(R.id.coin_plus);
        this.coinText = coinPlusView;
        coinPlusView = this.coinText;

        // coinText must be bound first because showSkipDialog parses it. When
        // ErrorUtil.setTextAndRead returns false, the skip dialog opens immediately, and
        // "Skip_Level_false" is stored as true afterwards.
        if (!ErrorUtil.setTextAndRead(coinPlus, coinPlusView, preferences, "Skip_Level_false", true)) {
            showSkipDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        // connecting xml id
        LinearLayout layout = view.findViewById(R.id.l1);
        this.l1Layout = layout;
        layout = view.findViewById(R.id.l2);
        this.l2Layout = layout;
        layout = view.findViewById(R.id.l3);
        this.l3Layout = layout;
        layout = view.findViewById(R.id.l4);
        this.l4Layout = layout;
        layout = view.findViewById(R.id.l5);
        this.l5Layout = layout;
        layout = view.findViewById(R.id.l_box);
        this.boxLayout = layout;
        layout = view.findViewById(R.id.l_keyb);
        this.keyboardLayout = layout;
        ImageView imageView = view.findViewById(R.id.edit_image);
        this.editImage = imageView;
        textView = view.findViewById(R.id.btn1);
        this.button1 = textView;
        textView = view.findViewById(R.id.btn2);
        this.button2 = textView;
        textView = view.findViewById(R.id.btn3);
        this.button3 = textView;
        textView = view.findViewById(R.id.btn4);
        this.button4 = textView;
        textView = view.findViewById(R.id.btn5);
        this.button5 = textView;
        textView = view.findViewById(R.id.btn6);
        this.button6 = textView;
        textView = view.findViewById(R.id.btn7);
        this.button7 = textView;
        textView = view.findViewById(R.id.btn8);
        this.button8 = textView;
        textView = view.findViewById(R.id.btn9);
        this.button9 = textView;
        // btn0 is not kept in a field; its listener is attached through this local variable.
        textView = view.findViewById(R.id.btn0);

        // click listener on keyboard
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                MathLevelFragment.this.answerEdit.append("0");
            }
        });
        this.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               playClickSound();
                MathLevelFragment.this.answerEdit.append("1");
            }
        });
        this.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                MathLevelFragment.this.answerEdit.append("2");
            }
        });
        this.button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                MathLevelFragment.this.answerEdit.append("3");
            }
        });
        this.button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               playClickSound();
                MathLevelFragment.this.answerEdit.append("4");
            }
        });
        this.button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
              playClickSound();
                MathLevelFragment.this.answerEdit.append("5");
            }
        });
        this.button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
              playClickSound();
                MathLevelFragment.this.answerEdit.append("6");
            }
        });
        this.button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                MathLevelFragment.this.answerEdit.append("7");
            }
        });
        this.button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               playClickSound();
                MathLevelFragment.this.answerEdit.append("8");
            }
        });
        this.button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                MathLevelFragment.this.answerEdit.append("9");
            }
        });

        // Every row starts collapsed. The end of O reopens l2–l5 and the keypad, while l1Layout
        // and boxLayout stay at 0.
        this.l1Layout.getLayoutParams().height = 0;
        this.l2Layout.getLayoutParams().height = 0;
        this.l3Layout.getLayoutParams().height = 0;
        this.l4Layout.getLayoutParams().height = 0;
        this.l5Layout.getLayoutParams().height = 0;
        this.boxLayout.getLayoutParams().height = 0;

        textView = view.findViewById(R.id.l1_text1);
        this.answerEdit = view.findViewById(R.id.l2_edit1);
        textView = view.findViewById(R.id.l3_text1);
        this.l3Text1 = textView;
        textView = view.findViewById(R.id.l3_text2);
        this.l3Text2 = textView;
        textView = view.findViewById(R.id.l3_text3);
        this.l3Text3 = textView;
        textView = view.findViewById(R.id.l4_text1);
        this.l4Text1 = textView;
        textView = view.findViewById(R.id.l4_text2);
        this.l4Text2 = textView;
        textView = view.findViewById(R.id.l4_text3);
        this.l4Text3 = textView;
        textView = view.findViewById(R.id.l5_text1);
        this.l5Text1 = textView;
        textView = view.findViewById(R.id.l5_text2);
        this.l5Text2 = textView;
        textView = view.findViewById(R.id.l5_text3);
        this.l5Text3 = textView;
        imageView = view.findViewById(R.id.l3_image1);
        this.l3Image1 = imageView;
        imageView = view.findViewById(R.id.l3_image2);
        this.l3Image2 = imageView;
        imageView = view.findViewById(R.id.l3_image3);
        this.l3Image3 = imageView;
        imageView = view.findViewById(R.id.l4_image1);
        this.l4Image1 = imageView;
        imageView = view.findViewById(R.id.l4_image2);
        this.l4Image2 = imageView;
        imageView = view.findViewById(R.id.l4_image3);
        this.l4Image3 = imageView;
        imageView = view.findViewById(R.id.l5_image1);
        this.l5Image1 = imageView;
        imageView = view.findViewById(R.id.l5_image2);
        this.l5Image2 = imageView;
        imageView = view.findViewById(R.id.l5_image3);
        this.l5Image3 = imageView;
        imageView = view.findViewById(R.id.l2_wrong);
        this.wrongImage = imageView;
        imageView = view.findViewById(R.id.l2_right);
        this.rightImage = imageView;

        this.questionText = view.findViewById(R.id.t_question);
        textView = view.findViewById(R.id.box_text1);
        textView = view.findViewById(R.id.box_text2);
        textView = view.findViewById(R.id.box_text3);

        imageView = view.findViewById(R.id.box_image1);
        this.boxImage1 = imageView;
        imageView = view.findViewById(R.id.box_image2);
        this.boxImage2 = imageView;
        imageView = view.findViewById(R.id.box_image3);
        this.boxImage3 = imageView;
        imageView = view.findViewById(R.id.skip_level);

        // click listener
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                MathLevelFragment.this.showSkipDialog();
            }
        });

        imageView = view.findViewById(R.id.setting);
        // Builds an Intent for Setting with FLAG_ACTIVITY_NO_ANIMATION and passes it to r0.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                Intent intent = new Intent(MathLevelFragment.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                MathLevelFragment.this.r0(intent);
            }
        });
        this.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();

                // On a match the win timer starts (only the first time, see winPending) and the
                // result "?" becomes " =  8 ". Otherwise cross_mark shows until AnswerResetTimer
                // clears both the mark and the typed digits.
                if (AnswerChecker.check(MathLevelFragment.this.answerEdit, "8")) {
                    startWinTimer(MathLevelFragment.this);
                    MathLevelFragment.this.l5Text3.setText(" =  8 ");
                    MathLevelFragment.this.editImage.setImageResource(R.drawable.right_mark);
                } else {
                    MathLevelFragment.this.editImage.setImageResource(R.drawable.cross_mark);
                    startAnswerResetTimer(MathLevelFragment.this);
                }

            }
        });
        this.wrongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                // Clears only the digits; editImage and any running timer are left as they are.
                MathLevelFragment.this.answerEdit.setText("");
            }
        });
        imageView = view.findViewById(R.id.all_level);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                // Removes every element of A().M() first, then passes a new a_2 to
                // FragmentReplacer.replace for R.id.fragment_place.
                removeAllFragments();
                androidx.fragment.app.a0_2 fragmentManager = MathLevelFragment.this.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                FragmentReplacer.replace(transaction, R.id.fragment_place, null, 1);
            }
        });

        // Box picks ignore the typed answer: box 1 counts as correct and sets the result to 2,
        // while boxes 2 and 3 count as wrong.
        this.boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                startWinTimer(MathLevelFragment.this);
                MathLevelFragment.this.l5Text3.setText(" =  2 ");
                MathLevelFragment.this.boxImage1.setImageResource(R.drawable.right_mark);
            }
        });
        this.boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                // A wrong box keeps its own cross_mark, because AnswerResetTimer resets only
                // editImage and answerEdit, not the box image.
                startAnswerResetTimer(MathLevelFragment.this);
                MathLevelFragment.this.boxImage2.setImageResource(R.drawable.cross_mark);
            }
        });
        this.boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                playClickSound();
                startAnswerResetTimer(MathLevelFragment.this);
                MathLevelFragment.this.boxImage3.setImageResource(R.drawable.cross_mark);
            }
        });

        TextView levelView = this.levelText;
        StringBuilder levelBuilder = new StringBuilder();
        // The title is the R.string.level text from the localized resources, then a space, then
        // backLevelNumber.
        FragmentStrings.appendString(this.resources, R.string.level, levelBuilder, " ");
        TextAppender.append(levelBuilder, this.backLevelNumber, levelView);
        TextView questionView = this.questionText;
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.format(this.resources, R.string.can_you_find_the_missing_number, questionBuilder, "", questionView);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so these rows take the height of their
        // content; l1Layout and boxLayout keep the 0 set earlier.
        this.l3Layout.getLayoutParams().height = -2;
        this.l4Layout.getLayoutParams().height = -2;
        this.l5Layout.getLayoutParams().height = -2;
        this.l2Layout.getLayoutParams().height = -2;
        this.keyboardLayout.getLayoutParams().height = -2;
        // Each equation row gets three images and three texts, and its third text carries the
        // result: " = 27 " for l3, " =  8" for l4 and " =  ? " for l5.
        this.l3Image1.setImageResource(R.drawable.apple1);
        this.l3Image2.setImageResource(R.drawable.apple2);
        this.l3Image3.setImageResource(R.drawable.apple1);
        this.l3Text1.setText(" + ");
        this.l3Text2.setText(this.multiplySign);
        this.l3Text3.setText(" = 27 ");
        this.l4Image1.setImageResource(R.drawable.mango1);
        this.l4Image2.setImageResource(R.drawable.apple1);
        this.l4Image3.setImageResource(R.drawable.apple2);
        this.l4Text1.setText(this.divideSign);
        this.l4Text2.setText(" + ");
        this.l4Text3.setText(" =  8");
        this.l5Image1.setImageResource(R.drawable.mango1);
        this.l5Image2.setImageResource(R.drawable.angor1);
        this.l5Image3.setImageResource(R.drawable.mango1);
        this.l5Text1.setText(" - ");
        this.l5Text2.setText(" + ");
        // This "?" is what a correct pick overwrites: " =  8 " from the right mark, or " =  2 "
        // from box 1.
        this.l5Text3.setText(" =  ? ");

        return view;
    }

    /**
     * Removes each element returned by A().M() one by one through FragmentHelper.removeFragment,
     * calling A() again for every removal. Both the all-level button and WinLevelTimer call this
     * before new content is placed.
     */
    public final void removeAllFragments() {
        for (androidx.fragment.app.m fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    public static void startWinTimer(MathLevelFragment fragment) {
        if (fragment.winPending) {
            fragment.winPending = false;
            double duration = Double.parseDouble(fragment.I(R.string.time_count_win));
            long millis = (long) duration;
            (new WinLevelTimer(fragment, millis)).start();
        }
    }

    /**
     * Has no guard, so each wrong pick starts another AnswerResetTimer. Every timer clears
     * answerEdit when it ends, including digits typed after the pick that started it. The delay
     * from R.string.time_count is parsed and truncated the same way as in startWinTimer.
     */
    public static void startAnswerResetTimer(MathLevelFragment fragment) {
        String timeCount = fragment.I(R.string.time_count);
        double duration = Double.parseDouble(timeCount);
        long millis = (long) duration;
        (new AnswerResetTimer(fragment, millis)).start();
    }

    /**
     * Offers a skip only when the balance parsed from coinText is above 29: a balance of 30 shows
     * the dialog, while 29 opens Coin_Activity instead. The positive button hands preferences, the
     * balance and skipCoinRate to SkipConfirmListener with 2, and the negative button uses
     * DialogCancelListener3 with 2. skipCoinRate is parsed before the check, so a non-numeric
     * R.string.skip_coin_rate text throws even when no dialog would open.
     */
    public final void showSkipDialog() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder builder = androidx.activity.PrefixBuilder.start("0");
        double coins = FileInfoReader.parseViewNumber(this.coinText, builder);
        String skipRate = I(R.string.skip_coin_rate);
        double skipCoinRate = Double.parseDouble(skipRate);
        if (coins > (double) 29) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, dialogBuilder);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, dialogBuilder, false);
            Spanned buttonText = Html.fromHtml(this.resources.getString(R.string.skip));
            dialogBuilder.setPositiveButton(buttonText, new SkipConfirmListener(this, preferences, coins, skipCoinRate, 2));
            buttonText = Html.fromHtml(this.resources.getString(R.string.no));
            DialogInterface.OnClickListener cancelListener = new DialogCancelListener3(this, 2);
            dialogBuilder.setNegativeButton(buttonText, cancelListener);
            dialogBuilder.create().show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.r0(intent);
        }
    }

    /**
     * Plays sound3 whenever "Sound_Check" is true or was never stored. Each call creates a new
     * MediaPlayer from the localized context and gives it a new SoundCompletionListener before
     * start().
     */
    public final void playClickSound() {
        boolean soundOn = PreferenceManager.getDefaultSharedPreferences(this.f0()).getBoolean("Sound_Check", true);
        if (soundOn) {
            MediaPlayer player = MediaPlayer.create(this.context, R.raw.sound3);
            SoundCompletionListener listener = new SoundCompletionListener();
            player.setOnCompletionListener(listener);
            player.start();
        }
    }
}
