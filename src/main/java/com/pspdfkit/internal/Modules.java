package com.pspdfkit.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.configuration.policy.DefaultApplicationPolicy;
import com.pspdfkit.internal.analytics.AnalyticsDispatcher;
import com.pspdfkit.internal.annotations.NativeAnnotationCache;
import com.pspdfkit.internal.annotations.clipboard.AnnotationClipboard;
import com.pspdfkit.internal.annotations.shapedetector.ShapeDetector;
import com.pspdfkit.internal.performanceMonitoring.PerformanceMonitoringDispatcher;
import com.pspdfkit.internal.ui.ActivityServices;
import com.pspdfkit.internal.ui.fonts.SystemFontManager;
import com.pspdfkit.internal.utilities.AndroidIntentCreator;
import com.pspdfkit.internal.utilities.ApplicationContextProvider;
import com.pspdfkit.internal.utilities.Features;
import com.pspdfkit.internal.utilities.IntentCreator;
import com.pspdfkit.internal.utilities.MetaData;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.threading.ScopedReadWriteLockStore;
import com.pspdfkit.internal.utilities.threading.Threading;
import com.pspdfkit.internal.views.utils.RenderingPolicy;
import com.pspdfkit.signatures.SignatureBitmapStorage;

import java.util.Collections;
import java.util.List;

/**
 * Process-wide registry of lazily created services, all static.
 */
public class Modules {
    private static final int NATIVE_ANNOTATION_CACHE_SIZE = 20000;
    @Nullable
    private static ActivityServices activityServices;
    @Nullable
    private static AnalyticsDispatcher analyticsDispatcher;
    @Nullable
    private static AnnotationClipboard annotationClipboard;
    @Nullable
    private static ApplicationPolicy applicationPolicy;
    @Nullable
    private static ScopedReadWriteLockStore documentSourceLockStore;
    @Nullable
    static Features features;
    private static boolean fragmentSavedOnConfigChange;
    @Nullable
    static IntentCreator intentCreator;
    @Nullable
    static MetaData metaData;
    @Nullable
    private static NativeAnnotationCache nativeAnnotationCache;
    @Nullable
    private static PerformanceMonitoringDispatcher performanceMonitoringDispatcher;
    @Nullable
    static RenderingPolicy renderingPolicy;
    @Nullable
    private static ShapeDetector shapeDetector;
    @Nullable
    private static SignatureBitmapStorage signatureBitmapStorage;
    @Nullable
    private static SystemFontManager systemFontManager;

    /**
     * Created on first use. release() releases it and clears the field, so the next call builds a
     * fresh storage.
     */
    @NonNull
    public static synchronized SignatureBitmapStorage getSignatureBitmapStorage() {
        SignatureBitmapStorage instance;
        synchronized (Modules.class) {
            if (signatureBitmapStorage == null) {
                signatureBitmapStorage = new SignatureBitmapStorage();
            }
            instance = signatureBitmapStorage;
        }
        return instance;
    }

    public static synchronized void setThreading(@NonNull Threading threading) {
        synchronized (Modules.class) {
            SharedModules.setThreading(threading);
        }
    }

    /**
     * Falls back to DefaultApplicationPolicy when none was set. A policy set before release() is
     * dropped there, so it must be set again afterwards.
     */
    @NonNull
    public static synchronized ApplicationPolicy getApplicationPolicy() {
        ApplicationPolicy instance;
        synchronized (Modules.class) {
            if (applicationPolicy == null) {
                applicationPolicy = new DefaultApplicationPolicy();
            }
            instance = applicationPolicy;
        }
        return instance;
    }

    public static synchronized void setApplicationPolicy(@NonNull ApplicationPolicy policy) {
        synchronized (Modules.class) {
            // Fails fast on null, so a getter never hands out a null policy.
            Preconditions.requireArgumentNotNull(policy, "applicationPolicy");
            applicationPolicy = policy;
        }
    }

    @NonNull
    public static synchronized RenderingPolicy getRenderingPolicy() {
        RenderingPolicy instance;
        synchronized (Modules.class) {
            if (renderingPolicy == null) {
                renderingPolicy = new RenderingPolicy();
            }
            instance = renderingPolicy;
        }
        return instance;
    }

    @NonNull
    public static synchronized SystemFontManager getSystemFontManager() {
        SystemFontManager instance;
        synchronized (Modules.class) {
            if (systemFontManager == null) {
                // Without explicit initialisation, the manager starts with an empty list of
                // configuration paths.
                systemFontManager = new SystemFontManager(Collections.emptyList());
            }
            instance = systemFontManager;
        }
        return instance;
    }

    /**
     * Replaces any existing manager, even one already handed out. Callers holding the old instance
     * keep the old paths. release() clears it, so the next getSystemFontManager() falls back to
     * empty paths.
     */
    public static synchronized void initializeSystemFontManager(@NonNull List<String> configurationPaths) {
        synchronized (Modules.class) {
            systemFontManager = new SystemFontManager(configurationPaths);
        }
    }

    /**
     * getMetaData() creates the MetaData if needed, so this may run before any other access.
     */
    public static synchronized void initializeMetadata(@NonNull Context context) {
        synchronized (Modules.class) {
            getMetaData().initializeForceLegacySignaturesFlag(context);
        }
    }

    @NonNull
    public static synchronized Threading getThreading() {
        Threading threading;
        synchronized (Modules.class) {
            threading = SharedModules.getThreading();
        }
        return threading;
    }

    @NonNull
    public static synchronized IntentCreator getIntentCreator() {
        IntentCreator instance;
        synchronized (Modules.class) {
            if (intentCreator == null) {
                // Bound to the application context, not an activity, so the cached instance can
                // outlive any single screen.
                intentCreator = new AndroidIntentCreator(ApplicationContextProvider.INSTANCE.getApplicationContext());
            }
            instance = intentCreator;
        }
        return instance;
    }

