package mobi.zennotix.pellatix.update.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;

import mobi.zennotix.android.common.rxjava.observers.RxObserver;
import mobi.zennotix.android.common.rxjava.transformer.Transformers;
import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.common.utils.PlayStoreUtils;
import mobi.zennotix.android.common.utils.VersionUtils;
import mobi.zennotix.pellatix.update.R;
import mobi.zennotix.pellatix.update.activities.RequiredUpdateActivity;
import mobi.zennotix.pellatix.update.api.ApiManager;
import mobi.zennotix.pellatix.update.models.VersionInfo;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 *  This class is used for the update check of an activity.
 *  It fetches the version info from the versionInfo end point and caches it.
 *
 * Example usage:
 *  Inside onCreate() from the activity from which the update checker will run:
 *
 *  - declare a variable of type UpdateActivityHelper
 *      private UpdateActivityHelper myUpdateActivityHelper;
 *  - create an instance of the helper:
 *      myUpdateActivityHelper = UpdateActivityHelper.getBuilder(this, baseUri)
 *                  // Builder with optional parameters
 *                  .endPoint("/versionInfo.json")  // optional, default "versionInfo"
 *                  .logging(BuildConfig.DEBUG)     // optional, default false
 *                  .offline(BuildConfig.FLAVOR.equals("nointernet")) // optional, default false
 *                  .listener(new UpdateActivityHelper.VersionCheckListener() { // optional, default null
 *                      public void versionCheckDone() {
 *                          // Show app content
 *                      }
 *                  })
 *                  .updateIntervalSeconds(600) // optional, default 1800 seconds (= 30 minutes)
 *                  .alwaysUpdateVersionInfoOnColdStart(true) // optional, default true
 *                  .build(); // required
 *
 *  - in onResume() of the activity, do:
 *      myUpdateActivityHelper.onResume();
 *
 *  - in onPause() of the activity, do:
 *      myUpdateActivityHelper.onPause();
 *
 * The offline parameter can be used to use the json file named after the end point
 * (e.g. versionInfo.json) stored in the app assets.
 */

public class UpdateActivityHelper {
    static final String TAG = UpdateActivityHelper.class.getSimpleName();

    // DEFAULTS
    public static final Boolean DEFAULT_ALWAYS_UPDATE_VERSIONINFO_ON_COLD_START = true;
    public static final int DEFAULT_VERSIONINFO_UPDATE_INTERVAL_SECONDS = 60 * 30; // 30 minutes
    public static final boolean DEFAULT_SHOW_RECOMMENDED_UPDATE = true;

    @VisibleForTesting
    enum UpdateState {
        /**
         * The enum constants are shared singletons, so versionName set on one result stays on that
         * constant until it is overwritten.
         */
        NONE, RECOMMENDED, REQUIRED;

        /** Version name to update to */
        String versionName;
    }

    private static boolean testMode;
    final Activity activity;
    private final ApiManager apiManager;
    private final VersionCheckListener versionCheckListener;
    private final int updateIntervalSeconds;
    private final boolean alwaysUpdateVersionInfoOnColdStart;
    private final boolean showRecommendedUpdate;

