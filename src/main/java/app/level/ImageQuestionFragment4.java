/*
 * Runs a three-choice picture puzzle. onCreateView records the level in shared preferences, builds
 * language-specific resources, fills the question image and box labels, and wires the boxes. The
 * first box shows a right mark and starts AdvanceLevelTimer; the other two show a cross and start
 * PuzzleImageClearTimer through startCountdown. Both delays are parsed from string resources and
 * truncated to whole milliseconds. showSkipDialogOrCoinShop uses the coins shown in coinText to
 * choose between a confirm dialog and the coin screen, and it relies on coinText and resources
 * having been set in onCreateView.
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
import android.util.TypedValue;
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
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

/**
 * Level screen with one question image and three answer boxes; the first box is the correct one.
 */
public class ImageQuestionFragment4 extends Fragment {
    /**
     * Passed as the last argument to both skip dialog listeners.
     */
    public static final int DEFAULT_INDEX = 0;
    public ImageView questionImage;
    /**
     * coinText both shows the coin count and is the source that showSkipDialogOrCoinShop parses it
     * back from.
     */
    public TextView questionText, coinText, levelText;
    /**
     * Shown in the level title and stored as back_Level_NO when the view is created.
     */
    public String backLevelNo = "3";
    public String levelNumber = "4";
    public String sheetNumber = "1";

    /**
     * Guards the win countdown so repeated taps on the correct box start only one timer.
     */
    public boolean timer = true;
    /**
     * Built from the locale-adjusted context in onCreateView. Dialog texts and the level title use
     * these, while the timer delays come from getString on the fragment itself.
     */
    public Resources resources;
    public Context context;
    /**
     * Each text shows one answer, and the image paired with it takes the tap and the right or
     * cross mark; box1Text pairs with boxImage1, and so on.
     */
    public TextView box1Text, box2Text, box3Text;
    public ImageView boxImage1, boxImage2, boxImage3;

    /**
     * Builds the screen and wires every listener. coinText and resources are set before the
     * possible early showSkipDialogOrCoinShop call because that method reads both.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image1_question, container, false);
        // Reset on every view creation so a recreated screen can start the win countdown again.
        timer = true;
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // backLevelNo is written here and also used for the title, so both always show the same
        // value.
        editor.putString("back_Level_NO", backLevelNo);
        editor.apply();
        String select_language = sharedpreferences.getString("Language_save", "");
        levelText = view.findViewById(R.id.level);
        context = LocaleHelper.setLocale(w(), select_language);
        resources = context.getResources();

        ImageView skipLevel = view.findViewById(R.id.skip_level);
        String coin1 = sharedpreferences.getString("Coin_plus", "0");
        coinText = view.findViewById(R.id.coin_plus);
        // When the helper returns false the skip prompt is shown once and the flag is set true, so
        // it is not repeated on the next creation.
        if (!ErrorUtil.setTextAndRead(coin1, coinText, sharedpreferences, "Skip_Level_false", true)) {
            showSkipDialogOrCoinShop();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        questionImage = view.findViewById(R.id.image_qs);
        questionText = view.findViewById(R.id.t_question);
        box1Text = view.findViewById(R.id.box_text1);
        box2Text = view.findViewById(R.id.box_text2);
        box3Text = view.findViewById(R.id.box_text3);

        boxImage1 = view.findViewById(R.id.box_image1);
        boxImage2 = view.findViewById(R.id.box_image2);
        boxImage3 = view.findViewById(R.id.box_image3);
        ImageView setting = view.findViewById(R.id.setting);
        ImageView allLevel = view.findViewById(R.id.all_level);

        // A manual skip goes through the same method as the automatic prompt.
        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                showSkipDialogOrCoinShop();
            }
        });
        // Settings is started with no transition animation, and the level stays underneath.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                Intent intent = new Intent(ImageQuestionFragment4.this.w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                // Fragments are cleared before the level list is shown in fragment_place.
                clearFragments();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                FragmentReplacer.replace(fragmentTransaction, R.id.fragment_place, null, 1);
            }
        });
        // The correct choice: the first tap starts the advance countdown, and later taps only
        // redraw the right mark.
        boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                if (timer) {
                    timer = false;
                    // The win delay is parsed and truncated, so "1500.7" becomes 1500 ms. A
                    // non-numeric resource throws NumberFormatException here.
                    long timeToFinish = (long) Double.parseDouble(getString(R.string.time_count_win));
                    new AdvanceLevelTimer(ImageQuestionFragment4.this, timeToFinish).start();
                }
                boxImage1.setImageResource(R.drawable.right_mark);
            }
        });
        boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                // The wrong boxes have no guard, so each tap starts another PuzzleImageClearTimer
                // before the cross is drawn.
                ImageQuestionFragment4.startCountdown(ImageQuestionFragment4.this);
                boxImage2.setImageResource(R.drawable.cross_mark);
            }
        });
        boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                ImageQuestionFragment4.startCountdown(ImageQuestionFragment4.this);
                boxImage3.setImageResource(R.drawable.cross_mark);
            }
        });

        // The level title and the question text are each assembled through a fresh StringBuilder,
        // handed to a helper together with the target view.
        StringBuilder levelBuilder = new StringBuilder();
        androidx.fragment.app.FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.append(levelBuilder, backLevelNo, levelText);
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.format(resources, R.string.can_you_find_the_missing_number, questionBuilder, "", questionText);

        // 250 dp converted to pixels for the current screen density.
        int imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
        // Only the height is changed. requestLayout is needed because editing the existing params
        // in place does not by itself trigger a new measure.
        ViewGroup.LayoutParams layoutParams = questionImage.getLayoutParams();
        layoutParams.height = imageHeight;
        questionImage.requestLayout();
        // The right mark is tied to the first box, labelled 7.
        questionImage.setImageResource(R.drawable.qs_3);
        // setPadding takes pixels, so this 10 is not scaled by density, unlike the 250 dp height.
        questionImage.setPadding(10, 10, 10, 10);
        box1Text.setText("7");
        box2Text.setText("5");
        box3Text.setText("9");

        return view;
    }

    /**
     * Shared by the two wrong boxes. It reads time_count on each call, truncates it to whole
     * milliseconds and starts a new timer for the given fragment.
     */
    public static void startCountdown(ImageQuestionFragment4 fragment) {
        long timeToFinish = (long) Double.parseDouble(fragment.getString(R.string.time_count));
        new PuzzleImageClearTimer(fragment, timeToFinish).start();
    }

