package com.pspdfkit.internal.core;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativePlatformThreads;
import com.pspdfkit.internal.jni.NativeThreadFunc;
import com.pspdfkit.internal.jni.NativeThreadPriority;

public class JavaPlatformThreads extends NativePlatformThreads {
    @Override
    public void createThread(
            @NonNull String threadName, @NonNull NativeThreadFunc threadFunc, @NonNull NativeThreadPriority priority) {
        // The requested priority is not applied to the created thread.
        Thread thread = new Thread(threadFunc::runThread, threadName);
        // Daemon threads do not keep the JVM alive, so threads still running at exit are stopped
        // without finishing.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public Boolean isMainThread() {
        // True only on the thread owning the main Looper; other threads without a Looper get null,
        // which never equals it.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
