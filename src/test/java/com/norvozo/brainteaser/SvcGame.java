package com.norvozo.brainteaser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import interstitial.InterstitialAdManager;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the Svc tests share: the start as a player makes it, and the taps. Not a test itself. */
final class SvcGame {

    private SvcGame() {
    }

    /** The default preferences, to seed a state a player would have reached before the start. */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The host's part and the start: media known to the player, the shared interstitial manager as
     * a fresh process has it, then Splash_Activity, its one-second timer and Brain_Teaser.
     */
    static ActivityController<Brain_Teaser> start() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        InterstitialAdManager.instance = null;
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<Brain_Teaser> main = Robolectric.buildActivity(Brain_Teaser.class, next).setup();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The shown fragment of this type, in the activity's manager or a child manager. */
    static <T extends Fragment> T shown(Brain_Teaser main, Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Taps the right answer box of the shown level of this type and lets the win timer run. */
    static void win(Brain_Teaser main, Class<? extends Fragment> level, int box) {
        tap(shown(main, level).getView().findViewById(box));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }
}
