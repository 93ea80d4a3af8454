// Stand-in for the PDF SDK's performance monitoring dispatcher (internal): traces measure nothing.
package com.pspdfkit.internal.performanceMonitoring;

import androidx.annotation.NonNull;

public class PerformanceMonitoringDispatcher {
    @NonNull
    public TraceDispatcher trace(@NonNull String name) { return new TraceDispatcher(); }

    public static class TraceDispatcher {
        public void start() { }
        public void stop() { }
    }
}
