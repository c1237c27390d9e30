/*
 * Receives callbacks for a Brain_Teaser through its AdHolder: g clears rewardedAd and loads a
 * replacement, k only clears it, and the other three overrides do nothing.
 */
package com.norvozo.brainteaser;

import androidx.fragment.app.u_2;

public final class InterstitialCallback extends u_2 {
    public final Brain_Teaser.AdHolder owner;

    public InterstitialCallback(Brain_Teaser.AdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void g() {
        // Drop the finished ad and load the next one
        owner.brainTeaser.rewardedAd = null;
        owner.brainTeaser.loadRewardedAd();
    }

    @Override
    public final void k(i3.a_2 adError) {
        // Nothing is reloaded here, so after this path rewardedAd stays null.
        owner.brainTeaser.rewardedAd = null;
    }

    @Override
    public final void f() {

    }

    @Override
    public final void l() {

    }

    @Override
    public final void n() {
    }
}
