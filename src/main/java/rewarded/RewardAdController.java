/*
 * Shows a loaded rewarded ad over an activity, passing rewardListener along.
 */
package rewarded;

import android.app.Activity;

/**
 * What the next-level screen needs of a loaded rewarded ad: showing it with a reward listener.
 */
public interface RewardAdController {
    void show(Activity activity, i3.m rewardListener);
}