    private Subscription subscription;
    private final Observer versionConfigObserver = new RxObserver() {
        @Override
        public void onNext(Object o) {
            // The observer only ever receives UpdateState values from the chain built in
            // onResume().
            UpdateState updateState = (UpdateState) o;
            Log.d(TAG, "versionConfigObserver.onNext() - Update state: " + updateState.toString());
            switch (updateState) {
                case RECOMMENDED:
                    UpdateActivityHelper.this.showRecommendedUpdateDialog(updateState.versionName);
                    break;
                case REQUIRED:
                    UpdateActivityHelper.this.startRequiredUpdateActivity();
                    break;
                case NONE: // fall through
                default:
                    // do nothing
            }

            // The listener runs after the dialog is shown or the required-update activity is
            // started.
            if (versionCheckListener != null) {
                versionCheckListener.versionCheckDone();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            Log.e(TAG, "versionConfigObserver.onError() - " + throwable.getMessage(), throwable);

            // Errors still end the check, so listeners are notified in both paths.
            if (versionCheckListener != null) {
                versionCheckListener.versionCheckDone();
            }
        }
    };

    public interface VersionCheckListener {
        /**
         * Called when the version check finished, also after an error.
         * Is called after the update dialog is shown or
         * the required update activity is started.
         */
        void versionCheckDone();
    }

    @VisibleForTesting
    static Observable<UpdateState> getUpdateStateObservable(@NonNull final Context context, final String deviceVersionInfo, final VersionInfo versionInfo) {
        return Observable.create(
                new Observable.OnSubscribe() {
                    @Override
                    public final void call(Object o) {
                        Subscriber subscriber = (Subscriber) o;
                        UpdateState result = UpdateState.NONE;
                        try {
                            if (versionInfo != null && deviceVersionInfo != null) {

                                // A null Version or UpdateVersion throws here and is caught below,
                                // giving NONE.
                                String updateRequiredVersion = versionInfo.getVersion().getUpdateVersionRequired().getAndroid();
                                String updateRecommendedVersion = versionInfo.getVersion().getUpdateVersionRecommended().getAndroid();

                                Log.d(TAG, String.format("Comparing versions: app=%s; required=%s; recommended=%s", new Object[]{deviceVersionInfo, updateRequiredVersion, updateRecommendedVersion}));

                                // Required is checked before recommended, so a version below both
                                // yields REQUIRED.
                                if (!isVersionAtLeast(deviceVersionInfo, updateRequiredVersion)) {
                                    // The update is required as the deviceVersionInfo is below the required version
                                    Log.d(TAG, "Update is required (to version: " + updateRequiredVersion + ")");
                                    result = UpdateState.REQUIRED;
                                    result.versionName = updateRequiredVersion;
                                } else if (!isVersionAtLeast(deviceVersionInfo, updateRecommendedVersion)) {
                                    // The update is recommended as the deviceVersionInfo is below the recommended version
                                    boolean alreadyRecommended = updateRecommendedVersion.equals(PreferencesHelper.getRecommendedUpdateVersion(context));
                                    Log.d(TAG, "Update is recommended (to version: " + updateRecommendedVersion + "; already recommended: " + alreadyRecommended + ")");
                                    // Test mode shows the recommendation every time.
                                    if (!alreadyRecommended || testMode) {
                                        result = UpdateState.RECOMMENDED;
                                        result.versionName = updateRecommendedVersion;
                                    }
                                } else {
                                    // else no update is required or recommended
                                    Log.d(TAG, "No update required or recommended");
                                }
                            } else {
                                Log.d(TAG, "No VersionInfo received or appVersion unknown");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Error in getUpdateState()", e);
                        }

                        // Nothing is emitted once onPause() has unsubscribed.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    }
                }
        );
    }

    /**
     * @return true if the version is at least the minimalVersion or higher, otherwise false
     */
    private static boolean isVersionAtLeast(@NonNull String version, @NonNull String minimalVersion) {
        // Only common leading parts are compared, so "2.1" counts as at least "2.1.5"; equal
        // versions also return true.
        boolean isAtLeast = true;

        String[] versionParts = version.split("\\.");
        String[] minimalVersionParts = minimalVersion.split("\\.");

        try {
            for (int i = 0; i < Math.min(versionParts.length, minimalVersionParts.length); i++) {

                if (Integer.parseInt(versionParts[i]) > Integer.parseInt(minimalVersionParts[i])) {
                    break;
                } else if (Integer.parseInt(versionParts[i]) < Integer.parseInt(minimalVersionParts[i])) {
                    isAtLeast = false;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "isVersionAtLeast() - unparsable version: " + version + " / " + minimalVersion, e);
            isAtLeast = true;
        }

        return isAtLeast;
    }

    /**
     * Test mode forces a fresh download on every resume and repeats recommendations.
     */
    public static void setTestMode(boolean isTestMode) {
        testMode = isTestMode;
        mobi.zennotix.android.common.utils.Log.initSafeLogging(testMode);
    }

    public static Builder getBuilder(@NonNull Activity activity, @NonNull String baseUri) {
        return new Builder(activity, baseUri);
    }

    private UpdateActivityHelper(@NonNull Activity activity, VersionCheckListener versionCheckListener, @NonNull String baseUri, @NonNull String endPoint,
                                 int updateIntervalSeconds, boolean alwaysUpdateVersionInfoOnColdStart, boolean showRecommendedUpdate,
                                 boolean logging, boolean offline) {
        this.activity = activity;
        this.versionCheckListener = versionCheckListener;
        this.updateIntervalSeconds = updateIntervalSeconds;
        this.alwaysUpdateVersionInfoOnColdStart = alwaysUpdateVersionInfoOnColdStart;
        this.showRecommendedUpdate = showRecommendedUpdate;

        this.apiManager = new ApiManager(activity, baseUri, endPoint, logging, offline);
    }

    public void onResume() {
        Log.d(TAG, "onResume() called");

        Observable<VersionInfo> versionInfoObservable;
        // Downloads when this is a new process (if enabled), when the cached info is older than
        // the interval, or in test mode; otherwise the cached copy is used.
        if ((alwaysUpdateVersionInfoOnColdStart && isColdApplicationStart())
                || PreferencesHelper.isVersionInfoOutdated(activity, updateIntervalSeconds)
                || testMode) {
            versionInfoObservable = this.apiManager.versionInfo(this.activity)
                    .map(new Func1<VersionInfo, VersionInfo>() {
                        @Override
                        public VersionInfo call(VersionInfo versionInfo) {
                            // Only successful responses are cached, which also resets the outdated
                            // timer.
                            PreferencesHelper.saveVersionInfo(activity, versionInfo);
                            return versionInfo;
                        }
                    })
                    .onErrorReturn(new Func1<Throwable, VersionInfo>() {
                        @Override
                        public VersionInfo call(Throwable throwable) {
                            Log.e(TAG, "getVersionInfoObservable() - " + throwable.getMessage(), throwable);
                            // On a network error the previously cached info is used, which may be
                            // null on first run.
                            return PreferencesHelper.getVersionInfo(activity);
                        }
                    });
        } else {
            // May emit null when nothing was cached; the state observable then yields NONE.
            versionInfoObservable = Observable.just(PreferencesHelper.getVersionInfo(activity));
        }

        // Chain the versionInfo (new or previously saved) to the update state observable
        subscription = versionInfoObservable
                .flatMap(new Func1<VersionInfo, Observable<UpdateState>>() {
                    @Override
                    public Observable<UpdateState> call(VersionInfo versionInfo) {
                        return getUpdateStateObservable(activity, VersionUtils.getAppVersionName(activity), versionInfo);
                    }
                })
                .compose(Transformers.<UpdateState>applySchedulers())
                .subscribe(versionConfigObserver);
    }

    public void onPause() {
        Log.d(TAG, "onPause() called");
        if (subscription != null) {
            // Cleared so a later onPause() does nothing twice; a new subscription is made on each
            // onResume().
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Determines whether this is a cold application start.
     * This is the case when the application instance differs from the one saved at the last check,
     * i.e. the first/ new process of the application using this method
     * @return Whether this is a cold application start
     */
    public boolean isColdApplicationStart() {
        Integer saved = PreferencesHelper.getLastApplicationHash(activity);

        // Identity hash codes should be the same for the same environment
        int identityHashCode = System.identityHashCode(activity.getApplication());
        // saved is an Integer, so it is unboxed for the comparison with the int.
        boolean isCold = (saved == null || saved != identityHashCode);
        if (isCold) {
            PreferencesHelper.saveLastApplicationHash(activity, identityHashCode);
        }
        Log.d(TAG, "isColdApplicationStart(): " + isCold);
        return isCold;
    }

    public void startRequiredUpdateActivity() {
        // The calling activity is finished so the user cannot return to it after the
        // required-update screen.
        if (!(activity == null || activity.isFinishing())) {
            Intent intent = RequiredUpdateActivity.getIntent(this.activity);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public void showRecommendedUpdateDialog(String versionName) {
        // Nothing is shown or saved when the activity is finishing or recommended updates are
        // turned off.
        if (!(activity == null || activity.isFinishing() || !showRecommendedUpdate)) {
            new AlertDialog.Builder(this.activity)
                    .setTitle(R.string.pg_update_recommended_update_dialog_title)
                    .setMessage(activity.getString(R.string.pg_update_recommended_update_dialog_message_specific, activity.getString(R.string.app_name)))
                    .setNegativeButton(R.string.pg_update_dialog_no, null)
                    .setPositiveButton(R.string.pg_update_dialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PlayStoreUtils.openPlayStore(activity);
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

            // Saved when shown, not when answered, so the same version is not recommended again.
            PreferencesHelper.saveRecommendedUpdateVersion(activity, versionName);
        }
    }

    public static class Builder {
        private Activity activity;
        private String baseUri;

        private String endPoint = ApiManager.DEFAULT_VERSION_INFO_END_POINT;
        private boolean logging = false;
        private boolean offline = false;
        private int updateIntervalSeconds = DEFAULT_VERSIONINFO_UPDATE_INTERVAL_SECONDS;
        private boolean alwaysUpdateVersionInfoOnColdStart = DEFAULT_ALWAYS_UPDATE_VERSIONINFO_ON_COLD_START;
        private boolean showRecommendedUpdate = DEFAULT_SHOW_RECOMMENDED_UPDATE;

        private VersionCheckListener listener;

        private Builder(@NonNull Activity activity, @NonNull String baseUri) {
            // Checked at runtime because @NonNull is only an annotation and does not stop nulls.
            if (activity == null) {
                throw new IllegalArgumentException("activity cannot be null for " + TAG);
            }
            if (baseUri == null) {
                throw new IllegalArgumentException("base URI cannot be null for " + TAG);
            }
            this.activity = activity;
            this.baseUri = baseUri;
        }

        /**
         * The value is used both as the request path segment and as the offline asset name, and is
         * not null-checked.
         */
        public Builder endPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder logging(boolean logging) {
            this.logging = logging;
            return this;
        }

        public Builder alwaysUpdateVersionInfoOnColdStart(boolean alwaysUpdateVersionInfoOnColdStart) {
            this.alwaysUpdateVersionInfoOnColdStart = alwaysUpdateVersionInfoOnColdStart;
            return this;
        }

        public Builder offline(boolean offline) {
            this.offline = offline;
            return this;
        }

        public Builder listener(VersionCheckListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Zero or negative values make the cached info outdated on every resume.
         */
        public Builder updateIntervalSeconds(int updateIntervalSeconds) {
            this.updateIntervalSeconds = updateIntervalSeconds;
            return this;
        }

        public Builder showRecommendedUpdate(boolean showRecommendedUpdate) {
            this.showRecommendedUpdate = showRecommendedUpdate;
            return this;
        }

        public UpdateActivityHelper build() {
            return new UpdateActivityHelper(this.activity,
                    this.listener,
                    this.baseUri,
                    this.endPoint,
                    this.updateIntervalSeconds,
                    this.alwaysUpdateVersionInfoOnColdStart,
                    this.showRecommendedUpdate,
                    this.logging,
                    this.offline);
        }
    }
}
