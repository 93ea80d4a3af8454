package be.pellatix.android.news.model.articlecomponent;

/**
 * Container for advert placeholder meta data.
 */
public class AdComponent extends ArticleComponent {

    /**
     * Ad placeholders carry only two strings; the type is fixed to AD by the constructor, so the
     * enum and the class always agree.
     */
    private final String mPosition;
    private final String mSubType;

    /**
     * Ad meta information container constructor.
     * 
     * @param adSubType
     *            the sub type of ad as String.
     * @param position
     *            the position of ad as String.
     */
    public AdComponent(final String adSubType, final String position) {
        // Both values are stored as given, so null is kept and returned by the getters unchanged.
        mSubType = adSubType;
        mPosition = position;
        setComponentType(ArticleComponentType.AD);
    }

    /**
     * Get the advert position code.
     * 
     * @return the position code for {@link #getSubType()}
     */
    public String getPosition() {
        return mPosition;
    }

    /**
     * Get the advert sub type.
     * 
     * @return the sub type for {@link #getPosition()}
     */
    public String getSubType() {
        return mSubType;
    }

}
