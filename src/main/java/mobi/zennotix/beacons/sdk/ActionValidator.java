/*
 * validate runs all four checks and records each outcome separately on the result, so a caller can
 * tell which one failed; isTimedOut stands apart from them. Counts and timestamps come from
 * BeaconPrefs, read per campaign and action for capping and attempts, and by action id alone for
 * dependencies.
 */
package mobi.zennotix.beacons.sdk;

import android.content.Context;

import java.util.Calendar;

import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Campaign;
import mobi.zennotix.beacons.sdk.api.models.TimingEntry;
import mobi.zennotix.beacons.sdk.models.ActionValidationResult;

/**
 * Checks the conditions of an action against what was recorded: capping (limit and interval),
 * dependencies (actions that must have run), anti-dependencies (actions that must not have run)
 * and timing windows. Unset values (-1, null, empty) never block.
 */
public final class ActionValidator {

    private ActionValidator() {
    }

    public static ActionValidationResult validate(Context context, Campaign campaign, Action action) {
        ActionValidationResult result = new ActionValidationResult();
        result.setCappingValid(isCappingValid(context, campaign, action));
        result.setDependenciesValid(areDependenciesValid(context, action));
        result.setAntiDependenciesValid(areAntiDependenciesValid(context, action));
        result.setTimingValid(isTimingValid(action));
        return result;
    }

    /**
     * An action times out when more than its timeout has passed since its last attempt.
     */
    public static boolean isTimedOut(Context context, Campaign campaign, Action action) {
        // A negative timeout means none, so the action never times out.
        if (action.getTimeout() < 0) {
            return false;
        }
        long lastAttempt = BeaconPrefs.getLastAttempt(context, campaign, action);
        // A last attempt of 0 means no attempt recorded. Example: a timeout of 60000 ms and an
        // attempt 90000 ms ago gives true.
        return lastAttempt > 0 && System.currentTimeMillis() - lastAttempt > action.getTimeoutMillis();
    }

    private static boolean isCappingValid(Context context, Campaign campaign, Action action) {
        // A negative limit means no cap; a limit of 0 always blocks, and with a limit of 3 the
        // action is refused once 3 executions are counted.
        if (action.getCapLimit() >= 0 && BeaconPrefs.getExecutionCount(context, campaign, action) >= action.getCapLimit()) {
            return false;
        }
        long lastExecution = BeaconPrefs.getLastExecution(context, campaign, action);
        // Example: an interval of 10000 ms with the last execution 4000 ms ago is invalid; once
        // 10000 ms have passed it is valid again.
        return action.getCapInterval() < 0 || lastExecution == 0
                || System.currentTimeMillis() - lastExecution >= action.getCapIntervalMillis();
    }

    private static boolean areDependenciesValid(Context context, Action action) {
        if (action.getDependencies() != null) {
            // Every listed action must have run, and wasExecuted is asked by action id alone; an
            // empty list passes.
            for (String actionId : action.getDependencies()) {
                if (!BeaconPrefs.wasExecuted(context, actionId)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean areAntiDependenciesValid(Context context, Action action) {
        if (action.getAntiDependencies() != null) {
            for (String actionId : action.getAntiDependencies()) {
                if (BeaconPrefs.wasExecuted(context, actionId)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isTimingValid(Action action) {
        // No timing entries means the action may run at any time; otherwise one window containing
        // the current time is enough.
        if (action.getTimings() == null || action.getTimings().isEmpty()) {
            return true;
        }
        Calendar now = CalendarProvider.getInstance();
        for (TimingEntry timing : action.getTimings()) {
            if (timing.contains(now)) {
                return true;
            }
        }
        return false;
    }
}
