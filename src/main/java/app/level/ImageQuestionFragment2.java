/*
 * Builds a four-choice picture question screen and its navigation buttons. onCreateView saves the
 * back level number and wraps the context in the saved language. It shows the stored coin count
 * and may open the skip dialog at once, then wires the answer taps. The third answer image starts
 * a SkipLevelTimer once, guarded by timerReady; the other three start a BgResetTimer on every tap.
 * showSkipDialog reads the coin view and either offers a skip confirmation or opens Coin_Activity.
 * coinPlusText, resources and appContext must be assigned in onCreateView before that method or
 * playClickSound runs.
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

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.text.TextAppender;
import app.questionui.TextFormatter;
import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

public class ImageQuestionFragment2 extends Fragment {
    public static final int NO_INDEX = 0;
    /**
     * backLevelNo is shown in the level label and saved as "back_Level_NO" each time the view is
     * created.
     */
    public String skipLevelNo="9",backLevelNo="8";
    /**
     * showSkipDialog parses coinPlusText, so it has to be assigned before any skip dialog is
     * requested.
     */
    public TextView coinPlusText,levelText,questionText;
    /**
     * Taken from the locale-wrapped context, so the level label, question text and dialog strings
     * follow the saved language.
     */
    public Resources resources;
     /**
      * The four answer images take the taps and switch to a cross or tick mark.
      */
     public ImageView answerImage1;
     public ImageView answerImage2;
     public ImageView answerImage3;
     public ImageView answerImage4;
     /**
      * The four choice images only display the pictures and have no listeners.
      */
     public ImageView choiceImage1;
     public ImageView choiceImage2;
     public ImageView choiceImage3;
     public ImageView choiceImage4;
     public String sheetNo="1";
    /**
     * The locale-wrapped context; playClickSound also builds its MediaPlayer from it.
     */
    public Context appContext;
    /**
     * Lets only the first tap on the correct answer start the win timer for each created view.
     */
    public boolean timerReady;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.image_question_big,container,false);
        // Reset on every view creation, so a recreated view can start the win timer again.
        timerReady=true;

        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor=sharedPreferences.edit();

        // Stored before anything else reads preferences, so it holds this screen's back level from
        // the moment the screen opens.
        editor.putString("back_Level_NO",backLevelNo);
        editor.apply();

        String language=sharedPreferences.getString("Language_save","");
        // levelNo and Coin_plus
        levelText=(TextView)view.findViewById(R.id.level);
        // resources must be set here, before the auto-open skip dialog and the text setup below
        // use it.
        appContext= LocaleHelper.wrapContext(w(),language);
        resources=appContext.getResources();

        // Falls back to "0" when no coin count has been stored.
        String coinPlusValue=sharedPreferences.getString("Coin_plus","0");
        coinPlusText=(TextView)view.findViewById(R.id.coin_plus);
        // The helper gets the coin string, the view, the preferences, the "Skip_Level_false" key
        // and true. A false result opens the skip dialog at once and then stores that key as true.
        boolean setViewResult=ErrorUtil.setTextAndRead(coinPlusValue,coinPlusText,sharedPreferences,"Skip_Level_false",true);
        if(!setViewResult){
            showSkipDialog();
            editor.putBoolean("Skip_Level_false",true);
            editor.apply();
        }

        // question text
        questionText=(TextView)view.findViewById(R.id.t_question);

        //choice image
        choiceImage1=(ImageView)view.findViewById(R.id.image1);
        choiceImage2=(ImageView)view.findViewById(R.id.image2);
        choiceImage3=(ImageView)view.findViewById(R.id.image3);
        choiceImage4=(ImageView)view.findViewById(R.id.image4);

        //answer image
        answerImage1=(ImageView)view.findViewById(R.id.image1_r);
        answerImage2=(ImageView)view.findViewById(R.id.image2_r);
        answerImage3=(ImageView)view.findViewById(R.id.image3_r);
        answerImage4=(ImageView)view.findViewById(R.id.image4_r);

        //skip
        ImageView skipLevel=(ImageView)view.findViewById(R.id.skip_level);
        // Plays the sound first, then opens the same dialog the automatic path uses.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                showSkipDialog();
            }
        });
        ImageView settingImage=(ImageView)view.findViewById(R.id.setting);
        settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition when the settings screen
                // opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }
        });

        ImageView allLevels=(ImageView)view.findViewById(R.id.all_level);
        allLevels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // Existing fragments are removed one by one before FragmentReplacer gets a fresh
                // transaction for R.id.fragment_place with a null tag and 1.
                removeAllFragments();
                FragmentManager fragmentManger=A();

                FragmentReplacer.replace(new BackStackRecord(fragmentManger), R.id.fragment_place, null, 1);
            }
        });
        // A wrong answer starts a BgResetTimer and marks the image with a cross. Nothing guards
        // it, so each tap starts another timer.
        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                startCountdown(ImageQuestionFragment2.this);
                answerImage1.setImageResource(R.drawable.cross_mark);
            }
        });
        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                startCountdown(ImageQuestionFragment2.this);
                answerImage2.setImageResource(R.drawable.cross_mark);
            }
        });
        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // A correct answer marks the image with a tick on every tap, but timerReady lets
                // only the first tap start SkipLevelTimer.
                if(timerReady) {
                    timerReady = false;
                    String text = getString(R.string.time_count_win);
                    // The string resource is parsed as a double and then truncated toward zero, so
                    // "2500.9" would give 2500. A non-numeric value throws NumberFormatException.
                    long value = (long) Double.parseDouble(text);
                    new SkipLevelTimer(ImageQuestionFragment2.this, value).start();
                }
                answerImage3.setImageResource(R.drawable.right_mark);
            }
        });
        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                startCountdown(ImageQuestionFragment2.this);
                answerImage4.setImageResource(R.drawable.cross_mark);
            }
        });

        TextView levelText2=levelText;
        Resources controlResources=resources;
        StringBuilder levelTextBuilder=new StringBuilder();
        // Builds the label as the localized level string, a space, then backLevelNo.
        androidx.fragment.app.FragmentStrings.appendString(controlResources,R.string.level,levelTextBuilder," ");
        TextAppender.appendText(levelTextBuilder,backLevelNo,levelText2);

        TextView questionText2=questionText;
        StringBuilder questionTextBuilder=new StringBuilder();
        // The question string is formatted with an empty extra text before it goes into
        // questionText.
        TextFormatter.format(controlResources,R.string.which_one_is_biggest,questionTextBuilder,"",questionText2);

        //choice image
        choiceImage1.setImageResource(R.drawable.chuha);
        // setPadding takes pixels, so each picture gets a 10-pixel inset on every side.
        choiceImage1.setPadding(10,10,10,10);
        choiceImage2.setImageResource(R.drawable.kingo);
        choiceImage2.setPadding(10,10,10,10);
        choiceImage3.setImageResource(R.drawable.hati);
        choiceImage3.setPadding(10,10,10,10);
        choiceImage4.setImageResource(R.drawable.lumbri);
        choiceImage4.setPadding(10,10,10,10);

        return view;
    }

    /**
     * Shared by the three wrong answers. It parses the time_count resource the same way as the win
     * delay and starts a BgResetTimer bound to the given fragment.
     */
    public static void startCountdown(ImageQuestionFragment2 levelFragment3) {
        ImageQuestionFragment2 levelFragment4 = levelFragment3;
        long value = (long) Double.parseDouble(levelFragment4.getString(R.string.time_count));
        new BgResetTimer(levelFragment4, value).start();
    }
    /**
     * Walks the list returned by M() and passes each fragment, together with A(), to
     * FragmentHelper.removeFragment.
     */
    public final void removeAllFragments() {
        FragmentManager fragmentManger=A();
        List<Fragment> fragmentList=fragmentManger.M();

        for(Fragment fragment:fragmentList){
            FragmentHelper.removeFragment(A(),fragment);
        }

    }
    /**
     * Parses the coin view through FileInfoReader with a builder that starts with "0". More than
     * 29 coins opens the confirmation dialog; otherwise Coin_Activity opens. For example, 30 opens
     * the dialog and 29 does not.
     */
    public final void showSkipDialog(){
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder viewNoBuilder=androidx.activity.PrefixBuilder.start("0");
        double coinSave=FileInfoReader.parseViewNumber(coinPlusText, viewNoBuilder);

        String skipCoinRate=getString(R.string.skip_coin_rate);
        // Parsed on every call and handed with coinSave to LevelSaveListener. A non-numeric
        // resource throws NumberFormatException before any dialog is built.
        double skip_coin_rate= Double.parseDouble(skipCoinRate);
        if(coinSave>29.0) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(t());
            // Message and title come from the locale-wrapped resources, matching the rest of the
            // screen.
            DialogMessageSetter.setMessage(resources,R.string.do_you_want_to_skip_level,dialogBuilder);
            DialogTitleSetter.setTitle(resources,R.string.alert,dialogBuilder,false);

            LevelSaveListener dialog_btn1_listener=new LevelSaveListener(ImageQuestionFragment2.this,sharedPreferences,coinSave,skip_coin_rate,1);
            // Html.fromHtml lets the button labels carry markup from the resources. The positive
            // button goes to LevelSaveListener and the negative one to DismissDialogListener, both
            // with kind 1.
            dialogBuilder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),dialog_btn1_listener);

            DismissDialogListener dialog_btn2_listener=new DismissDialogListener(ImageQuestionFragment2.this,1);
            dialogBuilder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)),dialog_btn2_listener);

            AlertDialog dialog=dialogBuilder.create();
            dialog.show();
        }
        else{
            Intent intent=new Intent(w(),Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }
    /**
     * Plays only while "Sound_Check" is true, which is the default when the key is missing. Each
     * call creates its own MediaPlayer, so overlapping taps do not share one player.
     */
    public final void playClickSound() {
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(f0());
        boolean sound=sharedPreferences.getBoolean("Sound_Check",true);
        if(sound){
            MediaPlayer mediaPlayer=MediaPlayer.create(appContext,R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // reset and release in the completion listener free each player once its sound
                    // ends.
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
            });
            mediaPlayer.start();
        }
    }

}
