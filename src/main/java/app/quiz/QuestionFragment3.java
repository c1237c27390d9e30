/*
 * Runs one keypad quiz level: onCreateView stores this level as the return point in shared
 * preferences, builds a locale-wrapped context for strings and sounds, wires the digit keys to
 * append to the answer field, and sets the title and question image. The check mark compares the
 * field with "27". A match starts WinTimer once per view, and a miss shows a cross and starts
 * WrongAnswerTimer7. skipLevel reads the coin label that onCreateView fills, so coinPlusView must
 * be set before it runs; it then opens either a skip dialog or Coin_Activity. Every key and icon
 * calls playSound, which reads the sound preference on each tap.
 */
package app.quiz;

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

import app.answer.AnswerChecker;
import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogCancelListener3;
import app.level.SkipConfirmListener;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

/**
 * Quiz screen for one level: a digit keypad fills the answer field, the check mark tests it
 * against a fixed answer, and a correct answer advances to the next level after a delay.
 */
public class QuestionFragment3 extends Fragment {
    /**
     * Locale-wrapped context set in onCreateView; playSound passes it to MediaPlayer.create, so it
     * stays null until the view has been created.
     */
    public Context context;
    /**
     * Receives the digits appended by the keypad and is the field that AnswerChecker compares with
     * the expected answer.
     */
    public EditText answerInput;
    public ImageView questionImage;
    /**
     * Kept as fields so the click listeners and skipLevel can reach them after onCreateView
     * returns; button0 is a local instead, since only its own listener uses it.
     */
    public TextView levelView,button1,button2,button3,button4,button5,button6,button7,button8,button9,coinPlusView,questionView;
    /**
     * rightMark works as the check button and wrongMark as the clear button; answerImage displays
     * the result drawable chosen by the check.
     */
    public ImageView rightMark,wrongMark,answerImage;
    public static final int NONE=0;
    public boolean canWin;
    public android.content.res.Resources resources;
    /**
     * nextLevelKey and sheetNumber are only read by WinTimer when recording progress; levelNumber
     * is shown in the title and keys this level's preference flags.
     */
    public String nextLevelKey="58",sheetNumber="6";
    public String levelNumber="57";
    /**
     * Runs again on each view creation, so every listener captures the fields of the current view.
     * The order matters because coinPlusView must hold the coin text before the forced-skip check
     * can call skipLevel.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.image1_question_keyb,container, false);
        // Reset on each view creation so a correct answer can start WinTimer once per showing;
        // later correct taps only redraw the mark.
        canWin=true;
        // The same editor is reused later for the Skip_Level_false flag, with apply called after
        // each batch of writes.
        final SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(requireContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores this level as the one to return to before anything else can navigate away.
        editor.putString("back_Level_NO",levelNumber);
        editor.apply();
        String appLanguage=preferences.getString("Language_save","");
        levelView=(TextView)view.findViewById(R.id.level);
        // The locale-wrapped context is used for every string and sound below; getResources() is
        // only used for display metrics.
        context=LocaleHelper.setLocale(getContext(),appLanguage);
        resources=context.getResources();
        // Must be looked up before the ErrorUtil call, because skipLevel may run right after it
        // and parses this view's text.
        coinPlusView=(TextView) view.findViewById(R.id.coin_plus);
        // When this returns false the skip flow is started right away and "Skip_Level_false" is
        // set true, so the forced skip is not repeated on the next view.
        if (!ErrorUtil.setTextAndRead(preferences.getString("Coin_plus", "0"), coinPlusView, preferences, "Skip_Level_false", true))
        {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        final LinearLayout l1 =(LinearLayout) view.findViewById(R.id.l1);
        final LinearLayout l2 =(LinearLayout) view.findViewById(R.id.l2);
        final TextView l1_text1 = (TextView) view.findViewById(R.id.l1_text1);
        answerInput =(EditText)view.findViewById(R.id.l2_edit1);
        questionImage =(ImageView)view.findViewById(R.id.image_qs);
        answerImage=(ImageView)view.findViewById(R.id.edit_image);
        questionView=(TextView)view.findViewById(R.id.t_question);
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
        // Each digit key only appends its digit; the field is cleared by the cross key or after a
        // wrong answer.
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound starts before the digit is appended; playSound reads the preference on
                // every tap, so a change in settings applies at once.
                playSound();
                answerInput.append("0");
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                answerInput.append("1");
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                answerInput.append("2");
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                answerInput.append("3");
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                answerInput.append("4");
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                answerInput.append("5");
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                answerInput.append("6");
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                answerInput.append("7");
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                answerInput.append("8");
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
                answerInput.append("9");
            }
        });
        rightMark =(ImageView)view.findViewById(R.id.l2_right);
        wrongMark =(ImageView)view.findViewById(R.id.l2_wrong);
        // This local shares its name with the skipLevel method; Java keeps variables and methods
        // apart, so the call inside the listener still reaches the method.
        final ImageView skipLevel =(ImageView)view.findViewById(R.id.skip_level);
        ImageView setting =(ImageView)view.findViewById(R.id.setting);
        ImageView allLevel =(ImageView)view.findViewById(R.id.all_level);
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
                // Built from getContext(), not from the locale-wrapped context.
                Intent intent=new Intent(getContext(),Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
                // Existing fragments are handed to FragmentHelper before the level list replaces
                // the content of fragment_place.
                clearFragments();
                FragmentManager fragmentManager = A();
                FragmentReplacer.replace(new androidx.fragment.app.a_2(fragmentManager),R.id.fragment_place,null,1);
            }
        });
        rightMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click sound plays before the answer is checked, whatever the result.
                playSound();
                // "27" is the expected answer for this level
                if (AnswerChecker.matches(answerInput, "27")) {
                    // Guard so repeated taps on a correct answer cannot start several WinTimers
                    // and award coins more than once.
                    if (canWin) {
                        canWin = false;
                        // The delay is parsed as a double and truncated, so a string like "1500.0"
                        // is accepted; a non-numeric value throws NumberFormatException.
                        long millis=(long) Double.parseDouble(getString(R.string.time_count_win));
                        new WinTimer(QuestionFragment3.this,millis).start();

                    }
                    // The right mark is shown on every correct tap, including taps made after
                    // canWin was cleared.
                    answerImage.setImageResource(R.drawable.right_mark);
                } else {
                    // This branch has no guard, so every wrong tap starts another
                    // WrongAnswerTimer7.
                    answerImage.setImageResource(R.drawable.cross_mark);
                    // A wrong answer shows the cross until WrongAnswerTimer7 finishes and clears
                    // both the mark and the input.
                    long millis=(long) Double.parseDouble(getString(R.string.time_count));
                    new WrongAnswerTimer7(QuestionFragment3.this,millis).start();
                }
            }
        });

        wrongMark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                playSound();
                // Clears only the typed text; any right or cross mark image stays.
                answerInput.setText("");
            }
        });
        // The title is the localized level string, a space and levelNumber, for example the level
        // string followed by " 57".
        levelView.setText(new StringBuilder().append(resources.getString(R.string.level))
                .append(" ").append(levelNumber));

        // Appending an empty string leaves the localized question text unchanged.
        questionView.setText(new StringBuilder().append(resources.getString(R.string.can_you_find_the_missing_number))
                .append(""));
        // 220 dp is converted to pixels for this screen, e.g. 440 px at a density of 2.0.
        questionImage.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getResources().getDisplayMetrics());
        // requestLayout makes the changed height in the layout params take effect, since editing
        // the params object alone does not start a new layout pass.
        questionImage.requestLayout();
        // The image is set after sizing, and the padding of 10 pixels on each side sits inside the
        // 220 dp height.
        questionImage.setImageResource(R.drawable.qs_57);
        questionImage.setPadding(10, 10, 10, 10);
        return  view;}
    /**
     * Calls A() for every fragment rather than caching the manager; the list is read once before
     * the loop.
     */
    public final void clearFragments(){
        List<Fragment> allFragments=A().getFragments();
        for(Fragment f:allFragments){
            FragmentHelper.removeFragment(A(),f);
        }
    }
    /**
     * Offers a paid skip when the displayed coin count is above 29, otherwise opens the coin
     * screen instead.
     */
    public final void skipLevel(){
        final SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The coin count is read from the on-screen text, not from preferences, so it must be up
        // to date before this runs.
        double coinNo=FileInfoReader.parseViewNumber(coinPlusView,new StringBuilder().append("0"));
        // skip_coin_rate is parsed before the comparison, so it must be numeric even when the coin
        // screen opens; otherwise NumberFormatException is thrown.
        double skipRate=Double.parseDouble(getString(R.string.skip_coin_rate));
        // Exactly 29 coins or fewer leads to Coin_Activity; 30 or more shows the confirmation
        // dialog.
        if(coinNo>29){
            // getActivity() hosts the dialog, while the message and title come from the
            // locale-wrapped resources.
            AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getActivity());
            DialogMessageSetter.setMessage(resources,R.string.do_you_want_to_skip_level,alertDialogBuilder);
            DialogTitleSetter.setTitle(resources,R.string.alert,alertDialogBuilder,false);
            // The coin count and skip rate are captured now; the listener works with these values,
            // not with any later change.
            SkipConfirmListener positiveClickListener=new SkipConfirmListener(this,preferences,coinNo,skipRate,4);
            // Html.fromHtml turns the button label strings into styled text, so markup in the skip
            // and no strings is rendered.
            alertDialogBuilder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    positiveClickListener);
            // DialogCancelListener3 gets this fragment and the same 4 that the positive listener
            // receives.
            DialogCancelListener3 negativeClickListener=new DialogCancelListener3(this,4);
            alertDialogBuilder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),negativeClickListener);
            AlertDialog alert = alertDialogBuilder.create();
            // show() returns at once; what happens next is decided by the two button listeners.
            alert.show();
        }
        else {
            // Because the check is on a double, a label that parses to 29.5 still opens the
            // dialog; only values up to 29 reach this branch.
            Intent intent=new Intent(getContext(),Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Plays the click sound for every key and icon; when Sound_Check is stored as false it does
     * nothing.
     */
    public final void playSound(){
        SharedPreferences preferences =PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Sound is on unless "Sound_Check" has been stored as false.
        if (preferences.getBoolean("Sound_Check",true)){
            // A new player is created for every tap and released by SoundReleaser when playback
            // completes.
            MediaPlayer mediaPlayer=MediaPlayer.create(context,R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SoundReleaser());
            mediaPlayer.start();
        }
    }


}
