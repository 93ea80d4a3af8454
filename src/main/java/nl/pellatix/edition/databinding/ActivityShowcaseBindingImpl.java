package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.pellatix.edition.R;

public class ActivityShowcaseBindingImpl extends ActivityShowcaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.swipeRefreshLayout, 2);
        sparseIntArray.put(R.id.compose_container, 3);
        sparseIntArray.put(R.id.overlay_compose_view, 4);
    }

    public ActivityShowcaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots are needed: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityShowcaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes follow sViewsWithIds: 1 is the toolbar, 2 is the refresh layout, 3 is
        // the content host and 4 is the overlay, while 0 is the RelativeLayout root.
        super(bindingComponent, root, 0, (ComposeView) bindings[3], (ComposeView) bindings[4], (SwipeRefreshLayout) bindings[2], (ComposeView) bindings[1]);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit means only that a rebind was requested, because the layout has
            // no variables.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever marks this binding
        // dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Nothing is bound, so executing the bindings only clears the dirty state.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
