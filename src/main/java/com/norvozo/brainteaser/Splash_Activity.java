/*
 * Launch screen: stores the device language on first run, shows two labels localized through
 * LocaleHelper, starts the shared InterstitialAdManager when the L1 preference allows, removes any
 * fragments the fragment manager holds, and opens Brain_Teaser after a one-second timer.
 */
package com.norvozo.brainteaser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import interstitial.InterstitialAdManager;

import app.coin.LocaleHelper;

import java.util.List;
import java.util.Locale;

public class Splash_Activity extends AppCompatActivity {

    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.splash_activity);
        // Store the device language on first launch
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor preference = sharedPreferences.edit();

        boolean first_boot = sharedPreferences.getBoolean("Language_save_true", true);

        // Same first-run block and keys as Setting; whichever screen runs first stores the device
        // language and clears the flag, so the other skips it.
        if (first_boot) {
            preference.putBoolean("Language_save_true", false);

            Context context_default = getApplicationContext();
            Resources resources = context_default.getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = config.locale;
            String language1 = locale.getLanguage();
            preference.putString("Language_save", language1);
            preference.apply();

        }

        SharedPreferences language_preference = PreferenceManager.getDefaultSharedPreferences(this);
        String language = language_preference.getString("Language_save", "");
        // Both labels are read from the Context that LocaleHelper.setLocale returns for the stored
        // code, the same lookup Setting uses in refreshLabels.
        Context context = LocaleHelper.setLocale(this, language);
        resources = context.getResources();

        TextView textView = (TextView) findViewById(R.id.app_name);
        TextView textView1 = (TextView) findViewById(R.id.waiting);
        textView.setText(resources.getString(R.string.app_name3));
        textView1.setText(resources.getString(R.string.waiting));

        SharedPreferences a_checker1 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean mod2 = a_checker1.getBoolean("L1", true);


        // L1 counts as on when never stored, so InterstitialAdManager is set up unless the key was
        // saved as false.
        if (a_checker1.getBoolean("L1", true)) {
            // Create the shared manager once, then hand it this activity and start it
            if (InterstitialAdManager.instance == null) {
                InterstitialAdManager.instance = new InterstitialAdManager();
            }
            // The static instance outlives this activity, so its context is replaced with the
            // current splash before each init.
            InterstitialAdManager.instance.context = this;
            InterstitialAdManager.instance.init();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();

        // Each fragment is removed in its own transaction; commit schedules the removal rather
        // than running it at once.
        for (Fragment fragment : fragments) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }


        // A single 1000 ms interval, so onTick does nothing and onFinish runs about one second
        // after start.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent in = new Intent(Splash_Activity.this, Brain_Teaser.class);
                startActivity(in);
                // finish takes the splash off the back stack, so Back from Brain_Teaser does not
                // return here.
                finish();
            }
        }.start();


    }
}
