package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataElement;
import nl.pellatix.edition.R;

/**
 * Binding for an article subtitle line. It has the same two variables as the body-text binding,
 * but its base size comes from the subtitle dimen.
 */
public abstract class ComponentCnvArticleDetailSubtitleBinding extends ViewDataBinding {
    public ArticleDataElement mArticleDataElement;
    public Float mTextSizeScaleFactor;

    public abstract void setArticleDataElement(ArticleDataElement articleDataElement);

    public abstract void setTextSizeScaleFactor(Float textSizeScaleFactor);

    public ComponentCnvArticleDetailSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates through the default DataBindingComponent, and the boolean says whether to attach to
     * the parent.
     */
    public static ComponentCnvArticleDetailSubtitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any component passed as bindingComponent is forwarded to inflateInternal, and the result is
     * cast to this binding type.
     */
    public static ComponentCnvArticleDetailSubtitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        return (ComponentCnvArticleDetailSubtitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.component_cnv_article_detail_subtitle, viewGroup, attachToRoot, bindingComponent);
    }
}
