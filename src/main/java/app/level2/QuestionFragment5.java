/*
 * Shows one keypad puzzle. onCreateView inflates the layout, stores the current level number,
 * localises resources from the saved language, and wires digit keys that append to answerInput.
 * The rightMark button checks the typed text against "4". A correct answer reveals answerHtml and
 * starts CorrectAnswerTimer2 once; a wrong one shows a cross and starts WrongAnswerTimer4. Both
 * timers reach back into this fragment's public fields. showSkipLevelDialog offers a skip when the
 * coin label is high enough, and playClickSound plays the tap sound when enabled.
 */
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

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import java.util.List;

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.font.FontLoader;
import app.fragments.DialogCloseListener;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.SaveLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;
import app.fragments.FileInfoReader;

public  class QuestionFragment5 extends Fragment {

    public static final int DEFAULT_INDEX =0;
    /**
     * resources and context come from the locale-adjusted context built in onCreateView. They stay
     * null until then, and playClickSound depends on context.
     */
    public Resources resources;

    public Context context;
     public ImageView wrongMark;
     public ImageView rightMark;
     public ImageView resultImage;
     public TextView titleText;
     public TextView questionText;
     public TextView digitButton1;
    public TextView digitButton2;
    public TextView digitButton3;
    public TextView digitButton4;
    public TextView digitButton5;
    public TextView digitButton6;
    public TextView digitButton7;
    public TextView digitButton8;
    public TextView digitButton9;
     public TextView coinPlusText;
     public TextView levelText;
     public LinearLayout questionPanel;
     public EditText answerInput;

     /**
      * Level identifiers are kept as strings. backLevelNumber is shown as this level's label, and
      * both numbers become parts of preference keys in CorrectAnswerTimer2.
      */
     public String backLevelNumber = "114";
     public String nextLevelNumber = "115";
     public String sheetNumber = "12";

     public boolean timerArmed;//set to false once the win timer has been started

    /**
     * Rendered with Html.fromHtml. The &nbsp; entities space out each row, and the red question
     * mark is the unknown the player must type.
     */
    public String questionHtml = "4559 &nbsp;&nbsp;=&nbsp;&nbsp;13" +
             "<br>" + "1655 &nbsp;&nbsp;=&nbsp;&nbsp;7" +
             "<br>" + "5572 &nbsp;&nbsp;=&nbsp;&nbsp;9" +
             "<br>" + "4055 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='red'>?</font>";

