package mobi.zennotix.pellatix.common.fragments;

import android.database.Cursor;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import mobi.zennotix.pellatix.common.interfaces.BaseArticleFragmentInterface;

/**
 * Fragment whose menu and cursor loader callbacks are all delegated to an optional extension.
 */
public class BaseExtendableFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    protected BaseArticleFragmentInterface extension;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the extension can add items.
        setHasOptionsMenu(true);
    }

    public void setBaseArticleFragmentExtension(BaseArticleFragmentInterface extension) {
        this.extension = extension;
    }

    @Override
    public void onDestroyView() {
        // The extension is told before super runs, while the view still exists.
        if (extension != null) {
            extension.onDestroyView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (extension != null) {
            // Uses the view's context, so this assumes the view is already created when the menu
            // is built.
            extension.onCreateOptionsMenu(this.getView().getContext(), menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without an extension no item is handled here.
        return extension != null && extension.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns null when no extension is set.
        return extension != null ? extension.onCreateLoader(getActivity(), id, args) : null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Skips delivery once the fragment has lost its activity, or is both detached and
        // removing.
        if (extension != null && getActivity() != null && !(this.isDetached() && this.isRemoving())) {
            extension.onLoadFinished(getActivity(), loader, data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (extension != null) {
            extension.onLoaderReset(loader);
        }
    }

    protected boolean isBrowseMenuItemEnabled() {
        return false;
    }
}
