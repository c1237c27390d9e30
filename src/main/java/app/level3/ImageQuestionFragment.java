/*
 * Shows one level's picture-choice puzzle: four choice images, each with a mark image that takes
 * the taps, where the third mark is the right answer. On creation it records currentLevel under
 * "back_Level_NO", builds a Resources object for the saved language, and shows the stored coin
 * total. A right tap sets a right mark and, once per view, starts LevelCompleteTimer, which
 * rewards the player and navigates away. A wrong tap sets a cross and starts ResetImagesTimer,
 * which clears all four marks. offerSkip either asks to spend coins on a skip or opens the coin
 * screen.
 */
package app.level3;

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
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogActionListener;
import app.level.SkipLevelClickListener2;
import app.questionui.TextFormatter;
import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.text.TextAppender;

import java.util.List;

public class ImageQuestionFragment extends Fragment {
    public Context context;
    public Resources resources;
    /**
     * Reset to true on every view creation and set false on the first right tap, so only one
     * completion timer starts per view.
     */
    public boolean answerEnabled;

    /**
     * Read and rewritten outside this class: offerSkip parses the coin amount from it, and
     * LevelCompleteTimer updates and saves it.
     */
    public TextView coinPlusText;
    public TextView levelText;
    public TextView questionText;
    public ImageView choiceImage1;
    public ImageView choiceImage2;
    public ImageView choiceImage3;
    public ImageView choiceImage4;
    /**
     * Taps go to these mark views, not to the choice pictures. Each shows a cross, a right mark,
     * or bg_null once reset.
     */
    public ImageView choiceMark1;
    public ImageView choiceMark2;
    public ImageView choiceMark3;
    public ImageView choiceMark4;

    /**
     * Kept as strings because they are appended to preference keys and to the level label.
     */
    public String currentLevel = "24";
    public String nextLevel = "25";

