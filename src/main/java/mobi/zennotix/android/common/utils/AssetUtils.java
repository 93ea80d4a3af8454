package mobi.zennotix.android.common.utils;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class AssetUtils {
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
    private static final String logTag = AssetUtils.class.getSimpleName();

    private AssetUtils() {

    }

    @Nullable
    public static String readStringFromAsset(@NonNull Context context, @NonNull String assetName) {
        // Decodes the asset as UTF-8 by default.
        return readStringFromAsset(context, assetName, DEFAULT_CHARSET);
    }

    @Nullable
    public static String readStringFromAsset(@NonNull Context context, @NonNull String assetName, @NonNull Charset charset) {
        // Stays null if opening or reading fails, which is how callers tell an error from an empty
        // asset.
        String assetString = null;
        StringBuilder total = new StringBuilder();
        BufferedReader reader = null;
        InputStreamReader inputReader = null;
        InputStream inputStream = null;

        try {
            // Open the asset in streaming access mode (2)
            inputStream = context.getAssets().open(assetName, 2);
            inputReader = new InputStreamReader(inputStream, charset);
            reader = new BufferedReader(inputReader);

            int nextChar;
            while ((nextChar = reader.read()) != -1) {
                // Characters are copied as read, so line terminators are kept as in the asset.
                total.append((char) nextChar);
            }

            assetString = total.toString();
        }
        catch (Exception e) {
            // Every failure, including a missing asset, is logged and swallowed instead of being
            // thrown.
            Log.e(logTag, "readStringFromAsset error: " + e.getMessage(), e);
        }
        finally {
            // close the streams
            IOUtils.close(inputStream);
            // Streams are closed inner to outer; IOUtils.close is expected to tolerate the nulls
            // left by a failed open.
            IOUtils.close(inputReader);
            IOUtils.close(reader);
        }

        return assetString;
    }
}
