/*
 * Waits out a delay on a one-second CountDownTimer, then records level progress in the default
 * shared preferences, grants the coin reward when the current level's flag check passes, and swaps
 * the level screen for a new fragment. All state comes from the given LevelFragment and its
 * preferences; onTick is empty, so only the end of the countdown matters.
 */
package app.level2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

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

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class WinTimer extends CountDownTimer    
{
	public final LevelFragment fragment;
 public WinTimer(LevelFragment level,long milliInFuture)
 { 
     super(milliInFuture, 1000);
     fragment=level;

 }

   
 @Override
 public void onFinish()
 {
	 // The rate is parsed before the isAdded check, so a coin_rate value Double.parseDouble cannot
	 // read throws NumberFormatException even for a detached fragment.
	 double coinplus = Double.parseDouble(fragment.I(R.string.coin_rate));
	 // A fragment no longer attached leaves preferences and screen untouched, since its context
	 // and fragment manager are used below.
	 if (!fragment.isAdded()) {
	     return;
	 }
	 final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		AmountFormatter.putKeyedString(PrefixBuilder.start("Level_done_"), fragment.nextLevelNumber, editor, "Level");
		StringBuilder skipKey = KeyBuilder.putAndStartKey(editor, "Level_Number", fragment.nextLevelNumber, "Level_skip_");
		StringBuilder levelKey = KeyBuilder.saveKey(skipKey, fragment.levelNumber, editor, "", "Level_Number_");
				if(PrefBooleanReader.readPref(levelKey, fragment.levelNumber, sharedPreferences, true)){
		
		PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), fragment.levelNumber, editor, false);
	    double d1_coin = UiUtils.parseAmount(fragment.coinText);
	    TextView coinView = fragment.coinText;
		// DecimalFormat("###") prints no fraction digits, so 12.5 would show as 12 under its
		// half-even rounding.
		AmountFormatter.showFormattedSum(d1_coin, coinplus, new DecimalFormat("###"), coinView);

		// Runs after the view has been updated, so it is given the coin view as it now stands.
		CoinPlusSaver.save(fragment.coinText, editor, "Coin_plus");      
		    editor.apply();

		}
				// This check is separate from the reward branch; when it passes, the level's skip
				// flag is written false and the sheet number is stored.
				if(PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.levelNumber, sharedPreferences, true)){
			PrefWriter2.putFlag(KeyBuilder.putAndStartKey(editor, "Last_Level_Number", fragment.nextLevelNumber, "skip_Lev_Number_"), fragment.levelNumber, editor, false);
			editor.putString("Sheet_number", fragment.sheetNumber);
			// The editor is applied here for the coin edits above; the level keys were applied by
			// PrefWriter.putAndNextKey.
			editor.apply();

				}
    // Runs whether or not either branch fired.
    fragment.hideLevelFragments();
		a0_2 manager = fragment.A();
		UiUtils.addFragment(new a_2(manager), R.id.fragment_place, null, 1);
 }

 @Override
 public void onTick(long millisUntilFinished)
 {
  
 }   
}
