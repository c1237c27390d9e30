// Stand-in for the Google Mobile Ads OnUserEarnedRewardListener (minified i3.m): c() is onUserEarnedReward.
package i3;

import app.ads.ep0;

public interface m {
    void c(ep0 rewardItem);
}
