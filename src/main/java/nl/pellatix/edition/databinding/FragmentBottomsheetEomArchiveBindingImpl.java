package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.R;
import nl.pellatix.edition.viewmodel.ViewModelLiveData;

public class FragmentBottomsheetEomArchiveBindingImpl extends FragmentBottomsheetEomArchiveBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_editionArchiveFragment_toolbar, 1);
        sparseIntArray.put(R.id.fragment_edition_archive, 2);
    }

    public FragmentBottomsheetEomArchiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentBottomsheetEomArchiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array index 1 holds the toolbar and index 2 the archive container, matching
        // sViewsWithIds. Index 0 is the ConstraintLayout root.
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (ComposeView) bindings[1]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind, and bit 1 is kept for changes to the model.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 is treated as a LiveBindingModel. Any other id is ignored.
        return onChangeModel((ViewModelLiveData.LiveBindingModel) object, fieldId);
    }

    private boolean onChangeModel(ViewModelLiveData.LiveBindingModel liveBindingModel, int fieldId) {
        // Only a whole-object change (property id 0) sets the model bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no view expressions to apply, so executing the bindings only resets the
            // dirty bits.
            this.mDirtyFlags = 0L;
        }
    }
}
