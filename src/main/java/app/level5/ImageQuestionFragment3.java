/*
 * Shows the level 49 picture puzzle: a question image above three image boxes, where only the
 * third box is correct. A tap on box 1 or 2 shows a cross, and ChoiceResetTimer restores the boxes
 * after the time_count delay. A tap on box 3 shows a tick and starts LevelFinishTimer once per
 * view build. Coins are read from the Coin_plus preference into the coin text. skipLevel either
 * opens a confirm dialog or sends the player to Coin_Activity. Texts and the click sound use a
 * context localized to the saved language.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogButtonListener;
import app.level.SkipLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

public class ImageQuestionFragment3 extends androidx.fragment.app.Fragment {

    /**
     * Stays true until box 3 is first tapped. Its handler clears it so that only one
     * LevelFinishTimer starts.
     */
    public boolean gameFinish;
    /**
     * Level and sheet identifiers are kept as strings. They go into preference keys and into the
     * level label.
     */
    public String currentLevel = "49";
    public String nextLevel = "50";
    public String sheetNumber = "5";
    /**
     * Resources from the localized context. Labels and dialog texts come from here, so they follow
     * the saved language.
     */
    public Resources res;
    public Context context;
    public TextView level, coin_plus, t_question;
    public ImageView image_qs;
    public ImageView  box_image1, box_image2, box_image3;
    public static final int zero=0;

    /**
     * Inflates image1_question, wires every button and box listener, and fills in level 49's
     * label, question text and images.
     */
    @Override
    public final View O(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.image1_question,
                container, false);

        // Re-armed on every view build, so returning to this level lets a correct tap finish it
        // again.
        gameFinish = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        SharedPreferences.Editor editor = prefs.edit();
        String newString = currentLevel;
        // Records the level being shown under back_Level_NO.
        editor.putString("back_Level_NO", newString);
        editor.apply();
        // An empty default is used when no language has been saved.
        String SAVE_LANGUAGE = prefs.getString("Language_save", "");

        level = rootView.findViewById(R.id.level);
        context = LocaleHelper.setLocale(w(), SAVE_LANGUAGE);
        res = context.getResources();

        // The coin total defaults to "0" when nothing has been stored under Coin_plus.
        String CheckSkipLevel = prefs.getString("Coin_plus", "0");

        coin_plus = rootView.findViewById(R.id.coin_plus);


        boolean emptyString = ErrorUtil.setTextAndRead(CheckSkipLevel, coin_plus, prefs, "Skip_Level_false", true);


        // When the helper returns false, the skip flow opens at once. Then true is stored under
        // Skip_Level_false, the key the helper was given along with a default of true.
        if (!emptyString) {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }


        LinearLayout l1 = rootView.findViewById(R.id.l1);
        LinearLayout l_box = rootView.findViewById(R.id.l_box);


        TextView l1_text1 = rootView.findViewById(R.id.l1_text1);
        image_qs = rootView.findViewById(R.id.image_qs);

        // text view
        t_question = rootView.findViewById(R.id.t_question);
        TextView box_text1 = rootView.findViewById(R.id.box_text1);
        TextView box_text2 = rootView.findViewById(R.id.box_text2);
        TextView box_text3 = rootView.findViewById(R.id.box_text3);

        box_image1 = rootView.findViewById(R.id.box_image1);
        box_image2 = rootView.findViewById(R.id.box_image2);
        box_image3 = rootView.findViewById(R.id.box_image3);

        //skip level
        ImageView skip_level = rootView.findViewById(R.id.skip_level);
        skip_level.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                skipLevel();
            }
        });


        // setting
        ImageView settings = rootView.findViewById(R.id.setting);
        settings.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                Intent startActivity1 = new Intent(w(), Setting.class);
                startActivity1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The settings screen opens without an activity transition.
                r0(startActivity1);

            }
        });

        // all level
        ImageView allLevel = rootView.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                // Clears the fragment stack before showing a_2 in fragment_place.
                removeAllFragments();
                FragmentManager manager = A();
                FragmentReplacer.replace(new a_2(manager),
                        R.id.fragment_place,null, 1);

            }
        });

// image box click
        box_image1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                // Each wrong tap starts its own reset timer. When any of these timers ends, all
                // three boxes are restored, not just the one tapped.
                wrongChoiceTimerStart(ImageQuestionFragment3.this);
                box_image1.setImageResource(R.drawable.cross_mark);
            }
        });
