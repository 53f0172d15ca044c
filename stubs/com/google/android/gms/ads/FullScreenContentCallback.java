package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK, which no registry here serves: it initialises and never fills, so
 * the app's no-ad paths run.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
