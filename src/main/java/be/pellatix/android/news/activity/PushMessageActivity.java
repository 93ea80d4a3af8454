/*
 * Shows the push settings in a recycler view whose adapter reports clicks back through the setting
 * click listener. The channel tree is downloaded on creation and flattened into one list, each
 * parent followed by its descendants. A channel click stores its preference and starts a push
 * registration, telling it whether any channel is still chosen. The local switch starts or stops
 * the beacon SDK and stores its status. The adapter's permission, Bluetooth and location states
 * are re-read on resume, after a permission result and after the local switch.
 */
package be.pellatix.android.news.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.PushSettingAdapter;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.PushChannel;
import be.pellatix.android.news.receiver.LoadPushChannelsReceiver;
import be.pellatix.android.news.task.GetPushChannelsTask;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.PushRegistrationTask;
import be.pellatix.android.news.util.TrackingUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.beacons.sdk.ITPBeacon;
import mobi.zennotix.beacons.sdk.Status;

/**
 * The push settings: the channels the reader receives push messages of, and optionally the local
 * messages of the beacon SDK, with what they need (location permission, Bluetooth, location).
 * Each change is registered with the backend at once.
 */
public class PushMessageActivity extends BaseActivity implements PushSettingAdapter.OnSettingClickListener,
        LoadPushChannelsReceiver {

    private static final String EXTRA_SHOW_LOCATION_SWITCH = "showLocationSwitch";
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    /**
     * The result code that finishCurrentAndParentPushMessageActivities sends to the opening
     * screen.
     */
    private static final int RESULT_FINISH_PARENT = 2;
    /**
     * Stored as the beacon status when local messages are off. When they are on, the name of the
     * Status returned by start is stored instead.
     */
    private static final String HARALD_DISABLED = "Disabled";

    private PushSettingAdapter adapter;

    public static void start(Context context, boolean showLocationSwitch) {
        Intent intent = new Intent(context, PushMessageActivity.class);
        intent.putExtra(EXTRA_SHOW_LOCATION_SWITCH, showLocationSwitch);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(0);
        RecyclerView settingsView = new RecyclerView(this);
        settingsView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the showLocationSwitch extra, which is false when the intent lacks it.
        adapter = new PushSettingAdapter(this, this, getIntent().getBooleanExtra(EXTRA_SHOW_LOCATION_SWITCH, false));
        settingsView.setAdapter(adapter);
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(settingsView, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showLoadingView();
        executeTask(new GetPushChannelsTask(this, this));
        TrackingUtil.sendScreenSettings(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, because Bluetooth, device location and the permission can change
        // while another screen is in front.
        adapter.setPermissionStates(isLocationGranted(), isBluetoothOn(), isLocationEnabled());
    }

    @Override
    protected PageType getPageType() {
        return PageType.DEFAULT;
    }

    @Override
    public void pushChannelsLoaded(ArrayList<PushChannel> pushChannels) {
        // A null list means the download failed. An empty list still reaches the adapter.
        if (pushChannels == null) {
            showLoadingErrorMessage();
            return;
        }
        hideLoadingView();
        // Flattened depth first: A with children A1 and A2, followed by B, gives A, A1, A2, B.
        adapter.setData(withSubChannels(pushChannels, new ArrayList<PushChannel>()), isLocationGranted(), isBluetoothOn(), isLocationEnabled());
    }

    /**
     * Each channel followed by its sub channels, which the reader chooses on their own (the registration sends each
     * chosen channel, a sub channel also under a parent that is not chosen).
     */
    private static List<PushChannel> withSubChannels(List<PushChannel> channels, List<PushChannel> list) {
        for (PushChannel channel : channels) {
            list.add(channel);
            // The recursion follows every level of children into the same list.
            withSubChannels(channel.getChildren(), list);
        }
        return list;
    }

    @Override
    public void onCategoryClicked(PushChannel category, boolean checked) {
        // Each channel has its own preference key, and the registration then sends the current
        // choice.
        PreferencesUtil.setBooleanValue(this, PushChannel.getKey(category), checked);
        // The second argument tells the registration whether any channel is still chosen; it is
        // false after the last one is turned off.
        new PushRegistrationTask(getApplicationContext(), PreferencesUtil.isSubscribedToAnyChannel(this)).execute();
    }

    /**
     * Local messages come from the beacon SDK, which runs while they are on.
     */
    @Override
    public void onLocalClicked(boolean checked) {
        PreferencesUtil.setPushLocalEnabled(this, checked);
        String appKey = getString(R.string.harald_app_key);
        // The preference is stored either way. With an empty app key, though, the else branch
        // stops the SDK and stores the disabled status even when the switch is on.
        if (checked && !TextUtils.isEmpty(appKey)) {
            ITPBeacon beacon = ITPBeacon.getConfiguration().setAppKey(appKey).enableBackgroundFetch(true);
            beacon.init(getApplication());
            Status status = beacon.start(this);
            PreferencesUtil.saveHaraldStatus(this, status.name());
        } else {
            ITPBeacon.getConfiguration().stop(this);
            PreferencesUtil.saveHaraldStatus(this, HARALD_DISABLED);
        }
        // The adapter's requirement states are re-read after each switch.
        adapter.setPermissionStates(isLocationGranted(), isBluetoothOn(), isLocationEnabled());
    }

    @Override
    public void onPermissionClicked() {
        // The answer arrives in onRequestPermissionsResult, which refreshes the adapter whatever
        // the result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onBluetoothClicked() {
        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    @Override
    public void onDeviceLocationClicked() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        adapter.setPermissionStates(isLocationGranted(), isBluetoothOn(), isLocationEnabled());
    }

    /**
     * Closes this screen for a menu choice, telling the screen that opened it.
     */
    public void finishCurrentAndParentPushMessageActivities() {
        setResult(RESULT_FINISH_PARENT);
        finish();
    }

    private boolean isLocationGranted() {
        // Either fine or coarse location counts as granted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isBluetoothOn() {
        // The default adapter is null on a device without Bluetooth, and that counts as off.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS or the network provider is enabled.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
