package mobi.zennotix.beacons.sdk.api;

import mobi.zennotix.beacons.sdk.api.models.CampaignResult;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * Interface to interact with the Campaign Webservice
 */
public interface CampaignService {

    /**
     * Gets the {@link CampaignResult} with all {@link mobi.zennotix.beacons.sdk.api.models.Campaign}s
     * and {@link mobi.zennotix.beacons.sdk.api.models.Action}s in the specified language
     *
     * @param appIdentifier Application specific identifier
     * @param language      Language code
     * @param etag          The etag of a previous response (if available)
     * @param callback      Callback
     */
    @GET("/app/{appIdentifier}/{language}")
    void getCampaigns(@Path("appIdentifier") String appIdentifier, @Path("language") String language, @Header("If-None-Match") String etag, Callback<CampaignResult> callback);
}
