package mobi.zennotix.pellatix.common.interfaces;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import android.view.Menu;
import android.view.MenuItem;

import mobi.zennotix.pellatix.common.fragments.BaseExtendableFragment;

/**
 * Behaviour plugged into BaseExtendableFragment for menus, loaders and view teardown.
 */
public interface BaseArticleFragmentInterface {

    void onViewCreated(BaseExtendableFragment fragment, String articleId);

    void setArticleId(String articleId);

    /**
     * Result is returned as the fragment's loader; may be null only if callers accept that.
     */
    Loader<Cursor> onCreateLoader(Context context, int id, Bundle args);

    /**
     * Only called while the fragment still has an activity.
     */
    void onLoadFinished(FragmentActivity activity, Loader<Cursor> loader, Cursor data);

    void onLoaderReset(Loader<Cursor> loader);

    void onDestroyView(BaseExtendableFragment fragment);

    void onApiCallResult(Context context, int callId, int resultCode, Bundle data);

    void onCreateOptionsMenu(Context context, Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

}
