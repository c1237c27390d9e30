/*
 * When its countdown ends, records an ImageQuestionFragment level as done and moves the game on.
 * One editor carries every write: the done entry and Level_Number first, then a coin bonus gated
 * by a flag for currentLevel, then Last_Level_Number and Sheet_number gated by a skip flag. The
 * fragment's fields are read only when the timer fires.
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

public final class LevelDoneTimer2 extends CountDownTimer {
    public final ImageQuestionFragment owner;

    public LevelDoneTimer2(ImageQuestionFragment imageQuestionFragment, long j) {
        // Ticks once a second, but onTick is empty, so only the total duration j matters.
        super(j, 1000);
        this.owner = imageQuestionFragment;
    }

    @Override
    public final void onFinish() {
        ImageQuestionFragment imageQuestionFragment = this.owner;
        int i = ImageQuestionFragment.UNUSED_INDEX;
        // A detached fragment gets no preference writes and no fragment change.
        if (!imageQuestionFragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(imageQuestionFragment.f0());
        Editor editor = prefs.edit();
        // The Level_done_ entry is queued on the editor first; it is committed by the apply in
        // KeyBuilder.saveKey below.
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), owner.nextLevel, editor, "Level");
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", imageQuestionFragment.nextLevel, "Level_skip_"), imageQuestionFragment.currentLevel, editor, "", "Level_Number_"),
                imageQuestionFragment.currentLevel, prefs, true)) {
            // Sets that flag false for currentLevel, so after the apply the true default no longer
            // holds for it.
            PrefWriter2.writeSkipFlag(PrefixBuilder.start("Level_Number_"), imageQuestionFragment.currentLevel, editor, false);
            double amount = UiUtils.parseAmount(imageQuestionFragment.coinPlusView);
            // coin_rate must parse as a double, or parseDouble throws before the Coin_plus write.
            double rate = Double.parseDouble(imageQuestionFragment.I(R.string.coin_rate));
            TextView textView2 = imageQuestionFragment.coinPlusView;
            // The ### pattern keeps no fraction digits and rounds half-even: 12.5 shows as 12,
            // 13.5 as 14.
            AmountFormatter.showFormattedSum(amount, rate, new DecimalFormat("###"), textView2);
            // Stores the displayed sum text under Coin_plus; like the flag above, it is not yet
            // applied.
            CoinPlusSaver.save(imageQuestionFragment.coinPlusView, editor, "Coin_plus");
            editor.apply();
        }
        // A missing skip_Lev_Number_ entry for currentLevel reads as true, so when none exists yet
        // this block runs.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), imageQuestionFragment.currentLevel, prefs, true)) {
            PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", imageQuestionFragment.nextLevel, "skip_Lev_Number_"), imageQuestionFragment.currentLevel, editor, false);
            editor.putString("Sheet_number", imageQuestionFragment.initialHint);
            editor.apply();
        }
        imageQuestionFragment.removeAllFragments();
        a0_2 iMg = imageQuestionFragment.A();
        a_2 a2 = new a_2(iMg);
        UiUtils.addFragment(a2, R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long j) {
    }
}
