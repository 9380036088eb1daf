/*
 * Wraps the User Messaging Platform's consent information in one shared object. gatherConsent
 * first asks for fresh consent status, and only if that request succeeds does it load and show the
 * consent form, when the platform says one is required. Either way the caller's listener gets the
 * error from the step that ended the flow, or null. canRequestAds just reports the platform's
 * current answer, so it reflects the user's choice once gatherConsent has finished.
 */
package ru.obletia.uzru.sozlashgich;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Asks the User Messaging Platform for the user's consent to ads, one instance for the app. */
public final class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The first caller's context builds the instance, and contexts passed on later calls are
     * ignored. synchronized stops two threads from each creating an instance.
     */
    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Updates the consent information and shows the consent form if it is required; the listener
     * gets the error of either step, or null.
     */
    public void gatherConsent(final Activity activity, final OnConsentGatheringCompleteListener listener) {
        // The parameters are built with no options set.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(FormError formError) {
                        listener.consentGatheringComplete(formError);
                    }
                });
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                listener.consentGatheringComplete(requestConsentError);
            }
        });
    }
}
