package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.pellatix.edition.R;
import nl.pellatix.edition.generated.callback.OnClickListener;
import nl.pellatix.edition.ui.cnv.CnvNavigationItemCallback;

public class ListItemCnvNavigationBindingImpl extends ListItemCnvNavigationBinding implements nl.pellatix.edition.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here have ids but no bound expression; the numbers are their slots in the
        // bindings array that mapBindings fills.
        sViewsWithIds.put(R.id.view_selected, 3);
        sViewsWithIds.put(R.id.darkmode_overlay, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    // listeners
    public final View.OnClickListener mCallback1;

    public ListItemCnvNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total view count: root 0, image 1, text 2, selected marker 3 and overlay 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemCnvNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange never has anything to track.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.imageViewListItemCnvNavigationImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Forces a first full bind so the click listener is attached even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks "everything" and is only set here; it is the sole trigger for
                // wiring the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: callback, 8: pageNumber
        if (3 == variableId) {
            setCallback((nl.pellatix.edition.ui.cnv.CnvNavigationItemCallback) variable);
        }
        else if (8 == variableId) {
            setPageNumber((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable CnvNavigationItemCallback Callback) {
        this.mCallback = Callback;
        // Bit 0x1 marks the callback as dirty; executeBindings does not check it, because the
        // callback is read at click time instead.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPageNumber(int PageNumber) {
        this.mPageNumber = PageNumber;
        // Bit 0x2 marks the page number as dirty; executeBindings tests it through the 0x6 mask.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during the bind
            // marks a fresh rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pageNumber = mPageNumber;
        java.lang.String pageNumberJavaLangString = null;

        // Mask 0x6 is page number changed (0x2) or full invalidation (0x4); for example 0x2 & 0x6
        // = 0x2, so the text refreshes.
        if ((dirtyFlags & 0x6L) != 0) {
                // read pageNumber
                pageNumberJavaLangString = java.lang.Integer.toString(pageNumber);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageViewListItemCnvNavigationImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pageNumberJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pageNumber
        int pageNumber = mPageNumber;
        // callback
        CnvNavigationItemCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        // With no callback set, the click is dropped silently.
        if (callbackJavaLangObjectNull) {





            callback.onThumbnailItemClicked(pageNumber);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
