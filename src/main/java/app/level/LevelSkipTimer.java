/*
 * When its countdown ends, records a QuestionFragment3 level as done and moves on. onFinish queues
 * the done entry for defaultLevel, writes Level_Number and builds the key that gates a coin bonus
 * for backLevel. It then checks the skip_Lev_Number_ flag for backLevel to store Last_Level_Number
 * and startLevel as Sheet_number. One editor carries all writes, and the fragment's fields are
 * read only when the timer fires.
 */
package app.level;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.norvozo.brainteaser.R;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import java.text.DecimalFormat;

public final class LevelSkipTimer extends CountDownTimer {
    public final QuestionFragment3 owner;

    public LevelSkipTimer(QuestionFragment3 question4Fragment2, long j) {
        super(j, 1000);
        this.owner = question4Fragment2;
    }

    @Override
    public final void onFinish() {
        QuestionFragment3 question4Fragment2 = this.owner;
        int i = QuestionFragment3.DEFAULT_INDEX;
        // Nothing is written and no fragment is swapped once the owner is no longer added.
        if (!question4Fragment2.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(question4Fragment2.f0());
        Editor editor = prefs.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), owner.defaultLevel, editor, "Level");
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", question4Fragment2.defaultLevel, "Level_skip_"), question4Fragment2.backLevel, editor, "", "Level_Number_"),
                question4Fragment2.backLevel, prefs, true)) {
            // Sets the Level_Number_ flag for backLevel false, so once applied the true default no
            // longer holds for that key.
            PrefWriter2.writeSkipFlag(PrefixBuilder.start("Level_Number_"), question4Fragment2.backLevel, editor, false);
            double amount = UiUtils.parseAmount(question4Fragment2.coinPlusView);
            // coin_rate must be numeric; otherwise parseDouble throws and the Coin_plus write
            // below is skipped.
            double rate = Double.parseDouble(question4Fragment2.I(R.string.coin_rate));
            TextView textView2 = question4Fragment2.coinPlusView;
            AmountFormatter.showFormattedSum(amount, rate, new DecimalFormat("###"), textView2);
            CoinPlusSaver.save(question4Fragment2.coinPlusView, editor, "Coin_plus");
            editor.apply();
        }
        // A missing skip_Lev_Number_ entry for backLevel reads as true.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), question4Fragment2.backLevel, prefs, true)) {
            PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", question4Fragment2.defaultLevel, "skip_Lev_Number_"), question4Fragment2.backLevel, editor, false);
            editor.putString("Sheet_number", question4Fragment2.startLevel);
            editor.apply();
        }
        // Clears the fragments before UiUtils.addFragment places content in fragment_place.
        question4Fragment2.clearFragments();
        a0_2 iMg = question4Fragment2.A();
        a_2 a2 = new a_2(iMg);
        UiUtils.addFragment(a2, R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long j) {
    }
}
