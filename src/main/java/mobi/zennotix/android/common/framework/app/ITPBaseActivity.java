package mobi.zennotix.android.common.framework.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.SparseArray;

import java.util.List;

/**
 * Custom BaseActivity
 */
public abstract class ITPBaseActivity extends AppCompatActivity implements ITPFragmentUtils.ActivityForResultStarter {
    /**
     * Keyed by request code; survives recreation through the saved state so results can still be
     * routed to the fragment that asked.
     */
    private SparseArray<Bundle> pendingRequests;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            pendingRequests = new SparseArray<>();
        } else {
            pendingRequests = savedInstanceState.getSparseParcelableArray("requests");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Must match the key read back in onCreate, otherwise routing is lost after the activity
        // is recreated.
        outState.putSparseParcelableArray("requests", pendingRequests);
    }

    @Override
    public void startActivityForResultWhileSavingOrigin(int requestCode, Intent intent, int[] originIndices) {
        // save origin and add
        Bundle bundle = new Bundle();

        bundle.putInt("code", requestCode);
        bundle.putParcelable("intent", intent);
        bundle.putIntArray("indices", originIndices);

        // A second request with the same code replaces the earlier origin.
        pendingRequests.put(requestCode, bundle);

        // and start request
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // check if pendingRequest
        Bundle bundle = pendingRequests.get(requestCode, null);
        if (bundle != null) {
            pendingRequests.remove(requestCode);

            // get original fragment
            int[] indices = bundle.getIntArray("indices");
            FragmentManager currentFm = getSupportFragmentManager();
            Fragment fragment = null;

            // Indices are stored innermost first, so the walk starts at the last entry (the
            // top-level fragment) and descends one child manager per step. Example: {2, 0} means
            // fragment 0 of the activity, then its child 2.
            int i = indices.length - 1;
            while (i >= 0) {
                if (currentFm != null) {
                    List<Fragment> fragments = currentFm.getFragments();
                    if (fragments != null) {
                        // An index past the list end is skipped and the previous fragment is kept,
                        // so a changed hierarchy can deliver the result to an ancestor.
                        if (indices[i] < fragments.size()) {
                            fragment = fragments.get(indices[i]);
                            currentFm = fragment.getChildFragmentManager();
                        }
                    }
                }

                i--;
            }

            if (fragment != null) {
                // Delivered straight to the fragment; the activity's own handling is skipped.
                fragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }

        /** Original fragment not found, perform activity onActivityResult **/
        super.onActivityResult(requestCode, resultCode, data);
    }
}