    /**
     * The rows are identical, except the unknown becomes a green 4, the same text AnswerChecker is
     * given below.
     */
    public String answerHtml = "4559 &nbsp;&nbsp;=&nbsp;&nbsp;13" +
             "<br>" + "1655 &nbsp;&nbsp;=&nbsp;&nbsp;7" +
             "<br>" + "5572 &nbsp;&nbsp;=&nbsp;&nbsp;9" +
             "<br>" + "4055 &nbsp;&nbsp;=&nbsp;&nbsp; <font color='green'>4</font>";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image1_question_keyb, container,false);/*bind with xml layout */

        timerArmed = true;//allow timer to run

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        // back_Level_NO is rewritten each time the view is created, so it follows the level of
        // this fragment's latest view.
        editor.putString("back_Level_NO", backLevelNumber);
        editor.apply();

        String LNG = prefs.getString("Language_save", "");
       levelText = (TextView) view.findViewById(R.id.level);

        // This context must exist before resources is read and before any click sound plays,
        // because both use it.
        context = LocaleHelper.setLocale(w(), LNG);
        resources = context.getResources();

        // Coin_plus holds the coin total as text, "0" when unset. CorrectAnswerTimer2 saves the
        // updated label back under the same key.
        String coinP = prefs.getString("Coin_plus", "0");

        coinPlusText= (TextView) view.findViewById(R.id.coin_plus);
        String skipLevelKey = "Skip_Level_false";

        // The helper gets the coin text, the label, prefs, and the Skip_Level_false key with
        // default true. A false result shows the skip dialog and then stores true under that key.
        boolean skipLevelDone = ErrorUtil.setTextAndRead(coinP, coinPlusText, prefs, skipLevelKey, true);
        if(skipLevelDone == false)
        {
            showSkipLevelDialog();
            editor.putBoolean(skipLevelKey, true);
            editor.apply();
        }
        questionPanel = (LinearLayout)view.findViewById(R.id.l1);
        LinearLayout answerLayout = (LinearLayout)view.findViewById(R.id.l2);
        questionText = (TextView) view.findViewById(R.id.l1_text1);
        answerInput = (EditText) view.findViewById(R.id.l2_edit1);
        ImageView questionImage = (ImageView) view.findViewById(R.id.image_qs);
        resultImage = (ImageView) view.findViewById(R.id.edit_image);
        titleText = (TextView) view.findViewById(R.id.t_question);
        digitButton1 = (TextView) view.findViewById(R.id.btn1);
        digitButton2 = (TextView) view.findViewById(R.id.btn2);
        digitButton3 = (TextView) view.findViewById(R.id.btn3);
        digitButton4 = (TextView) view.findViewById(R.id.btn4);
        digitButton5 = (TextView) view.findViewById(R.id.btn5);
        digitButton6 = (TextView) view.findViewById(R.id.btn6);
        digitButton7 = (TextView) view.findViewById(R.id.btn7);
        digitButton8 = (TextView) view.findViewById(R.id.btn8);
        digitButton9 = (TextView) view.findViewById(R.id.btn9);
        TextView digitButton10 = (TextView) view.findViewById(R.id.btn0);

        // Every digit key plays the click sound and appends its digit. No length limit is applied
        // here, so the input grows with each tap.
        digitButton10.setOnClickListener(new View.OnClickListener() {/*keyBoard digit zero */
            public void onClick(View view) {
                playClickSound();
                answerInput.append("0");

            }
        });
        digitButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                playClickSound();
                answerInput.append("1");

            }
        });
        digitButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playClickSound();
                answerInput.append("2");

            }
        });
        digitButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                playClickSound();
                answerInput.append("3");

            }
        });
        digitButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                playClickSound();
                answerInput.append("4");

            }
        });
        digitButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                playClickSound();
                answerInput.append("5");

            }
        });
        digitButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                playClickSound();
                answerInput.append("6");

            }
        });
        digitButton7.setOnClickListener(new View.OnClickListener() {/*keyBoard digit 7 */
            public void onClick(View view) {

                playClickSound();
                answerInput.append("7");

            }
        });
        digitButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                playClickSound();
                answerInput.append("8");

            }
        });
        digitButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                playClickSound();
                answerInput.append("9");

            }
        });
        // rightMark submits the typed answer and wrongMark clears it. Both must be found here
        // before their listeners are set below.
        rightMark = (ImageView) view.findViewById(R.id.l2_right);
        wrongMark = (ImageView) view.findViewById(R.id.l2_wrong);

        ImageView skipLevelIcon = (ImageView) view.findViewById(R.id.skip_level);
        // The skip icon opens the same dialog on every tap, not only once like the prompt above.
        skipLevelIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                playClickSound();

                showSkipLevelDialog();

            }
        });

        ImageView qSettingIcon = (ImageView) view.findViewById(R.id.setting);
        qSettingIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                playClickSound();

                Intent viewIntent = new Intent(w(), Setting.class);
                // Settings is opened as a separate activity without a transition animation.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(viewIntent);
            }
        });

        ImageView allLevelIcon = (ImageView) view.findViewById(R.id.all_level);/*when its clicked all fragment will be removed*/

        allLevelIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playClickSound();
                removeAllFragments();
                FragmentManager fragmentManager = A();

                // This path clears every fragment and then uses FragmentReplacer.replace, while
                // the win timer uses UiUtils.addFragment.
                FragmentReplacer.replace(new a_2(fragmentManager), R.id.fragment_place, null, 1);

            }
        });
        rightMark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                playClickSound();

                // The comparison is against the literal text "4", matching the green digit in
                // answerHtml.
                boolean answerCorrect = AnswerChecker.check(answerInput, "4");

                /* if the answer is correct [4] then it will display a check mark otherwise it will display a cross */
                if (answerCorrect==true)
                {
                    // timerArmed keeps repeated correct taps from starting several win timers,
                    // each of which would run its own onFinish. onCreateView re-arms it.
                    if (timerArmed == true) {
                        timerArmed = false;

                        String duration = I(R.string.time_count_win);
                        // time_count_win is parsed as a double and cast to long milliseconds, so
                        // "2500.9" gives 2500. Non-numeric text throws.
                        long time_count = (long) Double.parseDouble(duration);
                        CorrectAnswerTimer2 s = new CorrectAnswerTimer2(QuestionFragment5.this, time_count);
                        s.start();
                    }
                    // The answer appears at once while the timer runs, so the solved puzzle stays
                    // visible until the level changes.
                    questionText.setText(Html.fromHtml(answerHtml));
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                    resultImage.setImageResource(R.drawable.right_mark);

                }
                else{

                    resultImage.setImageResource(R.drawable.cross_mark);
                    String time_count_2 = I(R.string.time_count);
                    long time_count = (long) Double.parseDouble(time_count_2);

                    // A new timer starts on every wrong tap. Each one blanks the mark and the
                    // input when its own delay ends.
                    WrongAnswerTimer4 w = new WrongAnswerTimer4(QuestionFragment5.this,time_count);
                    w.start();

                }
            }
        });
        wrongMark.setOnClickListener(new View.OnClickListener() {/* Clear the inputed answer on edit text when clicked on cross mark */
            public void onClick(View view) {

                playClickSound();
                answerInput.setText("");

            }
        });

        // The level label and the title are built from the localised resources, so they follow the
        // saved language.
        StringBuilder levelBuilder = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.append(levelBuilder, backLevelNumber, levelText);
        StringBuilder titleBuilder = new StringBuilder();
        TextFormatter.format(resources, R.string.can2_yo2u_sol2ve_ths, titleBuilder, "", titleText);
        // WRAP_CONTENT lets the panel size itself to the question text set below.
        questionPanel.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        FontLoader.load(g0(), R.font.roboto);

        questionText.setText(Html.fromHtml(questionHtml));
        // The size is in sp, so it scales with the user's font setting. The same 23sp is reused
        // when the answer is revealed.
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);

        return view;

    }

    /**
     * Passes each fragment from the list that M() gives on A()'s manager to
     * FragmentHelper.removeFragment. It is called before the next screen is added, both from the
     * all-levels icon and from CorrectAnswerTimer2.
     */
    public final void removeAllFragments()

    {
        FragmentManager manager = A();
        List<Fragment> fragments =
                manager.M();
        for (Fragment fragment : fragments)

        {

            FragmentHelper.removeFragment(A(), fragment);

        }

    }

    /**
     * Reads the coin amount from coinPlusText through FileInfoReader and compares it with 29.
     * Above that, a skip confirmation is shown; otherwise Coin_Activity opens.
     */
    public final void showSkipLevelDialog()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        String blank_ = "0";
        StringBuilder amountText = PrefixBuilder.start(blank_);
        double valF = FileInfoReader.appendAndParse(coinPlusText, amountText);
        String skipR = I(R.string.skip_coin_rate);

        // skip_coin_rate must be numeric. Its value is handed, with the current amount, to
        // SaveLevelClickListener, which acts on the confirmed skip.
        double skipRD = Double.parseDouble(skipR);
        // A label of 29 opens Coin_Activity, while 29.5 or 30 shows the dialog.
        if (valF > 29) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());

            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);

            String skip_ = resources.getString(R.string.skip);

            // Html.fromHtml lets the localised button labels carry markup.
            builder.setPositiveButton(Html.fromHtml(skip_),new SaveLevelClickListener(this, prefs, valF, skipRD, 2));

            String no_ = resources.getString(R.string.no);

            builder.setNegativeButton(Html.fromHtml(no_), new DialogCloseListener(this, 2));
            //create the dialog
            AlertDialog dialog = builder.create();
            //show it
            dialog.show();

        }
        else {
            Intent viewIntent1 = new Intent(w(), Coin_Activity.class);
            viewIntent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(viewIntent1);
        }
    }

    /**
     * Creates a fresh MediaPlayer from the localised context on every tap. It needs onCreateView
     * to have set context first, and all callers are listeners created there.
     */
    public final void playClickSound()
    {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        /* if sound button is ON it will play sound otherwise it will not play any sound */
        boolean chkSound = prefs.getBoolean("Sound_Check", true);
        if (chkSound == true) {
            // The player is not stored anywhere. PlayerReleaseListener frees it after playback, so
            // players do not pile up across taps.
            MediaPlayer chkS = MediaPlayer.create(context, R.raw.sound3);

            chkS.setOnCompletionListener(new PlayerReleaseListener());
            chkS.start();

        }

    }

}
