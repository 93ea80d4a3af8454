package mobi.zennotix.beacons.sdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import mobi.zennotix.beacons.sdk.services.ITPBeaconService;
import mobi.zennotix.beacons.sdk.util.Log;

public class ITPBeacon {
    private static final String LOG_TAG = "Harald-" + ITPBeacon.class.getSimpleName();

    /**
     * =========================================================================
     * Make instance of ITPBeaconSDK
     * =========================================================================
     */

    private static ITPBeacon instance;

    private ITPBeacon() {
    }

    /**
     * The first call creates the singleton with a LOLLIPOP minimum and DefaultCallbacks.
     */
    public synchronized static ITPBeacon getConfiguration() {
        if (instance == null) {
            instance = new ITPBeacon();
            instance.setMinSDK(Build.VERSION_CODES.LOLLIPOP);
            instance.setCallbacks(new DefaultCallbacks());
        }

        return instance;
    }

    private String appKey;
    private String languageCode;
    private boolean backgroundEnabled;
    private int defaultNotificationIcon;
    private int minSDK;
    private ITPBeaconCallback sdkCallbacks;

    /**
     * =========================================================================
     * Set minimumSDK level to 18 to support iBeacons protocol
     * =========================================================================
     */
    public ITPBeacon setMinSDK(int minSDK) {
        this.minSDK = minSDK;
        return this;
    }

    /**
     * =========================================================================
     * Setting callbacks for the SDK
     * =========================================================================
     */
    public ITPBeacon setCallbacks(ITPBeaconCallback callback) {
        sdkCallbacks = callback;
        return this;
    }

    /**
     * Sets a default notification icon for this SDK.
     */
    public ITPBeacon setDefaultNotificationIcon(int drawable) {
        this.defaultNotificationIcon = drawable;
        return this;
    }

    public int getDefaultNotificationIcon() {
        return defaultNotificationIcon;
    }

