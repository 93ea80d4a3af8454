package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle;
import nl.pellatix.edition.R;
import nl.pellatix.edition.ui.widget.TextSizeScaleControl;

/**
 * Binding for the article detail screen. It holds the body container, the text size slider and
 * five text views, along with the article, a preformatted location and date string, and a text
 * size scale variable.
 */
public abstract class FragmentCnvArticleDetailsBinding extends ViewDataBinding {
    public final LinearLayout linearLayoutCnvArticleDetailsFragmentBody;
    public ArticleDataArticle mArticleDataArticle;
    public String mFormattedLocationAndPublicationDateString;
    public Float mTextSizeScaleFactor;
    public final TextSizeScaleControl textSizeScaleControlCnvArticleDetailsTextSizeSlider;
    public final TextView textViewCnvArticleDetailsFragmentAuthor;
    public final TextView textViewCnvArticleDetailsFragmentIntro;
    public final TextView textViewCnvArticleDetailsFragmentLocationDate;
    public final TextView textViewCnvArticleDetailsFragmentTitle;
    public final TextView textViewCnvArticleDetailsFragmentTopTitle;

    /**
     * Implementations store the article and schedule a rebind of the title, intro and author
     * views.
     */
    public abstract void setArticleDataArticle(ArticleDataArticle articleDataArticle);

    /**
     * Implementations store the scale; a null value may reach the views as 0.
     */
    public abstract void setTextSizeScaleFactor(Float textSizeScaleFactor);

    /**
     * The view arguments are assigned in this exact order: body, slider, author, intro, location
     * and date, title, top title. Any implementing constructor has to pass them in the same order.
     */
    public FragmentCnvArticleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayoutCnvArticleDetailsFragmentBody, TextSizeScaleControl textSizeScaleControlCnvArticleDetailsTextSizeSlider, TextView textViewCnvArticleDetailsFragmentAuthor, TextView textViewCnvArticleDetailsFragmentIntro, TextView textViewCnvArticleDetailsFragmentLocationDate, TextView textViewCnvArticleDetailsFragmentTitle, TextView textViewCnvArticleDetailsFragmentTopTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayoutCnvArticleDetailsFragmentBody = linearLayoutCnvArticleDetailsFragmentBody;
        this.textSizeScaleControlCnvArticleDetailsTextSizeSlider = textSizeScaleControlCnvArticleDetailsTextSizeSlider;
        this.textViewCnvArticleDetailsFragmentAuthor = textViewCnvArticleDetailsFragmentAuthor;
        this.textViewCnvArticleDetailsFragmentIntro = textViewCnvArticleDetailsFragmentIntro;
        this.textViewCnvArticleDetailsFragmentLocationDate = textViewCnvArticleDetailsFragmentLocationDate;
        this.textViewCnvArticleDetailsFragmentTitle = textViewCnvArticleDetailsFragmentTitle;
        this.textViewCnvArticleDetailsFragmentTopTitle = textViewCnvArticleDetailsFragmentTopTitle;
    }

    /**
     * Uses the default DataBindingComponent. The boolean says whether the inflated view is
     * attached to the ViewGroup.
     */
    public static FragmentCnvArticleDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the article details layout, forwards any component passed as bindingComponent, and
     * casts the result to this binding type.
     */
    public static FragmentCnvArticleDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        return (FragmentCnvArticleDetailsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cnv_article_details, viewGroup, attachToRoot, bindingComponent);
    }
}
