package mobi.zennotix.beacons.sdk;

import android.content.Context;

import java.util.List;

import org.altbeacon.beacon.Region;

/**
 * What the campaign manager asks of the service that runs it.
 */
public interface SdkCallbacks {

    Context getApplicationContext();

    void monitorRegions(List<Region> regions);

    void unMonitorRegions(List<Region> regions);
}
