package mobi.zennotix.pellatix.update.api;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;

import java.util.Collections;

import mobi.zennotix.android.common.utils.AssetUtils;
import mobi.zennotix.android.common.utils.Log;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class OfflineClient implements Client {
    private static final String TAG = OfflineClient.class.getSimpleName();

    private final Context context;
    private final String endPoint;

    public OfflineClient(@NonNull Context context, @NonNull String endpoint) {
        super();
        this.context = context;
        this.endPoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        Uri uri = Uri.parse(request.getUrl());
        String path = "";
        // Any request whose path contains "/" plus the endpoint maps to the asset
        // "<endpoint>.json"; other paths keep an empty asset name.
        if (uri.getPath().contains("/" + this.endPoint)) {
            path = this.endPoint + ".json";
        }

        String targetAsset = AssetUtils.readStringFromAsset(this.context, path);
        if (targetAsset == null) {
            Log.e(TAG, "No JSON asset found for request: " + uri.getPath());
            // A missing asset still yields a 200 response, but with an empty JSON body, so the
            // failure shows up in the converter, not here.
            targetAsset = "";
        }
        return new Response(request.getUrl(), 200, "nothing", Collections.EMPTY_LIST, new TypedByteArray("application/json", targetAsset.getBytes()));
    }
}
