/*
 * Builds the level screen for levelNumber "38": four choice pictures, each with a mark view that
 * takes the taps. A tap on the third mark starts a LevelDoneTimer2 once, while the other marks
 * show a cross and start a ResetMarksTimer2. onCreateView first stores the level under
 * "back_Level_NO", localizes resources with the saved language, shows the coin count and may open
 * the skip prompt once. It then wires the toolbar buttons and fills in the texts and pictures.
 * openSkipOrCoinDialog chooses between a skip dialog and the coin screen from the shown coin
 * count. clearBackStack empties the fragment manager before the level list is placed. The timers
 * and dialog listeners are each handed this fragment.
 */
package app.level4;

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
import android.widget.TextView;

import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CoinSaveListener;
import app.level.DialogCancelListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.activity.PrefixBuilder;

/**
 * Level 38 screen: four picture choices, each with an overlay mark view, laid out like level 34;
 * only the third mark (the biggest picture) counts as the right answer.
 */
public class ImageQuestionFragment2 extends Fragment {
    /**
     * Only the mark views get click listeners and show the tick or cross; the choice views only
     * display the pictures.
     */
    public ImageView markImage1,markImage2,markImage3, markImage4, choiceImage1,choiceImage2,choiceImage3,choiceImage4;
    /**
     * coinPlusText must be bound before openSkipOrCoinDialog runs, because that method parses the
     * count from its text.
     */
    public TextView levelText,questionText,coinPlusText;
    /**
     * Kept as strings because they are written into preference values such as "back_Level_NO".
     */
    public String  levelNumber = "38",nextLevelNumber ="39",
            sheetNumber = "4";
    /**
     * The locale-wrapped context from onCreateView; playClickSound uses it, so it is null until a
     * view has been created.
     */
    public Context context;
    /**
     * Resources of the localized context, used for the title, the question and the dialog texts.
     */
    public Resources resources;

    public static final int ZERO = 0;

