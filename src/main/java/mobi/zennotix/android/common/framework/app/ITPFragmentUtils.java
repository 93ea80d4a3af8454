package mobi.zennotix.android.common.framework.app;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Utils functions for fragments
 */
public class ITPFragmentUtils {

    /**
     * Implemented by a host activity that records the fragment path before starting the request.
     */
    public interface ActivityForResultStarter {
        void startActivityForResultWhileSavingOrigin(int requestCode, Intent intent, int[] originIndices);
    }

    /**
     * Walks up from the fragment, adding its position in each fragment manager, innermost first.
     * Example: a child at position 2 of a fragment at position 0 yields {2, 0}.
     */
    public static final void startActivityForResultWhileSavingOrigin(Fragment originFragment, int requestCode, Intent intent, int[] originIndices) {
        // save current index
        FragmentManager fm = originFragment.getFragmentManager();
        List<Fragment> currentList = fm.getFragments();

        // end of processing
        if (currentList == null) {
            // Without a fragment list no path can be built, so the fragment starts the request
            // itself.
            originFragment.startActivityForResult(intent, requestCode);
            return;
        }

        // get index of current fragment
        int fragmentIndex = currentList.indexOf(originFragment);

        // add fragmentIndex
        int[] indices;
        if (originIndices == null) {
            indices = new int[1];
        } else {
            // The array is copied one longer each level so the caller's array is never changed.
            indices = new int[originIndices.length+1];
            System.arraycopy(originIndices, 0, indices, 0, originIndices.length);
        }
        indices[indices.length-1] = fragmentIndex;

        // continue if parentFragment is available
        if (originFragment.getParentFragment() != null) {
            // Recurses until a fragment without a parent is reached.
            startActivityForResultWhileSavingOrigin(originFragment.getParentFragment(), requestCode, intent, indices);
        } else if (originFragment.getActivity() != null && originFragment.getActivity() instanceof ActivityForResultStarter) {
            // Fragment is hooked to an activity
            ((ActivityForResultStarter) originFragment.getActivity()).startActivityForResultWhileSavingOrigin(requestCode, intent, indices);
        } else {
            // parentFragment is not available, start activityForResult through the host activity
            originFragment.requireActivity().startActivityFromFragment(originFragment, intent, requestCode);
        }
    }
}
