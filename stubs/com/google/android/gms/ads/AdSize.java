// Stand-in for the Google Mobile Ads SDK, which this machine's registries do not serve: only the
// members that the app calls, no network, nothing shown.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The given width in dp, at the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK picks an adaptive height.
        return new AdSize(width, 50);
    }
}
