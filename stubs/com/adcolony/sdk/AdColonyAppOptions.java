// Stand-in for the AdColony SDK (an ad network): the options handed to configure.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    private String gdprConsentString;
    private boolean gdprRequired;

    public AdColonyAppOptions setGDPRConsentString(String consentString) {
        gdprConsentString = consentString;
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        gdprRequired = required;
        return this;
    }

    public String getGDPRConsentString() {
        return gdprConsentString;
    }

    public boolean getGDPRRequired() {
        return gdprRequired;
    }
}
