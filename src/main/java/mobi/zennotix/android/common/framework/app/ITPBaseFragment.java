package mobi.zennotix.android.common.framework.app;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Custom BaseFragment
 */
public class ITPBaseFragment extends DialogFragment {
	/**
	 * Null when the field is absent; onDetach then does nothing extra.
	 */
	private static final Field childFragmentManagerField;
	
	static {
		Field temp = null;
		try {
			temp = Fragment.class.getDeclaredField("mChildFragmentManager");
			temp.setAccessible(true);
		} catch (NoSuchFieldException e) {
			Log.e(ITPBaseFragment.class.getSimpleName(), "Error getting mChildFragmentManager field", e);
		}
		childFragmentManagerField = temp;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();

		if (childFragmentManagerField != null) {
			try {
				// Clears the child manager after detach, so a later attach starts with a fresh one
				// instead of one tied to the old host.
				childFragmentManagerField.set(this, null);
			} catch (Exception e) {
				Log.e(ITPBaseFragment.class.getSimpleName(), "Error setting mChildFragmentManager field", e);
			}
		}
	}

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
       // Passing null starts a fresh index path with this fragment as the innermost entry.
       ITPFragmentUtils.startActivityForResultWhileSavingOrigin(this, requestCode, intent, null);
    }
}
