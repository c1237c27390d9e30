/*
 * Shows a missing-shape puzzle: three rows of shapes, the last ending in a question mark, with
 * three answer boxes below, of which only the second is correct. Creating the view stores
 * back_Level_NO, picks a localized Resources from the saved language and loads the coin balance
 * into the coin view, which showSkipDialog later parses. A wrong box starts an ImageResetTimer and
 * shows a cross; the right box shows a tick and, once per view, starts a LevelDoneTimer3. Skipping
 * goes through LevelSaveListener when the balance is above 29 and otherwise opens the coin screen.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

/**
 * Views and level numbers sit in public fields, and the fragment itself is handed to
 * ImageResetTimer, LevelDoneTimer3, LevelSaveListener and DismissDialogListener.
 */
public  class LevelFragment2 extends Fragment {
    public TextView coinPlusText;
    public LinearLayout l3Layout,l4Layout,l5Layout,boxLayout;
    public Resources resources ;
    public Context context;
    public TextView levelText;
    public TextView chooseAnswerText;
    public TextView boxText1;
    public TextView boxText2;
    public TextView boxText3;
    public TextView questionText;
    /**
     * True until the first tap on the right box in the current view, which keeps the level-done
     * timer from starting twice.
     */
    public boolean canStartTimer;
    /**
     * Shown in the level label and stored as back_Level_NO each time the view is created.
     */
    public String backLevelNo ="11";
    public String sheetLevelNo ="12";
    public String skipLevelNo ="2";
    public static final int ZERO_VALUE = 0;
    public ImageView l3Image1, l3Image2, l3Image3, l4Image1, l4Image2, l4Image3;
    public ImageView l5Image1, l5Image2, l5Image3, boxImage1, boxImage2, boxImage3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.math_line1_image, container, false);

        // Reset on every view creation, so a recreated view can start the level-done timer again.
        canStartTimer=true;

        // Get shared preferences

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());

        // Save back_Level_NO

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("back_Level_NO", backLevelNo);

        editor.apply();

        // Context and resources

        String language = prefs.getString("Language_save", "");

        levelText = view.findViewById(R.id.level);

        // All text below is read through this resources object, so it follows the saved language
        // rather than the device one; playClickSound also plays through this context.
        context = LocaleHelper.setLocale(getContext(), language);

        resources = context.getResources();

        String coinPlus = prefs.getString("Coin_plus", "0");

        // Coin plus text

        coinPlusText = view.findViewById(R.id.coin_plus);

        boolean successfullyRead = ErrorUtil.setTextAndRead(coinPlus, coinPlusText, prefs, "Skip_Level_false", true);

        // The dialog reads coinPlusText and resources, so both must already be set, as they are by
        // this point.
        if (!successfullyRead) {

            showSkipDialog();

            editor.putBoolean("Skip_Level_false", true);

            editor.apply();

        }

        l3Layout=view.findViewById(R.id.l3);
        l4Layout=view.findViewById(R.id.l4);
        l5Layout=view.findViewById(R.id.l5);
        boxLayout=view.findViewById(R.id.l_box);
        chooseAnswerText=view.findViewById(R.id.choose_answer);

        TextView l1Text1= view.findViewById(R.id.l1_text1);

        TextView l2Text1= view.findViewById(R.id.l3_text1);
        TextView l2Text2= view.findViewById(R.id.l3_text2);
        TextView l2Text3= view.findViewById(R.id.l3_text3);

       TextView l3Text1= view.findViewById(R.id.l4_text1);
        TextView l3Text2= view.findViewById(R.id.l4_text2);
        TextView l3Text3= view.findViewById(R.id.l4_text3);

        TextView l4Text1= view.findViewById(R.id.l5_text1);
        TextView l4Text2= view.findViewById(R.id.l5_text2);
        TextView l4Text3= view.findViewById(R.id.l5_text3);
         l3Image1= view.findViewById(R.id.l3_image1);
         l3Image2= view.findViewById(R.id.l3_image2);
         l3Image3= view.findViewById(R.id.l3_image3);
         l4Image1= view.findViewById(R.id.l4_image1);
         l4Image2= view.findViewById(R.id.l4_image2);
         l4Image3= view.findViewById(R.id.l4_image3);
         l5Image1= view.findViewById(R.id.l5_image1);
         l5Image2= view.findViewById(R.id.l5_image2);
         l5Image3= view.findViewById(R.id.l5_image3);
        questionText = view.findViewById(R.id.t_question);

         boxText1= view.findViewById(R.id.box_text1);
         boxText2= view.findViewById(R.id.box_text2);

        boxText3= view.findViewById(R.id.box_text3);

        boxImage1= view.findViewById(R.id.box_image1);
        boxImage2= view.findViewById(R.id.box_image2);
        boxImage3= view.findViewById(R.id.box_image3);

        // Initialize buttons
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(v -> {
            playClickSound();
            showSkipDialog();
        });

        ImageView setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(v -> {

            playClickSound();

            Intent intent = new Intent(getContext(), Setting.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);

        });

        ImageView allLevel = view.findViewById(R.id.all_level);

        allLevel.setOnClickListener(v -> {

            playClickSound();

            // Each fragment in the manager is passed to removal before the replace call.
            removeAllFragments();

            FragmentManager fragmentManager = getFragmentManager();

            FragmentReplacer.replaceFragment(new BackStackRecord(fragmentManager), R.id.fragment_place, null, 1);

        });

        boxImage1.setOnClickListener(v -> {

            playClickSound();

            // Inside the lambda, this is the LevelFragment2, since Java lambdas do not rebind
            // this.
            startTimeCountdown(this);

            boxImage1.setImageResource(R.drawable.cross_mark);

        });

        boxImage2.setOnClickListener(v -> {

            playClickSound();

            // only the first right answer starts the level-done timer
            if (canStartTimer) {

                // Cleared before the timer starts, so further taps only redraw the tick; the wrong
                // boxes have no such guard, and each tap on them starts another ImageResetTimer.
                canStartTimer = false;

                // The resource is parsed as a double and cast, truncating to whole milliseconds,
                // so "1500.9" would become 1500.
                long countdownTime = (long) Double.parseDouble(getString(R.string.time_count_win));

                new LevelDoneTimer3(LevelFragment2.this, countdownTime).start();

            }

            boxImage2.setImageResource(R.drawable.right_mark);

        });

        boxImage3.setOnClickListener(v -> {

            playClickSound();

            startTimeCountdown(this);

            boxImage3.setImageResource(R.drawable.cross_mark);

        });

      // The label joins the localized level string and backLevelNo through the same StringBuilder.
      StringBuilder levelBuilder = new StringBuilder();
      FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
      TextAppender.append(levelBuilder, backLevelNo, levelText);

        TextFormatter.formatText(resources,R.string.determine_the_missing_shape, new StringBuilder(), "", questionText);
        ViewGroup.LayoutParams l3Param= l3Layout.getLayoutParams();

       // The height is changed on the existing params object without setLayoutParams; this takes
       // effect because the view has not been laid out yet when onCreateView returns.
       l3Param.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams l4Param= l4Layout.getLayoutParams();

        l4Param.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams l5Param= l5Layout.getLayoutParams();

        l5Param.height= ViewGroup.LayoutParams.WRAP_CONTENT;

        // Each row is an ordering of triangle, filled circle and square, and the third row holds
        // square and triangle, so the missing shape is the filled circle. That is box 2, the box
        // wired to the tick and the win timer.
        l3Image1.setImageResource(R.drawable.triangle2);
        l3Image2.setImageResource(R.drawable.cirle_fill2);
        l3Image3.setImageResource(R.drawable.square2);

        l4Image1.setImageResource(R.drawable.cirle_fill2);
        l4Image2.setImageResource(R.drawable.square2);
        l4Image3.setImageResource(R.drawable.triangle2);

        l5Image1.setImageResource(R.drawable.square2);
        l5Image2.setImageResource(R.drawable.triangle2);
        l5Image3.setImageResource(R.drawable.question_mark);

        ViewGroup.LayoutParams boxParam= boxLayout.getLayoutParams();
        boxParam.height= ViewGroup.LayoutParams.WRAP_CONTENT;

        // Answer backgrounds in box order are square, filled circle, triangle, matching the
        // listeners above where only box 2 is correct.
        boxText1.setBackgroundResource(R.drawable.square2);
        boxText2.setBackgroundResource(R.drawable.cirle_fill2);
        boxText3.setBackgroundResource(R.drawable.triangle2);

        TextSetter.setText(resources,R.string.choose_answer,chooseAnswerText);
        return view;
    }

    // Removing all fragments from the FragmentManager

    public final void removeAllFragments() {

        // The list is read once. FragmentHelper.removeFragment is then called per entry with a fresh
        // manager lookup.
        FragmentManager fragmentManager = getFragmentManager();

        List<Fragment> fragments = fragmentManager.getFragments();

        for (Fragment fragment : fragments) {

            FragmentHelper.removeFragment(getFragmentManager(),fragment);

        }

    }

    /**
     * Offers a paid skip when the displayed balance allows it, and otherwise sends the player to
     * the coin screen.
     */
    public final void showSkipDialog() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(requireContext());

        double bal=0;

        StringBuilder coinBuilder = new StringBuilder().append("0");

        // The balance comes from the coin view's text, not from preferences.
        bal = FileInfoReader.parseViewNumber(coinPlusText, coinBuilder);

        // The skip price is passed with the balance to LevelSaveListener, which runs only if the
        // player presses skip.
        double skipCoin = Double.parseDouble(getString(R.string.skip_coin_rate));

        // The test is strictly greater than 29: a balance of 30 or 29.5 shows the dialog, while 29
        // opens Coin_Activity.
        if (bal > 29.0) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

            DialogMessageSetter.setMessage(resources,R.string.do_you_want_to_skip_level,dialog);

            DialogTitleSetter.setTitle(resources,R.string.alert,dialog,false);

            double finalBal = bal;

            dialog.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new LevelSaveListener(this, pref, finalBal, skipCoin,0));

            dialog.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DismissDialogListener(this,0));

            AlertDialog alert = dialog.create();

            alert.show();

        } else {

            Intent myIntent = new Intent(getContext(), Coin_Activity.class);

            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(myIntent);

        }

    }

    /**
     * Static helper used by the wrong-answer boxes; time_count is truncated to whole milliseconds,
     * and a fresh ImageResetTimer is started on each call.
     */
    public static void startTimeCountdown(LevelFragment2 fragment) {
        long gameTimerCount = (long) Double.parseDouble(fragment.getString(R.string.time_count));

        ImageResetTimer imageResetTimer2 = new ImageResetTimer(fragment, (long) (gameTimerCount));
        imageResetTimer2.start();

    }
    public final void playClickSound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Sound is on unless Sound_Check has been stored as false, and a new MediaPlayer is
        // created on each click.
        if (prefs.getBoolean("Sound_Check", true)) {
            // Uses the localized context set in onCreateView, so it assumes the view has already
            // been created.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new SoundCompletionListener());
            mp.start();
        }
    }

}
