/*
 * Does all of its work in onFinish, treating backLevelNo of the ImageQuestionFragment2 it holds as
 * the solved level and skipLevelNo as the next one. One SharedPreferences editor carries the
 * level-done write, the first-solve coin award and the skip-progress record, in that order, and
 * each branch applies it itself. The screen change comes last: every fragment is removed and one
 * is added into R.id.fragment_place.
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

/**
 * Win timer of level 44 (ImageQuestionFragment2), written like ImageLevelDoneTimer of level 50.
 */
public final class ImageLevelDoneTimer2 extends CountDownTimer {
    public final ImageQuestionFragment2 imageQuestionFragment;

    public ImageLevelDoneTimer2(ImageQuestionFragment2 imageQuestionFragment, long l) {
        super(l,1000);
        this.imageQuestionFragment = imageQuestionFragment;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        // The delay can outlast the fragment; a fragment that is no longer added leaves both the
        // preferences and the screen untouched.
        if (!imageQuestionFragment.isAdded()) {
            return;
        }
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(imageQuestionFragment.f0());
        final SharedPreferences.Editor editor = sp.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), imageQuestionFragment.skipLevelNo, editor, "Level");

        final StringBuilder levelKey = KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", imageQuestionFragment.skipLevelNo, "Level_skip_"), imageQuestionFragment.backLevelNo, editor, "", "Level_Number_");
        // readPref gets the builder returned above, backLevelNo, the preferences and true; the
        // branch then passes "Level_Number_", the same level number and false to PrefWriter2.
        boolean zero = PrefBooleanReader.readPref(levelKey, imageQuestionFragment.backLevelNo, sp, true);
        if (zero) {
            PrefWriter2.write(PrefixBuilder.start("Level_Number_"), imageQuestionFragment.backLevelNo, editor, false);
            double coinPlus1 = UiUtils.parseAmount(imageQuestionFragment.coinPlusText);
            final TextView coinPlusText = imageQuestionFragment.coinPlusText;
            // A coin_rate string that is not a number makes parseDouble throw here, after the
            // level-done write but before any apply.
            double coinRate = Double.parseDouble(imageQuestionFragment.I(R.string.coin_rate));
            // The "###" pattern drops fractions, so a total of 75.0 is shown as 75.
            AmountFormatter.showFormattedSum(coinPlus1, coinRate, new DecimalFormat("###"), coinPlusText);
            CoinPlusSaver.save(imageQuestionFragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        boolean skipPref = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), imageQuestionFragment.backLevelNo, sp, true);
        if (skipPref) {
            StringBuilder levelNumKey = PrefWriter.putAndAppend(editor, "Last_Level_Number", imageQuestionFragment.skipLevelNo, "skip_Lev_Number_");
            PrefWriter2.write(levelNumKey, imageQuestionFragment.backLevelNo, editor, false);
            editor.putString("Sheet_number", imageQuestionFragment.sheetNo);
            editor.apply();
        }
        // Existing fragments are removed before the next one is added, and this happens whether or
        // not either branch ran.
        imageQuestionFragment.removeAllFragments();
        final FragmentManager fragmentManager = imageQuestionFragment.A();
        final a_2 transaction = new a_2(fragmentManager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);

    }
}
