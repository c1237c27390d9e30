/*
 * Shows a four-choice question level in which the third image is handled as correct. Tapping it
 * starts a LevelFinishTimer once, while tapping any other image shows a cross and starts an
 * ImageResetTimer2 that later blanks all four images. onCreateView inflates the layout, stores
 * levelKey under back_Level_NO, builds a localized Context for the label and question text, shows
 * the coin count and may open the skip dialog. The timers reach back into the public view fields
 * and removeAllFragments, so onCreateView must have set them before any timer fires.
 */
package app.puzzle2;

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
import androidx.fragment.app.LabelBuilder;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

import app.level.ButtonDialogClickListener;
import app.level.LevelDialogClickListener;
import app.coin.LocaleHelper;
import app.fragments.FileInfoReader;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;

public class LongestTextFragment extends Fragment {
    public ImageView answerImage1, answerImage2, answerImage3, answerImage4;
    public TextView levelText, questionText,answer1Text, answer2Text, answer3Text, answer4Text;
    public TextView coinPlusText;
    /**
     * Localized Context from LocaleHelper, set in onCreateView; resources and the MediaPlayer in
     * playClickSound both depend on it being set there.
     */
    public Context context;
    public Resources resources;
    /**
     * levelKey and lastLevelKey feed the preference keys that LevelFinishTimer writes;
     * lastLevelKey "78" equals SpotDifferenceFragment2.levelKey.
     */
    public String levelKey = "77";
    /**
     * Set true on each onCreateView and cleared by the first tap on the third image, so repeated
     * taps start only one LevelFinishTimer.
     */
    public boolean firstImage;
    public String lastLevelKey = "78";
    public static final int ZERO = 0;
    public String sheetNumber = "8";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view;
        view = layoutInflater.inflate(R.layout.longest_4text, viewGroup, false);

        firstImage = true;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("back_Level_NO", levelKey);
        editor.apply();

        String languageSave = sharedPreferences.getString("Language_save", "");
        levelText = view.findViewById(R.id.level);

        context = LocaleHelper.setLocale(getContext(), languageSave);
        resources = context.getResources();

        String coinNumber = sharedPreferences.getString("Coin_plus", "0");
        coinPlusText = view.findViewById(R.id.coin_plus);

        // Shows the coin count and reads whether the skip dialog was already handled
        boolean noShow = ErrorUtil.setTextAndRead(coinNumber, coinPlusText, sharedPreferences, "Skip_Level_false", true);

        // When the stored flag reads false the dialog opens at once, and true is written under the
        // same key that setTextAndRead was given, so a recreated view reads true.
        if (!noShow) {
            showSkipDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }


        answer1Text = view.findViewById(R.id.text1);
         answer2Text = view.findViewById(R.id.text2);
         answer3Text = view.findViewById(R.id.text3);
         answer4Text = view.findViewById(R.id.text4);

         answerImage1 = view.findViewById(R.id.image1);
        answerImage2 = view.findViewById(R.id.image2);
        answerImage3 = view.findViewById(R.id.image3);
        answerImage4 = view.findViewById(R.id.image4);
        questionText = view.findViewById(R.id.t_question);
        ImageView skip_level = view.findViewById(R.id.skip_level);
        ImageView setting = view.findViewById(R.id.setting);
        ImageView all_level = view.findViewById(R.id.all_level);
        skip_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                showSkipDialog();
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent intent = new Intent(getContext(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        all_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();

                removeAllFragments();

                FragmentManager fragmentManager = getParentFragmentManager();
                // Uses the same container, null and 1 that LevelFinishTimer passes to
                // UiUtils.addFragment, but through FragmentReplacer.
                FragmentReplacer.replaceFragment(fragmentManager.beginTransaction(), R.id.fragment_place, null, 1);
            }
        });

        answerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // Each wrong tap starts its own ImageResetTimer2 without cancelling earlier ones,
                // and whichever finishes blanks all four images.
                startImageResetTimer(LongestTextFragment.this);
