package app.level2;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.font.FontLoader;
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

/**
 * Keypad puzzle screen for level 111. The only accepted answer is "84", and a correct answer
 * reveals answerHtml in place of questionHtml.
 */
public class QuestionFragment extends Fragment {
    public EditText answerInput;
    public ImageView editImage, rightMark, wrongMark;
    public LinearLayout answerLayout;
    public TextView button1, button2, button3, button4, button5, button6, button7, button8, button9;
    /**
     * When true, a correct answer can still start the win timer. It is reset to true each time the
     * view is created and set to false on the first correct check, so repeated taps of the check
     * mark start only one LevelCompleteTimer.
     */
    public boolean canWin;
    public TextView levelText, coinText, questionText, questionTitle;
    public Context context;
    public Resources resources;

    /**
     * backLevelNumber is saved as "back_Level_NO" and is also shown in the level title.
     */
    public String backLevelNumber = "111";
    public String levelKey = "112";
    public String sheetNumber = "12";

    public String questionHtml = "ONION"
            + " &nbsp;&nbsp;=&nbsp;&nbsp;" + "67"
            + "<br>" + "GARLIC" + " &nbsp;&nbsp;=&nbsp;&nbsp;" + "50"
            + "<br>" + "POTATO" + " &nbsp;&nbsp;=&nbsp;&nbsp;" + "87"
            + "<br>" + "GINGER" + " &nbsp;&nbsp;=&nbsp;&nbsp;" + "60"
            + "<br>" + "TOMATO" + " &nbsp;&nbsp;=&nbsp;&nbsp; " + "<font color='red'>?</font>";

    /**
     * This matches questionHtml except that the red "?" is replaced by the answer in green. The
     * value "84" also has to stay in step with the literal passed to AnswerChecker.check.
     */
    public String answerHtml = "ONION"
            + " &nbsp;&nbsp;=&nbsp;&nbsp;" + "67"
            + "<br>" + "GARLIC" + " &nbsp;&nbsp;=&nbsp;&nbsp;" + "50"
            + "<br>" + "POTATO" + " &nbsp;&nbsp;=&nbsp;&nbsp;" + "87"
            + "<br>" + "GINGER" + " &nbsp;&nbsp;=&nbsp;&nbsp;" + "60"
            + "<br>" + "TOMATO" + " &nbsp;&nbsp;=&nbsp;&nbsp; " + "<font color='green'>" + "84" + "</font>";

