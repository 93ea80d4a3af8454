package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.R;


public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        // There are four bound slots; the included container layout goes at index 1 and is
        // attached under the root at index 0.
        IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"include_onboarding_button_container"}, new int[]{1}, new int[]{R.layout.include_onboarding_button_container});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The slot indexes put here must match the array indexes that the three-argument
        // constructor casts.
        sparseIntArray.put(R.id.logo, 2);
        sparseIntArray.put(R.id.intro_text, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // There can still be pending work when this binding is clean and only the included button
        // binding is dirty.
        return this.includeButton.hasPendingBindings();
    }

    public ActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of four views: index 0 is the root, 1 is the included button
        // container, 2 is the logo, 3 is the intro text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (IncludeOnboardingButtonContainerBinding) bindings[1], (TextView) bindings[3], (ImageView) bindings[2]);
        // Every dirty bit starts set, so the first pass after construction is treated as a full
        // rebind.
        this.mDirtyFlags = -1L;
        // Registers the included binding as a child, so changes to it reach onFieldChange under
        // field id 0.
        setContainedBinding(this.includeButton);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks the rebind this binding forces; bit 1 is kept for changes reported by
            // the included button binding.
            this.mDirtyFlags = 2L;
        }
        // The included binding is invalidated as well; without this, its views would keep stale
        // values after a full rebind.
        this.includeButton.invalidateAll();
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
        // Field id 0 is the only observed field, the included button binding registered in the
        // constructor.
        return onChangeIncludeButton((IncludeOnboardingButtonContainerBinding) object, fieldId);
    }

    public final boolean onChangeIncludeButton(IncludeOnboardingButtonContainerBinding includeOnboardingButtonContainerBinding, int fieldId) {
        // Only a whole-object change (property id 0) marks this binding dirty; changes to a single
        // property are ignored here.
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
            this.mDirtyFlags = 0L;
        }
        // This binding has no expressions of its own, so executing it just runs the pending
        // bindings of the included container.
        ViewDataBinding.executeBindingsOn(this.includeButton);
    }
}
