// Stand-in for the PDF SDK's native layer (JNI): the byte source the core reads documents and resources from.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public abstract class NativeDataProvider {
    public abstract long getSize();

    @NonNull
    public abstract byte[] read(long size, long offset);

    @NonNull
    public abstract String getUid();

    public abstract void release();
}
