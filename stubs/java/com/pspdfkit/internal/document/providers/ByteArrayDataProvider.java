// Stand-in for the PDF SDK's com.pspdfkit.internal.document.providers.ByteArrayDataProvider: a DataProvider over bytes in memory.
package com.pspdfkit.internal.document.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.providers.DataProvider;

import java.util.Arrays;
import java.util.UUID;

public class ByteArrayDataProvider implements DataProvider {
    @NonNull private final byte[] data;
    @NonNull private final String uid = UUID.randomUUID().toString();

    public ByteArrayDataProvider(@NonNull byte[] data) {
        this.data = data;
    }

    @Override
    public long getSize() { return data.length; }

    @NonNull
    @Override
    public byte[] read(long size, long offset) {
        if (offset >= data.length) return NO_DATA_AVAILABLE;
        return Arrays.copyOfRange(data, (int) offset, (int) Math.min(data.length, offset + size));
    }

    @Nullable
    @Override
    public String getTitle() { return null; }

    @NonNull
    @Override
    public String getUid() { return uid; }

    @Override
    public void release() {
    }
}
