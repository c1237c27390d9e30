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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.coin.LocaleHelper;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.text.TextAppender;

/**
 * Level screen with three answer boxes. Only the third box is correct, and the skip button charges
 * coins to move on.
 */
public class QuestionFragment5 extends androidx.fragment.app.Fragment {

    public static final int zero ;

    static { zero = 0; }

    public Resources resources;
    public Context context;

    public TextView levelText, questionText, coinPlusText, boxText1, boxText2, boxText3;

    // true until the right answer has been picked once
    public boolean canAnswer;
    public ImageView boxImage1,boxImage2, boxImage3, questionImage;
    /**
     * These level numbers are strings because they go straight into preferences and the level
     * label as text.
     */
    public String backLevelNo = "4";
    public String skipLevelNumber= "5";
    public String levelNumber ="1";
    @Override
    public final View O(LayoutInflater l, ViewGroup viewGroup, Bundle bundle) {

        View k2 = l.inflate(R.layout.image1_question, viewGroup, false);

        canAnswer = true;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());

        SharedPreferences.Editor editor = sp.edit();
        // Records this level as the one to return to, before the UI is built.
        editor.putString("back_Level_NO",backLevelNo);
        editor.apply();

        String lang = sp.getString("Language_save" , "");

        levelText = k2.findViewById(R.id.level);

        // The wrapped context carries the saved language, and every string shown here is fetched
        // through resources. An empty saved language is passed on unchanged.
        context = LocaleHelper.wrap(w(),lang);

        resources= context.getResources();

        coinPlusText = k2.findViewById(R.id.coin_plus);

        // When the call returns false, the skip prompt is shown once and "Skip_Level_false" is
        // then set to true, so the prompt does not come back on the next view creation.
        if (!ErrorUtil.setTextAndRead(sp.getString("Coin_plus"
                , "0"), coinPlusText, sp, "Skip_Level_false"
                , true)) {
            showSkipOrCoinScreen();
            editor.putBoolean("Skip_Level_false"
                    , true);
            editor.apply();

        }

        LinearLayout l1Layout = k2.findViewById(R.id.l1);

        LinearLayout boxLayout = k2.findViewById(R.id.l_box);

        TextView l1Text = k2.findViewById(R.id.l1_text1);
        questionImage = k2.findViewById(R.id.image_qs);
        questionText = k2.findViewById(R.id.t_question);

        boxText1= k2.findViewById(R.id.box_text1);
        boxText2 = k2.findViewById(R.id.box_text2);
        boxText3 = k2.findViewById(R.id.box_text3);

        boxImage1 = k2.findViewById(R.id.box_image1);
        boxImage2 =  k2.findViewById(R.id.box_image2);
        boxImage3 = k2.findViewById(R.id.box_image3);

        ImageView q = k2.findViewById(R.id.skip_level);

        q.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                playClickSound();

            showSkipOrCoinScreen();
            }
        });

        ImageView setting  = k2.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                playClickSound();

                Intent intent = new Intent(w(), Setting.class);
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);

            }
        });
        ImageView allButton = k2.findViewById(R.id.all_level);
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                playClickSound();

                clearFragments();
                androidx.fragment.app.a0_2 fragmentManager = A();
                androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);

                FragmentReplacer.replace(fragmentTransaction,R.id.fragment_place,null,1);

            }
        });

        TextView levelTexT = levelText;
        StringBuilder sensitiveWordSB1 = new StringBuilder();
        androidx.fragment.app.FragmentStrings.appendString(resources, R.string.level, sensitiveWordSB1, " ");

        TextAppender.appendAndSet(sensitiveWordSB1,  backLevelNo, levelTexT);

        TextView s24X1 = questionText;

        StringBuilder sensitiveWordSBX4 = new StringBuilder();

        TextFormatter.format(resources, R.string.solve_this_question, sensitiveWordSBX4, "", s24X1);

        questionImage.setImageResource(R.drawable.qs_4);

        questionImage.setPadding(10,10,10,10);

        boxText1.setText("8");

        boxText2.setText("10");
        boxText3.setText("12");

        boxImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                playClickSound();
                // A wrong box starts the reset timer, which takes its length from the time_count
                // resource.
                startCountdown(QuestionFragment5.this);

                boxImage1.setImageResource(R.drawable.cross_mark);

            }
        });
        boxImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playClickSound();

                startCountdown(QuestionFragment5.this);

                boxImage2.setImageResource(R.drawable.cross_mark);

            }
        });
        boxImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                playClickSound();

                // the third box holds the right answer; start the win timer only once
                if (canAnswer) {
                    canAnswer = false;

                    // Timer lengths come from string resources, parsed as double and then cut to
                    // long milliseconds, so a value such as "1500.9" becomes 1500.
                    double fi = Double.parseDouble(I(R.string.time_count_win));

                    long _n3 = (long) fi;
                    new NextLevelTimer3(QuestionFragment5.this, _n3).start();

                }

                // The right mark is set on every tap, while the win timer starts only on the first
                // tap.
                boxImage3.setImageResource(R.drawable.right_mark);

            }
        });
        return k2;
    }

    public final void clearFragments() {

        // Each child fragment of this fragment's manager is handed to FragmentHelper.removeFragment
        // in turn.
        for (androidx.fragment.app.m fragment : A().M()) {

            FragmentHelper.removeFragment(A(), fragment);

        }
    }
    public final void playClickSound() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f0());
      boolean   playSound = sp.getBoolean("Sound_Check", true);

        if(playSound) {

            // The player is created from the locale-wrapped context and releases itself when
            // playback ends.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener());
            mediaPlayer.start();

        }

    }

    public final void showSkipOrCoinScreen() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // The "0" builder is passed to the parser alongside the coin text view.
        StringBuilder firstEight = androidx.activity.PrefixBuilder.start("0");

        double lePlus = FileInfoReader.parseViewNumber(coinPlusText, firstEight);
        double rate = Double.parseDouble(I(R.string.skip_coin_rate));

        // skipping needs more than 29 coins, otherwise the coin screen opens
        if(lePlus > 29) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, builder);

            DialogTitleSetter.setTitle(resources, R.string.alert, builder, false);

            // The positive button passes kind 0 with the current balance and the skip price.
            builder.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new SaveLevelClickListener2(QuestionFragment5.this, preferences, lePlus
                    , rate, 0));
            builder.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogCancelListener4(QuestionFragment5.this, 0));
            builder.create().show();    // Skip Level

        }else {

            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);

        }

    }

    /**
     * Static so the anonymous box listeners can start the timer with the fragment passed in
     * explicitly.
     */
    public static void startCountdown(QuestionFragment5 questionFragment) {

        double d = Double.parseDouble(questionFragment.I(R.string.time_count));

        long _n3 = (long) d;
        new ThreeMarkResetTimer(questionFragment, _n3).start();
    }
}
