package mobi.zennotix.pellatix.update.api;

import android.content.Context;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import mobi.zennotix.pellatix.update.models.VersionInfo;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import rx.Observable;

public class ApiManager {
    public static final String DEFAULT_VERSION_INFO_END_POINT = "versionInfo";
    private final ApiService apiService;

    private final String versionInfoEndPoint;

    /**
     * Uses DEFAULT_VERSION_INFO_END_POINT, so the request path is "/versionInfo".
     */
    public ApiManager(@NonNull Context context, @NonNull String baseUri, boolean logging, boolean offline) {
        this(context, baseUri, DEFAULT_VERSION_INFO_END_POINT, logging, offline);
    }

    public ApiManager(@NonNull Context context, @NonNull String baseUri, @NonNull String endpoint, boolean logging, boolean offline) {
        super();
        this.versionInfoEndPoint = endpoint;
        Gson gson = new GsonBuilder().create();

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setConverter(new GsonConverter(gson))
                .setEndpoint(baseUri)
                .setLogLevel(logging ? RestAdapter.LogLevel.BASIC : RestAdapter.LogLevel.NONE);

        // Only when offline is the HTTP client replaced, so requests are answered from the bundled
        // asset named after the endpoint instead of the network.
        if (offline) {
            builder.setClient(new OfflineClient(context, endpoint));
        }

        this.apiService = builder.build().create(ApiService.class);
    }

    /**
     * The context argument is not used; the endpoint chosen at construction is always requested.
     */
    public Observable<VersionInfo> versionInfo(Context context) {
        return this.apiService.versionInfo(this.versionInfoEndPoint);
    }
}
