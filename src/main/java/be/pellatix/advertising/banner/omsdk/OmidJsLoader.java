package be.pellatix.advertising.banner.omsdk;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class OmidJsLoader
{
    /**
     * Reads the raw OMID script as UTF-8 text. Any IOException becomes an unchecked
     * UnsupportedOperationException.
     */
    public static String getOmidJs(final Context context) {
        final Resources resources = context.getResources();
        try (final InputStream openRawResource = resources.openRawResource(R.raw.omsdk_v1)) {
            // The buffer size comes from available(), and only the bytes that one read returns are
            // decoded.
            final byte[] array = new byte[openRawResource.available()];
            final int read = openRawResource.read(array);
            return new String(array, 0, read, StandardCharsets.UTF_8);
        }
        catch (final IOException ex) {
            throw new UnsupportedOperationException("Yikes, omid resource not found", ex);
        }
    }
}
