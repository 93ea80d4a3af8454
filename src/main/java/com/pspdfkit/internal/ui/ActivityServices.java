package com.pspdfkit.internal.ui;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Per-activity registry of services keyed by registration class. Activities are weak keys and
 * services are weak values, so neither is kept alive by this registry.
 */
public class ActivityServices {
    /**
     * The initial capacity of 2 suits only a few activities alive at once. Access is not
     * synchronized.
     */
    private final WeakHashMap<Activity, Map<Class, WeakReference<Object>>> registeredServices;

    public ActivityServices() {
        registeredServices = new WeakHashMap<>(2);
    }

    /**
     * Registers a service with the creating activity. If a service of a similar type as the passed registrationClass
     * has already been registered, it is overwritten by this call.
     *
     * @param activity          The activity to associate the service with.
     * @param service           The service to associate with the activity.
     * @param registrationClass The class to use as a lookup key for the registered service.
     * @param <T>               The type parameter matching the passed object and the registration class.
     */
    public <T> void registerService(@NonNull final Activity activity, @NonNull final T service, final Class<T> registrationClass) {
        Map<Class, WeakReference<Object>> activityMap = registeredServices.get(activity);
        if (activityMap == null) {
            activityMap = new HashMap<>();
            registeredServices.put(activity, activityMap);
        }

        // The service is held only weakly. The caller must keep a strong reference, or lookups
        // start returning null after garbage collection.
        activityMap.put(registrationClass, new WeakReference<>((Object) service));
    }

    /**
     * Removes a registered service from the first activity it is found registered with, if it has been registered.
     *
     * @param service The service to unregister;
     */
    public void unregisterService(@NonNull final Object service) {
        // The search stops at the first activity holding the service, under its first matching
        // class. Registrations of the same object elsewhere stay in place.
        for (final Map<Class, WeakReference<Object>> activityMap : registeredServices.values()) {
            Class clazz = null;
            for (final Map.Entry<Class, WeakReference<Object>> entry : activityMap.entrySet()) {
                // The check compares identity (==), not equals.
                if (entry.getValue() != null && entry.getValue().get() == service) {
                    clazz = entry.getKey();
                    break;
                }
            }

            if (clazz != null) {
                activityMap.remove(clazz);
                return;
            }
        }
    }

    /**
     * Returns a service registered with the given activity. If no service has been registered for this activity or if the service
     * was garbage collected, this method will return null. Keep a strong reference on the returned object if you need to keep the
     * reference for the duration of a certain operation.
     *
     * @param activity          The activity to locate a registered service object for.
     * @param registrationClass The class used to register the service object.
     * @param <T>               The type parameter matching the passed registration class and the returned object.
     * @return The service or null if the service has not been registered or was garbage collected.
     */
    @Nullable
    public <T> T getService(@NonNull final Activity activity, final Class<T> registrationClass) {
        final Map<Class, WeakReference<Object>> activityMap = registeredServices.get(activity);
        if (activityMap != null) {
            final WeakReference<Object> serviceRef = activityMap.get(registrationClass);
            if (serviceRef != null) {
                final Object service = serviceRef.get();
                if (service != null) {
                    //noinspection unchecked
                    return (T) service;
                } else {
                    // A stale entry whose service was collected is pruned lazily here, on lookup.
                    activityMap.remove(registrationClass);
                }
            }
        }

        return null;
    }

    /**
     * Releases a service created with the given activity.
     *
     * @param activity The activity to release services for.
     */
    public void release(@NonNull final Activity activity) {
        // Drops every service for the activity at once. Entries would also vanish once the
        // activity itself is collected.
        registeredServices.remove(activity);
    }
}