    /**
     * Reads coins from coinText, not from Coin_plus, so the value is whatever the view shows at
     * the time of the call.
     */
    public final void showSkipDialogOrCoinShop() {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder builder = androidx.activity.PrefixBuilder.start("0");
        double coinAmount = FileInfoReader.parseViewNumber(coinText, builder);
        // The rate is only handed to SaveCoinsClickListener and plays no part in the threshold
        // test.
        double skipCoinRate = Double.parseDouble(getString(R.string.skip_coin_rate));
        // with enough coins ask before skipping, otherwise open the coin shop
        if (coinAmount > 29) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, dialogBuilder);
            DialogTitleSetter.setTitle(resources, R.string.alert, dialogBuilder, false);
            // SaveCoinsClickListener gets the coin count and rate as read now, so a later change
            // to coinText while the dialog is open is not seen by it.
            dialogBuilder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    new SaveCoinsClickListener(ImageQuestionFragment4.this, sharedpreferences, coinAmount, skipCoinRate, DEFAULT_INDEX));
            dialogBuilder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new CancelClickListener(this, DEFAULT_INDEX));
            dialogBuilder.create().show();
        } else {
            // With 29 coins or fewer, such as 10, no dialog appears and the coin screen starts
            // without animation.
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Called only by the all-level button, before the level list replaces this screen in
     * fragment_place.
     */
    public final void clearFragments() {
        FragmentManager fm = A();
        // Iterates the manager's own list, handing each fragment to the helper.
        java.util.List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Plays nothing when Sound_Check is false; missing setting defaults to sound on.
     */
    public final void playClickSound() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound_Check is read on each call, so toggling it in Settings affects the very next tap.
        boolean sound = sp.getBoolean("Sound_Check", true);
        if (sound) {
            MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);
            // Each click makes a new player, released on completion so players do not accumulate.
            player.setOnCompletionListener(new ReleasePlayerListener());
            player.start();
        }
    }
}
