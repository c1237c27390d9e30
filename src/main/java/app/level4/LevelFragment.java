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
import app.fragments.DialogCloseListener;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.SaveLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;
import app.fragments.ErrorUtil;

/**
 * Level 31 screen: one question picture and three answer boxes, laid out like level 40; only the
 * third box ("circle") is the right answer.
 */
public class LevelFragment extends Fragment {

    public ImageView boxImage1, boxImage2, boxImage3, questionImage;

    /**
     * levelNumber is this level, alternateLevelNumber the one it unlocks and defaultSkipNumber the
     * sheet written with it; LevelWinTimer and the skip listener read them under these names.
     */
    public String levelNumber = "31", alternateLevelNumber = "32", defaultSkipNumber = "4";

    /**
     * Guards the win timer so repeated taps on the right box start it only once per view creation.
     */
    public boolean timerReady;

    public TextView levelText, coinPlusText, questionText, boxText1, boxText2, boxText3;

    public Context context;

    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image1_question2, container, false);

        this.timerReady = true;

        // Stores this level as the one to return to before anything else reads preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("back_Level_NO", this.levelNumber);
        editor.apply();

        String selectedLanguage = prefs.getString("Language_save", "");

        this.levelText = rootView.findViewById(R.id.level);
        this.context = LocaleHelper.setLocale(w(), selectedLanguage);
        this.resources = this.context.getResources();

        this.coinPlusText = rootView.findViewById(R.id.coin_plus);
        // If the helper returns false, the skip flow runs at once and the flag is then set to true
        // so it does not run again on the next creation.
        if (!ErrorUtil.setTextAndRead(prefs.getString("Coin_plus", "0"), this.coinPlusText, prefs, "Skip_Level_false", true)) {
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout l1 = rootView.findViewById(R.id.l1);
        LinearLayout lBox = rootView.findViewById(R.id.l_box);
        TextView l1Text1 = rootView.findViewById(R.id.l1_text1);

        this.questionImage = rootView.findViewById(R.id.image_qs);
        this.questionText = rootView.findViewById(R.id.t_question);

        this.boxText1 = rootView.findViewById(R.id.box_text1);
        this.boxText2 = rootView.findViewById(R.id.box_text2);
        this.boxText3 = rootView.findViewById(R.id.box_text3);

        this.boxImage1 = rootView.findViewById(R.id.box_image1);
        this.boxImage2 = rootView.findViewById(R.id.box_image2);
        this.boxImage3 = rootView.findViewById(R.id.box_image3);

        ImageView skipLevel = rootView.findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                skipLevel();
            }
        });

        ImageView setting = rootView.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        ImageView allLevel = rootView.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                removeAllFragments();
                FragmentManager fm = A();
                a_2 n = new a_2(fm);
                FragmentReplacer.replace(n, R.id.fragment_place, null, 1);
            }
        });

        // A wrong box shows a cross, and HideThreeImagesTimer later blanks all three boxes.
        this.boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                startHideImagesTimer(LevelFragment.this);
                boxImage1.setImageResource(R.drawable.cross_mark);
            }
        });

        this.boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                startHideImagesTimer(LevelFragment.this);
                boxImage2.setImageResource(R.drawable.cross_mark);
            }
        });

        this.boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                // Only the first correct tap starts the win timer; later taps just redraw the tick.
                if (timerReady) {
                    timerReady = false;
                    long timeCountWin = (long) Double.parseDouble(getString(R.string.time_count_win));
                    new LevelWinTimer(LevelFragment.this, timeCountWin).start();
                }
                boxImage3.setImageResource(R.drawable.right_mark);
            }
        });

        StringBuilder text = new StringBuilder();
        FragmentStrings.appendString(this.resources, R.string.level, text, " ");
        TextAppender.appendAndSet(text, this.levelNumber, this.levelText);

        StringBuilder question = new StringBuilder();
        TextFormatter.setFormattedText(this.resources, R.string.what_is_this, question, "", this.questionText);

        int quesImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getResources().getDisplayMetrics());
        this.questionImage.getLayoutParams().height = quesImageSize;
        this.questionImage.requestLayout();
        // qs_31 is a plain disc, so "circle" is the box that names it.
        this.questionImage.setImageResource(R.drawable.qs_31);
        this.questionImage.setPadding(10, 10, 10, 10);

        this.boxText1.setText("square");
        this.boxText2.setText("triangle");
        this.boxText3.setText("circle");

        return rootView;
    }

    /**
     * Passes every fragment held by A() to the helper before a new transaction replaces the level.
     */
    public final void removeAllFragments() {
        for (Fragment fragment : A().getFragments()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Skipping needs more than 29 coins shown on screen; with fewer, the coin screen opens
     * instead.
     */
    public final void skipLevel() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        double coinPlus = FileInfoReader.parseViewNumber(this.coinPlusText, PrefixBuilder.start("0"));
        double coinRate = Double.parseDouble(getString(R.string.skip_coin_rate));

        if (coinPlus > 29.0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(this.resources, R.string.do_you_want_to_skip_level, builder);
            DialogTitleSetter.setTitle(this.resources, R.string.alert, builder, false);
            // Case 3 of both listeners is this level.
            builder.setPositiveButton(Html.fromHtml(this.resources.getString(R.string.skip)),
                    new SaveLevelClickListener(LevelFragment.this, prefs, coinPlus, coinRate, 3));
            builder.setNegativeButton(Html.fromHtml(this.resources.getString(R.string.no)),
                    new DialogCloseListener(LevelFragment.this, 3));
            builder.create().show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    public static void startHideImagesTimer(final LevelFragment levelFragment) {
        long timeCount = (long) Double.parseDouble(levelFragment.getString(R.string.time_count));
        new HideThreeImagesTimer(levelFragment, timeCount).start();
    }

    /**
     * Each tap creates a new player, and the completion listener frees it; a silent setting skips
     * creation altogether.
     */
    public final void playClickSound() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        if (prefs.getBoolean("Sound_Check", true)) {
            MediaPlayer mp = MediaPlayer.create(this.context, R.raw.sound3);
            mp.setOnCompletionListener(new ImageSoundCompletionListener());
            mp.start();
        }
    }
}