// image box click
        box_image2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();

                wrongChoiceTimerStart(ImageQuestionFragment3.this);
                box_image2.setImageResource(R.drawable.cross_mark);
            }
        });
// image box click
        box_image3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playClickSound();
                // Tapping box 3 twice starts only one LevelFinishTimer, but the right mark is set
                // on every tap.
                if (gameFinish){
                    gameFinish = false;
                    // The delay string is parsed as a double and then truncated, so a value of
                    // 1500.9 would give 1500 ms.
                    long miliSec = (long) Double.parseDouble(I(R.string.time_count_win));
                    LevelFinishTimer counter = new LevelFinishTimer(ImageQuestionFragment3.this, miliSec);
                    counter.start();
                }
                box_image3.setImageResource(R.drawable.right_mark);
            }
        });


        // ---------------------level
        // 49-----------------------
        // set level
        StringBuilder levelLabel = new StringBuilder();
        // The label is the localized level word, a space, and then currentLevel.
        FragmentStrings.appendString(res, R.string.level, levelLabel, " ");
        TextAppender.appendAndSet(levelLabel, currentLevel, level);
        TextFormatter.format(res,  R.string.determine_the_missing_shape, new StringBuilder(), "", t_question);

        //set image and padding pixel
        final int dpheight = 190;

        // Converts 190 dp to pixels for the current screen density. At a density of 2.0 this gives
        // 380 px.
        image_qs.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpheight,
                F().getDisplayMetrics());
        // Needed because the height was changed directly on the existing layout params.
        image_qs.requestLayout();
        // image
        image_qs.setImageResource(R.drawable.qs_49);

        // set image padding in pixel
        image_qs.setPadding(10, 10, 10, 10);


        // These starting images are the ones ChoiceResetTimer puts back.
        box_image1.setImageResource(R.drawable.qs_49_3);
        box_image2.setImageResource(R.drawable.qs_49_2);
        box_image3.setImageResource(R.drawable.qs_49_1);

        return rootView;
    }
    /**
     * Removes each fragment in the list manager.M() returns, calling A() again for every removal.
     */
    public final void removeAllFragments(){
        FragmentManager manager = A();
        List<? extends m> fragments = manager.M();
        for (m item : fragments) {
            FragmentHelper.removeFragment(A(), item);
        }
    }

    // auto skip level
    public final void skipLevel() {

        String TotalCoin = "0";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        // The coin count is read from the coin text view, not straight from preferences.
        double saveCoin = FileInfoReader.parseViewNumber(coin_plus, PrefixBuilder.start(TotalCoin));
        // skip_coin_rate must parse as a number. It is passed on as the skip cost.
        double skipCostnew = Double.parseDouble(I(R.string.skip_coin_rate));

        // The skip dialog needs more than 29 coins. For example, 30 opens the dialog, while 29
        // opens Coin_Activity instead.
        if ((saveCoin) > 29.0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());

            DialogMessageSetter.setMessage(res, R.string.do_you_want_to_skip_level, builder);

            DialogTitleSetter.setTitle(res, R.string.alert, builder, false);

            builder.setPositiveButton(
                    Html.fromHtml(res.getString(R.string.skip)),
                    new SkipLevelClickListener(this, prefs, saveCoin, skipCostnew, 4));

            builder.setNegativeButton(
                    Html.fromHtml(res.getString(R.string.no)),
                    new DialogButtonListener(this,4));

            AlertDialog alert = builder.create();
            alert.show();
        } else {

            Intent i = new Intent(w(), Coin_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(i);
        }

    }

    // add sound
    public final void playClickSound() {

        // The sound plays unless Sound_Check has been stored as false.
        SharedPreferences soundCheck = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean soundVal = soundCheck.getBoolean("Sound_Check", true);
        if (soundVal) {

            // Each tap makes a new player. ImageQuestionSoundListener frees it once playback ends.
            MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);

            player.setOnCompletionListener(new ImageQuestionSoundListener());

            player.start();

        }
    }

    /**
     * Starts a fresh ChoiceResetTimer on each call. Overlapping timers each restore all three
     * boxes when they finish.
     */
    public static void wrongChoiceTimerStart(ImageQuestionFragment3 fragment) {
        long miliSec = (long) Double.parseDouble(fragment.I(R.string.time_count));
        ChoiceResetTimer counter = new ChoiceResetTimer(fragment,miliSec);
        counter.start();
    }
}
