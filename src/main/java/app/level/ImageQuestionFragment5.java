/*
 * Shows one image-choice question with a question image, three answer boxes and buttons for
 * skipping, settings and the level list. onCreateView stores this level as "back_Level_NO", reads
 * the saved language and "Coin_plus", and may start the skip flow at once. Tapping the first two
 * boxes shows a cross and starts a timer that blanks all boxes; tapping the third shows a right
 * mark and starts RetryLevelTimer once. confirmSkipLevel either opens a confirmation dialog
 * handled by SkipConfirmListener and DialogCancelListener3, or opens Coin_Activity when the coin
 * view holds 29 or less.
 */
package app.level;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.Setting;

import java.util.List;

public class ImageQuestionFragment5 extends Fragment {
    /**
     * level_no is written as "back_Level_NO" on every view creation and appended to the level
     * label.
     */
    public String level_no = "18", next_level_no = "19", sheet_no = "2";
    /**
     * Passed as the final int to SkipConfirmListener and DialogCancelListener3.
     */
    public static final int placeholder = 0;
    public TextView h_box_4,h_text,level_t,chose,box1,box2,box3;
    public LinearLayout line;
    public ImageView icon_qs,box_image1, box_image2,box_image3;
    /**
     * Lets the third box start the win timer only once per view creation; it is set to true in
     * onCreateView and to false on the first right-box tap.
     */
    public boolean answerButtonClickable;
    /**
     * Null until onCreateView assigns it, and playClickSound passes it to MediaPlayer.create, so
     * sounds depend on onCreateView having run.
     */
    public Context context;
    public Resources resources;

    public ImageQuestionFragment5() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvozo.brainteaser.R.layout.image1_question, container, false);

        answerButtonClickable = true;

        // back_Level_NO is saved before anything else, so it is stored even if a later step fails.
        SharedPreferences pref_level = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor_level = pref_level.edit();
        editor_level.putString("back_Level_NO", level_no);
        editor_level.apply();

        String LANGUAGE = pref_level.getString("Language_save", "");

        level_t = rootView.findViewById(com.norvozo.brainteaser.R.id.level);

        // Every string set through resources below is taken from this returned context rather than
        // from the fragment's own resources.
        context = LocaleHelper.setLocale(w(), LANGUAGE);
        resources = context.getResources();

//Coin plus Value______________________________________________
        String coinPlusValue = pref_level.getString("Coin_plus", "0");

        h_box_4 = rootView.findViewById(com.norvozo.brainteaser.R.id.coin_plus);

        // When setTextAndRead returns false, the skip flow opens straight away and
        // "Skip_Level_false" is then stored as true. h_box_4 and resources must already be
        // assigned at this point because confirmSkipLevel reads both.
        if (!ErrorUtil.setTextAndRead(coinPlusValue,h_box_4,pref_level,"Skip_Level_false",true)) {

            confirmSkipLevel();

            editor_level.putBoolean("Skip_Level_false",true);
            editor_level.apply();
        }
        LinearLayout h_box_1 = rootView.findViewById(com.norvozo.brainteaser.R.id.l1);
        LinearLayout h_box_2 = rootView.findViewById(com.norvozo.brainteaser.R.id.l_box);
        TextView h_text1 = rootView.findViewById(com.norvozo.brainteaser.R.id.l1_text1);
        chose = rootView.findViewById(com.norvozo.brainteaser.R.id.choose_answer);
        line = rootView.findViewById(com.norvozo.brainteaser.R.id.line_liner1);
        icon_qs = rootView.findViewById(com.norvozo.brainteaser.R.id.image_qs);
        h_text = rootView.findViewById(com.norvozo.brainteaser.R.id.t_question);
        box1 = rootView.findViewById(com.norvozo.brainteaser.R.id.box_text1);
        box2 = rootView.findViewById(com.norvozo.brainteaser.R.id.box_text2);
        box3 = rootView.findViewById(com.norvozo.brainteaser.R.id.box_text3);

        box_image1 = rootView.findViewById(com.norvozo.brainteaser.R.id.box_image1);
        box_image2 = rootView.findViewById(com.norvozo.brainteaser.R.id.box_image2);
        box_image3 = rootView.findViewById(com.norvozo.brainteaser.R.id.box_image3);
//Skip Level =========================================================
        ImageView skip_button = rootView.findViewById(com.norvozo.brainteaser.R.id.skip_level);

        skip_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                playClickSound();

                confirmSkipLevel();

            }
        });

