package mobi.zennotix.beacons.sdk.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mobi.zennotix.beacons.sdk.CalendarProvider;
import mobi.zennotix.beacons.sdk.BeaconPrefs;
import mobi.zennotix.beacons.sdk.ITPBeacon;
import mobi.zennotix.beacons.sdk.Environment2;
import mobi.zennotix.beacons.sdk.SdkCallbacks;
import mobi.zennotix.beacons.sdk.api.models.Beacon;
import mobi.zennotix.beacons.sdk.api.models.LogEntry;
import mobi.zennotix.beacons.sdk.interfaces.ITPBeaconMiddleware;
import mobi.zennotix.beacons.sdk.models.BeaconLogger;
import mobi.zennotix.beacons.sdk.AlarmScheduler;
import mobi.zennotix.beacons.sdk.CampaignManager;
import mobi.zennotix.beacons.sdk.MiddlewareProvider;
import mobi.zennotix.beacons.sdk.SdkInitializer;
import mobi.zennotix.beacons.sdk.CrashHandler;
import mobi.zennotix.beacons.sdk.util.Log;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.logging.LogManager;
import org.altbeacon.beacon.logging.Loggers;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

/**
 * Runs as a started service: intents and AltBeacon monitor callbacks are turned into messages and
 * handled one at a time on a single background thread, so campaign and region state is changed
 * from that thread.
 */
public class ITPBeaconService extends Service implements SdkCallbacks, BeaconConsumer, MonitorNotifier {

    private final static String LOG_TAG = "Harald-" + ITPBeaconService.class.getSimpleName();

    // Constants
    public static final String COMMAND = "command";

    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_APP_LANGUAGE = "app_language";
    public static final String EXTRA_ENVIRONMENT = "environment";
    public static final String EXTRA_REST_KEY = "rest_key";
    public static final String EXTRA_BACKGROUND_REFRESH_ENABLED = "background_refresh_enabled";

    public static final String EXTRA_REGION = "extra_region";

    public static final int COMMAND_START = 0;
    public static final int COMMAND_ON_APP_RESUMED = 1;
    public static final int COMMAND_SCHEDULE = 2;
    public static final int COMMAND_BACKGROUND_FETCH = 3;
    public static final int COMMAND_ENTER = 4;
    public static final int COMMAND_EXIT = 5;
    public static final int COMMAND_RESTART_ALTBEACON = 6;

    // Alt beacon
    private final ArrayList<Region> regionsWaitingToBeMonitored = new ArrayList<>();
    private boolean isBeaconServiceBound = false;
    private BeaconManager beaconManager;
    private BackgroundPowerSaver altBeaconPowerSaver;

    private Looper serviceLooper;
    private ServiceHandler serviceHandler;

    private CampaignManager campaignManager;
    private Set<Region> monitoredRegions;

    // Encoding
    private static final byte[] bs = new byte[]{32, 45, -66, 64, -45, 46, -48, 2, -7, 7, -7, -4, 55, -44, -3, 1, -9, 7, -2, 4, 47, -56, 52, -47, 0, 49, -54, 7, 45, -46, 50, -4, -43, -3, 5, -1, -7, 7, 42};
    /**
     * Not read anywhere in this class.
     */
    private static int ordinal = 89;

/* -----------------------------------------------------------------------------------------------
	LIFECYCLE
----------------------------------------------------------------------------------------------- */

    @Override
    public void onCreate() {
        Log.v(LOG_TAG, "onCreate ITPBeaconService for " + getPackageName());
        // Starts empty on every create. An empty set together with an unbound AltBeacon is what
        // makes monitorRegions bind first and queue the regions.
        monitoredRegions = new HashSet<>();
        SdkInitializer.initialize();
        createNewThread();
    }

