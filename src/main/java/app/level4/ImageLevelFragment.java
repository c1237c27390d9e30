/*
 * Runs one picture question with three labelled answer boxes, plus skip, settings and all-levels
 * buttons; box 2 is the only one given right_mark. onCreateView saves the level number, loads
 * language-specific resources, fills the coin counter and wires every click, and each click first
 * calls playClickSound. A wrong box draws a cross and starts a HideBoxImagesTimer that later
 * blanks all three boxes. The correct box draws a tick and starts one ImageLevelWinTimer, guarded
 * by timerReady. That timer reads this fragment's public fields to record progress and coins.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogCancelListener3;
import app.level.SkipConfirmListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;
import app.fragments.ErrorUtil;

public class ImageLevelFragment extends Fragment {

    public final static int zero = 0;

    /**
     * Public so HideBoxImagesTimer can blank the three boxes; questionImage shows the pictured
     * question.
     */
    public ImageView boxImage1, boxImage2, boxImage3, questionImage;

    /**
     * backLevelNumber is saved under "back_Level_NO" and shown in the label. ImageLevelWinTimer
     * reads it, together with currentLevelNumber and sheetNumber, to build preference keys and
     * values.
     */
    public String backLevelNumber = "40", currentLevelNumber = "41", sheetNumber = "5";

    /**
     * Set true on each view creation and cleared by the first tap on box 2, so only one
     * ImageLevelWinTimer runs per view.
     */
    public boolean timerReady;

    public TextView levelText, coinText, questionText, boxText1, boxText2, boxText3;

    /**
     * context carries the saved language. resources taken from it localize the label, question and
     * dialog, while getString uses the fragment's own resources for the timing and rate strings.
     */
    public Context context;

    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image1_question2, container, false);

        timerReady = true;

        // back_Level_NO is written as soon as the view exists, through an editor that is reused
        // below.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", backLevelNumber);
        editor.apply();

        // Defaults to an empty string when nothing is saved, and goes to LocaleHelper unchanged.
        String selectedLanguage = prefs.getString("Language_save","");

        levelText = rootView.findViewById(R.id.level);

        // resources must be ready before the coin check, because skipLevel, which that check can
        // trigger, builds its dialog from them.
        context = LocaleHelper.setLocale(w(),selectedLanguage);

        resources = context.getResources();

        coinText = rootView.findViewById(R.id.coin_plus);
        // coinText is looked up first because skipLevel parses the counter from it. A false result
        // from ErrorUtil opens the skip flow immediately.
        boolean b1 = ErrorUtil.setTextAndRead(prefs.getString("Coin_plus","0"),coinText,prefs,"Skip_Level_false",true);

        // Afterwards "Skip_Level_false" is stored as true through the editor created above.
        if(!b1){
            skipLevel();
            editor.putBoolean("Skip_Level_false",true);
            editor.apply();
        }

        LinearLayout l1, l_box;

        l1 = rootView.findViewById(R.id.l1);

        l_box = rootView.findViewById(R.id.l_box);

        TextView l1_text1;

        l1_text1 = rootView.findViewById(R.id.l1_text1);

        questionImage = rootView.findViewById(R.id.image_qs);

        questionText = rootView.findViewById(R.id.t_question);

        boxText1 = rootView.findViewById(R.id.box_text1);
        boxText2 = rootView.findViewById(R.id.box_text2);
        boxText3 = rootView.findViewById(R.id.box_text3);

        boxImage1 = rootView.findViewById(R.id.box_image1);
        boxImage2 = rootView.findViewById(R.id.box_image2);
        boxImage3 = rootView.findViewById(R.id.box_image3);

        ImageView skip_level, setting, alllevel;

        skip_level = rootView.findViewById(R.id.skip_level);
        // Same path as the forced skip: a sound, then the coin threshold check in skipLevel.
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
        // Clears every fragment first, then passes a new a_2 and fragment_place to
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

        // Boxes 1 and 3 are wrong. Each tap starts another unguarded HideBoxImagesTimer, and each
        // one blanks all three boxes when it finishes, the tick on box 2 included.
        boxImage1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //click sound
                playClickSound();

                // Starting the timer before drawing the cross keeps the cross visible for the
                // whole time_count delay.
                startHideImagesTimer(ImageLevelFragment.this);

                boxImage1.setImageResource(R.drawable.cross_mark);
            }
        });
        
        // Box 2 is the only box that gets right_mark.
        boxImage2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //click sound
                playClickSound();

                // Only the first correct tap starts ImageLevelWinTimer; repeats only redraw the
                // tick. time_count_win is truncated to a long, so "3000.8" becomes 3000, and a
                // non-numeric string throws NumberFormatException.
                if (timerReady) {
                    timerReady = false;

                    String num = getString(R.string.time_count_win);
                    double wait_time = Double.parseDouble(num);
                    long TIME_COUNT_WIN = (long) wait_time;

                    ImageLevelWinTimer counter = new ImageLevelWinTimer(ImageLevelFragment.this,TIME_COUNT_WIN);
                    counter.start();
                }

                boxImage2.setImageResource(R.drawable.right_mark);

            }
        });
        
        
        boxImage3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //click sound
                playClickSound();

                startHideImagesTimer(ImageLevelFragment.this);

                boxImage3.setImageResource(R.drawable.cross_mark);

            }
        });

        //set level number

        StringBuilder text = new StringBuilder();
        // The label is the localized level string followed by backLevelNumber.
        FragmentStrings.appendString(resources, R.string.level, text, " ");
        TextAppender.appendAndSet(text, backLevelNumber, levelText);

        //question text

        StringBuilder question = new StringBuilder();
        TextFormatter.setFormattedText(resources, R.string.what_is_this, question, "", questionText);

        //question image view
        int quesImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,220,getResources().getDisplayMetrics());

        // applyDimension converts 220 dp into pixels for this display: at density 2.0 that is 440
        // px, and the int cast drops any fraction. The height is changed in place, so
        // requestLayout is needed for it to take effect.
        questionImage.getLayoutParams().height = quesImageSize;
        questionImage.requestLayout();

        questionImage.setImageResource(R.drawable.qs_40);

        // setPadding works in pixels, so unlike the height above this 10 is not scaled by density.
        int padding = 10;
        questionImage.setPadding(padding,padding,padding,padding);

        //box image answers
        boxText1.setText("animal");
        // Box 2's label is "bird", the box wired to right_mark. All three labels are literal
        // strings, so they ignore the saved language.
        boxText2.setText("bird");
        boxText3.setText("unknown");

        return rootView;
    }

    /**
     * Removes each fragment from A().getFragments() with FragmentHelper. Both the all-levels
     * button and ImageLevelWinTimer call it before the next fragment is added.
     */
    public final void clearChildFragments() {
        for(Fragment fragment : A().getFragments()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * The coin count is parsed from coinText as currently displayed. Above 29.0 (for example 30) a
     * confirm dialog opens; at 29 or less the user is sent to Coin_Activity.
     */
    public final void skipLevel(){
        // select skip level

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        StringBuilder text = PrefixBuilder.start("0");
        double coinPlus = FileInfoReader.parseViewNumber(coinText,text);

        // skip_coin_rate must be numeric, or parseDouble throws before the dialog exists.
        String stringCoinRate = getString(R.string.skip_coin_rate);

        double coinRate = Double.parseDouble(stringCoinRate);

        if (coinPlus > 29.0) {

            // The Skip button gets a SkipConfirmListener holding prefs, the coin count and the
            // rate, while No gets a DialogCancelListener3. Both labels pass through Html.fromHtml,
            // so they may contain markup.
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources,R.string.do_you_want_to_skip_level,builder);
            DialogTitleSetter.setTitle(resources,R.string.alert,builder,false);
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    new SkipConfirmListener(ImageLevelFragment.this,prefs,coinPlus,coinRate,3));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),
                    new DialogCancelListener3(ImageLevelFragment.this,3));
            AlertDialog dialog = builder.create();
            dialog.show();

        }else{

            Intent intent = new Intent(this.w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.startActivity(intent);

        }

    }

    /**
     * Reads time_count on each call, truncates it to a long ("1000.5" becomes 1000) and starts a
     * HideBoxImagesTimer with that millisInFuture.
     */
    public static void startHideImagesTimer(final ImageLevelFragment levelFragment) {

        String num = levelFragment.getString(R.string.time_count);
        double wait_time = Double.parseDouble(num);
        long TIME_COUNT = (long)wait_time;

        HideBoxImagesTimer counter = new HideBoxImagesTimer(levelFragment,TIME_COUNT);
        counter.start();
    }

    /**
     * Plays sound3 unless "Sound_Check" is false (default true). A new MediaPlayer is built from
     * the localized context for every click, and ImageSoundCompletionListener frees it after
     * playback.
     */
    public final void playClickSound (){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        if(prefs.getBoolean("Sound_Check",true)) {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new ImageSoundCompletionListener());
            mp.start();
        }
    }

}
