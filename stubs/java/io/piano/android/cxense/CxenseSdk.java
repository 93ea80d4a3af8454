// Stand-in for the Cxense (Piano) Android SDK, which no registry serves: only the members this app calls.
// There is no Cxense backend: segment look-ups find none, and calls that need the backend fail.
package io.piano.android.cxense;

import io.piano.android.cxense.model.UserIdentity;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class CxenseSdk {
    private static final CxenseSdk INSTANCE = new CxenseSdk();

    private final CxenseConfiguration configuration = new CxenseConfiguration();
    private final String defaultUserId = UUID.randomUUID().toString();

    public static CxenseSdk getInstance() {
        return INSTANCE;
    }

    public CxenseConfiguration getConfiguration() {
        return configuration;
    }

    public String getUserId() {
        return defaultUserId;
    }

    public String getDefaultUserId() {
        return defaultUserId;
    }

    public void getUserSegmentIds(List<UserIdentity> identities, List<String> siteGroupIds, LoadCallback<List<String>> callback) {
        callback.onSuccess(Collections.emptyList());
    }

    public <T> void executePersistedQuery(String url, String persistentQueryId, Object data, LoadCallback<T> callback) {
        callback.onError(new IllegalStateException("No Cxense backend for " + url));
    }

    public void addUserExternalLink(String cxenseId, UserIdentity identity, LoadCallback<UserIdentity> callback) {
        callback.onError(new IllegalStateException("No Cxense backend to link " + identity));
    }
}