    public ITPBeacon setAppKey(String key) {
        appKey = key;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * =========================================================================
     * Init the SDK: this should probably be done in your Applications onCreate !
     * =========================================================================
     */

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public synchronized void init(Application application) {
        // The minimum is raised to JELLY_BEAN_MR2, the lowest level with BLE APIs.
        if (minSDK < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            minSDK = Build.VERSION_CODES.JELLY_BEAN_MR2;
        }

        PackageManager packageManager = application.getPackageManager();
        boolean supportsBLE = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

        // On failure init returns without registering lifecycle callbacks, so start() later
        // reports NO_INIT_CALL if ActivityTracker has no instance.
        if (!supportsBLE) {
            // Device does not support BLE, we will not start a Beacon service
            Log.userLog(LOG_TAG, "ITPBeacon not started: BLE not available on this device");
            return;

        }

        if (Build.VERSION.SDK_INT < minSDK) {
            // Device does not support the needed api level for bluetooth le
            Log.userLog(LOG_TAG, "ITPBeacon not started: BLE not available on this device: API level < " + minSDK);
            return;
        }

        // The clamped minSDK is handed to ActivityTracker; start() reads it back from there, not
        // from this field.
        application.registerActivityLifecycleCallbacks(ActivityTracker.createLifecycleCallbacks(minSDK));
        Log.userLog(LOG_TAG, "Init beacon SDK successful");
    }

    public ITPBeaconCallback getSDKCallbacks() {
        return sdkCallbacks;
    }


    /**
     * =========================================================================
     * Stop the SDK
     * =========================================================================
     */


    public synchronized void stop(Context context) {
        // Only acts when the SDK is marked enabled; otherwise stop is a no-op.
        if (Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT && BeaconPrefs.isEnabled(context)) {
            BeaconPrefs.setEnabled(context, false);
            BeaconPrefs.setBackgroundEnabled(context, false);
            BeaconPrefs.setLanguageCode(context, null);

            // getInstance is called before the static cancel.
            AlarmScheduler.getInstance();
            AlarmScheduler.cancel();
            context.stopService(new Intent(context, ITPBeaconService.class));
        }
    }

    /**
     * =========================================================================
     * Set a language code
     * =========================================================================
     */

    public ITPBeacon setLanguage(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public ITPBeacon enableBackgroundFetch(boolean enabled) {
        backgroundEnabled = enabled;
        return this;
    }

    /**
     * Reads the persisted value, which start() writes; setLanguage alone does not change it.
     */
    public String getLanguageCode(Context context) {
        return BeaconPrefs.getLanguageCode(context);
    }

    public boolean isBackgroundEnabled(Context context) {
        return BeaconPrefs.isBackgroundEnabled(context);
    }

    /**
     * =========================================================================
     * Start the SDK
     * =========================================================================
     */

    /**
     * Starts the SDK's beacon service and reports the result
     *
     * @param context for the SDK to handle
     * @see #init(android.app.Application)
     */
    public synchronized Status start(Context context) {
        // Checks run in order: init call, API level, BLE, location permission, Bluetooth state;
        // the first failure decides the Status.
        Status result;

        ActivityTracker activityTracker = ActivityTracker.getInstance();
        if(activityTracker == null){
            result = Status.NO_INIT_CALL;
        }
        else {
            int myMinSDK = activityTracker.minSdk;

            if (sdkCallbacks == null) {
                sdkCallbacks = new DefaultCallbacks();
            }

            // Same JELLY_BEAN_MR2 floor as init, in case a lower value was stored.
            if (myMinSDK < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                myMinSDK = Build.VERSION_CODES.JELLY_BEAN_MR2;
            }

            if (Build.VERSION.SDK_INT < myMinSDK) {
                // Device does not support the needed api level for bluetooth le
                Log.userLog(LOG_TAG, "ITPBeacon not started: BLE not available on this device: API level < " + myMinSDK);

                result = Status.ANDROID_VERSION_NOT_SUPPORTED;
            } else {
                PackageManager packageManager = context.getPackageManager();
                boolean supportsBLE = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

                if (!supportsBLE) {
                    // Device does not support BLE, we will not start a Beacon service
                    Log.userLog(LOG_TAG, "ITPBeacon not started: BLE not available on this device");
                    result = Status.BLE_NOT_SUPPORTED;

                } else {
                    boolean anyKindOfLocationPermission = false;
                    // Below M runtime permissions do not exist, so fine location counts as granted
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            anyKindOfLocationPermission = true;
                        }
                    }

                    boolean allLocationPermission = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            allLocationPermission = true;
                        }
                    } else {
                        allLocationPermission = true;
                    }

                    //allow coarse permissions
                    if (anyKindOfLocationPermission || allLocationPermission) {

                        // Preferences are saved and enabled before the Bluetooth check, so
                        // BLUETOOTH_OFF still leaves the SDK enabled.
                        BeaconPrefs.setLanguageCode(context, languageCode);
                        BeaconPrefs.setBackgroundEnabled(context, backgroundEnabled);
                        BeaconPrefs.setEnabled(context, true);

                        // getDefaultAdapter can return null on devices without Bluetooth, which
                        // would throw here.
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (!defaultAdapter.isEnabled()) {
                            Log.userLog(LOG_TAG, "ITPBeacon service not started, Bluetooth is turned off, will start when you turn on your bluetooth");
                            result = Status.BLUETOOTH_OFF;
                        } else {
                            Log.userLog(LOG_TAG, "start ITPBeacon service");
                            // Scheduling with delay 0 starts the service flow immediately.
                            AlarmScheduler.getInstance().schedule(context, this, 0);

                            result = Status.SUCCESS;
                        }

                    } else {
                        Log.userLog(LOG_TAG, "ITPBeacon not started: No ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION permission");
                        result = Status.NO_LOCATION_PERMISSION;
                    }
                }

            }
        }

        return result;
    }
}
