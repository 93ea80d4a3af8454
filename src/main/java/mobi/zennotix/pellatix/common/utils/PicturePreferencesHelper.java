package mobi.zennotix.pellatix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PicturePreferencesHelper {
	
	public static final String PREF_CONFIG_PICTURE_BASE_URL = "prefConfigPicBaseUrl";
	
	@SuppressLint("InlinedApi")
	private static SharedPreferences getPreferences(Context context) {
		// MODE_MULTI_PROCESS is needed so other processes see fresh values. Older releases fall
		// back to private mode.
		return SDKUtils.areMultiProcessPreferencesAvailable() ? 
			    context.getSharedPreferences("picturePrefs", Context.MODE_MULTI_PROCESS) : context.getSharedPreferences("picturePrefs", Context.MODE_PRIVATE);
	}
	
	public static void savePictureBaseURL(Context context, String url) {
		SharedPreferences preferences = getPreferences(context);
		SharedPreferences.Editor mEditor = preferences.edit();
	    mEditor.putString(PREF_CONFIG_PICTURE_BASE_URL, url);
	    // commit() writes synchronously, so the value is stored before this returns.
	    mEditor.commit();
	}
	
	/**
	 * Returns an empty string when no base URL has been saved yet.
	 */
	public static String getPictureBaseURL(Context context) {
		SharedPreferences preferences = getPreferences(context);
	    return preferences.getString(PREF_CONFIG_PICTURE_BASE_URL, "");
	}
	
	/**
	 * SharedPreferences keeps listeners weakly, so callers must hold their own reference or the
	 * callback can silently stop.
	 */
	public static final void setOnPreferencesChangedListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
		getPreferences(context).registerOnSharedPreferenceChangeListener(listener);
	}
	
	public static final void removeOnPreferencesChangedListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
		getPreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
	}
}
