package mobi.zennotix.beacons.sdk.helpers;

import android.content.Context;

import java.util.List;

import mobi.zennotix.beacons.sdk.BeaconPrefs;
import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Application;
import mobi.zennotix.beacons.sdk.api.models.Beacon;
import mobi.zennotix.beacons.sdk.api.models.Campaign;
import mobi.zennotix.beacons.sdk.api.models.CampaignResult;
import mobi.zennotix.beacons.sdk.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class ApplicationFetchCallback implements Callback<CampaignResult> {
    private final static String LOG_TAG = "Harald-" + ApplicationFetchCallback.class.getSimpleName();

    private final Context context;
    private final FetchListener callback;

    public ApplicationFetchCallback(FetchListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void success(CampaignResult campaignResult, Response response) {
        // A success without application data is treated as no change, and stored data and etag are
        // kept.
        if (campaignResult.getApplication() == null) {
            Log.v(LOG_TAG, "Cached data is still latest version");
        } else {
            Application application = campaignResult.getApplication();

            // Filtering runs before saving, so only complete campaigns, actions and beacons are
            // persisted.
            filterAPIResult(application);

            List<Header> headers = response.getHeaders();
            // If no ETag header is present the saved etag becomes empty.
            String etag = "";

            for (Header h : headers) {
                if (h.getName().equalsIgnoreCase("ETAG")) {
                    etag = h.getValue();
                }
            }

            Log.userLog(LOG_TAG, "Data refreshed");

            BeaconPrefs.saveApplication(context, application);
            BeaconPrefs.saveEtag(context, etag);
            this.callback.onFetched(campaignResult.getApplication(), etag);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // 304 means the server data matches the cached etag; the listener is not called in that
        // case or on any failure.
        if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 304) {
            Log.v(LOG_TAG, "Cached data is still latest version");
        } else {
            if (retrofitError.getResponse() != null) {
                Log.e(LOG_TAG, "error in api call: " + retrofitError.getResponse().getStatus() + " - " + retrofitError.getResponse().getReason());
            } else {
                Log.e(LOG_TAG, "error in api call");
            }
        }
    }

    /**
     * Data like beacons needs to pass several checks before resulting in positive filter results
     * Beacons should be:
     * - non-null
     * - have a uuid of 36 characters
     * - have a non-null major and minor
     * <p/>
     * This code will filter out all campaigns/Actions/Beacons that are not correctly filled.
     *
     * @param application the resulting data from the api
     */
    private void filterAPIResult(Application application) {
        if (application != null && application.getCampaigns() != null) {
            // Size is re-read each pass and the index stepped back after a removal so the next
            // element is not skipped.
            for (int i = 0; i < application.getCampaigns().size(); i++) {
                Campaign campaign = application.getCampaigns().get(i);
                if (campaign == null || campaign.getActions() == null) {
                    application.getCampaigns().remove(i);
                    i--;
                } else {
                    for (int j = 0; j < campaign.getActions().size(); j++) {
                        Action action = campaign.getActions().get(j);
                        if (action == null || action.getBeacons() == null) {
                            campaign.getActions().remove(j);
                            j--;
                        } else {
                            for (int k = 0; k < action.getBeacons().size(); k++) {
                                Beacon beacon = action.getBeacons().get(k);

                                // uuid must be provided and be in SDK format
                                // major must be provided
                                // minor must be provided
                                // if any of above checks fail, remove the beacon
                                if (beacon == null ||
                                        (beacon.getUuid() == null || beacon.getUuid().length() != 36) ||
                                        beacon.getMajor() == null || beacon.getMinor() == null) {

                                    action.getBeacons().remove(k);
                                    k--;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public interface FetchListener {
        void onFetched(Application application, String etag);
    }
}
