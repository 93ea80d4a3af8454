// Stand-in for the PDF SDK's com.pspdfkit.internal.document.DataProviderShim: hands a public DataProvider to the native layer.
package com.pspdfkit.internal.document;

import androidx.annotation.NonNull;

import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.internal.jni.NativeDataProvider;

public class DataProviderShim extends NativeDataProvider {
    @NonNull private final DataProvider dataProvider;

    public DataProviderShim(@NonNull DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public long getSize() { return dataProvider.getSize(); }

    @NonNull
    @Override
    public byte[] read(long size, long offset) { return dataProvider.read(size, offset); }

    @NonNull
    @Override
    public String getUid() { return dataProvider.getUid(); }

    @Override
    public void release() { dataProvider.release(); }
}
