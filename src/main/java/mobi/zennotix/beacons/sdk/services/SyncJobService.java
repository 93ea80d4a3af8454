package mobi.zennotix.beacons.sdk.services;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.os.Build;

import mobi.zennotix.beacons.sdk.BeaconPrefs;
import mobi.zennotix.beacons.sdk.ITPBeacon;
import mobi.zennotix.beacons.sdk.AlarmScheduler;
import mobi.zennotix.beacons.sdk.util.Log;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SyncJobService extends JobService {
    private static String logTag = "Harald-" + SyncJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        if (BeaconPrefs.isSdkRunning(this)) {

            // 3 matches ITPBeaconService.COMMAND_BACKGROUND_FETCH.
            AlarmScheduler.getInstance().trigger(this, ITPBeacon.getConfiguration(), 3);
            Log.userLog(logTag, "Background fetch triggered");

            JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            // A fixed job id of 0 means each schedule call replaces the previous pending job.
            JobInfo.Builder builder = new JobInfo.Builder(
                    0,
                    new ComponentName(this, SyncJobService.class)
            );
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            // 28,800,000 ms = 8 h before the next run is allowed.
            builder.setMinimumLatency(28800000L);
            builder.setPersisted(true);

            JobInfo jobInfo = builder.build();
            scheduler.schedule(jobInfo);
        }
        // All the work above is already done, so the job is reported as finished. If the SDK is
        // not running, the chain stops here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Asks the scheduler to retry if the job is stopped early.
        return true;
    }
}
