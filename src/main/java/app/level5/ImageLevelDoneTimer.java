/*
 * Finishes a solved question on ImageQuestionFragment after a delay. When the countdown ends, it
 * records progress in shared preferences and grants the coin reward once per level. It then clears
 * the fragments and adds a new one to fragment_place. It reads the fragment's level strings,
 * coinText and string resources, so it stops early if the fragment is no longer added.
 */
package app.level5;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class ImageLevelDoneTimer extends CountDownTimer {
    public final ImageQuestionFragment imageQuestionFragment;

    public ImageLevelDoneTimer(ImageQuestionFragment imageQuestionFragment, long l) {
        // Ticks every 1000 ms, but onTick is empty, so only the total duration passed in matters.
        super(l,1000);
        this.imageQuestionFragment = imageQuestionFragment;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        // The user may leave during the delay. Returning here keeps the preference, resource and
        // fragment manager calls away from a fragment that is no longer added.
        if (!imageQuestionFragment.isAdded()) {
            return;
        }
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(imageQuestionFragment.f0());
        final SharedPreferences.Editor editor = sp.edit();
        // The next level number is stored under the Level_done_ prefix and the Level key before
        // the reward check runs.
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), imageQuestionFragment.nextLevelNumber, editor, "Level");

        final StringBuilder levelKey = KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", imageQuestionFragment.nextLevelNumber, "Level_skip_"), imageQuestionFragment.levelNumber, editor, "", "Level_Number_");
        // The per-level flag is read with default true, so the reward branch runs when nothing was
        // stored yet. The branch then writes false for this level under a Level_Number_ key.
        boolean zero = PrefBooleanReader.readPref(levelKey, imageQuestionFragment.levelNumber, sp, true);
        if (zero) {
            PrefWriter2.write(PrefixBuilder.start("Level_Number_"), imageQuestionFragment.levelNumber, editor, false);
            double coinPlus1 = UiUtils.parseAmount(imageQuestionFragment.coinText);
            final TextView coinText = imageQuestionFragment.coinText;
            double coinRate = Double.parseDouble(imageQuestionFragment.I(R.string.coin_rate));
            // The current coin amount and coin_rate go in with the "###" pattern, which prints no
            // fraction digits, so 57.0 shows as 57. The text is then saved as Coin_plus for the
            // next screen.
            AmountFormatter.showFormattedSum(coinPlus1, coinRate, new DecimalFormat("###"), coinText);
            CoinPlusSaver.save(imageQuestionFragment.coinText, editor, "Coin_plus");
            editor.apply();
        }

        // Same default-true pattern for the skip_Lev_Number_ flag; when it is set, this records
        // Last_Level_Number, the skip flag for this level and Sheet_number.
        boolean skipPref = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), imageQuestionFragment.levelNumber, sp, true);
        if (skipPref) {
            StringBuilder levelNumKey = PrefWriter.putAndAppend(editor, "Last_Level_Number", imageQuestionFragment.nextLevelNumber, "skip_Lev_Number_");
            PrefWriter2.write(levelNumKey, imageQuestionFragment.levelNumber, editor, false);
            editor.putString("Sheet_number", imageQuestionFragment.sheetNumber);
            editor.apply();
        }
        // Existing fragments are removed before the new transaction adds its fragment, so the old
        // question does not stay stacked under it.
        imageQuestionFragment.removeAllFragments();
        final FragmentManager fragmentManager = imageQuestionFragment.A();
        final a_2 transaction = new a_2(fragmentManager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);

    }
}
