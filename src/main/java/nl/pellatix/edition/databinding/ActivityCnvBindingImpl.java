package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.R;


public class ActivityCnvBindingImpl extends ActivityCnvBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots 2 to 5. Slot 0 is the root and slot 1 the page counter,
        // which are found by layout tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.viewPager2_cnvActivity_pages, 3);
        sViewsWithIds.put(R.id.progressBar_cnvActivity, 4);
        sViewsWithIds.put(R.id.frameLayout_cnvActivity_errorFragmentContainer, 5);
    }

    public ActivityCnvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count and must cover every index used below, 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityCnvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Clears the lookup tags once the views are captured.
        this.cnvActivityConstraintLayout.setTag(null);
        this.textViewCnvActivityPageCounter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full rebind even when neither page value has changed.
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
    public void setTotalPages(int TotalPages) {
        this.mTotalPages = TotalPages;
        synchronized(this) {
            // The dirty bit is set before the rebind is requested, so the pending pass includes
            // this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSelectedPage(int SelectedPage) {
        this.mSelectedPage = SelectedPage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 9: selectedPage, 11: totalPages
        if (9 == variableId) {
            setSelectedPage((java.lang.Integer) variable);
        } else if (11 == variableId) {
            setTotalPages((java.lang.Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A setter racing with this pass marks them
            // again, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int totalPages = mTotalPages;
        int selectedPage = mSelectedPage;

        java.lang.String textViewCnvActivityPageCounterAndroidStringCnvPageCounterSelectedPageTotalPages = null;

        // Any of the three bits reformats the counter. For example, selected 3 and total 12 pass 3
        // and 12 into the cnv_page_counter format string.
        if ((dirtyFlags & 0x7L) != 0) {

                    textViewCnvActivityPageCounterAndroidStringCnvPageCounterSelectedPageTotalPages = java.lang.String.format(textViewCnvActivityPageCounter.getResources().getString(R.string.cnv_page_counter), java.lang.Integer.valueOf(selectedPage), java.lang.Integer.valueOf(totalPages));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvActivityPageCounter, textViewCnvActivityPageCounterAndroidStringCnvPageCounterSelectedPageTotalPages);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalPages
        flag 1 (0x2L): selectedPage
        flag 2 (0x4L): null
    flag mapping end*/
}
