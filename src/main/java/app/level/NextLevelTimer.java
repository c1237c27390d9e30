/*
 * When the timer expires, writes a MathLevelFragment's level results into the default shared
 * preferences, then swaps the content of fragment_place. Two independent flag reads gate the
 * optional parts. One reformats the coin text and saves it as Coin_plus, and the other stores
 * firstValue as Sheet_number. The level values come from thirdValue and levelValue, and one editor
 * is shared by every write.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.norvozo.brainteaser.R;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import java.text.DecimalFormat;

public final class NextLevelTimer extends CountDownTimer {
    public final MathLevelFragment owner;

    public NextLevelTimer(MathLevelFragment owner, long millisInFuture) {
        super(millisInFuture, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        MathLevelFragment owner = this.owner;
        int zeroIndex2 = MathLevelFragment.zeroIndex;
        // The countdown is not tied to the fragment's lifecycle, so a detached owner returns
        // without touching preferences or fragments.
        if (!owner.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.f0());
        SharedPreferences.Editor editor = preferences.edit();
        String sLvl_done = "Level_done_";
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start(sLvl_done), owner.thirdValue, editor, "Level");
        String sLvlNo = "Level_Number_";
        String sLvlNoSkip = "Level_Number_";
        String defaultSLvlNoSkip = "";
        String sLvlNums = "Level_skip_";
        // Arguments are evaluated innermost first: putAndAppend, then saveKey, both with the same
        // editor, thirdValue and levelValue, and only then readPref.
        boolean readPref = PrefBooleanReader.readPref(
                KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", owner.thirdValue, sLvlNums),
                        owner.levelValue, editor, defaultSLvlNoSkip, sLvlNoSkip),
                owner.levelValue, preferences, true);
        if (readPref) {
            PrefWriter2.writeFlag(androidx.activity.PrefixBuilder.start(sLvlNo), owner.levelValue, editor, false);
            double level_done = UiUtils.parseAmount(owner.coinPlusText);
            // A non-numeric coin_rate resource makes parseDouble throw. That ends onFinish before
            // the apply below, the second flag check and the fragment change.
            double coin_rate = Double.parseDouble(owner.I(R.string.coin_rate));
            // With no fraction digits in ###, a value such as 4.4 is formatted as 4.
            DecimalFormat dec = new DecimalFormat("###");
            TextView text = owner.coinPlusText;
            AmountFormatter.showFormattedSum(level_done, coin_rate, dec, text);

            androidx.fragment.app.CoinPlusSaver.save(owner.coinPlusText, editor, "Coin_plus");
            editor.apply();

        }

        // Checked regardless of the first result, so both branches may apply in one call.
        boolean skipLevelFlag = PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), owner.levelValue, preferences, true);
        if (skipLevelFlag) {
            PrefWriter2.writeFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", owner.thirdValue, "skip_Lev_Number_"), owner.levelValue, editor, false);
            // firstValue is the string saved as the sheet number for this fragment type.
            editor.putString(
                    "Sheet_number",
                    owner.firstValue);
            editor.apply();
        }
        // Runs after both branches, so any preference writes are issued before the screen changes.
        owner.clearChildFragments();
        androidx.fragment.app.a0_2 manager = owner.A();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        int fragmentPlace = R.id.fragment_place;
        UiUtils.addFragment(transaction, fragmentPlace, null, 1);

    }
}
