package com.pspdfkit.internal.utilities;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativeDataSink;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Adapts an OutputStream to the native data sink. IO errors are reported as false, never thrown.
 */
public class OutputStreamDataSink extends NativeDataSink {
    @NonNull
    private final OutputStream outputStream;

    public OutputStreamDataSink(@NonNull OutputStream outputStream2) {
        this.outputStream = outputStream2;
    }

    @Override
    public boolean finish() {
        try {
            this.outputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean writeData(@NonNull byte[] bArr) {
        try {
            this.outputStream.write(bArr);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