answerImage1.setImageResource(R.drawable.cross_mark);
           }
        });
        answerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                startImageResetTimer(LongestTextFragment.this);
               answerImage2.setImageResource(R.drawable.cross_mark);
            }
        });
        answerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // The first tap schedules the finish after the time_count_win resource, parsed as
                // a double and truncated to milliseconds, e.g. "1500.9" gives 1500; later taps
                // only redraw the mark.
                if (firstImage){
                    firstImage = false;
                    double timeCount = Double.parseDouble(getString(R.string.time_count_win));
                    long millisInFuture = (long) timeCount;
                    LevelFinishTimer levelFinishTimer = new LevelFinishTimer( LongestTextFragment.this , millisInFuture);
                    levelFinishTimer.start();
                }
                answerImage3.setImageResource(R.drawable.right_mark);
            }
        });
        answerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                startImageResetTimer(LongestTextFragment.this);
                answerImage4.setImageResource(R.drawable.cross_mark);
            }
        });


        StringBuilder levelBuilder = new StringBuilder();
        // The level label is the localized level string, a space and levelKey, e.g. "Level 77" if
        // that string reads "Level".
        LabelBuilder.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndSet(levelBuilder, levelKey, levelText);
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.setFormattedText(resources, R.string.which_country_has_most_population, questionBuilder, "", questionText);
 

         // The third text shares its number with answerImage3, the only image whose tap finishes
         // the level.
         answer1Text.setText("India");
         answer2Text.setText("United States");
         answer3Text.setText("China");
         answer4Text.setText("Indonesia");

 
        return view;
    }
    /**
     * Removes each fragment the parent manager lists through FragmentHelper, this fragment
     * included; callers then place a new fragment in R.id.fragment_place.
     */
    public final void removeAllFragments(){
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(getParentFragmentManager(), fragment);
        }
    }
    /**
     * Parses the coin count from coinPlusText, not from preferences, and builds the skip dialog
     * only when it exceeds 29, so 30 coins qualify while 29 open Coin_Activity instead; the dialog
     * listeners receive the preferences, the count and the skip_coin_rate value.
     */
    public final void showSkipDialog() {
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(requireContext());
        double coinPlus = FileInfoReader.parseViewNumber(coinPlusText, new StringBuilder().append("0"));
        String rateS = getString(R.string.skip_coin_rate);
        double rate = Double.parseDouble(rateS);
 
        if (coinPlus > 29) {

            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());


            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, alert);
            DialogTitleSetter.setTitle(resources, R.string.alert, alert, false);
            // Html.fromHtml lets the button label resources carry HTML markup.
            alert.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new LevelDialogClickListener(this, sh, coinPlus, rate,5));

            alert.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new ButtonDialogClickListener(this,5));

            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        } else {
            Intent intent = new Intent(getContext(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);

        }
    }
    /**
     * Reads the time_count resource, truncates it to whole milliseconds and starts a fresh
     * ImageResetTimer2 on each call; timers already running are not cancelled.
     */
    public static void startImageResetTimer(final LongestTextFragment fragment) {
        double timeCount2 = Double.parseDouble(fragment.getString(R.string.time_count));
        long millisInFuture2 = (long) timeCount2;
        ImageResetTimer2 imageResetTimer2 = new ImageResetTimer2(fragment, millisInFuture2);
        imageResetTimer2.start();
    }
    /**
     * Plays sound3 unless Sound_Check is stored as false, with a missing value counting as true;
     * each call creates a new MediaPlayer that PlayerReleaseListener resets and releases when
     * playback completes.
     */
    public final void playClickSound() {
        SharedPreferences shPlay = PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean playB = shPlay.getBoolean("Sound_Check", true);
        if (playB) {

            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new PlayerReleaseListener());

            mediaPlayer.start();
        }
    }
}
