// Stand-in for the User Messaging Platform (consent), which this machine's registries do not serve:
// only the members that the app calls, no network, nothing shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** No consent form is ever required. */
public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // The SDK may show a form first.
        listener.onConsentFormDismissed(null);
    }
}