    /**
     * Saved under "Sheet_number" when the completion timer's skip branch runs.
     */
    public String sheetNumber = "3";
    public ImageQuestionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_question_big, container, false);
        answerEnabled = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = preferences.edit();
        // Written first, so "back_Level_NO" names this level even if creation stops later.
        editor.putString("back_Level_NO", currentLevel);
        editor.apply();
        String languageSave = preferences.getString("Language_save", "");
        this.levelText = (TextView) view.findViewById(R.id.level);
        // All later label, question and dialog strings come from this localized resources object.
        context = LocaleHelper.setLocale(w(), languageSave);
        resources = this.context.getResources();
        String colplus = preferences.getString("Coin_plus", "0");
        coinPlusText = (TextView) view.findViewById(R.id.coin_plus);
        // coinPlusText is found just above because offerSkip, which may run here, parses the coin
        // amount from it. When the helper returns false, the skip offer appears during creation
        // and the flag is then stored as true.
        if (!ErrorUtil.setTextAndRead(colplus, this.coinPlusText, preferences, "Skip_Level_false", true)) {
            this.offerSkip();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        questionText = (TextView) view.findViewById(R.id.t_question);
        this.choiceImage1 = (ImageView) view.findViewById(R.id.image1);
        this.choiceImage2 = (ImageView) view.findViewById(R.id.image2);
        this.choiceImage3 = (ImageView) view.findViewById(R.id.image3);
        this.choiceImage4 = (ImageView) view.findViewById(R.id.image4);
        this.choiceMark1 = (ImageView) view.findViewById(R.id.image1_r);
        this.choiceMark2 = (ImageView) view.findViewById(R.id.image2_r);
        this.choiceMark3 = (ImageView) view.findViewById(R.id.image3_r);
        this.choiceMark4 = (ImageView) view.findViewById(R.id.image4_r);
        ((ImageView) view.findViewById(R.id.skip_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                offerSkip();
            }
        });
        ((ImageView) view.findViewById(R.id.setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                // The settings screen opens without a transition animation.
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ImageQuestionFragment.this.r0(intent);
            }
        });
        ((ImageView) view.findViewById(R.id.all_level)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                // Current fragments are removed before fragment_place is replaced.
                removeAllFragments();
                FragmentManager fragmentManager = A();
                FragmentReplacer.replace(new a_2(fragmentManager), R.id.fragment_place, null, 1);
            }
        });
        this.choiceMark1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                // The countdown is started before the cross is shown. Every wrong tap starts its
                // own reset timer, and each timer clears all four marks.
                ImageQuestionFragment.startCountdown(ImageQuestionFragment.this);
                choiceMark1.setImageResource(R.drawable.cross_mark);
            }
        });
        this.choiceMark2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                ImageQuestionFragment.startCountdown(ImageQuestionFragment.this);
                choiceMark2.setImageResource(R.drawable.cross_mark);
            }
        });
        this.choiceMark3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                // The right mark is set on every tap, but only the first tap starts a completion
                // timer.
                if (answerEnabled) {
                    answerEnabled = false;
                    // The resource is parsed as a double and truncated to milliseconds: "2000.9"
                    // becomes 2000 ms.
                    double time_ = Double.parseDouble(I(R.string.time_count_win));
                    long time = (long)time_;
                    LevelCompleteTimer levelComplete = new LevelCompleteTimer(ImageQuestionFragment.this, time);
                    levelComplete.start();
                }

                choiceMark3.setImageResource(R.drawable.right_mark);
            }
        });
        this.choiceMark4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();
                ImageQuestionFragment.startCountdown(ImageQuestionFragment.this);
                choiceMark4.setImageResource(R.drawable.cross_mark);
            }
        });

        // The label is the level resource text, then a space, then currentLevel, so "24" ends the
        // label.
        StringBuilder levelBuilder = new StringBuilder();
        FragmentStrings.appendString(this.resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndShow(levelBuilder, currentLevel, this.levelText);
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.format(this.resources, R.string.which_one_is_right_triangle, questionBuilder, "", this.questionText);
        // Drawables are not in slot order: slot 2 shows s3 and slot 3 shows s2. The third mark is
        // the right one, so the answer shown is iq_24_s2.
        this.choiceImage1.setImageResource(R.drawable.iq_24_s1);
        this.choiceImage1.setPadding(10,10,10,10);
        this.choiceImage2.setImageResource(R.drawable.iq_24_s3);
        this.choiceImage2.setPadding(10,10,10,10);
        this.choiceImage3.setImageResource(R.drawable.iq_24_s2);
        this.choiceImage3.setPadding(10,10,10,10);
        this.choiceImage4.setImageResource(R.drawable.iq_24_s4);
        this.choiceImage4.setPadding(10,10,10,10);
        return view;
    }

    /**
     * Runs FragmentHelper.removeFragment on every fragment the manager currently holds.
     */
    public final void removeAllFragments() {
        List<Fragment> fragments = A().M();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * The coin amount is parsed from the label, so it reflects any update already shown on screen.
     */
    public final void offerSkip(){
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());

        double views = FileInfoReader.parseViewNumber(coinPlusText, PrefixBuilder.start("0"));
        double skipRate = Double.parseDouble(I(R.string.skip_coin_rate));

        // At least 30 coins are needed to see the dialog. With 29 or fewer the coin screen opens
        // instead.
        if(views > 29){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, alertDialogBuilder);
            DialogTitleSetter.setTitle(resources, R.string.alert, alertDialogBuilder, false);
            alertDialogBuilder.setPositiveButton(
                    Html.fromHtml(this.resources.getString(R.string.skip)),
                    new SkipLevelClickListener2(this, preferences, views, skipRate, 2));
            alertDialogBuilder.setNegativeButton(
                    Html.fromHtml(this.resources.getString(R.string.no)),
                    new DialogActionListener(this, 2));
            alertDialogBuilder.create().show();
        }
        else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.r0(intent);
        }

    }

    /**
     * Static and given the fragment explicitly, so the three wrong-answer handlers share one way
     * to build the reset timer.
     */
    public static void startCountdown(ImageQuestionFragment image5Fragment) {
        // time_count is truncated when cast, for example "1500.7" becomes 1500 ms.
        double time_ = Double.parseDouble(image5Fragment.I(R.string.time_count));

        long time = (long)time_;
        ResetImagesTimer resetTimer = new ResetImagesTimer(image5Fragment, time);
        resetTimer.start();
    }

    public final void playClickSound(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound is on when "Sound_Check" was never saved. Each tap creates a new MediaPlayer,
        // which SoundCompleteListener frees after playback.
        if (preferences.getBoolean("Sound_Check", true)) {
            MediaPlayer mMediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mMediaPlayer.setOnCompletionListener(new SoundCompleteListener());
            mMediaPlayer.start();
        }
    }

    public static final int UNUSED_INT = ((int) 0);

}
