package com.pspdfkit.internal.document.providers;

import androidx.annotation.NonNull;

import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.internal.utilities.Preconditions;

import java.io.IOException;
import java.io.InputStream;

/**
 * Simple {@link DataProvider} wrapper to let you read the content via {@link InputStream}.
 */
public class InputStreamAdapter extends InputStream {

    /**
     * Read offset into the provider; being an int, it caps addressable content at
     * Integer.MAX_VALUE bytes.
     */
    private int position = 0;

    @NonNull
    private final DataProvider dataProvider;

    public InputStreamAdapter(@NonNull DataProvider dataProvider) {
        Preconditions.requireArgumentNotNull(dataProvider, "dataProvider");

        this.dataProvider = dataProvider;
    }

    private boolean isSizeKnown() {
        // A size of -1 marks a provider of unknown length.
        return dataProvider.getSize() != -1;
    }

    @Override
    public int available() throws IOException {
        final long size = dataProvider.getSize();
        if (size != -1) {
            // Remaining bytes, narrowed to int; for a size of 100 and a position of 40 this gives
            // 60.
            return (int) (size - position);
        } else {
            return 0;
        }
    }

    @Override
    public int read() throws IOException {
        // With an unknown size available() is always 0, so end of stream is only decided by the
        // provider returning no data.
        if (available() == 0 && isSizeKnown()) {
            return -1;
        }

        final byte[] data = dataProvider.read(1, position);
        // The position advances even when no data comes back.
        position += 1;
        if (data != DataProvider.NO_DATA_AVAILABLE) {
            return data[0] & 0xFF;
        } else {
            return -1;
        }
    }

    @Override
    public int read(@NonNull byte[] b, int off, int len) throws IOException {
        if (isSizeKnown()) {
            // Clamps the request to the remaining bytes so the provider is never asked past the
            // end.
            len = Math.min(available(), len);
        }

        // Signal the end of the stream.
        if (len == 0) {
            return -1;
        }

        final byte[] data = dataProvider.read(len, position);
        if (data != DataProvider.NO_DATA_AVAILABLE) {
            // The provider may return fewer bytes than requested; only the returned bytes are
            // copied.
            len = Math.min(len, data.length);
            position += len;

            System.arraycopy(data, 0, b, off, len);

            return len;
        } else {
            return -1;
        }
    }
}
