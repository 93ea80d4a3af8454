package mobi.zennotix.pellatix.update.api;

import mobi.zennotix.pellatix.update.models.VersionInfo;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface ApiService {
    /**
     * The endpoint is substituted as a path segment below the base URI, e.g. "/versionInfo".
     */
    @GET("/{endpoint}")
    Observable<VersionInfo> versionInfo(@Path("endpoint") String endpoint);
}