    @NonNull
    public static synchronized ScopedReadWriteLockStore getDocumentLockStore() {
        ScopedReadWriteLockStore scopedReadWriteLockStore;
        synchronized (Modules.class) {
            if (documentSourceLockStore == null) {
                documentSourceLockStore = new ScopedReadWriteLockStore();
            }
            scopedReadWriteLockStore = documentSourceLockStore;
        }
        return scopedReadWriteLockStore;
    }

    @NonNull
    public static synchronized Features getFeatures() {
        Features instance;
        synchronized (Modules.class) {
            if (features == null) {
                features = new Features();
            }
            instance = features;
        }
        return instance;
    }

    @NonNull
    public static synchronized MetaData getMetaData() {
        MetaData instance;
        synchronized (Modules.class) {
            if (metaData == null) {
                metaData = new MetaData();
            }
            instance = metaData;
        }
        return instance;
    }

    @NonNull
    public static synchronized AnalyticsDispatcher getAnalytics() {
        AnalyticsDispatcher instance;
        synchronized (Modules.class) {
            if (analyticsDispatcher == null) {
                analyticsDispatcher = new AnalyticsDispatcher();
            }
            instance = analyticsDispatcher;
        }
        return instance;
    }

    @NonNull
    public static synchronized PerformanceMonitoringDispatcher getPerformanceMonitoring() {
        PerformanceMonitoringDispatcher instance;
        synchronized (Modules.class) {
            if (performanceMonitoringDispatcher == null) {
                performanceMonitoringDispatcher = new PerformanceMonitoringDispatcher();
            }
            instance = performanceMonitoringDispatcher;
        }
        return instance;
    }

    @NonNull
    public static synchronized ActivityServices getActivityServices() {
        ActivityServices instance;
        synchronized (Modules.class) {
            if (activityServices == null) {
                activityServices = new ActivityServices();
            }
            instance = activityServices;
        }
        return instance;
    }

    @NonNull
    public static synchronized AnnotationClipboard getAnnotationClipboard() {
        AnnotationClipboard instance;
        synchronized (Modules.class) {
            if (annotationClipboard == null) {
                annotationClipboard = new AnnotationClipboard();
            }
            instance = annotationClipboard;
        }
        return instance;
    }

    @NonNull
    public static synchronized ShapeDetector getShapeDetector() {
        ShapeDetector instance;
        synchronized (Modules.class) {
            if (shapeDetector == null) {
                // Like the intent creator, this uses the application context because the instance
                // is cached for the whole process.
                shapeDetector = new ShapeDetector(ApplicationContextProvider.INSTANCE.getApplicationContext());
            }
            instance = shapeDetector;
        }
        return instance;
    }

    /**
     * Like the other accessors, this runs under the class lock. The cache is built with
     * NATIVE_ANNOTATION_CACHE_SIZE (20000) entries.
     */
    @NonNull
    public static NativeAnnotationCache getNativeAnnotationCache() {
        NativeAnnotationCache instance;
        synchronized (Modules.class) {
            if (nativeAnnotationCache == null) {
                nativeAnnotationCache = NativeAnnotationCache.createInstance(20000);
            }
            instance = nativeAnnotationCache;
        }
        return instance;
    }

    /**
     * Replaces the cache without clearing the previous one.
     */
    public static void setNativeAnnotationCache(@NonNull NativeAnnotationCache cache) {
        nativeAnnotationCache = cache;
    }

    /**
     * Tears down cached services so the next getters rebuild defaults. The document lock store,
     * activity services, shape detector, intent creator, metadata and performance monitoring are
     * left in place.
     */
    public static synchronized void release() {
        synchronized (Modules.class) {
            if (analyticsDispatcher != null) {
                // Clients are removed, but the dispatcher instance itself is kept.
                analyticsDispatcher.removeAllAnalyticsClients();
            }
            // Runs under the same monitor, which is reentrant, so no other thread can see a
            // half-released state.
            releaseFeatures();
            SharedModules sharedModules = SharedModules.INSTANCE;
            sharedModules.clearBitmapCache();
            sharedModules.clearBitmapPool();
            if (nativeAnnotationCache != null) {
                // Cleared before being dropped, so anyone still holding the reference sees an
                // empty cache.
                nativeAnnotationCache.clear();
                nativeAnnotationCache = null;
            }
            if (signatureBitmapStorage != null) {
                signatureBitmapStorage.release();
                signatureBitmapStorage = null;
            }
            applicationPolicy = null;
            renderingPolicy = null;
            if (annotationClipboard != null) {
                annotationClipboard.resetCurrentAnnotations();
                annotationClipboard = null;
            }
            systemFontManager = null;
            // Resets the flag to its initial value, matching a fresh process.
            fragmentSavedOnConfigChange = false;
        }
    }

    /**
     * Also called by release(). It can be called alone to rebuild Features on the next
     * getFeatures().
     */
    public static synchronized void releaseFeatures() {
        synchronized (Modules.class) {
            if (features != null) {
                features.release();
                features = null;
            }
        }
    }

    /**
     * Records whether the PDF fragment state was saved across a configuration change. release()
     * resets it to false.
     */
    public static synchronized void setPdfFragmentSavedOnConfigChange(boolean saveState) {
        synchronized (Modules.class) {
            fragmentSavedOnConfigChange = saveState;
        }
    }

    public static synchronized boolean getPdfFragmentSavedOnConfigChange() {
        boolean saved;
        synchronized (Modules.class) {
            saved = fragmentSavedOnConfigChange;
        }
        return saved;
    }
}
