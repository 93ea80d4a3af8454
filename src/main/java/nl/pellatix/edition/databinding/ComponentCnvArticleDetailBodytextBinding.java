package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataElement;
import nl.pellatix.edition.R;

/**
 * Binding for one body-text paragraph of an article. The text comes from mArticleDataElement, and
 * mTextSizeScaleFactor scales the default body text size.
 */
public abstract class ComponentCnvArticleDetailBodytextBinding extends ViewDataBinding {
    public ArticleDataElement mArticleDataElement;
    public Float mTextSizeScaleFactor;

    public abstract void setArticleDataElement(ArticleDataElement articleDataElement);

    public abstract void setTextSizeScaleFactor(Float textSizeScaleFactor);

    public ComponentCnvArticleDetailBodytextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates through the default DataBindingComponent. The boolean says whether the inflated
     * view is attached to the ViewGroup.
     */
    public static ComponentCnvArticleDetailBodytextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any component passed as bindingComponent is forwarded to inflateInternal, and the result is
     * cast to this binding type.
     */
    public static ComponentCnvArticleDetailBodytextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        return (ComponentCnvArticleDetailBodytextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.component_cnv_article_detail_bodytext, viewGroup, attachToRoot, bindingComponent);
    }
}