    public static final int placeholder = 0;
    public static final int ZERO_VALUE = 0;

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image1_question_keyb, container, false);
        canWin = true;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", backLevelNumber);
        editor.apply();

        String language = prefs.getString("Language_save", "");

        levelText = (TextView) view.findViewById(R.id.level);
        // The text lookups below go through this localized Resources object, so they follow
        // "Language_save" and not the device locale. If no language is stored, the empty string is
        // passed.
        context = LocaleHelper.applyLanguage(w(), language);
        resources = context.getResources();

        // A missing "Coin_plus" is treated as "0" coins.
        String coinValue = prefs.getString("Coin_plus", "0");
        coinText = (TextView) view.findViewById(R.id.coin_plus);

        // When the helper returns false for "Skip_Level_false" (missing counts as true), the skip
        // dialog opens at once. The flag is then stored as true, so the dialog appears only on
        // that one creation.
        if (!ErrorUtil.setTextAndRead(coinValue, coinText, prefs, "Skip_Level_false", true)) {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        answerLayout = (LinearLayout) view.findViewById(R.id.l1);
        LinearLayout questionLayout = (LinearLayout) view.findViewById(R.id.l2);
        questionText = (TextView) view.findViewById(R.id.l1_text1);
        answerInput = (EditText) view.findViewById(R.id.l2_edit1);
        ImageView questionImage = (ImageView) view.findViewById(R.id.image_qs);
        editImage = (ImageView) view.findViewById(R.id.edit_image);
        questionTitle = (TextView) view.findViewById(R.id.t_question);

        button1 = (TextView) view.findViewById(R.id.btn1);
        button2 = (TextView) view.findViewById(R.id.btn2);
        button3 = (TextView) view.findViewById(R.id.btn3);
        button4 = (TextView) view.findViewById(R.id.btn4);
        button5 = (TextView) view.findViewById(R.id.btn5);
        button6 = (TextView) view.findViewById(R.id.btn6);
        button7 = (TextView) view.findViewById(R.id.btn7);
        button8 = (TextView) view.findViewById(R.id.btn8);
        button9 = (TextView) view.findViewById(R.id.btn9);
        ((TextView) view.findViewById(R.id.btn0)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("0");
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("1");
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("2");
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("3");
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("4");
            }
        });

        button5.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("5");
            }
        });

        button6.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("6");
            }
        });

        button7.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("7");
            }
        });

        button8.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("8");
            }
        });

        button9.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.append("9");
            }
        });

        rightMark = (ImageView) view.findViewById(R.id.l2_right);
        wrongMark = (ImageView) view.findViewById(R.id.l2_wrong);

        ((ImageView) view.findViewById(R.id.skip_level)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.skipLevel();
            }
        });

        ImageView settingsIcon = (ImageView) view.findViewById(R.id.setting);
        settingsIcon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                Intent intent = new Intent(QuestionFragment.this.w(), Setting.class);
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                QuestionFragment.this.r0(intent);
            }
        });

        ((ImageView) view.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.removeAllFragments();
                FragmentManager fragmentManager = QuestionFragment.this.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                FragmentReplacer.replaceFragment(transaction, R.id.fragment_place, null, 1);
            }
        });

        rightMark.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();

                // The win timer starts only on the first correct check. The answer reveal and the
                // tick mark are shown again on every correct check.
                if (AnswerChecker.check(QuestionFragment.this.answerInput, "84")) {
                    QuestionFragment screen = QuestionFragment.this;
                    if (screen.canWin) {
                        screen.canWin = false;
                        // The time_count_win string resource is parsed as a double and truncated
                        // to whole milliseconds. For example, "2500.9" gives 2500 ms. Text that is
                        // not a number throws.
                        long milliseconds = (long) Double.parseDouble(screen.I(R.string.time_count_win));
                        LevelCompleteTimer task = new LevelCompleteTimer(screen, milliseconds);
                        task.start();
                    }
                    QuestionFragment.this.questionText.setText(Html.fromHtml(QuestionFragment.this.answerHtml));
                    QuestionFragment.this.questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0f);
                    QuestionFragment.this.editImage.setImageResource(R.drawable.right_mark);
                } else {
                    // A wrong answer shows the cross mark and starts a ClearAnswerTimer with the
                    // time_count duration. Each wrong tap starts another timer.
                    QuestionFragment.this.editImage.setImageResource(R.drawable.cross_mark);
                    QuestionFragment screen = QuestionFragment.this;
                    long milliseconds = (long) Double.parseDouble(screen.I(R.string.time_count));
                    ClearAnswerTimer clearAnswerTimer = new ClearAnswerTimer(screen, milliseconds);
                    clearAnswerTimer.start();
                }
            }
        });

        wrongMark.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                QuestionFragment.this.playClickSound();
                QuestionFragment.this.answerInput.setText("");
            }
        });

        TextView text = QuestionFragment.this.levelText;
        StringBuilder builder_level = new StringBuilder();
        FragmentStrings.appendString(QuestionFragment.this.resources, R.string.level, builder_level, " ");
        TextAppender.appendText(builder_level, QuestionFragment.this.backLevelNumber, text);

        text = QuestionFragment.this.questionTitle;
        StringBuilder questionPrompt = new StringBuilder();
        TextFormatter.formatText(QuestionFragment.this.resources, R.string.can2_yo2u_sol2ve_ths, questionPrompt, "", text);

        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the answer area grows to fit the
        // multi-line question.
        answerLayout.getLayoutParams().height = -2;

        FontLoader.load(g0(), R.font.roboto);
        questionText.setText(Html.fromHtml(questionHtml));
        // The size unit 2 is TypedValue.COMPLEX_UNIT_SP, so this is 23sp. It matches the size set
        // when the answer is revealed.
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0f);

        return view;
    }

    public final void removeAllFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Skipping the level needs more than 29 coins, meaning 30 or more if the count is a whole
     * number. With enough coins a confirm dialog is shown and the skip_coin_rate cost goes to
     * SaveCoinsClickListener. With fewer coins the coin screen opens instead.
     */
    public final void skipLevel() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder builder_coin = androidx.activity.PrefixBuilder.start("0");
        // The coin count is parsed from the text in coinText, so coinText must already be set
        // before this method is called. In O that happens in the line just before the check.
        double currentCoins = FileInfoReader.parseViewNumber(coinText, builder_coin);
        // skip_coin_rate is parsed before the coin check, so a value that is not a number throws
        // even when the coin screen is the path taken.
        double skipCost = Double.parseDouble(I(R.string.skip_coin_rate));

        if (currentCoins > 29.0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);

            String skipLabel = resources.getString(R.string.skip);
            builder.setPositiveButton(Html.fromHtml(skipLabel), new SaveCoinsClickListener(this, prefs, currentCoins, skipCost, 1));

            String noLabel = resources.getString(R.string.no);
            builder.setNegativeButton(Html.fromHtml(noLabel), new CancelClickListener(this, 1));
            builder.create().show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }
    }

    public final void playClickSound() {
        // The sound plays only when "Sound_Check" is true, and a missing key counts as on. Each
        // tap creates a new MediaPlayer that SoundReleaser frees when playback ends.
        if (PreferenceManager.getDefaultSharedPreferences(f0()).getBoolean("Sound_Check", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundReleaser());
            mediaPlayer.start();
        }
    }

    /**
     * Frees each click-sound player once it has finished playing. Without this, every tap would
     * keep a native player alive.
     */
    public static final class SoundReleaser implements MediaPlayer.OnCompletionListener {
        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }
}
