// Stand-in for the Cxense (Piano) Android SDK, which no registry serves: only the members this app calls.
package io.piano.android.cxense;

public interface CredentialsProvider {
    String getUsername();

    String getApiKey();

    String getDmpPushPersistentId();
}
