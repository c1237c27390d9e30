/*
 * Main game screen. onCreate hides the navigation bar, requests an in-app review, copies the
 * device language into preferences and builds localized resources from it, shows the coin balance,
 * and wires the ad, shop and skip buttons. It then runs a BackStackRecord over each existing
 * fragment and one more for a new LevelFragment with the fragment_place id. Every resume after the
 * first does the same with LevelFragment2. Resume, pause and destroy drive BackgroundSoundService
 * with PLAY and STOP intents, and default preferences shared across taps hold coins, the skip
 * flag, the sound switches and the language.
 */
package com.norvozo.brainteaser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.coin.LocaleHelper;
import app.coin.RewardCoinsHandler;
import app.coin.TextSetter;

import com.google.android.play.core.review.ReviewInfo;

import app.format.CoinFormatter;

import i3.j_2;

import java.util.concurrent.TimeUnit;

import levels.LevelFragment;
import app.levels.LevelFragment2;

import q3.y;

import t6.d_2;
import t6.f_2;

import w6.e_2;
import w6.k_2;
import w6.o;

public class Brain_Teaser extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;
    public final String TAG = Brain_Teaser.class.getSimpleName();

    /**
     * Taken from the locale context built in onCreate, so dialog texts follow the saved language.
     * It is null until that step runs, so showRateDialog and onBackPressed depend on onCreate
     * having finished.
     */
    public Resources resources;

    /**
     * Stays null until the load callback m stores an ad, and is set back to null by j, so the ad
     * button checks it before use.
     */
    public z3.a_2 rewardedAd;
    public TextView coinView;

    /**
     * True from onCreate until the end of the first onResume, so that first resume leaves
     * onCreate's LevelFragment record alone.
     */
    public boolean firstResume;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        // Hide the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);


        setContentView(R.layout.activity_main);
        firstResume = true;


        // Google Play in-app review
        Context context = getApplicationContext();
        // Falls back to the activity itself when no application context is available.
        if (context == null) {
            context = Brain_Teaser.this;
        }
        f_2 manager = new f_2(context);

        // creates a handler on the main looper
        Handler handler = new Handler(Looper.getMainLooper());

        y logger = f_2.c;
        logger.h("requestInAppReview (%s)", manager.b);
        o<ReviewInfo> request;
        // Both branches leave request assigned, so the listener below can be attached whichever
        // way it was built.
        if (manager.a == null) {
            logger.f("Play Store app is either not installed or not the official version");
            t6.a_2 reviewError = new t6.a_2();
            request = new o<>();
            request.c(reviewError);
        } else {
            k_2 completionSource = new k_2();
            manager.a.b(new d_2(manager, completionSource, completionSource), completionSource);
            request = completionSource.a;
        }

        // Reads the ReviewInfo only when task.b() is true; otherwise the callback does nothing.
        w6.a_2<ReviewInfo> activity = new w6.a_2<ReviewInfo>() {
            @Override
            public void b(o<ReviewInfo> task) {
                if (task.b()) {
                    ReviewInfo reviewInfo = task.a();
                }
            }
        } ;
        request.b.a(new w6.f_2(e_2.a, activity));
        request.e();

        final String Skip_Level = "Skip_Level_false";

        SharedPreferences pref3 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor2 = pref3.edit();
        // Every launch writes true here; only the skip button later stores false under the same
        // key.
        editor2.putBoolean(Skip_Level, true);
        editor2.apply();


        final String L1 = "L1";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing L1 key counts as true, so on a fresh install the rewarded ad is requested and
        // s2.b_2 is constructed.
        boolean first_start1 = prefs.getBoolean(L1, true);

        if (first_start1) {
            loadRewardedAd();
              new s2.b_2(this);
        }

        //start up coin
        final String Coin_plus = "Coin_plus";

        SharedPreferences pref__ = PreferenceManager.getDefaultSharedPreferences(this);
        // The balance is stored as a string defaulting to "0" and is shown only after
        // CoinFormatter.format.
        String xX = pref__.getString(Coin_plus, "0");
        final String coin5 = CoinFormatter.format(xX);

        coinView = (TextView) findViewById(R.id.save_coin1);
        coinView.setText(coin5);
        //phone language
        final String Language_save = "Language_save";
        final String language_save_true = "Language_save_true";

        SharedPreferences pref10 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor10 = pref10.edit();
        // While Language_save_true is absent or true, each creation overwrites Language_save with
        // the current device language.
        if (pref10.getBoolean(language_save_true, true)) {

            String zLanguage = getApplicationContext().getResources().getConfiguration().locale.getLanguage();
            editor10.putString(Language_save, zLanguage);
            editor10.apply();
        }

        //language change Methods.
        SharedPreferences pref11 = PreferenceManager.getDefaultSharedPreferences(this);
        String languageAteer = pref11.getString(Language_save, "");
        // resources comes from the context LocaleHelper returns, not from the activity, so strings
        // read through it use the saved language.
        Context context2 = LocaleHelper.setLocale(Brain_Teaser.this, languageAteer);
        resources = context2.getResources();

        //watch ad coin
        final ImageView watchAd = (ImageView) findViewById(R.id.watch_ad);
        watchAd.setImageResource(R.drawable.ad_watch_icon);
        Animation shake = AnimationUtils.loadAnimation(Brain_Teaser.this,
                R.anim.shake);
        watchAd.setAnimation(shake);
        watchAd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Brain_Teaser.this);
                boolean first_start1 = prefs.getBoolean("L1", true);
                // Uses the same L1 condition that decided whether the ad was requested in
                // onCreate.
                if (first_start1) {

                    SharedPreferences sharedPref = getSharedPreferences("PREFERENCE_admob_reward1", Context.MODE_PRIVATE);
                    // With no saved time, the default is 30 seconds ago, so the first tap passes.
                    // Example: last shown at 100000 ms, a tap at 120000 ms gives 20000, not above
                    // 25000, and is ignored; a tap at 126000 ms proceeds.
                    long lastShownTimeMilliSeconds = sharedPref.getLong("duration_admob_reward1", System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(30L));
                    // ensure that there are more than 25 seconds between rewarded ad showings
                    if (System.currentTimeMillis() - lastShownTimeMilliSeconds > TimeUnit.SECONDS.toMillis(25L)) {

                        SharedPreferences pqr = getSharedPreferences("PREFERENCE_admob_reward1", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editorpqr = pqr.edit();
                        // The time is saved before the null check, so the 25-second wait also
                        // applies to taps made while no ad is loaded.
                        editorpqr.putLong("duration_admob_reward1", System.currentTimeMillis());
                        editorpqr.apply();

                        // With no loaded ad, the tap only stores the time and plays the click
                        // sound.
                        if (rewardedAd != null) {
                            rewardedAd.d(Brain_Teaser.this,
                                    new RewardCoinsHandler(Brain_Teaser.this));
                        }
                        playClickSound(Brain_Teaser.this);
                    }
                }
            }
        });

        //coin shop   Coin_Activity
        ImageView shop = (ImageView) findViewById(R.id.shop);
        shop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Opens the coin shop with no transition animation.
                Intent intent = new Intent(Brain_Teaser.this, Coin_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

                playClickSound(Brain_Teaser.this);
            }
        });

        //level skip
        ImageView skipLevel = (ImageView) findViewById(R.id.skip_level);
        skipLevel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                playClickSound(Brain_Teaser.this);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplication());
                String x = pref.getString("Coin_plus", "0");

                String coin1 = CoinFormatter.format(x); //coin value
                String Skip_Level_Coin_Rate = getString(R.string.skip_coin_rate);

                // Double.parseDouble throws NumberFormatException if the resource text or
                // CoinFormatter's result is not numeric.
                double RateCoin = Double.parseDouble(Skip_Level_Coin_Rate);
                double Gcoin = Double.parseDouble(coin1);

                // The check uses the literal 29 rather than RateCoin, so 30 is the smallest
                // balance that skips; 29 or fewer opens the shop instead.
                if (Gcoin > 29.0d) {

                    Brain_Teaser activity = Brain_Teaser.this;

                    // set the skip_level to off
                    SharedPreferences pref3 = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor editor2 = pref3.edit();
                    // Stores false under the same key that onCreate sets to true on each launch.
                    editor2.putBoolean(Skip_Level, false);
                    editor2.apply();

                    // Builds one fresh BackStackRecord per fragment the manager currently lists,
                    // calling o and then e on each, before the new level's record is made.
                    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        BackStackRecord ft = new BackStackRecord(fm);
                        ft.o(fragment);
                        ft.e();
                    }
                    //next level load
                    LevelFragment2 campaignFragment = new LevelFragment2();
                    Fragment fragment = campaignFragment;
                    FragmentManager fm = activity.getSupportFragmentManager();
                    BackStackRecord ft = new BackStackRecord(fm);
                    // LevelFragment2 is passed to g with the fragment_place id, then d and e are
                    // called; onResume repeats this exact sequence.
                    ft.g(R.id.fragment_place, fragment);
                    ft.d();
                    ft.e();

                } else {
                    // Too few coins leads to the same shop screen the shop button opens.
                    Intent intent = new Intent(Brain_Teaser.this, Coin_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });

        // Same per-fragment pass as in the skip handler, followed here by a record for
        // LevelFragment rather than LevelFragment2.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            FragmentManager fm = getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.o(fragment);
            ft.e();
        }
        //main fragment load
        LevelFragment levelFragment = new LevelFragment();
        Fragment fragment = levelFragment;
        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord ft = new BackStackRecord(fm);
        ft.g(R.id.fragment_place, fragment);
        ft.d();
        ft.e();

    }//#oncreate end

