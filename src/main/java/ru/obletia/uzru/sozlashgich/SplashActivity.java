/*
 * Holds a splash screen until two separate flows both end: a five-second countdown that then tries
 * to show an app-open ad, and consent gathering run by GoogleMobileAdsConsentManager. The shared
 * fields secondsRemaining, gatherConsentFinished and isShowingAd let whichever flow finishes last
 * call startMainActivity. The ads SDK is initialized once consent allows ad requests, either
 * straight from onCreate or after the consent callback. Once initialization is started, an
 * app-open ad is loaded through MyApplication, which the countdown's finish may later show.
 */
package ru.obletia.uzru.sozlashgich;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.FormError;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {
    private static final long COUNTER_TIME_MILLISECONDS = 5000;
    private static final String LOG_TAG = "SplashActivity";
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private long secondsRemaining;
    /**
     * Keeps the ads SDK from being set up twice, since onCreate and onConsentGathered can both
     * find canRequestAds true.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private final AtomicBoolean gatherConsentFinished = new AtomicBoolean(false);
    private final AtomicBoolean isShowingAd = new AtomicBoolean(false);
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The timer starts before consent gathering, so the countdown runs alongside any consent
        // form.
        createTimer();
        this.googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        this.googleMobileAdsConsentManager.gatherConsent(this, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
            @Override
            public void consentGatheringComplete(FormError formError) {
                SplashActivity.this.onConsentGathered(formError);
            }
        });
        // Checked here as well, so if requests are already allowed, the SDK starts without waiting
        // for the consent callback.
        if (this.googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    private void onConsentGathered(FormError consentError) {
        if (consentError != null) {
            Log.w(LOG_TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
        }
        // Set before the startup check, so an onShowAdComplete that runs later sees consent as
        // done and starts MainActivity itself.
        this.gatherConsentFinished.set(true);
        if (this.googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }
        // The countdown has already finished and no app-open ad is on screen, so nothing else
        // holds the splash screen.
        if (this.secondsRemaining <= 0 && !this.isShowingAd.get()) {
            startMainActivity();
        }
    }

    private void createTimer() {
        final TextView counterTextView = findViewById(R.id.timer);
        this.countDownTimer = new CountDownTimer(COUNTER_TIME_MILLISECONDS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so adding 1 shows a rounded-up count: with 4300 ms left, 4
                // + 1 shows 5.
                SplashActivity.this.secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
                counterTextView.setText("Загрузка приложения завершена в: " + SplashActivity.this.secondsRemaining);
            }

            @Override
            public void onFinish() {
                // Zero tells onConsentGathered that the countdown is over, so consent arriving
                // later, with no ad on screen, starts MainActivity itself.
                SplashActivity.this.secondsRemaining = 0L;
                counterTextView.setText("Готово.");
                // Set before the ad is requested, so consent arriving while the ad is on screen
                // does not open MainActivity beneath it.
                SplashActivity.this.isShowingAd.set(true);
                ((MyApplication) SplashActivity.this.getApplication()).showAdIfAvailable(SplashActivity.this, new MyApplication.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        SplashActivity.this.isShowingAd.set(false);
                        // If consent is still pending, leave the screen open; onConsentGathered
                        // will start MainActivity, as secondsRemaining is 0 and the ad is closed.
                        if (SplashActivity.this.gatherConsentFinished.get()) {
                            SplashActivity.this.startMainActivity();
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed splash screen shows no ad and opens no main screen later.
        this.countDownTimer.cancel();
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller gets past this check and
        // later calls return at once.
        if (this.isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        // Initialization runs on a new thread rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.initializeOnBackgroundThread();
            }
        }).start();
    }

    private void initializeOnBackgroundThread() {
        // The completion status is ignored, and the ad load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The load is posted to the UI thread right after initialize is called, not from the
        // completion listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.loadAppOpenAd();
            }
        });
    }

    private void loadAppOpenAd() {
        ((MyApplication) getApplication()).loadAd(this);
    }

    /**
     * Called from both the consent path and the ad-closed path; finish removes the splash so Back
     * does not return to it.
     */
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
