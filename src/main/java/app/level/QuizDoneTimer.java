/*
 * Runs when the delay started by QuizFragment's right answer ends, and moves the player on from
 * the level. It reads everything from the owning QuizFragment: skipLevelNo, backLevelNo, sheetNo
 * and the coinPlusText view. It writes through one editor on the default preferences. It records
 * the level as done and checks a per-level flag under backLevelNo before updating and saving the
 * coin text. It checks a second flag before recording the last level and sheet. Last, it clears
 * the fragments and adds the next one.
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

/**
 * Win timer of QuizFragment, the same flow as SkipLevelTimer: skipLevelNo is the level recorded,
 * backLevelNo keys the flags and sheetNo is stored as the sheet.
 */
public final class QuizDoneTimer extends CountDownTimer {

    /**
     * The fragment whose fields and views are read when the timer fires, held for the timer's
     * whole life.
     */
    public final QuizFragment owner;

    public QuizDoneTimer(QuizFragment instance, long millisInFuture) {
        // Ticks come every second but onTick does nothing, so only millisInFuture, parsed by
        // QuizFragment from time_count_win, sets the delay.
        super(millisInFuture, 1000);
        this.owner = instance;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        final QuizFragment instance = this.owner;
        // The timer can outlive the fragment. When it is no longer added, nothing is written and
        // no transaction is made, so the win is not recorded.
        if (!instance.isAdded()) {
            return;
        }
        // f0() supplies the context for the default preferences, the same store QuizFragment reads
        // in onCreateView.
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(instance.f0());
        SharedPreferences.Editor editor = sharedPreference.edit();
        String sLvl_done = "Level_done_";
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start(sLvl_done), instance.skipLevelNo, editor, "Level");
        String sLvlNo = "Level_Number_";
        String sLvlNoSkip = "Level_Number_";
        String defaultSLvlNoSkip = "";
        String sLvlNums = "Level_skip_";
        // The key helpers write into the editor as they build the key, so their entries are saved
        // even if the flag comes back false.
        boolean readPref = PrefBooleanReader.readPref(
                KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", instance.skipLevelNo, sLvlNums),
                        instance.backLevelNo, editor, defaultSLvlNoSkip, sLvlNoSkip),
                instance.backLevelNo, sharedPreference, true);
        // Clearing the flag before crediting coins means later runs will not add the bonus again.
        if (readPref) {
            PrefWriter2.writeFlag(androidx.activity.PrefixBuilder.start(sLvlNo), instance.backLevelNo, editor, false);
            // The coin count is taken from the shown text, not from preferences, so it relies on
            // onCreateView having put Coin_plus into that view.
            double level_done = UiUtils.parseAmount(instance.coinPlusText);
            // Throws NumberFormatException if coin_rate is not a number.
            double coin_rate = Double.parseDouble(instance.I(R.string.coin_rate));
            // The ### pattern prints no fraction digits, so the updated count shows as a whole
            // number.
            DecimalFormat dec = new DecimalFormat("###");
            TextView text = instance.coinPlusText;
            AmountFormatter.showFormattedSum(level_done, coin_rate, dec, text);

            // Writes the updated text back as Coin_plus, the key onCreateView reads, so the next
            // level starts from the new count.
            androidx.fragment.app.CoinPlusSaver.save(instance.coinPlusText, editor, "Coin_plus");
            editor.apply();

        }
        // Reads the skip flag separately, whatever the first flag was.
        boolean skipLevelFlag = PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), instance.backLevelNo, sharedPreference, true);
        // This is read from sharedPreference, not from the editor, so it sees only values already
        // applied. It defaults to true when the key is unset.
        if (skipLevelFlag) {
            String lastLvl = "Last_Level_Number";
            String sLvlSkip_Last_Lvl_No = "skip_Lev_Number_";
            PrefWriter2.writeFlag(
                    PrefWriter.putAndAppend(editor, lastLvl, instance.skipLevelNo, sLvlSkip_Last_Lvl_No),
                    instance.backLevelNo,
                    editor,
                    false);
            // Stores the sheet this level belongs to, next to the last level recorded just above.
            editor.putString(
                    "Sheet_number",
                    instance.sheetNo);
            editor.apply();
        }
        // The fragments are removed before the next one is added, so they do not stack.
        instance.removeAllFragments();
        // A new transaction is built on the fragment's manager each time, after removeAllFragments
        // has run on that same manager.
        androidx.fragment.app.a0_2 manager = instance.A();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        int fragmentPlace = R.id.fragment_place;
        UiUtils.addFragment(transaction, fragmentPlace, null, 1);
    }
}
