package mobi.zennotix.pellatix.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PellatixUtils {

	/**
	 * Check if the app is debuggable by looking at its application flags
	 * @see ApplicationInfo#FLAG_DEBUGGABLE
	 * @param context
	 * @return true in case of a debuggable app, false otherwise.
	 */
	public static boolean isDebuggable(Context context) {
		boolean result = false;
		PackageManager packageManager = context.getPackageManager();
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			// The &= also changes appInfo.flags; the result holds only the debuggable bit.
			result = (appInfo.flags &= ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return result;
	}
}
