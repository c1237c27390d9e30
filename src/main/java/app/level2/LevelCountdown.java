package app.level2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

/**
 * Countdown that runs once, ticks every second and does nothing on each tick; all of its work
 * happens when the time runs out. It holds a reference to the screen that started it, so its
 * writes use that screen's level codes.
 */
public final class LevelCountdown extends CountDownTimer {
    public final QuestionFragment9 screen;

    @Override
    public final void onFinish() {
        QuestionFragment9 screen = this.screen;
        int placeholder = QuestionFragment9.placeholder;
        if (!screen.isAdded()) {
            return;
        }
        // The preferences are read and edited through a single editor, so the later branches see
        // the values that were loaded here.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(screen.f0());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), screen.secondaryLevelCode, editor, "Level");
        // This branch runs only when the per-level flag under "Level_Number_" plus backLevelNo is
        // still true, and a missing flag counts as true. Clearing the flag on the next line means
        // the coin bonus is paid at most once per level.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", screen.secondaryLevelCode, "Level_skip_"), screen.backLevelNo, editor, "", "Level_Number_"), screen.backLevelNo, defaultSharedPreferences, true)) {
            PrefWriter2.saveBoolean(androidx.activity.PrefixBuilder.start("Level_Number_"), screen.backLevelNo, editor, false);
            // The new coin total comes from the number shown in coinPlusText together with the
            // coin_rate string resource. That string has to parse as a double, otherwise
            // parseDouble throws NumberFormatException.
            double coinAmount = UiUtils.parseAmount(screen.coinPlusText);
            double coinRate = Double.parseDouble(screen.I(R.string.coin_rate));
            TextView coinText = screen.coinPlusText;
            DecimalFormat formatter = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(coinAmount, coinRate, formatter, coinText);
            // The updated coin text is stored as "Coin_plus", which QuestionFragment later reads
            // back and shows.
            CoinPlusSaver.save(screen.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }
        // This is the same run-once pattern as the bonus branch, keyed on "skip_Lev_Number_". The
        // missing-key default is true here as well.
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), screen.backLevelNo, defaultSharedPreferences, true)) {
            PrefWriter2.saveBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", screen.secondaryLevelCode, "skip_Lev_Number_"), screen.backLevelNo, editor, false);
            editor.putString("Sheet_number", screen.thirdLevelCode);
            editor.apply();
        }
        // The existing fragments are cleared before the level list is added to fragment_place, so
        // the two screens do not stack.
        screen.clearFragments();
        androidx.fragment.app.FragmentManager fragmentManager = screen.A();
        androidx.fragment.app.a_2 frag = new androidx.fragment.app.a_2(fragmentManager);
        UiUtils.addFragment(frag, R.id.fragment_place, null, 1);
    }

    public LevelCountdown(QuestionFragment9 screen, long millis) {
        // The 1000 ms tick interval matters only if onTick is ever filled in.
        super(millis, 1000L);
        this.screen = screen;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
