package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.pellatix.edition.R;

/**
 * Same bindings as the default variant; only the slot indices of the text views and the order of
 * the setText and setVisibility calls differ.
 */
public class FragmentCnvArticleDetailsBindingSw600dpImpl extends FragmentCnvArticleDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout_cnvArticleDetailsFragment_body, 6);
        sViewsWithIds.put(R.id.textSizeScaleControl_cnvArticleDetails_textSizeSlider, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCnvArticleDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must match the highest slot index read below plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentCnvArticleDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices here follow the sw600dp layout's tag numbering and differ from the default
        // variant; they must stay in step with that file.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (nl.pellatix.edition.ui.widget.TextSizeScaleControl) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewCnvArticleDetailsFragmentAuthor.setTag(null);
        this.textViewCnvArticleDetailsFragmentIntro.setTag(null);
        this.textViewCnvArticleDetailsFragmentLocationDate.setTag(null);
        this.textViewCnvArticleDetailsFragmentTitle.setTag(null);
        this.textViewCnvArticleDetailsFragmentTopTitle.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass binds every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is shared by the 0x9, 0xa and 0xc masks, so it dirties all three groups at
                // once.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock, which the setters also hold when writing the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // False tells the caller this layout has no variable with that id.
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
            // Bit 0 rebinds only the four article views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFormattedLocationAndPublicationDateString(@Nullable java.lang.String formattedLocationAndPublicationDateString) {
        this.mFormattedLocationAndPublicationDateString = formattedLocationAndPublicationDateString;
        synchronized(this) {
            // Bit 1 rebinds only the location/date view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTextSizeScaleFactor(@Nullable java.lang.Float textSizeScaleFactor) {
        this.mTextSizeScaleFactor = textSizeScaleFactor;
        synchronized(this) {
            // Bit 2 rebinds only the text sizes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so nothing here reacts to field changes.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps setter calls made during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String articleDataArticleAuthor = null;
        int articleDataArticleAuthorVisible = 0;
        java.lang.String articleDataArticleIntro = null;
        int articleDataArticleIntroVisible = 0;
        java.lang.String articleDataArticleTitle = null;
        int articleDataArticleTopTitleVisible = 0;
        java.lang.String articleDataArticleTopTitle = null;
        int articleDataArticleTitleVisible = 0;
        nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle articleDataArticle = mArticleDataArticle;
        java.lang.String formattedLocationAndPublicationDateString = mFormattedLocationAndPublicationDateString;
        float textSizeScaleFactorJavaLangObjectNullFloat0 = 0.0f;
        java.lang.Float textSizeScaleFactor = mTextSizeScaleFactor;
        int formattedLocationAndPublicationDateStringVisible = 0;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null article gives null strings, and null strings stay VISIBLE with no text.
                if (articleDataArticle != null) {
                    // read articleDataArticle.intro
                    articleDataArticleIntro = articleDataArticle.getIntro();
                    // read articleDataArticle.author
                    articleDataArticleAuthor = articleDataArticle.getAuthor();
                    // read articleDataArticle.topTitle
                    articleDataArticleTopTitle = articleDataArticle.getTopTitle();
                    // read articleDataArticle.title
                    articleDataArticleTitle = articleDataArticle.getTitle();
                }


                // read articleDataArticle.intro.isEmpty()
                boolean articleDataArticleIntroIsEmpty = false;
                // Only an empty, non-null intro hides its view.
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
                // read articleDataArticle.topTitle.isEmpty()
                boolean articleDataArticleTopTitleIsEmpty = false;
                if (articleDataArticleTopTitle != null) {
                    // read articleDataArticle.topTitle.isEmpty()
                    articleDataArticleTopTitleIsEmpty = articleDataArticleTopTitle.isEmpty();
                }
                // read articleDataArticle.title.isEmpty()
                boolean articleDataArticleTitleIsEmpty = false;
                if (articleDataArticleTitle != null) {
                    // read articleDataArticle.title.isEmpty()
                    articleDataArticleTitleIsEmpty = articleDataArticleTitle.isEmpty();
                }

            if((dirtyFlags & 0x9L) != 0) {
                // These branch bits are recorded but never read again in this method.
                dirtyFlags |= articleDataArticleIntroIsEmpty ? 0x10L : 0x20L;
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= articleDataArticleAuthorIsEmpty ? 0x1000L : 0x2000L;
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= articleDataArticleTopTitleIsEmpty ? 0x40L : 0x80L;
            }
            if((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= articleDataArticleTitleIsEmpty ? 0x100L : 0x200L;
            }


                // read articleDataArticle.intro.isEmpty() ? View.GONE : View.VISIBLE
                articleDataArticleIntroVisible = articleDataArticleIntroIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read articleDataArticle.author.isEmpty() ? View.GONE : View.VISIBLE
                articleDataArticleAuthorVisible = articleDataArticleAuthorIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read articleDataArticle.topTitle.isEmpty() ? View.GONE : View.VISIBLE
                articleDataArticleTopTitleVisible = articleDataArticleTopTitleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read articleDataArticle.title.isEmpty() ? View.GONE : View.VISIBLE
                articleDataArticleTitleVisible = articleDataArticleTitleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Bit 1 (the location/date string) or bit 3.
        if ((dirtyFlags & 0xaL) != 0) {



                // read formattedLocationAndPublicationDateString != null
                boolean formattedLocationAndPublicationDateStringNotNull = formattedLocationAndPublicationDateString != null;

            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= formattedLocationAndPublicationDateStringNotNull ? 0x800L : 0x400L;
            }


                // read (formattedLocationAndPublicationDateString != null) ? View.VISIBLE : View.GONE
                formattedLocationAndPublicationDateStringVisible = ((formattedLocationAndPublicationDateStringNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read textSizeScaleFactor
            textSizeScaleFactorJavaLangObjectNullFloat0 = androidx.databinding.ViewDataBinding.safeUnbox(textSizeScaleFactor);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // Visibility is set before the text here, the reverse of the default variant; the
            // final view state is the same.
            this.textViewCnvArticleDetailsFragmentAuthor.setVisibility(articleDataArticleAuthorVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentAuthor, articleDataArticleAuthor);
            this.textViewCnvArticleDetailsFragmentIntro.setVisibility(articleDataArticleIntroVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentIntro, articleDataArticleIntro);
            this.textViewCnvArticleDetailsFragmentTitle.setVisibility(articleDataArticleTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentTitle, articleDataArticleTitle);
            this.textViewCnvArticleDetailsFragmentTopTitle.setVisibility(articleDataArticleTopTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentTopTitle, articleDataArticleTopTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentAuthor, this.textViewCnvArticleDetailsFragmentAuthor.getResources().getDimension(R.dimen.author_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentIntro, this.textViewCnvArticleDetailsFragmentIntro.getResources().getDimension(R.dimen.intro_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentLocationDate, this.textViewCnvArticleDetailsFragmentLocationDate.getResources().getDimension(R.dimen.locationDate_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentTitle, this.textViewCnvArticleDetailsFragmentTitle.getResources().getDimension(R.dimen.title_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
            nl.pellatix.edition.ui.cnv.TextSizeScaleFactorBindingAdapter.setTextSizeScaleFactor(this.textViewCnvArticleDetailsFragmentTopTitle, this.textViewCnvArticleDetailsFragmentTopTitle.getResources().getDimension(R.dimen.top_title_default_text_size), textSizeScaleFactorJavaLangObjectNullFloat0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The view is hidden when the string is null, whatever text is then set.
            this.textViewCnvArticleDetailsFragmentLocationDate.setVisibility(formattedLocationAndPublicationDateStringVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCnvArticleDetailsFragmentLocationDate, formattedLocationAndPublicationDateString);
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