//Setting Page===========================================================
        ImageView Settin = rootView.findViewById(com.norvozo.brainteaser.R.id.setting);

        Settin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                playClickSound();

                Intent i = new Intent(w(), Setting.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });

        ImageView all_level = rootView.findViewById(com.norvozo.brainteaser.R.id.all_level);

        // Every fragment is removed first, then FragmentReplacer receives a new transaction for
        // fragment_place.
        all_level.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                playClickSound();
                removeAllFragments();
                FragmentManager fragmentManager = A();
                a_2 fragmentTransaction = new a_2(fragmentManager);

                FragmentReplacer.replace(fragmentTransaction, com.norvozo.brainteaser.R.id.fragment_place, null, 1);

            }
        });

        // Wrong box: the cross appears now and the countdown later blanks all three boxes; each
        // repeated tap starts another independent timer.
        box_image1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                playClickSound();

                startImageClearCountdown(ImageQuestionFragment5.this);

                box_image1.setImageResource(com.norvozo.brainteaser.R.drawable.cross_mark);
            }});

        box_image2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                playClickSound();

                startImageClearCountdown(ImageQuestionFragment5.this);

                box_image2.setImageResource(com.norvozo.brainteaser.R.drawable.cross_mark);
            }});

        box_image3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                playClickSound();

                // Only the first tap starts RetryLevelTimer, whose duration is time_count_win
                // parsed as a double and truncated to milliseconds (e.g. "1500.9" gives 1500); the
                // right mark is set on every tap.
                if (answerButtonClickable) {

                    answerButtonClickable = false;

                    String timeCount = getString(com.norvozo.brainteaser.R.string.time_count_win);
                    long times = (long) Double.parseDouble(timeCount);
                   new  RetryLevelTimer(ImageQuestionFragment5.this, times).start();
                }
                box_image3.setImageResource(com.norvozo.brainteaser.R.drawable.right_mark);
            }});

        StringBuilder levelBuilder = new StringBuilder();
        // The label becomes the localised level string, a space, then level_no, so with "18" the
        // text ends in " 18".
        FragmentStrings.appendString(resources, com.norvozo.brainteaser.R.string.level, levelBuilder, " ");
        TextAppender.appendAndSet(levelBuilder, level_no, level_t);

        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.setFormattedText(resources,com.norvozo.brainteaser.R.string.determine_the_missing_shape, questionBuilder, "", h_text);

        // Converts 220 dp to pixels for the current density, e.g. 440 px at density 2.0; because
        // the existing layout params are changed in place, requestLayout is needed for the new
        // height to apply.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, F()
                .getDisplayMetrics());
        icon_qs.getLayoutParams().height = pixels;

        icon_qs.requestLayout();

        icon_qs.setImageResource(com.norvozo.brainteaser.R.drawable.qs_18);

        icon_qs.setPadding(10, 10, 10, 10);

        // The answer boxes carry their pictures as backgrounds, so their text is cleared to keep
        // it from covering the images.
        box1.setText("");
        box2.setText("");
        box3.setText("");

        box1.setBackgroundResource(com.norvozo.brainteaser.R.drawable.qs_18_r1);
        box2.setBackgroundResource(com.norvozo.brainteaser.R.drawable.qs_18_r2);
        box3.setBackgroundResource(com.norvozo.brainteaser.R.drawable.qs_18_ans);

        StringBuilder chooseBuilder = new StringBuilder();
        TextFormatter.setFormattedText(resources,com.norvozo.brainteaser.R.string.choose_answer, chooseBuilder, "", chose);

        line.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;

        return rootView;
    }

    /**
     * Removes each fragment in the list returned by A().M(), calling FragmentHelper once per
     * fragment.
     */
    public final void removeAllFragments() {
        List<Fragment> fragments = A().M();
        for( Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(),fragment);
        }
    }

    /**
     * Parses the coin view's text through a builder started with "0" and compares it with 29. A
     * value of 30 opens the skip dialog, while 29 or less opens Coin_Activity instead. The
     * skip_coin_rate resource is parsed as a double and handed to SkipConfirmListener together
     * with the parsed amount; a non-numeric resource throws NumberFormatException.
     */
    public final void confirmSkipLevel(){

        SharedPreferences pref_coin = PreferenceManager.getDefaultSharedPreferences(f0());

        StringBuilder stringBuilder = PrefixBuilder.start("0");

        double h_box_1_value_double = FileInfoReader.parseViewNumber(h_box_4,stringBuilder);
        double sup = Double.parseDouble(getString(com.norvozo.brainteaser.R.string.skip_coin_rate));

        if (h_box_1_value_double > 29) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(t());

            DialogMessageSetter.setMessage(resources,com.norvozo.brainteaser.R.string.do_you_want_to_skip_level,alertDialog);

            DialogTitleSetter.setTitle(resources,com.norvozo.brainteaser.R.string.alert,alertDialog,false);

            alertDialog.setPositiveButton(
                    Html.fromHtml(resources.getString(com.norvozo.brainteaser.R.string.skip)),
                    new SkipConfirmListener(ImageQuestionFragment5.this,pref_coin,h_box_1_value_double,sup,placeholder)
            );

            alertDialog.setNegativeButton(
                    Html.fromHtml(resources.getString(com.norvozo.brainteaser.R.string.no)),
                    new DialogCancelListener3(ImageQuestionFragment5.this,placeholder));

            AlertDialog dialog = alertDialog.create();
            dialog.show();

        } else {
            Intent i4 = new Intent(w(), Coin_Activity.class);
            i4.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i4);

        }
    }

    /**
     * Reads time_count, truncates it to whole milliseconds and starts a QuestionImageClearTimer;
     * every call starts a new timer, and earlier ones keep running.
     */
    public static void startImageClearCountdown(ImageQuestionFragment5 fragment) {

        String timeCount = fragment.getString(com.norvozo.brainteaser.R.string.time_count);
        long times = (long) Double.parseDouble(timeCount);

        new QuestionImageClearTimer(fragment,times).start();
    }

    /**
     * Creates a new MediaPlayer on every call when "Sound_Check" is true, which is also the value
     * used when the key is unset; the completion listener is attached before start so it is in
     * place when playback ends.
     */
    public final void playClickSound(){
        /*Sound effect on button click*/
        SharedPreferences pref_sound = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean clickBoolean = pref_sound.getBoolean("Sound_Check",true);

        if(clickBoolean) {

            MediaPlayer mediaPlayer = MediaPlayer.create(context, com.norvozo.brainteaser.R.raw.sound3);

            mediaPlayer.setOnCompletionListener(new SoundCompletionListener());

            mediaPlayer.start();
        }
    }
}
