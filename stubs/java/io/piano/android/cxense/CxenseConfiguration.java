// Stand-in for the Cxense (Piano) Android SDK, which no registry serves: only the members this app calls.
package io.piano.android.cxense;

import java.util.concurrent.TimeUnit;

public class CxenseConfiguration {
    private final ConsentSettings consentSettings = new ConsentSettings();
    private CredentialsProvider credentialsProvider;

    public ConsentSettings getConsentSettings() {
        return consentSettings;
    }

    public CredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    public void setCredentialsProvider(CredentialsProvider provider) {
        credentialsProvider = provider;
    }

    /** Events are never dispatched by the stand-in, so the period is not kept. */
    public CxenseConfiguration dispatchPeriod(long period, TimeUnit unit) {
        return this;
    }
}
