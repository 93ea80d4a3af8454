package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.R;
import nl.pellatix.edition.viewmodel.ViewModelLiveData;

public class ActivityLoginInformationBindingImpl extends ActivityLoginInformationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 10 are found by id. Slots 0, 1 and 2 (root, confirm and loading indicator)
        // are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_information_toolbar, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.main_header, 5);
        sViewsWithIds.put(R.id.sub_header, 6);
        sViewsWithIds.put(R.id.features, 7);
        sViewsWithIds.put(R.id.all_brands, 8);
        sViewsWithIds.put(R.id.unlimited_articles, 9);
        sViewsWithIds.put(R.id.unlimited_my_account, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count and covers indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityLoginInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the model is the only observed object, registered as field
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.confirm.setTag(null);
        this.loadingIndicator.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 requests a full rebind on creation or invalidation.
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
    public void setModel(@Nullable ViewModelLiveData.LiveBindingModel Model) {
        // Registers the new model as observed field 0, replacing any earlier registration, so its
        // changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7: model
        if (7 != variableId) {
            return false;
        }
        setModel((ViewModelLiveData.LiveBindingModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the model, is observed; any other id leaves the binding clean.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ViewModelLiveData.LiveBindingModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(ViewModelLiveData.LiveBindingModel Model, int fieldId) {
        // Field 0 means the whole model changed and 5 sets the model.loading bit. Any other
        // property id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so changes made during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxModelGetLoading = false;
        ViewModelLiveData.LiveBindingModel model = mModel;
        int modelLoadingViewVISIBLEViewGONE = 0;
        boolean notModelLoading = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves loading false, so confirm is enabled and the indicator is
                // GONE.
                if (model != null) {
                    // read model.loading
                    androidxDatabindingViewDataBindingSafeUnboxModelGetLoading = model.getLoading();
                }
            // This records the branch in the local copy only; mDirtyFlags is not affected.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelGetLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !model.loading
                notModelLoading = !androidxDatabindingViewDataBindingSafeUnboxModelGetLoading;


                // read model.loading ? View.VISIBLE : View.GONE
                modelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelGetLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // Confirm is disabled while loading. For example, loading true gives enabled false and the
        // indicator VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.confirm.setEnabled(notModelLoading);
            this.loadingIndicator.setVisibility(modelLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.loading
        flag 2 (0x4L): null
        flag 3 (0x8L): model.loading is false
        flag 4 (0x10L): model.loading is true
    flag mapping end*/
}
