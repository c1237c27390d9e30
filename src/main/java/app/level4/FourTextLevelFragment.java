/*
 * Runs one fraction-comparison level with four answer boxes, plus skip, settings and all-levels
 * buttons; only the fourth box is ever given right_mark. onCreateView saves the level number,
 * builds language-specific resources, fills the coin counter and wires every click, and each click
 * first calls playClickSound. A wrong tap draws a cross and starts a HideFourImagesTimer that
 * later blanks all four images. The right tap draws a tick and starts a LevelOneTimer only once,
 * guarded by timerReady. skipLevel is reached from the skip button, and also from onCreateView
 * when ErrorUtil.setTextAndRead returns false.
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

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentStrings;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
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
import app.fragments.ErrorUtil;

public class FourTextLevelFragment extends Fragment {

    public final static int zero = 0;
    public final static int DUMMY_INDEX = 0;

    /**
     * These are strings because they go straight into preference values and the level label.
     * backLevelNumber is both stored under "back_Level_NO" and shown as the level number.
     */
    public String backLevelNumber = "32", currentLevelNumber = "33", sheetNumber = "4";

    /**
     * Reset to true on every view creation and cleared by the first tap on box 4, so that repeated
     * taps cannot start more win timers.
     */
    public boolean timerReady;

    /**
     * Public so that timer classes in this package can reach them; HideFourImagesTimer resets the
     * four answerImage views.
     */
    public TextView levelText, coinText, questionText, answerText1, answerText2, answerText3, answerText4;

    public ImageView answerImage1, answerImage2, answerImage3, answerImage4;

    /**
     * context carries the saved language. resources taken from it localize the label, question and
     * dialog, while plain getString calls use the fragment's own resources for the timing and rate
     * numbers.
     */
    public Context context;

    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.longest_4text, container, false);

        timerReady = true;

        // back_Level_NO is written as soon as the view is inflated, through an editor that is
        // reused below.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", backLevelNumber);
        editor.apply();

        // Defaults to an empty string when no language was saved, and is passed to LocaleHelper as
        // is.
        String selectedLanguage = prefs.getString("Language_save","");

        levelText = rootView.findViewById(R.id.level);

        // This and the next line must stay above the coin check, because skipLevel, which that
        // check may call, builds its dialog text from resources.
        context = LocaleHelper.setLocale(w(),selectedLanguage);

        resources = context.getResources();

        coinText = rootView.findViewById(R.id.coin_plus);
        // coinText has to be found before this call, since skipLevel parses the counter from it.
        // The saved "Coin_plus" value (default "0"), the view and the "Skip_Level_false" key go to
        // ErrorUtil, and a false result opens the skip flow at once.
        boolean b1 = ErrorUtil.setTextAndRead(prefs.getString("Coin_plus","0"),coinText,prefs,"Skip_Level_false",true);

        // After the forced skip prompt, "Skip_Level_false" is stored as true through the same
        // editor.
        if(!b1){
            skipLevel();
            editor.putBoolean("Skip_Level_false",true);
            editor.apply();
        }

        ImageView skip_level, setting, alllevel;

        questionText = rootView.findViewById(R.id.t_question);

        answerText1 = rootView.findViewById(R.id.text1);
        answerText2 = rootView.findViewById(R.id.text2);
        answerText3 = rootView.findViewById(R.id.text3);
        answerText4 = rootView.findViewById(R.id.text4);

        answerImage1 = rootView.findViewById(R.id.image1);
        answerImage2 = rootView.findViewById(R.id.image2);
        answerImage3 = rootView.findViewById(R.id.image3);
        answerImage4 = rootView.findViewById(R.id.image4);

        skip_level = rootView.findViewById(R.id.skip_level);
        // Manual skip takes the same path as the forced one: a sound, then the coin check in
        // skipLevel.
        skip_level.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                //click sound
                playClickSound();

                skipLevel();

            }
        });

        setting = rootView.findViewById(R.id.setting);

        // Opens the Setting activity with FLAG_ACTIVITY_NO_ANIMATION.
        setting.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                //click sound

                playClickSound();

                final Intent intent =  new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }
        });

        alllevel = rootView.findViewById(R.id.all_level);
        // Empties the fragment list first, then hands a new a_2 and fragment_place to
        // FragmentReplacer.
        alllevel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                //click sound
                playClickSound();

                clearChildFragments();

                FragmentManager fm = A();
                a_2 n = new a_2(fm);
                FragmentReplacer.replace(n,R.id.fragment_place,null,1);
            }
        });

        // Boxes 1 to 3 are wrong answers. Each tap starts another HideFourImagesTimer with no
        // guard, and every such timer blanks all four images when it ends, including a tick
        // already drawn on box 4.
        answerImage1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //click sound
                playClickSound();

                // The timer starts before the cross is drawn, so the cross stays visible for the
                // whole time_count delay.
                startHideImagesTimer(FourTextLevelFragment.this);

                answerImage1.setImageResource(R.drawable.cross_mark);
            }
        });

        answerImage2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //click sound
                playClickSound();

                startHideImagesTimer(FourTextLevelFragment.this);

                answerImage2.setImageResource(R.drawable.cross_mark);

            }
        });

        
        answerImage3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //click sound
                playClickSound();

                startHideImagesTimer(FourTextLevelFragment.this);

                answerImage3.setImageResource(R.drawable.cross_mark);

            }
        });

        // Box 4 is the correct one: 6 / 4 = 1.5 is larger than 6 / 8 = 0.75, 2 / 3 ≈ 0.67 and 4 /
        // 3 ≈ 1.33.
        answerImage4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //click sound
                playClickSound();

                // Only the first correct tap in a view starts the LevelOneTimer; later taps just
                // redraw the tick. time_count_win is parsed as a double and truncated, so "2500.9"
                // gives 2500, and a non-numeric string throws NumberFormatException.
                if (timerReady) {
                    timerReady = false;

                    String num = getString(R.string.time_count_win);
                    double wait_time = Double.parseDouble(num);
                    long TIME_COUNT_WIN = (long) wait_time;

                    LevelOneTimer counter = new LevelOneTimer(FourTextLevelFragment.this,TIME_COUNT_WIN);
                    counter.start();
                }

                answerImage4.setImageResource(R.drawable.right_mark);

            }
        });

        //set level number

        StringBuilder text = new StringBuilder();
        // The label is built from the localized level string followed by backLevelNumber.
        FragmentStrings.appendString(resources, R.string.level, text, " ");
        TextAppender.appendAndSet(text, backLevelNumber, levelText);

        //question text

        StringBuilder question = new StringBuilder();
        // The question comes from localized resources, but the four fractions below are literal
        // strings, so they look the same in every language.
        TextFormatter.setFormattedText(resources, R.string.which_one_greater, question, "", questionText);

        //box answer texts
        answerText1.setText("6 / 8");
        answerText2.setText("2 / 3");
        answerText3.setText("4 / 3");
        answerText4.setText("6 / 4");

        return rootView;
    }

    /**
     * Removes each fragment listed by A().getFragments() through FragmentHelper. The all-levels
     * button calls this before placing the next fragment.
     */
    public final void clearChildFragments() {
        for(Fragment fragment : A().getFragments()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * The coin count is parsed from coinText's current text, not from preferences. Only a value
     * above 29.0 opens the confirm dialog: 30 passes, while 29 sends the user to Coin_Activity.
     */
    public final void skipLevel(){
        // select skip level

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        StringBuilder text = PrefixBuilder.start("0");
        double coinPlus = FileInfoReader.parseViewNumber(coinText,text);

        // skip_coin_rate must parse as a number, or parseDouble throws before any dialog is built.
        String stringCoinRate = getString(R.string.skip_coin_rate);

        double coinRate = Double.parseDouble(stringCoinRate);

        if (coinPlus > 29.0) {

            // The Skip button's SkipLevelClickListener receives prefs, the coin count and the
            // rate, while the No button's listener only gets this fragment. Both labels pass
            // through Html.fromHtml, so the strings may carry markup.
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources,R.string.do_you_want_to_skip_level,builder);
            DialogTitleSetter.setTitle(resources,R.string.alert,builder,false);
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    new SkipLevelClickListener(FourTextLevelFragment.this,prefs,coinPlus,coinRate,3));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),
                    new DialogButtonListener(FourTextLevelFragment.this,3));
            AlertDialog dialog = builder.create();
            dialog.show();

        }else{

            // Too few coins: the coin screen opens without animation instead of the prompt.
            Intent intent = new Intent(this.w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.startActivity(intent);

        }

    }

    /**
     * Reads time_count on each call and truncates it to a long, so "1000.5" becomes 1000. That
     * value is the millisInFuture of a new HideFourImagesTimer.
     */
    public static void startHideImagesTimer(final FourTextLevelFragment levelFragment) {

        String num = levelFragment.getString(R.string.time_count);
        double wait_time = Double.parseDouble(num);
        long TIME_COUNT = (long)wait_time;

        HideFourImagesTimer counter = new HideFourImagesTimer(levelFragment,TIME_COUNT);
        counter.start();
    }

    /**
     * Plays sound3 unless "Sound_Check" is false (default true). Each click builds its own
     * MediaPlayer from the localized context, and FourTextSoundCompletionListener frees it when
     * playback ends.
     */
    public final void playClickSound (){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        if(prefs.getBoolean("Sound_Check",true)) {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new FourTextSoundCompletionListener());
            mp.start();
        }
    }

}
