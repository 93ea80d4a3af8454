// Stand-in for the PDF SDK's com.pspdfkit.document.providers.DataProvider: random-access source of a document's bytes.
package com.pspdfkit.document.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DataProvider {
    /** Returned by read when no data is available at the given offset. */
    byte[] NO_DATA_AVAILABLE = new byte[0];

    /** The size in bytes, or -1 when not known. */
    long getSize();

    @NonNull
    byte[] read(long size, long offset);

    @Nullable
    String getTitle();

    @NonNull
    String getUid();

    void release();
}