    /**
     * Guards the win path so repeated taps on the right answer start only one LevelDoneTimer; it
     * is set true on every view creation and is never set back to true afterwards.
     */
    public boolean isReadyForNextLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.image_question_big, container ,false);
        // Reset on each view creation so a recreated view can finish the level again.
        isReadyForNextLevel = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        final SharedPreferences.Editor editor = prefs.edit();
        // Stores this level number under "back_Level_NO" before anything else, so it is written
        // even if the skip dialog or coin screen opens below.
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();
        // init language
        String lang = prefs.getString("Language_save", "");
        // findViewById is generic here, so no cast is needed; a wrong view type would fail only
        // when the view is used.
        levelText = view.findViewById(R.id.level);
        // Resources are taken from the localized context, so every string shown below follows the
        // saved language rather than the device locale.
        context = LocaleHelper.localize(w(),lang);
        resources = context.getResources();

        // coinPlusText is assigned inside the argument list, so it is already bound when
        // openSkipOrCoinDialog reads it just below.
        boolean ApplyPrefsAbove = ErrorUtil.setTextAndRead(prefs.getString("Coin_plus", "0"), coinPlusText =  view.findViewById(R.id.coin_plus), prefs, "Skip_Level_false", true);
        // When the "Skip_Level_false" flag reads false, the skip/coin prompt opens once and the
        // flag is then stored as true so it does not open again on the next visit.
        if(!ApplyPrefsAbove){
            openSkipOrCoinDialog();
            editor.putBoolean("Skip_Level_false" , true);
            editor.apply();
        }

        questionText = view.findViewById(R.id.t_question);
        choiceImage1 =view.findViewById(R.id.image1);
        choiceImage2 =view.findViewById(R.id.image2);
        choiceImage3 = view.findViewById(R.id.image3);
        choiceImage4 =view.findViewById(R.id.image4);

        // These four views receive the taps; each one shows a tick or a cross over its own
        // picture.
        markImage1= view.findViewById(R.id.image1_r);
        markImage2 = view.findViewById(R.id.image2_r);
        markImage3 = view.findViewById(R.id.image3_r);
        markImage4 = view.findViewById(R.id.image4_r);

        ImageView skipLevel = view.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        openSkipOrCoinDialog();
                    }
                });

        ImageView setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        Intent intent = new Intent (w(), Setting.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Same no-animation flag as the coin screen, so opening Settings shows no
                        // transition.
                        startActivity(intent);
                    }
                });

        ImageView allLevel = view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        // Clearing runs first, so the transaction below starts from a manager
                        // whose fragments have all been passed to removeFragment.
                        clearBackStack();
                        // The braces after A() only form a scope block; the transaction is always
                        // built and the list fragment is put in place after the stack is emptied.
                        FragmentManager manager = A();{
                            a_2 fts = new a_2(manager);
                            FragmentReplacer.replace(fts, R.id.fragment_place ,null, 1);
                        }
                    }
                });

        markImage1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        // A wrong choice starts a reset timer and then draws the cross; the timer
                        // later clears the marks again.
                        startResetMarksTimer(ImageQuestionFragment2.this);
                        markImage1.setImageResource(R.drawable.cross_mark);
                    }
                });

        // right answer
        markImage3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        if(isReadyForNextLevel) {
                            // Only a new onCreateView sets this back to true, so after a win this
                            // view ignores further right taps apart from redrawing the tick.
                            isReadyForNextLevel = false;
                            // The delay comes from a string resource parsed as a double and
                            // truncated to milliseconds, so "1500.9" waits 1500 ms.
                            LevelDoneTimer2 ldt = new LevelDoneTimer2(ImageQuestionFragment2.this, (long) Double.parseDouble(getString(R.string.time_count_win)));
                            ldt.start();
                        }

                        // The tick is drawn on every tap, even after the timer has already
                        // started.
                        markImage3.setImageResource(R.drawable.right_mark);
                    }
                });

        markImage2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        // Each wrong tap starts its own reset timer; overlapping timers all clear
                        // every mark when they finish, so an early timer can wipe a later cross.
                        startResetMarksTimer(ImageQuestionFragment2.this);
                        markImage2.setImageResource(R.drawable.cross_mark);
                    }
                });

        markImage4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound();
                        // Same as marks 1 and 2: each tap draws a cross and starts a new reset
                        // timer.
                        startResetMarksTimer(ImageQuestionFragment2.this);
                        markImage4.setImageResource(R.drawable.cross_mark);
                    }
                });

        StringBuilder sb = new StringBuilder();
        // The title is the localized level string followed by a space; levelNumber is appended
        // next, so it ends in "38".
        FragmentStrings.appendString(resources, R.string.level, sb, " ");
        TextAppender.append(sb, levelNumber, levelText);
        // The question is shown through a new, empty builder with an empty suffix, in the saved
        // language.
        TextFormatter.format(resources, R.string.which_one_is_biggest, new StringBuilder(), "", questionText);

        // The four discs differ in size; iq_38_s3 in slot 3 is the biggest.
        choiceImage1.setImageResource(R.drawable.iq_38_s1);
        // setPadding takes pixels, so the 10 px gap around each picture gets relatively smaller on
        // denser screens.
        choiceImage1.setPadding(10, 10, 10, 10);

        choiceImage2.setImageResource(R.drawable.iq_38_s2);
        choiceImage2.setPadding(10, 10, 10, 10);


        choiceImage3.setImageResource(R.drawable.iq_38_s3);
        choiceImage3.setPadding(10, 10, 10, 10);


        choiceImage4.setImageResource(R.drawable.iq_38_s4);
        choiceImage4.setPadding(10, 10, 10, 10);

        return view;
    }


    /**
     * Passes every fragment the manager holds to FragmentHelper.removeFragment; it is called before
     * the level list is shown or the next level is loaded.
     */
    public final void clearBackStack(){
        // getFragments is called once for the loop, and A() is fetched again for each removal; an
        // empty list removes nothing.
        for(Fragment fragment : A().getFragments())
            FragmentHelper.removeFragment(A(), fragment);
    }

    /**
     * With more than 29 coins the player gets a skip confirmation; at 29 or fewer the coin screen
     * opens instead. The coin count is read from the on-screen text, not from preferences.
     */
    public final void openSkipOrCoinDialog(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // The count is parsed from what the view shows, so "45" gives 45.0 and leads to the skip
        // dialog.
        double currentCoinPlus = FileInfoReader.parseViewNumber(coinPlusText, PrefixBuilder.start("0"));
        // Parsed from a string resource, so a non-numeric value throws NumberFormatException here.
        double skipCoinRate = Double.parseDouble(getString(R.string.skip_coin_rate));
        // Strict comparison: 30 coins is the lowest count that offers a skip, and exactly 29 opens
        // the coin screen.
        if (currentCoinPlus > 29) {
            AlertDialog.Builder b = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, b);
            DialogTitleSetter.setTitle(resources, R.string.alert, b, false);
            // The trailing 3 is passed to both dialog listeners alike; keep them in step if it
            // changes.
            b.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new CoinSaveListener(this, preferences, currentCoinPlus, skipCoinRate, 3));
            b.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCancelListener(this, 3));
            b.create().show();
        }else{
            // With too few coins, Coin_Activity opens without an animation instead of the dialog.
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Static helper; the delay is the time_count resource, truncated to whole milliseconds.
     */
    public static void startResetMarksTimer(ImageQuestionFragment2 fragment) {
        // Each wrong tap builds and starts a new timer; nothing cancels timers started earlier.
        ResetMarksTimer2 t =new ResetMarksTimer2(fragment, (long)Double.parseDouble(fragment.getString(R.string.time_count)));
        t.start();
    }

    /**
     * Creates a new MediaPlayer on every tap; the completion listener frees it, so none is kept in
     * a field.
     */
    public final void playClickSound(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        // Defaults to true, so sound plays until "Sound_Check" has been saved as false.
        boolean isSoundOn = prefs.getBoolean("Sound_Check", true);
        if (isSoundOn) {
            // Uses the localized context; MediaPlayer.create returns null when it cannot prepare
            // the clip, and start would then throw.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            // A new listener for each player, so each clip is handled on its own when it
            // completes.
            mp.setOnCompletionListener(new ImageSoundCompletionListener());
            mp.start();
        }
    }

}
