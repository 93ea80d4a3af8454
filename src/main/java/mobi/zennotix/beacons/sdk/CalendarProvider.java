package mobi.zennotix.beacons.sdk;

import java.util.Calendar;

/**
 * Source of the current time for the SDK's schedules.
 */
public final class CalendarProvider {

    private CalendarProvider() {
    }

    public static Calendar getInstance() {
        return Calendar.getInstance();
    }
}
