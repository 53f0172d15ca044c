package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the AdMob SDK, which no registry here serves: it initialises and never fills, so
 * the app's no-ad paths run.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
