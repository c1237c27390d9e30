/*
 * Opens Setting from the first level's setting button and checks that the language, music and
 * sound choices are saved and applied. The spinner changes the locale of Setting's resources, the
 * music box starts or stops BackgroundSoundService, and the sound box decides whether a tap
 * creates a MediaPlayer. Robolectric only records started services, so runStartedServices acts as
 * the host: it creates the service when it is needed and destroys it once it has stopped itself.
 * The music field holds that running service, or null. The second test checks that the choices
 * hold after Setting closes and after a fresh start.
 */
package com.norvozo.brainteaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.CheckBox;
import android.widget.Spinner;

import app.level.LevelFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The Setting screen, opened from the level's setting button: language, music, sound. */
@RunWith(RobolectricTestRunner.class)
public class SvcSettingTest {
    /**
     * Records started and stopped services, which runStartedServices and the second test consume.
     */
    private final ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
    /**
     * Null whenever no service instance is running.
     */
    private ServiceController<BackgroundSoundService> music;
    /**
     * Counts the MediaPlayers created while the create listener is set.
     */
    private int players;

    @After
    public void noCreateListener() {
        // The listener is set through a static method, so it is cleared so that no later test
        // counts players here.
        ShadowMediaPlayer.setCreateListener(null);
    }

    @Test
    public void settingSavesLanguageMusicAndSoundAndAppliesThem() {
        ActivityController<Brain_Teaser> game = GameDriver.start();
        Setting setting = openSetting(game).get();
        // Runs the music intents that have been queued so far; after them the service must be
        // playing.
        runStartedServices();
        assertTrue(music.get().player.isPlaying());

        // Spanish, the fifth row: saved, and the screen's texts now come from Spanish resources
        Spinner languages = setting.findViewById(R.id.language_spinner);
        // Index 4 is the fifth row, Spanish.
        languages.setSelection(4);
        GameDriver.idle();
        assertEquals("es", GameDriver.prefs().getString("Language_save", null));
        // The spinner position is kept apart from the language, in the "spinner1" file.
        assertEquals(4, setting.getSharedPreferences("spinner1", 0).getInt("last_val1", -1));
        assertEquals("es", language(setting.resources));

        // Music off stops the music service, music on plays it again
        CheckBox musicBox = setting.findViewById(R.id.music_yes);
        GameDriver.tap(musicBox);
        assertFalse(GameDriver.prefs().getBoolean("Music_Check", true));
        runStartedServices();
        // The service stopped itself, so runStartedServices destroyed it and reset music to null.
        assertNull(music);
        GameDriver.tap(musicBox);
        assertTrue(GameDriver.prefs().getBoolean("Music_Check", false));
        runStartedServices();
        // A new service instance is created for this start.
        assertTrue(music.get().player.isPlaying());

        // Sound off: a tap makes no click sound; sound on: the tap on the box itself clicks
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players++);
        CheckBox soundBox = setting.findViewById(R.id.sound_yes);
        GameDriver.tap(soundBox);
        assertFalse(GameDriver.prefs().getBoolean("Sound_Check", true));
        // This tap only queues a music intent, and no service runs it here, so any player counted
        // would come from a click.
        GameDriver.tap(musicBox);
        assertEquals(0, players);
        GameDriver.tap(soundBox);
        assertTrue(GameDriver.prefs().getBoolean("Sound_Check", false));
        // Exactly one player: the click of the very tap that turned sound back on.
        assertEquals(1, players);
    }

    @Test
    public void choicesHoldBackOnTheLevelAndAfterARestart() {
        ActivityController<Brain_Teaser> game = GameDriver.start();
        ActivityController<Setting> setting = openSetting(game);
        Spinner languages = setting.get().findViewById(R.id.language_spinner);
        // Index 7 is Russian, as the restart below shows.
        languages.setSelection(7);
        GameDriver.idle();
        // Music off; sound stays at its default.
        GameDriver.tap(setting.get().findViewById(R.id.music_yes));

        // Back on the level, the main screen keeps the music off
        GameDriver.tap(setting.get().findViewById(R.id.setting));
        assertTrue(setting.get().isFinishing());
        setting.pause();
        // Earlier service records are dropped, so the next one comes from the main screen's
        // resume.
        app.clearStartedServices();
        game.resume();
        GameDriver.idle();
        // With music off, the resumed main screen sends the music service a STOP action.
        assertEquals("STOP", app.getNextStartedService().getAction());
        // Both activities are torn down, so the next start reads only what was stored.
        setting.stop().destroy();
        game.pause().stop().destroy();

        // Started again: the main screen's texts are Russian, and Setting shows both choices
        ActivityController<Brain_Teaser> again = GameDriver.start();
        assertEquals("ru", language(again.get().resources));
        Setting reopened = openSetting(again).get();
        languages = reopened.findViewById(R.id.language_spinner);
        assertEquals("Russian", languages.getSelectedItem());
        assertEquals("ru", GameDriver.prefs().getString("Language_save", null));
        assertFalse(((CheckBox) reopened.findViewById(R.id.music_yes)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.sound_yes)).isChecked());

        // "Default" goes back to the device's own language
        languages.setSelection(0);
        GameDriver.idle();
        // Default stores the device's own language code.
        assertEquals(language(RuntimeEnvironment.getApplication().getResources()),
                GameDriver.prefs().getString("Language_save", null));
    }

    /** The level's setting button, as a player taps it on the first level. */
    private ActivityController<Setting> openSetting(ActivityController<Brain_Teaser> game) {
        GameDriver.tap(GameDriver.shown(game.get(), LevelFragment.class).getView().findViewById(R.id.setting));
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(Setting.class.getName(), intent.getComponent().getClassName());
        // The main activity is paused as it would be under a newly started one.
        game.pause();
        // Robolectric starts no activity by itself, so Setting is built from the recorded intent
        // and run through setup.
        ActivityController<Setting> setting = Robolectric.buildActivity(Setting.class, intent).setup();
        GameDriver.idle();
        return setting;
    }

    /**
     * The host's part: Android runs each started music intent on the service, creating it when it
     * is not running and destroying it once it has stopped itself.
     */
    private void runStartedServices() {
        Intent intent;
        // Loops until none are left, including intents started while another was being handled.
        while ((intent = app.getNextStartedService()) != null) {
            assertEquals(BackgroundSoundService.class.getName(), intent.getComponent().getClassName());
            // A service that is already running is reused rather than created again.
            if (music == null) {
                music = Robolectric.buildService(BackgroundSoundService.class, intent).create();
            }
            // Flags 0 and start id 1 for every command.
            music.withIntent(intent).startCommand(0, 1);
            // A stop recorded during this command means the service stopped itself.
            if (app.getNextStoppedService() != null) {
                music.destroy();
                music = null;
            }
        }
    }

    private static String language(Resources resources) {
        // Language code of the first locale in the configuration.
        return resources.getConfiguration().getLocales().get(0).getLanguage();
    }
}
