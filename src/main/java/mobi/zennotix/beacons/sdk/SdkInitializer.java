package mobi.zennotix.beacons.sdk;

/**
 * Makes sure the SDK configuration exists when its service is started without the app (after a
 * reboot, an alarm or a restart by the system).
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void initialize() {
        ITPBeacon.getConfiguration();
    }
}
