/*
 * Shows the level-complete screen, filling its texts from the default shared preferences
 * (language, level number, coin bonus), playing a win sound and dropping a flower image. Its
 * next-level button may show or load an interstitial ad, chosen by a click counter and the time
 * since the last ad. It then removes every fragment from the parent manager and adds
 * NextLevelFragment2 into fragment_place. A watch-ad icon shows the host's rewarded ad at most
 * once per 25 seconds, and some level numbers open the host's rate dialog. The host context must
 * be a Brain_Teaser activity, since it is cast to one.
 */
package app.levels;

import android.animation.ObjectAnimator;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import app.coin.LocaleHelper;
import app.coin.RewardCoinsHandler;
import app.coin.TextSetter;

import app.format.CoinFormatter;

import interstitial.InterstitialAdCallback;
import interstitial.InterstitialAdManager;

import rewarded.RewardAdController;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class NextLevelFragment extends Fragment {
    public TextView nextLevelText, shareText;
    /**
     * Set in onCreateView to the context returned for the saved language; resources comes from it,
     * and the win sound is created with it.
     */
    public Context context;
    public Resources resources;
    public ObjectAnimator flowerAnimator;
    public ImageView flowerImage;

    /**
     * Each fragment, this one included, is removed in its own committed transaction; commits run
     * in order, so the NextLevelFragment2 the caller adds afterwards is not removed.
     */
    public static void clearFragmentStack(NextLevelFragment nextLevelFragment) {
        // Alle Fragmente im Fragment Manager entfernen
        for (Fragment fragment : nextLevelFragment.getParentFragmentManager().getFragments()) {
            nextLevelFragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    public static void playSoundIfEnabled(NextLevelFragment nextLevelFragment) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(nextLevelFragment.requireContext());
        // Sound_Check defaults to true, so the sound plays unless the preference was stored as
        // false.
        if (sharedPreferences.getBoolean("Sound_Check", true)) {
            // A new player is created on each call and, like the win sound, released when it
            // completes.
            MediaPlayer mediaPlayer = MediaPlayer.create(nextLevelFragment.getContext(), R.raw.sound3);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.next_level_frag, container, false);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        String language = sharedPreferences.getString("Language_save", "");
        String previousLevelNumber = sharedPreferences.getString("Level_Number", "1");
        // An empty saved language is passed on unchanged; every localized string below is read
        // from the returned context, not from the fragment's own context.
        context = LocaleHelper.setLocale(getContext(), language);
        resources = context.getResources();

        // The bonus is stored as a string, default "0", and CoinFormatter receives it unparsed.
        String coinPlusText = sharedPreferences.getString("Coin_plus", "0");
        TextView coinPlus = view.findViewById(R.id.coin_plus);
        coinPlus.setText(CoinFormatter.format(coinPlusText));

        final TextView topText = view.findViewById(R.id.top_text);
        topText.setText(Html.fromHtml(resources.getString(R.string.just_that_easy)));

        final TextView levelText = view.findViewById(R.id.level_text);
        String levelString = resources.getString(R.string.level);
        // If the level string is "Level" and the saved number is "7", the shown text is "Level 7".
        String level_word = levelString + " " + previousLevelNumber;
        levelText.setText(Html.fromHtml(level_word));

        nextLevelText = view.findViewById(R.id.next_level_text);
        nextLevelText.setText(Html.fromHtml(resources.getString(R.string.next_level)));

        shareText = view.findViewById(R.id.share_text);
        TextSetter.setText(resources, R.string.share_app, shareText);
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building or starting the chooser is swallowed, so a failed
                // share leaves the screen unchanged.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Brain Teaser");
                    String shareMessage = "\nLet me recommend you this game. I am also using this Brain Teaser game. \n\n" + "https://play.google.com/store/apps/details?id=com.example.brainteaser\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ignored) {
                }
            }
        });

        nextLevelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
                // L1 defaults to true; both branches then navigate the same way, and only the ad
                // handling differs.
                boolean adsEnabled = sharedPreferences.getBoolean("L1", true);
                if (adsEnabled) {
                    // The shared manager is created on first use and kept in its static field
                    // across screens.
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = new InterstitialAdManager();
                    }
                    InterstitialAdManager adManager = InterstitialAdManager.instance;
                    FragmentActivity activity = getActivity();
                    // Listener and activity are reassigned on every click, so the manager always
                    // refers to the current activity.
                    adManager.listener = AttachmentTypeAdapter.ADAPTER;
                    adManager.activity = activity;
                    // Incremented before the test: a stored count of 3 becomes 4, and 4 > 3 shows
                    // the ad even if fewer than 20 seconds have passed.
                    int clickCount = ++adManager.clickCount;
                    if (adManager.interstitialAd != null) {
                        // Show the ad after more than three clicks or when more than 20 seconds have passed
                        if (clickCount > 3 || new Date().getTime() - adManager.lastShownTime > 20000L) {
                            adManager.interstitialAd.show(adManager.activity);
                            adManager.interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(adManager));
                            // Resetting the counter and stamping the time means the next ad needs
                            // four more clicks or more than 20000 ms.
                            adManager.clickCount = 0;
                            adManager.lastShownTime = new Date().getTime();
                        }
                    } else {
                        // With no ad loaded nothing is shown on this click, but the counter has
                        // still grown.
                        adManager.loadAd();
                    }

                    // Löschen des Fragment-Stacks
                    clearFragmentStack(NextLevelFragment.this);

                    FragmentManager fragmentManager = getParentFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Added without a tag into fragment_place after the removals queued above.
                    transaction.add(R.id.fragment_place, new NextLevelFragment2(), null);

                    transaction.commit();
                } else {
                    // Löschen des Fragment-Stacks
                    clearFragmentStack(NextLevelFragment.this);

                    FragmentManager fragmentManager = getParentFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.fragment_place, new NextLevelFragment2(), null);

                    transaction.commit();
                }
                // Play sound if enabled
                playSoundIfEnabled(NextLevelFragment.this);
            }
        });

        SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreferences1.edit();
        // The marker Next_frag1 is written under back_Level_NO each time this view is created.
        editor.putString("back_Level_NO", "Next_frag1");
        editor.apply();

        ImageView ad1 = view.findViewById(R.id.watch_ad2);
        ad1.setImageResource(R.drawable.ad_watch_icon2);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        ad1.setAnimation(anim);
        ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
                boolean adsEnabled = sharedPreferences.getBoolean("L1", true);
                if (adsEnabled) {
                    SharedPreferences pref_time1 = getActivity().getSharedPreferences("PREFERENCE_admob_reward1", Context.MODE_PRIVATE);
                    // The default is now minus 30 seconds, so the first click ever passes the
                    // 25-second check; with a stamp 10 seconds old, 10000 is not above 25000 and
                    // the click does nothing.
                    long duration_time1 = pref_time1.getLong("duration_admob_reward1", System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(30));
                    if (System.currentTimeMillis() - duration_time1 > TimeUnit.SECONDS.toMillis(25)) {
                        SharedPreferences pref_Time_C = getActivity().getSharedPreferences("PREFERENCE_admob_reward1", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref_Time_C.edit();
                        // The stamp is saved before showing, so the 25-second wait starts even
                        // when no rewarded ad is ready.
                        editor.putLong("duration_admob_reward1", System.currentTimeMillis()).apply();
                        // The cast throws ClassCastException if the host context is not a
                        // Brain_Teaser.
                        Brain_Teaser brainTeaser = ((Brain_Teaser) requireContext());
                        RewardAdController rewardedAd = brainTeaser.rewardedAd;
                        if (rewardedAd != null)
                            rewardedAd.show(brainTeaser, new RewardCoinsHandler(brainTeaser));
                        // The click sound plays only when the time check passed, whether or not an
                        // ad was shown.
                        NextLevelFragment.playSoundIfEnabled(NextLevelFragment.this);
                    }
                }
            }
        });

        // Flower image view
        flowerImage = view.findViewById(R.id.flower_image);

        // playing sound
        final MediaPlayer mp = MediaPlayer.create(context, R.raw.win_sound);
        // PlayerReleaseListener resets and releases the player once the win sound finishes.
        mp.setOnCompletionListener(new PlayerReleaseListener());
        mp.start();

        flowerImage.setImageResource(R.drawable.win_pic);

        // With one value, y animates from the image's current position to 1500 pixels over 3000
        // ms.
        flowerAnimator = ObjectAnimator.ofFloat(flowerImage, "y", 1500f);
        flowerAnimator.setDuration(3000);
        flowerAnimator.start();

        String previousLevelNumber2 = sharedPreferences.getString("Level_Number", "1");

        // Levels are compared as stored strings, so only "19", "45", "65", "75" and "90" open the
        // rate dialog, and a value such as "019" matches none of them.
        if (Objects.equals(previousLevelNumber2, "10")) {
        } else if (Objects.equals(previousLevelNumber2, "19")) {
            ((Brain_Teaser) requireContext()).showRateDialog();
        } else if (Objects.equals(previousLevelNumber2, "31")) {
        } else if (Objects.equals(previousLevelNumber2, "45")) {
            ((Brain_Teaser) requireContext()).showRateDialog();
        } else if (Objects.equals(previousLevelNumber2, "65")) {
            ((Brain_Teaser) requireContext()).showRateDialog();
        } else if (Objects.equals(previousLevelNumber2, "75")) {
            ((Brain_Teaser) requireContext()).showRateDialog();
        } else if (Objects.equals(previousLevelNumber2, "90")) {
            ((Brain_Teaser) requireContext()).showRateDialog();
        }
        return view;
    }
}
