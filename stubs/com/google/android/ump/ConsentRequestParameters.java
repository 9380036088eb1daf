// Stand-in for the User Messaging Platform (consent), which this machine's registries do not serve:
// only the members that the app calls, no network, nothing shown.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
