/*
 * Settings screen that keeps every choice in SharedPreferences and acts on it at once. onCreate
 * stores the device language on first run, shows the saved coin count, wires two link views, fills
 * the language spinner and restores its saved position, then loads the music and sound checkboxes.
 * Picking a language writes a code under Language_save and calls refreshLabels, which rebuilds the
 * visible labels from resources localized through LocaleHelper. The music checkbox and the
 * onPause/onResume pair send PLAY or STOP commands to BackgroundSoundService, and playClickSound
 * gives audible feedback gated by Sound_Check.
 */
package com.norvozo.brainteaser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.coin.TextSetter;

import app.coin.LocaleHelper;

import app.format.CoinFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Setting extends AppCompatActivity {

    /**
     * Holds the label last picked in the spinner as an Object, e.g. the String "French" at
     * position 5.
     */
    public Object selected_language;
    public Spinner language_spinner;
    public TextView attributionText;
    /**
     * Replaced on every refreshLabels call with the Resources of the Context that
     * LocaleHelper.setLocale returns.
     */
    public Resources resources ;

    /**
     * Re-reads Language_save on each call instead of taking a parameter, so the spinner listener
     * must apply its write before calling it. It also reads language_spinner, so it may only run
     * after onCreate has found the spinner and given it an adapter.
     */
    public void refreshLabels() {
        SharedPreferences language_preference = PreferenceManager.getDefaultSharedPreferences(this);
        String language = language_preference.getString("Language_save", "");
        // Strings are read from the Context this call returns, not from the activity itself;
        // nothing here recreates the activity, so a pick changes only the labels set below.
        Context context = LocaleHelper.setLocale(this, language);
        resources = context.getResources();

        TextView setting_text = (TextView)findViewById(R.id.setting_text);
        // Html.fromHtml turns markup inside the resource string into styled text instead of
        // showing the tags literally.
        setting_text.setText(Html.fromHtml(resources.getString(R.string.setting)));

        TextView music_text = (TextView)findViewById(R.id.music_text);
        music_text.setText(Html.fromHtml(resources.getString(R.string.music)));

        TextView sound_text = (TextView)findViewById(R.id.sound_text);
        sound_text.setText(Html.fromHtml(resources.getString(R.string.sound)));

        TextView language_txt = (TextView)findViewById(R.id.language_text);
        // The language heading goes through TextSetter rather than Html.fromHtml, using the same
        // localized Resources.
        TextSetter.setText(resources, R.string.language, language_txt);

        String saved_language = resources.getString(R.string.saved_language);
        String selected_language = language_spinner.getSelectedItem().toString();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION on its own hides the navigation bar only until the next
        // touch, which brings it back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.setting);

        // Store the device language on first launch

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor preference = sharedPreferences.edit();
        // Language_save_true reads true only while the key is absent, so this block runs once
        // until app data is cleared. Splash_Activity has the same block with the same keys, and
        // whichever screen runs first stores the language.
        boolean first_boot = sharedPreferences.getBoolean("Language_save_true", true);
        if (first_boot) {
            preference.putBoolean("Language_save_true", false);
            Context context_default = getApplicationContext();
            Resources resources = context_default.getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = config.locale;
            // getLanguage gives the code of the application Context's current locale, e.g. "es" on
            // a Spanish device, and that code is what later screens hand to LocaleHelper.
            String language1 = locale.getLanguage();
            preference.putString("Language_save", language1);
            // One apply writes both the cleared flag and the language code together.
            preference.apply();
        }

        SharedPreferences coinPlus = PreferenceManager.getDefaultSharedPreferences(Setting.this);
        // Coins are stored as a String under Coin_plus, with "0" when absent, and the raw text is
        // handed to CoinFormatter for display.
        String coin_plus = coinPlus.getString("Coin_plus", "0");
        TextView coin_plus_textView = (TextView) findViewById(R.id.coin_plus);
        String formattedCoin = CoinFormatter.format(coin_plus);
        coin_plus_textView.setText(formattedCoin);

        // text11 shows the music and sound attribution; its markup is rendered below and a click
        // listener opens the same address.
        attributionText = findViewById(R.id.text11);

        // Use HTML formatting to render the clickable link
        attributionText.setText(Html.fromHtml(
                "Music and Sound Effect from <a href=\"https://pixabay.com/?utm_source=link-attribution&amp;utm_medium=referral&amp;utm_campaign=music&amp;utm_content=6263\">Pixabay</a>"));

        // Set up click listener
        attributionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sound plays first, and only when Sound_Check is on; the ACTION_VIEW
                // intent then passes the address to whichever app handles web links.
                playClickSound( Setting.this);

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://pixabay.com/?utm_source=link-attribution&utm_medium=referral&utm_campaign=music&utm_content=6263"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://pixabay.com/?utm_source=link-attribution&utm_medium=referral&utm_campaign=music&utm_content=6263"));

                    startActivity(intent);
                }
            }
        });

        TextView privacyPolicy = findViewById(R.id.privacy_policy);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the attribution link: optional click sound, then an ACTION_VIEW
                // intent for the privacy policy page.
                playClickSound( Setting.this);

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.puzzle-studio.example/p/privacy-policy.html"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.puzzle-studio.example/p/privacy-policy.html"));
                    startActivity(intent);
                }
            }
        });

        // Initialize spinner and populate it with language options
        language_spinner = findViewById(R.id.language_spinner);

        // Spinner positions index this list, and both the position saved under last_val1 and the
        // switch in onItemSelected depend on its order: 36 entries, positions 0 to 35. Inserting
        // or reordering a name shifts every stored position and needs a matching change to the
        // switch cases.
        List<String> lesson = new ArrayList<String>();
        lesson.add("Default");
        lesson.add("English");
        lesson.add("Hindi");
        lesson.add("Urdu");
        lesson.add("Spanish");
        lesson.add("French");
        lesson.add("Bengali");
        lesson.add("Russian");
        lesson.add("Chinese");
        lesson.add("Portuguese");
        lesson.add("Indonesian");
        lesson.add("Japanese");
        lesson.add("German");
        lesson.add("Punjabi");
        lesson.add("Javanese");
        lesson.add("Telugu");
        lesson.add("Turkish");
        lesson.add("Korean");
        lesson.add("Marathi");
        lesson.add("Arabic");
        lesson.add("Vietnamese");
        lesson.add("Tamil");
        lesson.add("Italian");
        lesson.add("Polish");
        lesson.add("Ukrainian");
        lesson.add("Persian");
        lesson.add("Malayalam");
        lesson.add("Malay");
        lesson.add("Romanian");
        lesson.add("Azerbaijani");
        lesson.add("Maithili");
        lesson.add("Hausa");
        lesson.add("Burmese");
        lesson.add("Thai");
        lesson.add("Dutch");
        lesson.add("Yoruba");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, lesson);
        // The closed spinner uses spinner_item and the opened list uses spinner_dropdown_item.
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        language_spinner.setAdapter(dataAdapter);

        // The position lives in its own preferences file, spinner1, opened with mode 0
        // (MODE_PRIVATE), apart from the default preferences that hold the language code.
        SharedPreferences levelChecker = getSharedPreferences("spinner1", 0);
        // One-element array so the anonymous listener below can reassign the reference; a plain
        // local captured by an inner class must be effectively final.
        final SharedPreferences[] check = {levelChecker};
        int last_val1 = check[0].getInt("last_val1", 0);
        // Restores the last pick; with nothing saved, the default 0 selects "Default".
        language_spinner.setSelection(last_val1);

        // Set up listener for when user selects an item

        SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is shared by every case of the listener; each putString is followed by apply,
        // which updates the in-memory preferences at once, so refreshLabels already reads the new
        // Language_save.
        SharedPreferences.Editor preference1 = sharedPreferences1.edit();
        language_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check[0] = getSharedPreferences("spinner1", 0);
                SharedPreferences.Editor level_last_value_saver = check[0].edit();
                // The raw position is saved, not the language code, so restoring on the next visit
                // depends on the list order above.
                level_last_value_saver.putInt("last_val1", position);
                level_last_value_saver.apply();

                // Keeps the label itself, e.g. "Hindi" for position 2.
                selected_language = parent.getItemAtPosition(position);

                String language2;
                // Each case from 1 to 35 stores a fixed code for its list entry, e.g. position 5
                // "French" stores "fr", and then relabels the screen.
                switch (position) {
                    case 0:

                        // Default stores whatever language the application Context's configuration
                        // reports right now, e.g. "ja" on a Japanese device, instead of a fixed
                        // code.
                        Context conydgh = getApplicationContext();
                        Resources resources343 = conydgh.getResources();
                        Configuration configw2gh = resources343.getConfiguration();

                        Locale localeztu56 = configw2gh.locale;
                        String language3 = localeztu56.getLanguage();
                        preference1.putString("Language_save", language3);
                        preference1.apply();

                        refreshLabels();
                        break;
                    case 1:
                        language2 = "en";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();

                        break;
                    case 2:
                        language2 = "hi";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 3:
                        language2 = "ur";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();

                        break;
                    case 4:
                        language2 = "es";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 5:
                        language2 = "fr";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 6:
                        language2 = "bn";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 7:
                        language2 = "ru";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 8:
                        language2 = "zh";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 9:
                        language2 = "pt";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();

                        break;
                    case 10:
                        // Indonesian is stored as "in", the legacy code form, rather than "id".
                        language2 = "in";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 11:
                        language2 = "ja";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 12:
                        language2 = "de";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 13:
                        language2 = "pa";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();

                        break;
                    case 14:
                        language2 = "jv";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 15:
                        language2 = "te";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 16:
                        language2 = "tr";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 17:
                        language2 = "ko";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 18:
                        language2 = "mr";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 19:
                        language2 = "ar";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 20:
                        language2 = "vi";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 21:
                        language2 = "ta";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 22:
                        language2 = "it";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();

                        break;
                    case 23:
                        language2 = "pl";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 24:
                        language2 = "uk";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 25:
                        language2 = "fa";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 26:
                        language2 = "ml";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 27:
                        language2 = "ms";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();

                        break;
                    case 28:
                        language2 = "ro";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 29:
                        language2 = "az";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 30:
                        // Maithili has no two-letter code, so the three-letter "mai" is stored.
                        language2 = "mai";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 31:
                        language2 = "ha";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 32:
                        language2 = "my";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;

                    case 33:
                        language2 = "th";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();

                        break;
                    case 34:
                        language2 = "nl";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    case 35:
                        language2 = "yo";
                        preference1.putString("Language_save", language2);
                        preference1.apply();
                        refreshLabels();
                        break;
                    // Reached only if the list grows past position 35 without a new case: labels
                    // refresh, but Language_save keeps its previous code.
                    default:
                        refreshLabels();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Sets the labels once at start-up; this call must stay after the spinner is found and
        // given its adapter, because refreshLabels reads its selected item.
        refreshLabels();

        // Back button plays the click sound and closes this screen

        ImageView setting_btn = (ImageView) findViewById(R.id.setting);
        setting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound( Setting.this);
                // Finishing leads to onPause, which sends STOP to BackgroundSoundService.
                finish();
            }
        });

        // Load music and sound settings from shared preferences
        SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is shared by both checkbox listeners below.
        SharedPreferences.Editor preference2 = sharedPreferences2.edit();

        CheckBox music_btn = (CheckBox) findViewById(R.id.music_yes);
        CheckBox sound_btn = (CheckBox) findViewById(R.id.sound_yes);

        // Both settings count as on when never stored.
        boolean music = sharedPreferences2.getBoolean("Music_Check", true);
        // The boxes are set before their listeners are attached, so restoring the saved state
        // writes no preference, plays no click and sends no music command.
        if (music) {
            music_btn.setChecked(true);

        } else {

            music_btn.setChecked(false);
        }
        boolean sound = sharedPreferences2.getBoolean("Sound_Check", true);
        if (sound) {
            sound_btn.setChecked(true);

        } else {

            sound_btn.setChecked(false);
        }

        music_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                 @Override
                                                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                     // The click plays before Music_Check changes, and
                                                     // whether it sounds depends only on Sound_Check.
                                                     playClickSound( Setting.this);
                                                     // apply updates the in-memory preferences at once
                                                     // and writes to disk later, so updateMusicService
                                                     // below already reads the new Music_Check; e.g.
                                                     // unchecking the box sends STOP straight away.
                                                     if (music_btn.isChecked()) {
                                                         preference2.putBoolean("Music_Check", true);
                                                         preference2.apply();

                                                     } else {
                                                         preference2.putBoolean("Music_Check", false);
                                                         preference2.apply();

                                                     }

                                                     // Start or stop music service based on new value
                                                     updateMusicService();
                                                 }
                                             }
        );
        sound_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                 @Override
                                                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                     if (sound_btn.isChecked()) {
                                                         preference2.putBoolean("Sound_Check", true);
                                                         preference2.apply();
                                                     } else {
                                                         preference2.putBoolean("Sound_Check", false);
                                                         preference2.apply();
                                                     }
                                                     // Playing after the write lets playClickSound see
                                                     // the new Sound_Check: unchecking the box is silent,
                                                     // checking it gives a click.
                                                     playClickSound( Setting.this);
                                                 }
                                             }
        );

    }
    /**
     * Static so the listeners can call it with the activity; it reads Sound_Check (default on) on
     * every call, so a change takes effect with the next click.
     */
    public static void playClickSound(Setting context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean sound = sharedPreferences.getBoolean("Sound_Check", true);
        if (sound) {
            // A new MediaPlayer is created for each click, so quick taps overlap; the completion
            // listener releases each player once its sound ends.
            MediaPlayer mp =  MediaPlayer.create(context,R.raw.sound3);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Pairs with onResume: every pause sends STOP, including finishing through the back button
        // or leaving for a browser through a link, and the next resume applies Music_Check again.
        super.onPause();

        // Stop the service
        Intent serviceIntent = new Intent(this, BackgroundSoundService.class);
        serviceIntent.setAction("STOP"); // Set action to stop music
        startService(serviceIntent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming, e.g. coming back from the browser a link opened, resends the command that
        // matches Music_Check.
        updateMusicService();
    }

    /**
     * Sends a command either way, PLAY when Music_Check is set (default on) and STOP otherwise, so
     * the service gets the current choice even when nothing changed; it is called from onResume
     * and after each music toggle.
     */
    public void updateMusicService() {
        SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
        Intent serviceIntent;
        if (sharedPreferences2.getBoolean("Music_Check", true)) {
            // Start the service
            serviceIntent = new Intent(this, BackgroundSoundService.class);
            serviceIntent.setAction("PLAY"); // Set action to start music
        } else {
            // Stop the service
            serviceIntent = new Intent(this, BackgroundSoundService.class);
            serviceIntent.setAction("STOP"); // Set action to stop music
        }
        startService(serviceIntent);
    }
}
