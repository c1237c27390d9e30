/*
 * Runs one four-choice question screen: it inflates the layout, fills in localized texts and wires
 * the skip, settings, level and answer buttons. Options one to three are wrong picks that show a
 * cross and start a countdown. Option four shows a tick and, once per view, starts
 * LevelAdvanceTimer. Shared preferences carry state between screens: the back level number, the
 * coin count under Coin_plus, and the language and sound settings. onCreateView must run before
 * skipLevel or playClickSound, since it sets the context, resources and coinText fields that both
 * of them read.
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

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DialogDismissListener;
import app.level.LevelSaveClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import app.fragments.ErrorUtil;

public class FourTextFragment extends Fragment {

    public ImageView option1Image;
    /**
     * Gate for the correct answer. onCreateView sets it true, and the first tap on option four
     * sets it false, so repeated taps cannot start a second advance timer.
     */
    public boolean answerEnabled;
    /**
     * Level identifiers are kept as strings because they go into preferences and the level label;
     * nextLevelNumber and sheetNumber are not read inside this class.
     */
    public String levelNumber = "42";
    public String nextLevelNumber = "43";
    public String sheetNumber = "5";

    public TextView questionText;
    public TextView option1Text;
    public TextView option2Text;
    public TextView option3Text;
    public TextView option4Text;
    public ImageView option2Image;
    public ImageView option3Image;
    public ImageView option4Image;
    public TextView levelText;
    public TextView coinText;
    /**
     * Localized context built from the saved language. The click sound player is created from it,
     * so it must be set before playClickSound runs.
     */
    public Context context;
    /**
     * Resources of the localized context; every displayed string, dialog text and button label on
     * this screen is read from it.
     */
    public Resources resources;
    public final static int ZERO=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the container only supplies layout params and the fragment
        // framework attaches the returned view.
        final View view = inflater.inflate(R.layout.longest_4text,container,false);

        //initialized AnswerEnabled true
        answerEnabled =true;

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        // One editor is reused for the back level write and the skip flag write below; each write
        // group ends with its own apply().
        final SharedPreferences.Editor editor = sp.edit();

        // save back level number
        editor.putString("back_Level_NO",levelNumber);
        editor.apply();
        
        String language = sp.getString("Language_save", "");
        levelText = view.findViewById(R.id.level);
        // Context and resources are resolved before the coin check below, because skipLevel builds
        // its dialog texts from resources.
        context = LocaleHelper.localizedContext(w(), language);
        resources = context.getResources();
        // Saved coin count as text, "0" when nothing has been stored yet.
        String getCoin = sp.getString("Coin_plus", "0");

        coinText = view.findViewById(R.id.coin_plus);

        // coinText must be looked up before this check, since skipLevel parses the coin amount
        // back out of it. When the helper returns false, the skip flow opens at once and the same
        // Skip_Level_false key is then written true.
        if(!ErrorUtil.setTextAndRead(getCoin, coinText, sp, "Skip_Level_false", true)){
            skipLevel();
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
        // Skip button: plays the click sound and runs the same skipLevel flow as the coin check
        // above.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                skipLevel();
            }
        });
        ImageView setting = view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Settings opens as a new activity without a transition animation; this fragment
                // stays in place underneath.
                final Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });
        ImageView levelButton = view.findViewById(R.id.all_level);
        levelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // All current fragments are removed first, then a new a_2 transaction on the same
                // manager replaces the content of fragment_place.
                removeAllFragments();
                FragmentManager fragmentManager = A();
                a_2 transaction = new a_2(fragmentManager);
                FragmentReplacer.replace(transaction, R.id.fragment_place, null, 1);
            }
        });
        option1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Wrong answer. Every tap starts a fresh countdown, whether or not answerEnabled
                // is set, and the tapped image shows a cross.
                startCountdown(FourTextFragment.this);

                option1Image.setImageResource(R.drawable.cross_mark);

            }
        });
        option2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                startCountdown(FourTextFragment.this);
                option2Image.setImageResource(R.drawable.cross_mark);

            }
        });
        option3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                startCountdown(FourTextFragment.this);
                option3Image.setImageResource(R.drawable.cross_mark);

            }
        });
        option4Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Only the first tap on the correct option starts the advance timer; later taps
                // just set the tick again.
                if (answerEnabled) {
                    answerEnabled = false;
                    // time_count_win is parsed as a double and truncated to whole milliseconds, so
                    // "1500.7" would give 1500 ms. A non-numeric value throws
                    // NumberFormatException.
                    double level_done = Double.parseDouble(I(R.string.time_count_win));
                    LevelAdvanceTimer brainTeaser1LevelDoneCountDownTimer = new LevelAdvanceTimer(FourTextFragment.this, (long) level_done);
                    brainTeaser1LevelDoneCountDownTimer.start();
                }
                option4Image.setImageResource(R.drawable.right_mark);

            }
        });
        // Level label: the localized level word with a space separator, then levelNumber appended
        // and shown in levelText.
        StringBuilder levelLabel = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelLabel, " ");
        TextAppender.appendAndSet(levelLabel, levelNumber, levelText);

        // The question and all four option texts come from the localized resources; option four,
        // the camel, is the one wired as correct.
        TextFormatter.formatAndSet(resources, R.string.which_one_is_biggest, new StringBuilder(), "", questionText);
        TextSetter.setText(resources,R.string.lion, option1Text);
        TextSetter.setText(resources,R.string.cow, option2Text);
        TextSetter.setText(resources,R.string.horse, option3Text);
        TextSetter.setText(resources,R.string.camel, option4Text);

        return view;
    }

    /**
     * Removes, one by one through FragmentHelper, every fragment in the list that A().M() returns.
     * Callers do this before adding the next screen to fragment_place.
     */
    public void removeAllFragments() {
        List<Fragment> mList = A().M();
        for (Fragment fragment : mList) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Reads the coin count from coinText through a builder started with "0". More than 29 coins
     * opens a confirmation dialog whose Skip button hands the coins and skip_coin_rate to
     * LevelSaveClickListener. Otherwise Coin_Activity opens, so 30 coins shows the dialog and 29
     * goes to Coin_Activity.
     */
    public void skipLevel(){

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());

        StringBuilder builder = PrefixBuilder.start("0");
        double getCoinPlus = FileInfoReader.appendAndParse(coinText, builder);

        // Parsed before the branch even though only the dialog path uses it; a non-numeric
        // resource throws here on both paths.
        double skip_coin = Double.parseDouble(I(R.string.skip_coin_rate));
        if (getCoinPlus > 29) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources,R.string.do_you_want_to_skip_level,alertDialog);
            DialogTitleSetter.setTitle(resources,R.string.alert,alertDialog,false);
            // Html.fromHtml lets the button labels carry markup from the string resources.
            alertDialog.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new LevelSaveClickListener(this, sp, getCoinPlus, skip_coin,3));
            alertDialog.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogDismissListener(this, 3) );
            alertDialog.create().show();

        } else {
            Intent i = new Intent(w(), Coin_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(i);
        }

    }

    /**
     * Static, so the fragment is passed in explicitly. It reads time_count as milliseconds,
     * truncating any fraction, and starts a new ImageResetTimer on each call.
     */
    public static void startCountdown(FourTextFragment brainTeaserFragment) {
        double getTime = Double.parseDouble(brainTeaserFragment.I(R.string.time_count));
        ImageResetTimer brainTeaser1ResetCountDownTimer = new ImageResetTimer(brainTeaserFragment, (long) getTime);
        brainTeaser1ResetCountDownTimer.start();
    }

    /**
     * Plays sound3 unless Sound_Check is stored false; the default is true, so sound is on for new
     * installs. Each call creates its own MediaPlayer from the localized context, so overlapping
     * clicks each get a separate player.
     */
    public void playClickSound(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean sound = sp.getBoolean("Sound_Check", true);
        if (sound) {
            final MediaPlayer mp = MediaPlayer.create(this.context, R.raw.sound3);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    // Reset and release free the player once playback ends. Each click creates a
                    // new player, so without this they would pile up.
                    mp.reset();
                    mp.release();
                }
            });

            mp.start();
        }

    }
}
