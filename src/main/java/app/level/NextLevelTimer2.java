/*
 * When the countdown ends, records the finished level in preferences and applies the coin reward
 * and the skip bookkeeping where their flags allow. It then clears the fragments and adds the next
 * screen. All writes go through one editor on the default preferences, and the work stops early if
 * the fragment is no longer added.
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

public final class NextLevelTimer2 extends CountDownTimer {
    public final ImageQuestionFragment3 owner;

    public NextLevelTimer2(ImageQuestionFragment3 owner, long tick) {
        super(tick, 1000);
        this.owner = owner;
    }
    @Override
    public final void onFinish() {

        final ImageQuestionFragment3 fragment = owner;
        int flag = ImageQuestionFragment3.DEFAULT_INDEX;
        // getString and the preference lookups below need an attached fragment, and the countdown
        // can outlive it.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), fragment.next_level, editor, "Level");


        // The Level_done_ and Level_skip_ entries use next_level, while the Level_Number_ entries
        // use level_num; each key builder feeds the next one.
        StringBuilder addedFlag = PrefWriter.putAndAppend(editor, "Level_Number", fragment.next_level, "Level_skip_");

        StringBuilder bag = KeyBuilder.saveKey(addedFlag, fragment.level_num, editor,"", "Level_Number_");

        // The reward runs only if the Level_Number_ flag for level_num reads true, which is also
        // the default. That flag is written false before the coins are added.
        if (PrefBooleanReader.readPref(bag, fragment.level_num, prefs, true)) {

            PrefWriter2.putFlag(androidx.activity.PrefixBuilder.start("Level_Number_"),
                    fragment.level_num,
                    editor,
                    false
            );
            double viewNumber = UiUtils.parseAmount(fragment.coin_plus);
            double coinAdd = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView view = fragment.coin_plus;
            // The pattern "###" has no fraction digits, so the balance shows as a whole number.
            // The saved Coin_plus is copied from the view's text.
            DecimalFormat mFormat = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(viewNumber, coinAdd, mFormat, view);
            androidx.fragment.app.CoinPlusSaver.save(fragment.coin_plus, editor, "Coin_plus");
            editor.apply();
        }
        // Skip bookkeeping: when the skip_Lev_Number_ flag for level_num reads true (the default),
        // Last_Level_Number is set to next_level, the flag is written false and stp is saved as
        // the sheet number.
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"),
                fragment.level_num,
                prefs, true)) {
            StringBuilder n2=PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.next_level, "skip_Lev_Number_");
            PrefWriter2.putFlag(n2,
                    fragment.level_num,
                    editor,
                    false
            );

            editor.putString("Sheet_number", fragment.stp);
            editor.apply();
        }
        // Fragments are cleared before UiUtils adds the next one into fragment_place.
        fragment.clearFragments();
        androidx.fragment.app.FragmentManager fm = fragment.A();
        final androidx.fragment.app.a_2 manager = new androidx.fragment.app.a_2(fm);
        UiUtils.addFragment(manager, R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long c) {

    }
}
