// Stand-in for the Google Mobile Ads SDK, which this machine's registries do not serve: only the
// members that the app calls, no network, nothing shown.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
