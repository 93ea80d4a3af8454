package be.pellatix.android.news;

import java.net.HttpURLConnection;

/**
 * Sets up a request before it is sent: method, headers, body settings.
 */
public interface RequestModifier {

    void modifyRequest(HttpURLConnection httpURLConnection);
}
