/*
 * Runs one image question screen with three answer boxes. It inflates the layout, sizes and loads
 * the question picture, localizes the texts and wires the skip, settings, level and box buttons.
 * Boxes one and three are wrong: they show a cross and start ImageQuestionResetTimer, which later
 * clears all three marks. Box two is correct: it shows a tick and, once per view, starts
 * ImageLevelDoneTimer, which reads this fragment's public level strings and coinText. onCreateView
 * must run first, because skipLevel and playClickSound depend on the context, resources and
 * coinText it sets.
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

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import java.util.List;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.DismissDialogListener;
import app.level.LevelSaveListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;
import app.fragments.ErrorUtil;

public class ImageQuestionFragment extends Fragment {

    /**
     * Localized context from the saved language; playClickSound builds its player from it.
     */
    public Context context;
    /**
     * Resources of that context, used for every label, dialog text and button caption here.
     */
    public Resources resources;
    public ImageView box1Image;
    /**
     * Set false by the first tap on box two, so ImageLevelDoneTimer is started only once while
     * this view exists.
     */
    public boolean answerEnabled;
    /**
     * String level identifiers; ImageLevelDoneTimer builds preference keys from levelNumber and
     * stores nextLevelNumber and sheetNumber as progress.
     */
    public String levelNumber = "50";
    public String nextLevelNumber = "51";
    public String sheetNumber = "6";

    public TextView questionText;
    public ImageView questionImage;
    public TextView box1Text;
    public TextView box2Text;
    public TextView box3Text;
    public ImageView box2Image;
    public ImageView box3Image;
    public TextView levelText;
    /**
     * Shows the coin count. skipLevel parses it, and ImageLevelDoneTimer rewrites it and saves it
     * back under Coin_plus.
     */
    public TextView coinText;
    public final static int ZERO = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.image1_question2,container,false);

        //initialized AnswerEnabled true
          answerEnabled =true;

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sp.edit();

        // save back level number
        editor.putString("back_Level_NO",levelNumber);
        editor.apply();

        String language = sp.getString("Language_save", "");
        levelText = view.findViewById(R.id.level);
        // Localized resources are ready before the coin check, because skipLevel may run there and
        // needs them for the dialog.
        context = LocaleHelper.localizedContext(w(), language);
        resources = context.getResources();

        // The stored coin count as text; "0" when the key is absent.
        String getCoin = sp.getString("Coin_plus", "0");

        coinText = view.findViewById(R.id.coin_plus);

        // If the helper returns false, the skip flow opens before the rest of the screen is wired,
        // and the Skip_Level_false key passed to the helper is then stored true.
        if(!ErrorUtil.setTextAndRead(getCoin, coinText, sp, "Skip_Level_false", true)){
            skipLevel();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout l1 = view.findViewById(R.id.l1);
        LinearLayout lBox = view.findViewById(R.id.l_box);
        TextView l1Text1 = view.findViewById(R.id.l1_text1);

        questionImage = view.findViewById(R.id.image_qs);
        questionText = view.findViewById(R.id.t_question);
        box1Text = view.findViewById(R.id.box_text1);
        box2Text = view.findViewById(R.id.box_text2);
        box3Text = view.findViewById(R.id.box_text3);
        box1Image = view.findViewById(R.id.box_image1);
        box2Image = view.findViewById(R.id.box_image2);
        box3Image = view.findViewById(R.id.box_image3);
        ImageView skipLevel = view.findViewById(R.id.skip_level);
        // Skip button: click sound, then the same coin check and dialog as skipLevel.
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
                // Opens the Setting activity with no transition animation.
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
                // Empties the fragment manager, then a new a_2 transaction replaces the content of
                // fragment_place.
                removeAllFragments();
                FragmentManager fragmentManager = A();
                a_2 transaction = new a_2(fragmentManager);
                FragmentReplacer.replace(transaction, R.id.fragment_place, null, 1);
            }
        });
        box1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Wrong box. Every tap starts another ImageQuestionResetTimer regardless of
                // answerEnabled, and the cross stays until that timer blanks the boxes.
                startCountdown(ImageQuestionFragment.this);

                box1Image.setImageResource(R.drawable.cross_mark);

            }
        });
        box2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();

                // First correct tap only: time_count_win is parsed and truncated to milliseconds,
                // so "2000.9" would give 2000 ms, and the done timer starts.
                if (answerEnabled) {
                    answerEnabled = false;
                    double level_done = Double.parseDouble(I(R.string.time_count_win));
                    ImageLevelDoneTimer imageLevelDoneTimer = new ImageLevelDoneTimer(ImageQuestionFragment.this, (long) level_done);
                    imageLevelDoneTimer.start();
                }
                // The tick is set on every tap, so it can reappear after a reset timer from an
                // earlier wrong tap has cleared the boxes.
                box2Image.setImageResource(R.drawable.right_mark);

            }
        });
        box3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                startCountdown(ImageQuestionFragment.this);
                box3Image.setImageResource(R.drawable.cross_mark);

            }
        });

        // Level label: the localized level word, a space, then levelNumber, shown in levelText.
        StringBuilder levelLabel = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelLabel, " ");
        TextAppender.appendAndSet(levelLabel, levelNumber, levelText);

        TextFormatter.formatAndSet(resources, R.string.what_is_this, new StringBuilder(), "", questionText);
        // 220 dp is converted to pixels using the display density and truncated by the int cast;
        // at density 2.75 that gives 605 px.
        int height_qs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,220,F().getDisplayMetrics());
        // The height field of the existing layout params is changed directly, so requestLayout is
        // needed for the new size to take effect.
        questionImage.getLayoutParams().height = height_qs;
        questionImage.requestLayout();
        questionImage.setImageResource(R.drawable.qs_50);
        // setPadding takes raw pixels, so this 10 is not scaled by density like the 220 dp height
        // above.
        questionImage.setPadding(10,10,10,10);
        // The box captions come from localized resources; box two, the chair, is the one wired as
        // correct.
        TextFormatter.formatAndSet(resources, R.string.table, new StringBuilder(), "", box1Text);
        TextFormatter.formatAndSet(resources, R.string.chair, new StringBuilder(), "", box2Text);
        TextFormatter.formatAndSet(resources, R.string.closet, new StringBuilder(), "", box3Text);

        return view;
    }

    /**
     * Removes each fragment from the list A().M() returns through FragmentHelper. It runs before
     * any navigation that adds a new fragment to fragment_place.
     */
    public void removeAllFragments() {
        List<Fragment> mList = A().M();
        for (Fragment fragment : mList) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Reads the coin amount from coinText through a builder started with "0". Above 29 coins it
     * shows the skip dialog, with LevelSaveListener taking the coins and skip_coin_rate; at 29 or
     * fewer it opens Coin_Activity. For example, 30 coins gets the dialog and 10 goes to
     * Coin_Activity.
     */
    public void skipLevel(){

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());

        StringBuilder builder = PrefixBuilder.start("0");
        double getCoinPlus = FileInfoReader.appendAndParse(coinText, builder);

        // Parsed before the branch, so a non-numeric skip_coin_rate throws even when the dialog
        // would not open.
        double skip_coin = Double.parseDouble(I(R.string.skip_coin_rate));
        if (getCoinPlus > 29) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources,R.string.do_you_want_to_skip_level,alertDialog);
            DialogTitleSetter.setTitle(resources,R.string.alert,alertDialog,false);
            // Html.fromHtml lets the Skip and No captions use markup from the string resources.
            alertDialog.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new LevelSaveListener(this, sp, getCoinPlus, skip_coin,4));
            alertDialog.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DismissDialogListener(this, 4) );
            alertDialog.create().show();

        } else {
            Intent i = new Intent(w(), Coin_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(i);
        }

    }

    /**
     * Static form that takes the fragment as an argument. time_count is read as milliseconds, with
     * any fraction dropped, and each call starts a separate ImageQuestionResetTimer.
     */
    public static void startCountdown(ImageQuestionFragment fm) {
        double getTime = Double.parseDouble(fm.I(R.string.time_count));
        ImageQuestionResetTimer brainTeaser1ResetCountDownTimer = new ImageQuestionResetTimer(fm, (long) getTime);
        brainTeaser1ResetCountDownTimer.start();
    }

    /**
     * Plays sound3 unless Sound_Check was saved false; it is on by default. A new MediaPlayer is
     * made from the localized context on every call.
     */
    public void playClickSound(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean sound = sp.getBoolean("Sound_Check", true);
        if (sound) {
            final MediaPlayer mp = MediaPlayer.create(this.context, R.raw.sound3);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    // Frees the player as soon as playback completes, since each click creates a
                    // new one.
                    mp.reset();
                    mp.release();
                }
            });

            mp.start();
        }

    }

}
