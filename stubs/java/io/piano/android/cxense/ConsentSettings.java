// Stand-in for the Cxense (Piano) Android SDK, which no registry serves: only the members this app calls.
// Consent only steers what the SDK sends, and the stand-in sends nothing, so it is not kept.
package io.piano.android.cxense;

public class ConsentSettings {
    public ConsentSettings consentRequired(boolean value) {
        return this;
    }

    public ConsentSettings pvAllowed(boolean value) {
        return this;
    }

    public ConsentSettings segmentAllowed(boolean value) {
        return this;
    }

    public ConsentSettings adAllowed(boolean value) {
        return this;
    }

    public ConsentSettings recsAllowed(boolean value) {
        return this;
    }
}
