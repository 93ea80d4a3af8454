package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.pellatix.edition.R;

/**
 * Binds the article details layout; the Sw600dp variant follows the same flag scheme with
 * different slot indices for the text views.
 */
public class FragmentCnvArticleDetailsBindingImpl extends FragmentCnvArticleDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with an id but no binding expression get slots after the bound views; slots 0 to 5
        // are the root and the five bound text views.
        sViewsWithIds.put(R.id.linearLayout_cnvArticleDetailsFragment_body, 6);
        sViewsWithIds.put(R.id.textSizeScaleControl_cnvArticleDetails_textSizeSlider, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCnvArticleDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 here must equal the number of slots, 0 to 7, that the constructor below reads from
        // the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentCnvArticleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the Sw600dp variant, so each cast must match the tag
        // numbering of this layout file, not the other one.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (nl.pellatix.edition.ui.widget.TextSizeScaleControl) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared so the binding-generated tags do not stay on the views once mapping is
        // done.
        this.mboundView0.setTag(null);
        this.textViewCnvArticleDetailsFragmentAuthor.setTag(null);
        this.textViewCnvArticleDetailsFragmentIntro.setTag(null);
        this.textViewCnvArticleDetailsFragmentLocationDate.setTag(null);
        this.textViewCnvArticleDetailsFragmentTitle.setTag(null);
        this.textViewCnvArticleDetailsFragmentTopTitle.setTag(null);
        setRootTag(root);
        // The first bind runs with every expression dirty, so the views are filled even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is the "invalidate all" flag; every dirty mask below includes it (0x9,
                // 0xa, 0xc), so one bit forces all three groups to rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because the setters may change the flags from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids so a caller can tell that this layout does not declare the
        // variable.
        boolean variableSet = true;
        // 1: articleDataArticle, 4: formattedLocationAndPublicationDateString, 10: textSizeScaleFactor
        if (1 == variableId) {
            setArticleDataArticle((nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle) variable);
        }
        else if (4 == variableId) {
            setFormattedLocationAndPublicationDateString((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setTextSizeScaleFactor((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticleDataArticle(@Nullable nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle ArticleDataArticle) {
        this.mArticleDataArticle = ArticleDataArticle;
        synchronized(this) {
            // Bit 0 marks the article group (the four article text views) for the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFormattedLocationAndPublicationDateString(@Nullable java.lang.String formattedLocationAndPublicationDateString) {
        this.mFormattedLocationAndPublicationDateString = formattedLocationAndPublicationDateString;
        synchronized(this) {
            // Bit 1 marks only the location/date view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTextSizeScaleFactor(@Nullable java.lang.Float textSizeScaleFactor) {
        this.mTextSizeScaleFactor = textSizeScaleFactor;
        synchronized(this) {
            // Bit 2 marks only the text size group; changing the scale does not re-read the
            // article.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // binding sets a new bit and queues another pass, and no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String articleDataArticleAuthor = null;
        int articleDataArticleAuthorVisible = 0;
        int articleDataArticleIntroVisible = 0;
        java.lang.String articleDataArticleIntro = null;
        int articleDataArticleTitleVisible = 0;
        int articleDataArticleTopTitleVisible = 0;
        java.lang.String articleDataArticleTitle = null;
        nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle articleDataArticle = mArticleDataArticle;
        java.lang.String articleDataArticleTopTitle = null;
        java.lang.String formattedLocationAndPublicationDateString = mFormattedLocationAndPublicationDateString;
        float textSizeScaleFactorJavaLangObjectNullFloat0 = 0.0f;
        java.lang.Float textSizeScaleFactor = mTextSizeScaleFactor;
        int formattedLocationAndPublicationDateStringVisible = 0;

        // 0x9 means bit 0 (article) or bit 3 (invalidate all).
        if ((dirtyFlags & 0x9L) != 0) {



                // A null article leaves every string null; isEmpty stays false, so the views are
                // shown with no text rather than hidden.
                if (articleDataArticle != null) {
                    // read articleDataArticle.intro
                    articleDataArticleIntro = articleDataArticle.getIntro();
                    // read articleDataArticle.author
                    articleDataArticleAuthor = articleDataArticle.getAuthor();
                    // read articleDataArticle.title
                    articleDataArticleTitle = articleDataArticle.getTitle();
                    // read articleDataArticle.topTitle
                    articleDataArticleTopTitle = articleDataArticle.getTopTitle();
                }


                // read articleDataArticle.intro.isEmpty()
                boolean articleDataArticleIntroIsEmpty = false;
                // Only an empty string hides a view; a null string keeps it VISIBLE.
                if (articleDataArticleIntro != null) {
                    // read articleDataArticle.intro.isEmpty()
                    articleDataArticleIntroIsEmpty = articleDataArticleIntro.isEmpty();
                }
                // read articleDataArticle.author.isEmpty()
                boolean articleDataArticleAuthorIsEmpty = false;
                if (articleDataArticleAuthor != null) {
                    // read articleDataArticle.author.isEmpty()
                    articleDataArticleAuthorIsEmpty = articleDataArticleAuthor.isEmpty();
                }
                // read articleDataArticle.title.isEmpty()
                boolean articleDataArticleTitleIsEmpty = false;
                if (articleDataArticleTitle != null) {
                    // read articleDataArticle.title.isEmpty()
                    articleDataArticleTitleIsEmpty = articleDataArticleTitle.isEmpty();
                }
                // read articleDataArticle.topTitle.isEmpty()
                boolean articleDataArticleTopTitleIsEmpty = false;
                if (articleDataArticleTopTitle != null) {
                    // read articleDataArticle.topTitle.isEmpty()
                    articleDataArticleTopTitleIsEmpty = articleDataArticleTopTitle.isEmpty();
                }

            if((dirtyFlags & 0x9L) != 0) {
                // The bits from 0x10 upward record which branch of each ternary was taken; nothing
                // later in this method reads them.
                dirtyFlags |= articleDataArticleIntroIsEmpty ? 0x10L : 0x20L;
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= articleDataArticleAuthorIsEmpty ? 0x1000L : 0x2000L;
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= articleDataArticleTitleIsEmpty ? 0x100L : 0x200L;
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= articleDataArticleTopTitleIsEmpty ? 0x40L : 0x80L;
            }


                // read articleDataArticle.intro.isEmpty() ? View.GONE : View.VISIBLE
                articleDataArticleIntroVisible = articleDataArticleIntroIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read articleDataArticle.author.isEmpty() ? View.GONE : View.VISIBLE
                articleDataArticleAuthorVisible = articleDataArticleAuthorIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read articleDataArticle.title.isEmpty() ? View.GONE : View.VISIBLE
                articleDataArticleTitleVisible = articleDataArticleTitleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read articleDataArticle.topTitle.isEmpty() ? View.GONE : View.VISIBLE
                articleDataArticleTopTitleVisible = articleDataArticleTopTitleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0xa means bit 1 (location/date string) or bit 3.
        if ((dirtyFlags & 0xaL) != 0) {



                // read formattedLocationAndPublicationDateString != null
                boolean formattedLocationAndPublicationDateStringNotNull = formattedLocationAndPublicationDateString != null;

            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= formattedLocationAndPublicationDateStringNotNull ? 0x800L : 0x400L;
            }


                // read (formattedLocationAndPublicationDateString != null) ? View.VISIBLE : View.GONE
                formattedLocationAndPublicationDateStringVisible = ((formattedLocationAndPublicationDateStringNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc means bit 2 (scale factor) or bit 3.
        if ((dirtyFlags & 0xcL) != 0) {
            // read textSizeScaleFactor
            textSizeScaleFactorJavaLangObjectNullFloat0 = androidx.databinding.ViewDataBinding.safeUnbox(textSizeScaleFactor);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentAuthor, articleDataArticleAuthor);
            this.textViewCnvArticleDetailsFragmentAuthor.setVisibility(articleDataArticleAuthorVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentIntro, articleDataArticleIntro);
            this.textViewCnvArticleDetailsFragmentIntro.setVisibility(articleDataArticleIntroVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentTitle, articleDataArticleTitle);
            this.textViewCnvArticleDetailsFragmentTitle.setVisibility(articleDataArticleTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentTopTitle, articleDataArticleTopTitle);
            this.textViewCnvArticleDetailsFragmentTopTitle.setVisibility(articleDataArticleTopTitleVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Each view passes its own default size resource; the adapter combines it with the
            // shared scale factor.
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentAuthor, this.textViewCnvArticleDetailsFragmentAuthor.getResources().getDimension(R.dimen.author_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentIntro, this.textViewCnvArticleDetailsFragmentIntro.getResources().getDimension(R.dimen.intro_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentLocationDate, this.textViewCnvArticleDetailsFragmentLocationDate.getResources().getDimension(R.dimen.locationDate_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentTitle, this.textViewCnvArticleDetailsFragmentTitle.getResources().getDimension(R.dimen.title_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentTopTitle, this.textViewCnvArticleDetailsFragmentTopTitle.getResources().getDimension(R.dimen.top_title_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentLocationDate, formattedLocationAndPublicationDateString);
            this.textViewCnvArticleDetailsFragmentLocationDate.setVisibility(formattedLocationAndPublicationDateStringVisible);
        }
    }
    // dirty flag
    public   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleDataArticle
        flag 1 (0x2L): formattedLocationAndPublicationDateString
        flag 2 (0x4L): textSizeScaleFactor
        flag 3 (0x8L): null
    flag mapping end*/
}