//resume
    @Override
    public final void onResume() {
        super.onResume();

        /*********************Background Music************************/
        SharedPreferences sp9 = PreferenceManager.getDefaultSharedPreferences(Brain_Teaser.this);
        // A missing Music_Check counts as on. When it is off, a STOP intent is still sent so the
        // service halts any playing music.
        boolean buttonCheckBackground = sp9.getBoolean("Music_Check", true);
        if (buttonCheckBackground) {
            // Music / Sound
            Intent fireIntent = new Intent(Brain_Teaser.this, BackgroundSoundService.class);
            fireIntent.setAction("PLAY");
            startService(fireIntent);

        } else {
            Intent fireIntent = new Intent(Brain_Teaser.this, BackgroundSoundService.class);
            fireIntent.setAction("STOP");
            startService(fireIntent);
        }
        // Skipped on the resume that follows onCreate. Later resumes, such as returning from the
        // shop, run the fragment pass and hand LevelFragment2 to a new record.
        if (!firstResume) {

            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                FragmentManager fm = getSupportFragmentManager();
                BackStackRecord ft = new BackStackRecord(fm);
                ft.o(fragment);
                ft.e();
            }
            //next level load
            LevelFragment2 campaignFragment = new LevelFragment2();
            Fragment fragment = campaignFragment;
            FragmentManager fm = getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.g(R.id.fragment_place, fragment);
            ft.d();
            ft.e();
        }
        // Cleared only after the check above, so exactly the first resume skips that block.
        if (firstResume) {
            firstResume = false;
        }
    }

