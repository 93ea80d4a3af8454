// Stand-in for the Teleport Wear data-sync library, which no registry serves: only the members this app calls.
package com.mariux.teleport.lib;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

/** A WearableListenerService that hands its subclasses a Wearable API client, connected on first use. */
public abstract class TeleportService extends WearableListenerService {
    private GoogleApiClient googleApiClient;

    public synchronized GoogleApiClient getGoogleApiClient() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
            googleApiClient.connect();
        }
        return googleApiClient;
    }

    @Override
    public void onDestroy() {
        if (googleApiClient != null) googleApiClient.disconnect();
        super.onDestroy();
    }
}
