// Stand-in for the PDF SDK's analytics dispatcher (internal): events are built and dropped, no client is attached.
package com.pspdfkit.internal.analytics;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

public class AnalyticsDispatcher {
    @NonNull
    public Event event(@NonNull String name) { return new Event(); }

    public void removeAllAnalyticsClients() { }

    public static class Event {
        @NonNull public Event addString(@NonNull String key, @NonNull String value) { return this; }
        @NonNull public Event addAnnotationData(@NonNull Annotation annotation) { return this; }
        public void send() { }
    }
}
