package mobi.zennotix.beacons.sdk.api;

import mobi.zennotix.beacons.sdk.api.models.LogEntry;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Interface to interact with the logging Webservice
 */
public interface LoggerService {

    /**
     * Sends a {@link LogEntry} to the Webservice
     *
     * @param appIdentifier The app identifier of this app
     * @param logEntry      The logEntry to send
     * @param callback      Callback, containing nothing in the response.
     */
    @POST("/log/{appIdentifier}")
    void log(@Path("appIdentifier") String appIdentifier, @Body LogEntry logEntry, Callback<Void> callback);
}