    public void createNewThread() {
        HandlerThread thread = new HandlerThread("ServiceStartArguments", THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Set after start(), so an exception thrown before this call would not reach CrashHandler.
        thread.setUncaughtExceptionHandler(new CrashHandler());
        serviceLooper = thread.getLooper();
        serviceHandler = new ServiceHandler(serviceLooper);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is read directly below. When the service is restarted with a null intent,
        // that read throws. START_REDELIVER_INTENT normally resends the last intent instead.
        super.onStartCommand(intent, flags, startId);

        Log.userLog(LOG_TAG, "ITPBeaconService command received");

        // Hand the command over to the service thread
        Message msg = serviceHandler.obtainMessage(intent.getIntExtra(COMMAND, -1));
        msg.setData(intent.getExtras());
        serviceHandler.sendMessage(msg);

        if (beaconManager != null) {
            Log.v(LOG_TAG, "is altbeacon bound: " + beaconManager.isAnyConsumerBound());
        }

        // If we get killed, after returning from here, restart
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only when the binding is recorded as live. If the bind was requested but
        // onBeaconServiceConnect never came, nothing is unbound here.
        unBindAltBeaconService();
        serviceLooper.quit();
        Log.userLog(LOG_TAG, "ITPBeaconService destroyed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

/* -----------------------------------------------------------------------------------------------
	ON COMMAND HANDLING
----------------------------------------------------------------------------------------------- */

    private void updateCampaignInfo(Bundle bundle, boolean reloadCampaignData) {
        // The manager is built once from the first bundle. Later bundles can change only language
        // and background refresh; app id, environment and key are ignored after that.
        if (campaignManager == null) {
            final String appId = bundle.getString(EXTRA_APP_ID);
            final Environment2.EnvironmentType environment = (Environment2.EnvironmentType) bundle.getSerializable(EXTRA_ENVIRONMENT);
            final String restKey = bundle.getString(EXTRA_REST_KEY);
            campaignManager = new CampaignManager(this, environment, appId, restKey);
        }

        final String language = bundle.getString(EXTRA_APP_LANGUAGE);
        final boolean backgroundFetchEnabled = bundle.getBoolean(EXTRA_BACKGROUND_REFRESH_ENABLED);
        campaignManager.updateSettings(language, backgroundFetchEnabled);
        // Each settings update moves the hourly AltBeacon restart alarm forward, because it reuses
        // the same PendingIntent.
        scheduleRestartAltBeacon();
    }

/* -----------------------------------------------------------------------------------------------
	ALTBEACON
----------------------------------------------------------------------------------------------- */

    @Override
    public void onBeaconServiceConnect() {
        Log.v(LOG_TAG, "Beacon service is now bound.");
        isBeaconServiceBound = true;
        altBeaconPowerSaver = new BackgroundPowerSaver(getApplication());
        // Regions asked for before the bind finished are monitored now. monitorRegions clears the
        // queue when it succeeds.
        if (regionsWaitingToBeMonitored.size() > 0) {
            monitorRegions(regionsWaitingToBeMonitored);
        }
    }

    private void bindAltBeaconService() {

        if (beaconManager == null) {
            beaconManager = BeaconManager.getInstanceForApplication(this);

            if (Log.isFullLoggingEnabled()) {
                LogManager.setVerboseLoggingEnabled(true);
                LogManager.setLogger(Loggers.verboseLogger());
            } else {
                LogManager.setVerboseLoggingEnabled(false);
            }

            beaconManager.setMonitorNotifier(this);

            // From Lollipop on, scanning runs with no pause between scans. On older versions it
            // scans 10 s once per minute in the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                beaconManager.setBackgroundBetweenScanPeriod(0l);
                beaconManager.setForegroundBetweenScanPeriod(0l);
            } else {
                beaconManager.setBackgroundBetweenScanPeriod(1000 * 60 * 1);
                beaconManager.setBackgroundScanPeriod(1000 * 10);
            }

            // iBeacon layout
            beaconManager.getBeaconParsers().set(0, new BeaconParser()
                    .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
            Log.v(LOG_TAG, "set to iBeacon protocol");
        }
        if (!isBeaconServiceBound) {
            beaconManager.bind(this);
        }
    }

    private void unBindAltBeaconService() {
        if (beaconManager != null && isBeaconServiceBound) {
            beaconManager.unbind(this);
            // The manager is dropped so the next bind sets it up again from scratch.
            // restartAltBeacon depends on this.
            beaconManager = null;
            isBeaconServiceBound = false;
            Log.v(LOG_TAG, "Beacon service is now unbound.");
        }
    }

    @Override
    public void didEnterRegion(Region region) {
        Log.userLog(LOG_TAG, "Entered region " + region);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_REGION, region);
        Message msg = serviceHandler.obtainMessage(COMMAND_ENTER);
        msg.setData(bundle);
        serviceHandler.sendMessage(msg);
    }

    @Override
    public void didExitRegion(Region region) {
        Log.userLog(LOG_TAG, "Exited region " + region);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_REGION, region);
        Message msg = serviceHandler.obtainMessage(COMMAND_EXIT);
        msg.setData(bundle);
        serviceHandler.sendMessage(msg);
    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {
    }


    public void handleEnterRegion(Bundle bundle) {
        Log.v(LOG_TAG, "handling enter on thread");
        // A null region skips the special-region check and still reaches the middleware and
        // campaignManager.
        final Region region = bundle.getParcelable(ITPBeaconService.EXTRA_REGION);
        if (region != null) {

            final String regionId = String.valueOf(region.getId1());
            // The same seed is passed for start, length and offset, so decode always yields one
            // fixed string. That string is compared with the region's first identifier.
            final byte seed = bs[24];
            if (regionId.equals(decode(seed, seed, seed).intern())) {
                Log.userLog(LOG_TAG, "Battery alert! notify backend");

                BeaconLogger logger = BeaconLogger.getInstance(this);
                int id2 = region.getId2().toInt();
                int id3 = region.getId3().toInt();
                LogEntry batteryEntry = new LogEntry(logger.androidId, logger.appId, null, null, null, new Date(),
                        LogEntry.Type.BATTERY.getValue(), id2, id3, null);
                logger.loggerService.log(logger.appId, batteryEntry, logger.new LogCallback(batteryEntry, this));

                // The matching region only produces a battery log entry. Middleware and campaigns
                // are not told, and the restart alarm is not pushed forward.
                return;
            }
        }

        final ITPBeaconMiddleware middleware = MiddlewareProvider.getMiddleware(this);
        if (middleware != null) {
            middleware.didEnterBeaconRange(this, new Beacon(region));
        }

        // Throws if no start, resume or fetch command has created the manager yet.
        campaignManager.onEnter(region);
        scheduleRestartAltBeacon();

    }

    public void handleExitRegion(Bundle bundle) {
        Log.v(LOG_TAG, "handling exit on thread");

        final Region region = bundle.getParcelable(ITPBeaconService.EXTRA_REGION);
        if (region != null) {
            final String regionId = String.valueOf(region.getId1());
            final byte seed = bs[24];
            // An exit from the same special region is ignored, mirroring handleEnterRegion.
            if (regionId.equals(decode(seed, seed, seed).intern())) {
                //do nothing
                return;
            }
        }

        final ITPBeaconMiddleware middleware = MiddlewareProvider.getMiddleware(this);
        if (middleware != null) {
            middleware.didExitBeaconRange(this, new Beacon(region));
        }

        campaignManager.onExit(region);
    }

    @Override
    public synchronized void monitorRegions(final List<Region> regions) {
        if (regions.size() > 0) {
            // First regions while unbound: bind, then queue them. Binding is asynchronous, so
            // onBeaconServiceConnect monitors the queue later.
            if (monitoredRegions.size() == 0 && !isBeaconServiceBound) { // Iets gevonden terwijl altbeacon nog niet bound
                bindAltBeaconService();
                regionsWaitingToBeMonitored.addAll(regions);
            } else if (beaconManager != null && isBeaconServiceBound){
                try {
                    // If a RemoteException is thrown, the rest of the list is skipped, but the
                    // queue is still cleared below.
                    for (Region region : regions) {
                        beaconManager.startMonitoringBeaconsInRegion(region);
                        monitoredRegions.add(region);
                    }
                } catch (RemoteException e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                }

                regionsWaitingToBeMonitored.clear();
                Log.v(LOG_TAG, "COUNT= " + monitoredRegions.size());
            }
        }
    }

    @Override
    public void unMonitorRegions(List<Region> regions) {
        // Ignored while unbound, so queued regions are not removed from
        // regionsWaitingToBeMonitored.
        if (regions.size() > 0 && beaconManager != null && isBeaconServiceBound) {
            try {
                for (Region region : regions) {
                    beaconManager.stopMonitoringBeaconsInRegion(region);
                    monitoredRegions.remove(region);
                }
            } catch (RemoteException e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            // Stops the AltBeacon binding once nothing is monitored.
            if (monitoredRegions.size() == 0) {
                unBindAltBeaconService();
            }

            Log.v(LOG_TAG, "Monitored beacons count = " + monitoredRegions.size());
        }
    }

/* -----------------------------------------------------------------------------------------------
	HANDLER
----------------------------------------------------------------------------------------------- */

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartService = new Intent(getApplicationContext(),
                this.getClass());
        restartService.setPackage(getPackageName());
        PendingIntent restartServicePI = PendingIntent.getService(getApplicationContext(), 1, restartService, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePI);

    }

    // Handler that receives messages from the thread
    final class ServiceHandler extends Handler {

        private ITPBeaconService service;

        private ServiceHandler(Looper looper) {
            super(looper);
            service = ITPBeaconService.this;
        }

        @Override
        public final void handleMessage(Message msg) {

            Log.v(LOG_TAG, "handling message on thread: " + msg.toString());

            // If the SDK is not running, stop this service
            if (!BeaconPrefs.isSdkRunning(service.getApplicationContext())) {
                Log.v(LOG_TAG, "Sdk not running, stop service");
                service.stopSelf();

                return;
            }

            // If the phones bluetooth is not enabled, stop this service
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Log.v(LOG_TAG, "Bluetooth not on, stop service");
                service.stopSelf();

                return;
            }

            // React on the command
            switch (msg.what) {

                case COMMAND_START:
                    Log.v(LOG_TAG, "command start");
                    updateCampaignInfo(msg.getData(), true);
                    break;
                case COMMAND_ON_APP_RESUMED:
                    Log.v(LOG_TAG, "command resumed");
                    updateCampaignInfo(msg.getData(), false);
                    break;
                case COMMAND_SCHEDULE:
                    Log.v(LOG_TAG, "command schedule");
                    if (campaignManager != null) {
                        campaignManager.schedule(msg.getData());
                    }
                    break;
                case COMMAND_BACKGROUND_FETCH:
                    Log.v(LOG_TAG, "command background fetch");
                    updateCampaignInfo(msg.getData(), false);
                    break;
                case COMMAND_ENTER:
                    Log.v(LOG_TAG, "command enter");
                    handleEnterRegion(msg.getData());
                    break;
                case COMMAND_EXIT:
                    Log.v(LOG_TAG, "command exit");
                    handleExitRegion(msg.getData());
                    break;
                case COMMAND_RESTART_ALTBEACON:
                    Log.v(LOG_TAG, "command restart altbeacon");
                    service.restartAltBeacon();
                    break;
                default:
                    break;
            }
        }
    }

//-----------------------------------------------------------------------------------------

    public void scheduleRestartAltBeacon() {
        // One hour from now, as wall-clock RTC_WAKEUP time.
        Long millisToRestart = CalendarProvider.getInstance().getTimeInMillis() + AlarmManager.INTERVAL_HOUR;
        AlarmScheduler.getInstance();
        Intent restartIntent = AlarmScheduler.createIntent(this, ITPBeacon.getConfiguration(), COMMAND_RESTART_ALTBEACON);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 1 with FLAG_UPDATE_CURRENT keeps a single pending restart alarm; each call
        // replaces the earlier one.
        PendingIntent pendingIntent = PendingIntent.getService(this, 1, restartIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, millisToRestart, pendingIntent);
    }

    public void restartAltBeacon() {
        unBindAltBeaconService();
        // Moves the monitored regions into the wait queue. After rebinding, onBeaconServiceConnect
        // monitors them again.
        regionsWaitingToBeMonitored.addAll(monitoredRegions);
        monitoredRegions.clear();
        bindAltBeaconService();
        scheduleRestartAltBeacon();
    }

    // Builds a string from the encoded byte table
    private static String decode(int start, int length, int offset) {
        int value = 101 - start * 4;
        int size = 36 - length * 4;
        byte[] table = bs;
        int position = 4 - offset * 2;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        if (table == null) {
            index = 0;
            value = last + position;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            value += table[position];
            position++;
        }
    }
}