//rate
    public final void showRateDialog() {

        // PRO_RATE in its own preferences file defaults to true. Tapping like or dont_like stores
        // false, which stops the dialog from appearing again. not_now only dismisses it, so the
        // dialog can show on a later call.
        SharedPreferences sharedPref = getSharedPreferences("PRO_RATE", Context.MODE_PRIVATE);

        boolean rated = sharedPref.getBoolean("PRO_RATE", true);
        if (rated) {

            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.rate_me);
            dialog.setCancelable(false);

            TextView rateText = (TextView) dialog.findViewById(R.id.rate_text1);
            TextView rateText2 = (TextView) dialog.findViewById(R.id.rate_text2);
            TextView rateText3 = (TextView) dialog.findViewById(R.id.rate_text3);

            TextSetter.setText(resources,
    R.string.Ne_Rat_msg1, rateText);
            TextSetter.setText(resources,
                    R.string.Rate2text, rateText2);
            rateText3.setText(Html.fromHtml(resources.getString(R.string.Tha2nksyou)));
            TextView btXXngray = (TextView) dialog.findViewById(R.id.like);
            btXXngray.setText(Html.fromHtml(resources.getString(R.string.li2ke)));
            btXXngray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The choice is saved before the store is opened, so it sticks even if
                    // launching the store fails.
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("PRO_RATE", false);
                    editor.apply();

                    // Tries the store-scheme URI first. If no activity handles it,
                    // ActivityNotFoundException leads to the web page for the same package name.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    dialog.dismiss();
                }
            });
            TextView Buttonexit = (TextView) dialog.findViewById(R.id.dont_like);
            Buttonexit.setText(Html.fromHtml(resources.getString(R.string.DONT2LIkE)));
            Buttonexit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("PRO_RATE", false);
                    editor.apply();

                    dialog.dismiss();

                }
            });
            TextView NvRate = (TextView) dialog.findViewById(R.id.not_now);
            NvRate.setText(Html.fromHtml(resources.getString(R.string.NOT2NOW)));
            NvRate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Done after setContentView, so the dialog spans the screen width and takes the height
            // of its content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.show();
        }
    }
    /**
     * Requests an ad with the rewarded_Ad id. j logs its argument and clears rewardedAd. m casts
     * its argument to z3.a_2, stores it and passes c an InterstitialCallback built from this
     * AdHolder, so the ad button sees a non-null ad only after m has run.
     */
    public final void loadRewardedAd() {

        z3.a_2.b(this, getString(R.string.rewarded_Ad),
                new i3.e_2(new i3.e_2.a_2()), new AdHolder() {
                    @Override
                    public void j(j_2 rewardedAd) {
                        Log.d(TAG, rewardedAd.toString());
                        Brain_Teaser.this.rewardedAd = null;
                    }

                    @Override
                    public void m(Object rewardedAd) {
                        Brain_Teaser.this.
                                rewardedAd = ((z3.a_2) rewardedAd);
                        Brain_Teaser.
                                this.rewardedAd.c(new InterstitialCallback(this));
                    }
                });
    }
    /** The rewarded ad's load callback; InterstitialCallback reaches this screen through it. */
    public class AdHolder extends s3.b_2 {
        public final Brain_Teaser brainTeaser = Brain_Teaser.this;
    }

    /**
     * Static, so listeners pass the activity in. An absent Sound_Check counts as on; nothing plays
     * only when it is stored false.
     */
    public static void playClickSound(Brain_Teaser activity) {
        SharedPreferences pref10 = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean buttonCheckSound = pref10.getBoolean("Sound_Check", true);
        if (buttonCheckSound) {
            // Each tap makes a new player, released when it completes.
            MediaPlayer p = MediaPlayer.create(activity, R.raw.sound3);
            p.setOnCompletionListener(MediaPlayer::release);
            p.start();
        }
    }

    //onBackPressed
    @Override
    public final void onBackPressed() {

        // The title and message come from resources, so this needs onCreate to have run. Yes moves
        // the task to the back, ends the process and exits with status 1. No has no listener and
        // only closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(resources.getString(R.string.clos2_app_name2))
                .setMessage(Html.fromHtml(resources.getString(R.string.are_you_sure_you_want_to_close_this_game)))
                .setPositiveButton(Html.fromHtml(resources.getString(R.string.yes)), new DialogInterface.OnClickListener()

                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Brain_Teaser.this.moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }

                })
                .setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), null)
                .show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Intent fireIntent = new Intent(Brain_Teaser.this, BackgroundSoundService.class);
        fireIntent.setAction("STOP");
        startService(fireIntent);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Paired with onResume, so music stops on every pause and plays again only if Music_Check
        // allows on return.
        Intent fireIntent = new Intent(Brain_Teaser.this, BackgroundSoundService.class);
        fireIntent.setAction("STOP");
        startService(fireIntent);
    }

    /**
     * Collapses main2 by editing its existing params object in place; showMainLayout restores a
     * content height and full width.
     */
    public final void hideMainLayout() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.main2);
        //update the height and the width...
        final ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.width = 0;
    }

    public final void showMainLayout() {
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.main2);
        linearLayout2.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        linearLayout2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
