package ru.obletia.uzru.sozlashgich;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps the app-open ad: SplashActivity loads it once the ads SDK is initialized and shows it when
 * the countdown ends.
 */
public class MyApplication extends Application {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AppOpenAd appOpenAd;
    /**
     * isLoadingAd stops a second request while one is pending; isShowingAd stops a second show
     * while one is on screen.
     */
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void loadAd(Context context) {
        // At most one ad is loaded or loading at any time.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves appOpenAd null, so the next show calls the listener at once
                // and tries loading again.
                isLoadingAd = false;
            }
        });
    }

    /**
     * Shows the loaded ad and calls the listener once it is closed. Without a loaded ad the
     * listener is called at once and a new ad is requested for next time.
     */
    public void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
        if (isShowingAd) {
            // While an ad is on screen a second call returns without ever calling its own
            // listener.
            return;
        }
        if (appOpenAd == null) {
            onShowAdCompleteListener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // A shown ad cannot be shown again, so it is dropped and a fresh one is requested.
                appOpenAd = null;
                isShowingAd = false;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failure to show ends the same way as a close, so the listener still runs.
                onAdDismissedFullScreenContent();
            }
        });
        // Set before show so any call made while the ad opens is turned away.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
