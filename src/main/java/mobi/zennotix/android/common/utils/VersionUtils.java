package mobi.zennotix.android.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This class fetches application version information.
 */
public final class VersionUtils
{

	private static final String logTag = VersionUtils.class.getSimpleName();

	/**
	 * Gets the app's version code.
	 *
	 * @param context The app's context.
	 * @return The version code or <code>-1</code> when an error occurs.
	 */
	public static int getAppVersionCode(@NonNull Context context)
	{
		// The application context's package name is used, so this is the running app's own
		// version.
		return getAppVersionCode(context, context.getApplicationContext().getPackageName());
	}

	/**
	 * Gets the app's version code for a specific package.
	 *
	 * @param context        The app's context.
	 * @param packageName    The package name of the app.
	 * @return The version code or <code>-1</code> when an error occurs.
	 */
	public static int getAppVersionCode(@NonNull Context context, @NonNull String packageName)
	{
		// Stays -1 when the package is not installed.
		int versionCode = -1;

		try
		{
			PackageInfo versionPackageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			// versionCode is the int field; large long version codes are not read here.
			versionCode = versionPackageInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e(logTag, "getAppVersionCode error: " + e.getMessage(), e);
		}

		return versionCode;
	}

	/**
	 * Gets the app's version name.
	 *
	 * @param context The app's context.
	 * @return The version name or <code>null</code> when an error occurs.
	 */
	@Nullable
	public static String getAppVersionName(@NonNull Context context)
	{
		return getAppVersionName(context, context.getApplicationContext().getPackageName());
	}

	/**
	 * Gets the app's version name for a specific package.
	 *
	 * @param context        The app's context.
	 * @param packageName    The package name of the app.
	 * @return The version name or <code>null</code> when an error occurs.
	 */
	@Nullable
	public static String getAppVersionName(@NonNull Context context, @NonNull String packageName)
	{
		// Stays null when the package is not installed, and can be null when the package sets no
		// version name.
		String versionName = null;

		try
		{
			PackageInfo versionPackageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			versionName = versionPackageInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e(logTag, "getAppVersionName error: " + e.getMessage(), e);
		}

		return versionName;
	}

	private VersionUtils()
	{
	}

}
