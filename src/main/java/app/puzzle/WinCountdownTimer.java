/*
 * Delays the win handling of LevelFragment2: after the given milliseconds it marks the level done,
 * adds coins once when the level's flag allows it, clears the skip flag and stores the sheet, then
 * replaces every fragment with fragment 1. onTick is empty, so only onFinish matters. All writes
 * go through one editor, and each apply persists every change queued on it so far.
 */
package app.puzzle;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class WinCountdownTimer extends CountDownTimer {
    LevelFragment2 m_game;

    public WinCountdownTimer(LevelFragment2 game, long time) {
        super(time, 1000);
        m_game = game;
    }

    public final void onFinish() {
    	// If the fragment was detached before the delay ended, requireContext would throw
    	// IllegalStateException, so the timer does nothing then.
    	if (!m_game.isAdded()) {
    	    return;
    	}
    	SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(m_game.requireContext());
        SharedPreferences.Editor e = p.edit();
    	AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), m_game.currentLevelNumber, e, "Level");
    		// چنانچه برای این مرحله از سکه استفاده نشده باشد سکه افزایی صورت می گیرد
    		if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(e,"Level_Number",m_game.currentLevelNumber,"Level_skip_"), m_game.backLevelNumber, e, "", "Level_Number_"), m_game.backLevelNumber, p, true)) {
    			PrefWriter2.saveBoolean(PrefixBuilder.start("Level_Number_"), m_game.backLevelNumber, e, false);

    			double coin_plus_current_number = UiUtils.parseAmount(m_game.coinPlusText);
        	    double dRate_number = Double.parseDouble(m_game.getString(R.string.coin_rate));
        	    // DecimalFormat("###") prints no fraction digits and no grouping separators, e.g.
        	    // 35.0 as "35"; the shown count is saved to "Coin_plus", which onCreateView reads.
        	    DecimalFormat number =new DecimalFormat("###");
    		    AmountFormatter.showFormattedSum(coin_plus_current_number,dRate_number,number,m_game.coinPlusText );
        	    CoinPlusSaver.save(m_game.coinPlusText, e, "Coin_plus");
    		     e.apply();
    		 }
    			// A true skip flag for backLevelNumber is cleared, and the last level and sheet
    			// number are stored.
    			if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), m_game.backLevelNumber, p, true))
    			{PrefWriter2.saveBoolean(PrefWriter.putAndAppend(e,"Last_Level_Number",m_game.currentLevelNumber,"skip_Lev_Number_"),m_game.backLevelNumber, e,false);
    			e.putString("Sheet_number", m_game.sheetNumber);
    			e.apply();
    		}
    	

    		m_game.removeAllFragments();
			  FragmentManager windFm = m_game.getFragmentManager();
			  FragmentTransaction windFt = windFm.beginTransaction();
			  UiUtils.addFragment(windFt,R.id.fragment_place, null,1);


        }
    

    public final void onTick(long p1) {
    }


}
