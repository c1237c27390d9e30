/*
 * Shows a four-option "which is longest" question, saves this screen's level under back_Level_NO,
 * and wires taps to a sound, a mark and a timer. Tapping option 2 shows a right mark and starts a
 * RoundFinishTimer only once per view. Options 1, 3 and 4 each show a cross and start an
 * ImageResetTimer2. The skip button opens a coin-gated dialog whose confirm button hands the
 * balance to SkipLevelListener. onCreateView must run first because it sets appContext and
 * resources, which playSound and showSkipDialog read.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.coin.LocaleHelper;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;

import java.util.Iterator;

public class LevelFragment3 extends Fragment {
    public TextView levelText, coinPlusText, questionText;
    /**
     * Starts true on each view creation and is cleared by the first tap on option 2, so repeated
     * taps on it start no further win timers.
     */
    public boolean canAnswer;
    public TextView option1Text, option2Text, option3Text,option4Text;
    public ImageView option1Image, option2Image, option3Image,option4Image;
    public Context appContext;
    public Resources resources;
    public static final int initialValue=0;
    /**
     * skipLevelNumber is both the stored back level and the number shown in the header;
     * levelNumber and sheetNumber are read by SkipLevelListener when a skip is confirmed.
     */
    public String skipLevelNumber = "12", levelNumber = "13", sheetNumber = "2";
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.longest_4text, container, false);
        canAnswer =true;

        // Saves this screen's level ("12") under back_Level_NO each time the view is built.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", skipLevelNumber);
        editor.apply();

        String savedLang = prefs.getString("Language_save", "");

        levelText = view.findViewById(R.id.level);
        // appContext is wrapped with the saved language and resources comes from it, so every
        // label and dialog string below uses that locale.
        appContext = LocaleHelper.setLocale(w(), savedLang);
        resources = appContext.getResources();
        // The coin balance is kept as a string and reads "0" when nothing has been saved.
        String viewText2 = prefs.getString("Coin_plus", "0");

        coinPlusText = view.findViewById(R.id.coin_plus);
        // coinPlusText and resources are already set at this point, which showSkipDialog needs if
        // the helper returns false. In that case the dialog opens right away and Skip_Level_false
        // is stored as true.
        if(!ErrorUtil.setTextAndRead(viewText2, coinPlusText, prefs, "Skip_Level_false", true)) {

            showSkipDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();

        }
        option1Text = view.findViewById(R.id.text1);
        option2Text = view.findViewById(R.id.text2);
        option3Text = view.findViewById(R.id.text3);
        option4Text = view.findViewById(R.id.text4);
        option1Image = view.findViewById(R.id.image1);
        option2Image = view.findViewById(R.id.image2);
        option3Image = view.findViewById(R.id.image3);
        option4Image = view.findViewById(R.id.image4);

        questionText = view.findViewById(R.id.t_question);
        ImageView skipLevel = view.findViewById(R.id.skip_level);

        // Plays the click sound, then opens the same dialog as above; with 29 coins or fewer it
        // goes to Coin_Activity instead.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
                showSkipDialog();
            }
        });
        ImageView setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LevelFragment3 host = LevelFragment3.this;
                playSound();
                final Intent hostIntent = new Intent(host.w(), Setting.class);
                hostIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                host.startActivity(hostIntent);
            }
        });
        ImageView allLevel = view.findViewById(R.id.all_level);

        // Removes every fragment first, then FragmentReplacer fills fragment_place through the a_2
        // object built over the fragment manager.
        allLevel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final LevelFragment3 src = LevelFragment3.this;
                playSound();
                removeAllFragments();
                androidx.fragment.app.FragmentManager fm = src.A();
                final androidx.fragment.app.a_2 manager = new androidx.fragment.app.a_2(fm);
                FragmentReplacer.replace(manager, R.id.fragment_place, null, 1);

            }
        });

        // Wrong answer: each tap starts its own reset countdown and shows a cross on this option.
        // Taps are never blocked.
        option1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LevelFragment3 executor = LevelFragment3.this;
                executor.playSound();
                LevelFragment3.startCountdown(executor);

                executor.option1Image.setImageResource(R.drawable.cross_mark);

            }
        });
        option2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LevelFragment3 context = LevelFragment3.this;
                context.playSound();
                // Only the first correct tap starts the win timer
                if(context.canAnswer){
                    context.canAnswer=false;
                    // time_count_win is parsed as a double and truncated to milliseconds, so a
                    // string such as "2500.9" gives 2500.
                    long time = (long) Double.parseDouble(context.getString(R.string.time_count_win));

                     RoundFinishTimer timer=new RoundFinishTimer(context,time);
                     timer.start();
                }

                // The right mark is set on every tap, even after canAnswer has turned false.
                option2Image.setImageResource(R.drawable.right_mark);

            }
        });

        option3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final LevelFragment3 token = LevelFragment3.this;
                token.playSound();
                // Same wrong-answer path as option 1.
                LevelFragment3.startCountdown(token);

                token.option3Image.setImageResource(R.drawable.cross_mark);

            }
        });
        option4Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LevelFragment3 placeholder = LevelFragment3.this;
                placeholder.playSound();
                LevelFragment3.startCountdown(placeholder);

                placeholder.option4Image.setImageResource(R.drawable.cross_mark);

            }
        });
        // The header is the localized "level" word plus a space, followed by skipLevelNumber, so
        // it ends in " 12".
        StringBuilder builder = new StringBuilder();
        androidx.fragment.app.FragmentStrings.appendString(resources, R.string.level, builder, " ");
        TextAppender.appendAndSet(builder, skipLevelNumber, levelText);
        StringBuilder builder2 = new StringBuilder();
        TextFormatter.appendAndShow(resources, R.string.which_one_is_longest, builder2, "", questionText);
        // The option labels are fixed strings, not resources, so they stay the same in every
        // language. Only option 2's image leads to the win timer.
        option1Text.setText("Jun");
        option2Text.setText("May");
        option3Text.setText("September");
        option4Text.setText("November");

        return view;

    }
    /**
     * Walks the manager's current fragment list and passes each fragment to
     * FragmentHelper.removeFragment, asking for the manager again on each pass.
     */
    public final void removeAllFragments(){

        final FragmentManager fm = A();
        Iterator it = fm.getFragments().iterator();
        while (it.hasNext()) {
            androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) it.next();
            FragmentHelper.removeFragment(A(), f);
        }
    }

    public final void showSkipDialog() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        // The balance is parsed from the coin text shown on screen, not from preferences.
        // skip_coin_rate is parsed the same way as a double and becomes the skip cost.
        double viewNumber = FileInfoReader.parseViewNumber(coinPlusText, androidx.activity.PrefixBuilder.start("0"));
        double coinSubtract = Double.parseDouble(getString(R.string.skip_coin_rate));
        // At least 30 coins are needed: with 30 the dialog appears, and with 29 the player is sent
        // to Coin_Activity instead.
        if(viewNumber>29){
            AlertDialog.Builder dialog=new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, dialog);
            DialogTitleSetter.setTitle(resources, R.string.alert, dialog, false);
            // Confirming passes the balance and the skip cost to SkipLevelListener case 0, which
            // does the deduction and the level bookkeeping; declining goes to
            // DialogCancelListener2 with index 0.
            dialog.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                            new SkipLevelListener(this,
                                    prefs,
                                    viewNumber,
                                    coinSubtract
                                    , 0));
            dialog.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),new DialogCancelListener2(this, 0));
            dialog.create().show();
        }else{

            final Intent hostIntent = new Intent(w(), Coin_Activity.class);
            hostIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(hostIntent);
        }

    }

    /**
     * Static so the listeners can call it with the fragment. It reads time_count, truncates it to
     * whole milliseconds and starts a fresh ImageResetTimer2, so rapid wrong taps run overlapping
     * timers.
     */
    public static void startCountdown(LevelFragment3 host) {
        final long timer = (long) Double.parseDouble(host.getString(R.string.time_count));
        ImageResetTimer2 timerSub = new ImageResetTimer2(host, timer);
        timerSub.start();
    }

    public final void playSound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        // Sound is on unless Sound_Check has been stored false. Each call creates a new
        // MediaPlayer from appContext, which onCreateView must already have set.
        boolean isOn = prefs.getBoolean("Sound_Check", true);
        if (isOn) {
            final int resId = R.raw.sound3;
            Context context = appContext;
            final MediaPlayer vibe = MediaPlayer.create(context, resId);
            vibe.setOnCompletionListener(new SoundCompletionListener());
            vibe.start();
        }

    }
}
