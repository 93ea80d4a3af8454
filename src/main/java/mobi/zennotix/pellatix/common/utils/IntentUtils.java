package mobi.zennotix.pellatix.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import mobi.zennotix.pellatix.common.R;

public class IntentUtils {
	
	/**
	 * Convenience method for navigating up to home.
	 * 
	 * @param activity
	 */
	public static final void navigateUpToHome(Activity activity, Class<? extends Activity> homeActivityClass) {
		IntentUtils.navigateUpToHome(activity, null, homeActivityClass);
	}
	
	/**
	 * Convenience method for navigating up to home.
	 * 
	 * @param activity
	 * @param extras
	 * @param homeActivityClass
	 */
	public static final void navigateUpToHome(Activity activity, Bundle extras, Class<? extends Activity> homeActivityClass) {
		// A null activity does nothing. The parent from the manifest takes precedence, and
		// homeActivityClass is used only when no parent is declared.
		if (activity != null) {
			Intent upIntent = NavUtils.getParentActivityIntent(activity);
			if (upIntent == null) {
				upIntent = new Intent(activity, homeActivityClass);
			}
			
			if (extras != null) {
				upIntent.putExtras(extras);
			}
			
			// When the parent belongs to another task, the back stack is rebuilt. Otherwise
			// CLEAR_TOP reuses the existing parent instance instead of stacking a new one.
			if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
				TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(activity);
				taskStackBuilder.addNextIntentWithParentStack(upIntent).startActivities();
			} else {
				upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				NavUtils.navigateUpTo(activity, upIntent);
			}
			
			activity.overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
		}
	}
}
