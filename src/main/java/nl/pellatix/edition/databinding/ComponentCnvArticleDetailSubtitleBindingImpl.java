package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataElement;
import nl.pellatix.edition.R;
import nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter;

public class ComponentCnvArticleDetailSubtitleBindingImpl extends ComponentCnvArticleDetailSubtitleBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;
    public final TextView mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public ComponentCnvArticleDetailSubtitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ComponentCnvArticleDetailSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        TextView textView = (TextView) bindings[0];
        this.mboundView0 = textView;
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind, which matches both of the masks used in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2: articleDataElement, 10: textSizeScaleFactor
        if (2 == variableId) {
            setArticleDataElement((ArticleDataElement) variable);
        } else if (10 == variableId) {
            setTextSizeScaleFactor((Float) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // nl.pellatix.edition.databinding.ComponentCnvArticleDetailSubtitleBinding
    public void setTextSizeScaleFactor(Float textSizeScaleFactor) {
        this.mTextSizeScaleFactor = textSizeScaleFactor;
        synchronized (this) {
            // Bit 1 means the scale changed, so only the size is redone.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // nl.pellatix.edition.databinding.ComponentCnvArticleDetailSubtitleBinding
    public void setArticleDataElement(ArticleDataElement articleDataElement) {
        this.mArticleDataElement = articleDataElement;
        synchronized (this) {
            // Bit 2 means the element changed, so only the text is redone.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String articleDataElementText;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Float textSizeScaleFactor = this.mTextSizeScaleFactor;
        ArticleDataElement articleDataElement = this.mArticleDataElement;
        float textSizeScaleFactorUnboxed = 0.0f;
        // Mask 5 covers a scale change or a full rebind. A null Float unboxes to 0.0f.
        long textSizeDirtyFlags = dirtyFlags & 5;
        if (textSizeDirtyFlags != 0) {
            textSizeScaleFactorUnboxed = ViewDataBinding.safeUnbox(textSizeScaleFactor);
        }
        // Mask 6 covers an element change or a full rebind. A null element leaves the view with
        // null text.
        long textDirtyFlags = dirtyFlags & 6;
        if (textDirtyFlags == 0 || articleDataElement == null) {
            articleDataElementText = null;
        } else {
            articleDataElementText = articleDataElement.getText();
        }
        if (textDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, articleDataElementText);
        }
        if (textSizeDirtyFlags != 0) {
            TextView textView = this.mboundView0;
            // The subtitle dimen is the base size, so repeated runs never compound on the size
            // already set on the view.
            TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(textView, textView.getResources().getDimension(R.dimen.subtitle_default_text_size), textSizeScaleFactorUnboxed);
        }
    }
}
