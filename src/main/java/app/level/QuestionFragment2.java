/*
 * Shows one missing-number puzzle screen. onCreateView inflates the layout, records this level in
 * shared preferences, builds a localized context, fills the level label, question, picture and
 * three candidate answers, and wires every button. The middle box is marked right and starts at
 * most one win countdown per created view, guarded by the timer flag. The outer boxes are marked
 * with a cross, and each click starts a fresh clearing countdown through startCountdown. The skip
 * button goes through showSkipDialogOrCoinShop, which either asks for confirmation or opens the
 * coin activity, and every click listener first calls playClickSound.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.DialogCloseListener;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.SaveLevelClickListener;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

public class QuestionFragment2 extends Fragment
{
    /**
     * These views are looked up in onCreateView and stay null before it runs;
     * showSkipDialogOrCoinShop reads the coin total from coinPlusText.
     */
    public ImageView questionImage; public TextView questionText, coinPlusText, levelText;
    /**
     * Written under back_Level_NO on every view creation and appended to the level label.
     */
    public String levelNumber = "6";
    public String sheetNumber = "1";

    /**
     * Set back to true in each onCreateView; the second box clears it on its first click, so only
     * one win countdown starts per created view.
     */
    public boolean timer = true;
    public String alternateLevelNumber = "7";
    /**
     * context and resources are derived from the saved language in onCreateView; the click sound
     * uses context and the skip dialog texts use resources, so both paths need the view to have
     * been created first.
     */
    public Resources resources; public Context context; public static final int defaultIndex = 0;
    public TextView box1Text, box2Text, box3Text; public ImageView boxImage1, boxImage2, boxImage3;
    /**
     * The steps run in a fixed order: the preference write and the localized context come first,
     * because the immediate skip check already needs resources and coinPlusText. The box views and
     * listeners follow, and the texts and picture are filled last.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.image1_question, container, false);
        // Re-armed here so that a recreated view can start its win countdown again.
        timer = true;
        SharedPreferences sharedpreferences =  PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("back_Level_NO", levelNumber); editor.apply();
        // Language_save falls back to an empty string when unset; the wrapped context built from
        // it supplies the label, question and dialog strings.
        String select_language = sharedpreferences.getString("Language_save", "");
        levelText = view.findViewById(R.id.level);
        context = LocaleHelper.wrapContext(w(), select_language);
        resources = context.getResources();

        ImageView skipLevel = view.findViewById(R.id.skip_level);
        String coin1 = sharedpreferences.getString("Coin_plus",  "0");
        coinPlusText = view.findViewById(R.id.coin_plus);
        // When this helper call returns false, the skip flow opens at once and Skip_Level_false is
        // stored as true before the rest of the view is built.
        if (!ErrorUtil.setTextAndRead(coin1, coinPlusText, sharedpreferences, "Skip_Level_false", true))
        {
            showSkipDialogOrCoinShop(); editor.putBoolean("Skip_Level_false", true); editor.apply();
        }

        LinearLayout l1 = (LinearLayout)view.findViewById(R.id.l1); LinearLayout lBox = (LinearLayout)view.findViewById(R.id.l_box);

        TextView l1Text1 = view.findViewById(R.id.l1_text1);
        questionImage = view.findViewById(R.id.image_qs); questionText = view.findViewById(R.id.t_question);
        box1Text = view.findViewById(R.id.box_text1); box2Text = view.findViewById(R.id.box_text2);
        box3Text = view.findViewById(R.id.box_text3);

        boxImage1 = view.findViewById(R.id.box_image1); boxImage2 = view.findViewById(R.id.box_image2); boxImage3 = view.findViewById(R.id.box_image3);
        ImageView setting = view.findViewById(R.id.setting); ImageView allLevel = view.findViewById(R.id.all_level);

        skipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                showSkipDialogOrCoinShop();
            }
        }); setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                playClickSound();

                Intent intent = new Intent(QuestionFragment2.this.w(), Setting.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }); allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                // Existing fragments are removed first, then a fresh transaction on the manager is
                // handed to FragmentReplacer for the fragment_place container.
                removeAllFragments();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                FragmentReplacer.replace(fragmentTransaction, R.id.fragment_place, null, 1);
            }
        }); boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                // Each wrong-box click starts another clearing countdown; nothing guards this
                // path, so repeated clicks run several timers.
                QuestionFragment2.startCountdown(QuestionFragment2.this);

                boxImage1.setImageResource(R.drawable.cross_mark);
            }
        }); boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                // The win duration is the time_count_win string parsed as a double and truncated,
                // so "1500.9" would give 1500; a non-numeric string throws NumberFormatException.
                if (timer) { timer = false; long timeToFinish = (long)Double.parseDouble(getString(R.string.time_count_win)); new SkipLevelCountdownTimer(QuestionFragment2.this, timeToFinish).start(); }

                boxImage2.setImageResource(R.drawable.right_mark);
            }
        }); boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playClickSound();
                QuestionFragment2.startCountdown(QuestionFragment2.this);

                boxImage3.setImageResource(R.drawable.cross_mark);

            }
        });

        // The level label is the localized level string followed by a space and levelNumber,
        // assembled through this builder.
        StringBuilder levelBuilder = new StringBuilder();
        androidx.fragment.app.FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.append(levelBuilder, levelNumber, levelText);
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.format(resources, R.string.can_you_find_the_missing_number, questionBuilder, "", questionText);

        // applyDimension converts 250 dp to pixels for this screen, for example 750 at density
        // 3.0, and the cast drops any fraction; the padding set below is in raw pixels.
        int imageHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()); // 250 is the number in dp
        ViewGroup.LayoutParams layoutParams = questionImage.getLayoutParams(); layoutParams.height = imageHeight; questionImage.requestLayout();
        // The candidates are 16, 14 and 15; only the second box, showing 14, gets the right mark
        // when clicked.
        questionImage.setImageResource(R.drawable.qs_6); questionImage.setPadding(10, 10, 10, 10); box1Text.setText("16");
        box2Text.setText("14"); box3Text.setText("15");

        return view;
    }

    /**
     * Reads time_count the same way as the win timer, truncating the parsed double, and starts a
     * new BackgroundClearTimer on every call.
     */
    public static void startCountdown(QuestionFragment2 fragment) {
        long timeToFinish = (long) Double.parseDouble(fragment.getString(R.string.time_count));
        new BackgroundClearTimer(fragment, timeToFinish).start();
    }

    /**
     * Chooses between confirming a skip and sending the player to buy coins, based on the number
     * parsed from coinPlusText.
     */
    public final void showSkipDialogOrCoinShop()
    {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder builder = androidx.activity.PrefixBuilder.start("0");
        double coinAmount = FileInfoReader.parseViewNumber(coinPlusText, builder);
        // Parsed before the branch, so a non-numeric skip_coin_rate throws even when the coin shop
        // path would be taken.
        double skipCoinRate = Double.parseDouble(getString(R.string.skip_coin_rate));
        // with enough coins ask before skipping, otherwise open the coin shop
        if (coinAmount > 29)
        {
            // The threshold is fixed: 30 or more coins show this dialog, while 29 or fewer open
            // Coin_Activity. skipCoinRate plays no part in the choice.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, dialogBuilder);
            DialogTitleSetter.setTitle(resources, R.string.alert, dialogBuilder, false);
            // The confirm listener receives the coin amount and rate as read now, so a balance
            // change while the dialog is open does not reach it.
            dialogBuilder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)),
                    new SaveLevelClickListener(QuestionFragment2.this, sharedpreferences, coinAmount, skipCoinRate, 1));
            dialogBuilder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCloseListener(this, 1));

            dialogBuilder.create().show();
        }
        else
        {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Takes the manager's fragment list and passes each listed fragment to
     * FragmentHelper.removeFragment.
     */
    public final void removeAllFragments() {
        FragmentManager fm = A();
        java.util.List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    public final void playClickSound() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound_Check defaults to true, so the sound plays unless the setting was saved as false.
        boolean sound = sp.getBoolean("Sound_Check", true);
        if (sound) {
            // Each click creates its own player from the localized context. ReleasePlayerListener
            // frees it once playback completes, so overlapping clicks each hold a player until
            // their sound ends.
            MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);
            player.setOnCompletionListener(new ReleasePlayerListener());
            player.start();
        }
    }
}
