/*
 * Adds a rewarded ad's amount to the stored coin count. The amount comes from the reward item in
 * the adapter's s field; the stored "Coin_plus" value is shown in coinView, read back as a number,
 * summed with the amount, shown again and saved from coinView under "Coin_plus". Stored "40" and a
 * reward of 10 leave "50" on screen and in preferences.
 */
package app.coin;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.Brain_Teaser;

import i3.m;

import java.text.DecimalFormat;

import app.ads.ba0;
import app.ads.ep0;
import app.ads.x60;
import app.format.CoinFormatter;

public final class RewardCoinsHandler implements m {
    public final Brain_Teaser teaser;

    public RewardCoinsHandler(Brain_Teaser teaser) {
        this.teaser = teaser;
    }

    @Override
    public final void c(ep0 rewardedVideoAdapter) {
        Brain_Teaser teaser = this.teaser;
        int DEFAULT_STATE = Brain_Teaser.DEFAULT_STATE;

        int rAmount;
        x60 rewardItem;
        try {
            rewardItem = (x60)rewardedVideoAdapter.s;
            int amount;
            // A missing reward item or a RemoteException counts as zero, so the stored total is
            // rewritten unchanged.
            if (rewardItem != null) {
                amount = rewardItem.d();
                rAmount = amount;
            } else {
                rAmount = 0;
            }
        } catch (RemoteException e) {
            ba0.h("Could not forward getAmount to RewardItem", e);
            rAmount = 0;
        }

        try {
            rewardItem = (x60)rewardedVideoAdapter.s;

            if (rewardItem != null) {
                rewardItem.e();
            }
        } catch (RemoteException e) {
            ba0.h("Could not forward getType to RewardItem", e);
        }

        String scoreString = PreferenceManager.getDefaultSharedPreferences(teaser).getString("Coin_plus", "0");
        teaser.coinView.setText(CoinFormatter.format(scoreString));

        SharedPreferences.Editor prefEditor =
                PreferenceManager.getDefaultSharedPreferences(teaser.getApplicationContext()).edit();

        // Parses the text that CoinFormatter.format produced, so that text must be a plain number
        // or parseDouble throws NumberFormatException.
        double currentCoin = UiUtils.parseAmount(teaser.coinView);
        AmountFormatter.showFormattedSum(currentCoin, rAmount, new DecimalFormat("###"), teaser.coinView);

        // Runs after the sum is written to coinView, so the saved value is the new total; apply
        // then persists it asynchronously.
        CoinPlusSaver.save(teaser.coinView, prefEditor, "Coin_plus");
        prefEditor.apply();
    }
}
