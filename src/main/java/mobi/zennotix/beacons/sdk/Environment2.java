/*
 * Builds the Retrofit REST clients for the SDK's backends. EnvironmentType holds the base URL of
 * each backend. createRestAdapter points a RestAdapter at that URL, converts JSON with one shared
 * Gson and adds the app id and REST key as headers to every request. Campaign and logger services
 * therefore talk to the same backend in the same way.
 */
package mobi.zennotix.beacons.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import mobi.zennotix.beacons.sdk.api.CampaignService;
import mobi.zennotix.beacons.sdk.api.LoggerService;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * The backends of the SDK and the web services made for them.
 */
public final class Environment2 {

    public enum EnvironmentType {
        DEVELOPMENT("https://dev.beacons.zennotix.mobi"),
        STAGING("https://staging.beacons.zennotix.mobi"),
        PRODUCTION("https://beacons.zennotix.mobi");

        private final String baseUrl;

        EnvironmentType(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }
    }

    /**
     * The pattern has milliseconds, and its quoted 'Z' is matched as a literal character rather
     * than read as a time zone.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();

    private Environment2() {
    }

    public static LoggerService createLoggerService(EnvironmentType environment, String appId, String restKey) {
        return createRestAdapter(environment, appId, restKey).create(LoggerService.class);
    }

    public static CampaignService createCampaignService(EnvironmentType environment, String appId, String restKey) {
        return createRestAdapter(environment, appId, restKey).create(CampaignService.class);
    }

    /**
     * Each call builds a new adapter; the header values are captured when it is built, so a
     * different key needs a new service.
     */
    private static RestAdapter createRestAdapter(EnvironmentType environment, final String appId, final String restKey) {
        return new RestAdapter.Builder()
                .setEndpoint(environment.getBaseUrl())
                .setConverter(new GsonConverter(GSON))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        request.addHeader("X-Application-Id", appId);
                        request.addHeader("X-REST-API-Key", restKey);
                    }
                })
                .build();
    }
}
