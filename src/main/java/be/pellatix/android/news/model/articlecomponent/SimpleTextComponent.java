package be.pellatix.android.news.model.articlecomponent;

import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.StringUtils;

/**
 * The 'SimpleTextComponent' class represents simple text data (i.e. super title, title,
 * intro and paragraphs).<br/>
 * <br/>
 *
 */
public class SimpleTextComponent extends ArticleComponent {

    private String category;
    private String subtitle;
    private String text;
    private String title;
    private String credit;
    private String intro;
    private String uri;

    private String timestamp;

    /**
     * Public constructor that invokes the base constructor to initialize the
     * 'ArticleComponentType' enumeration field.<br/>
     * <br/>
     *
     * @param componentType an 'ArticleComponentType' indicating the textual component
     *                      type represented by the current instance
     */
    public SimpleTextComponent(final ArticleComponentType componentType) {
        super(componentType);
    }

    /**
     * The 'getText()' method is responsible for retrieving the textual information
     * from the invoking object according to the 'ArticleComponentType' type represented
     * thereby.<br/>
     * <br/>
     *
     * @return the textual information from the invoking object according to the
     * 'ArticleComponentType' type represented by the same
     */
    public String getText() {

        // Types without a case return an empty string; cases may still return null when their
        // field is null.
        String text = "";

        switch (this.getComponentType()) {

            case TITLE:
                text = this.title;
                break;
            case SUPER_TITLE:
                // Upper-cased after joining, so category and subtitle both appear in capitals.
                text = this.getSuperTitleString().toUpperCase();
                break;
            case INTRO:
                text = this.intro;
                break;
            case PARAGRAPH:
                if (StringUtils.isNotEmpty(this.title)) {
                    // A paragraph with a title gets it as an h5 heading before the body text.
                    text = "<h5>" + this.title + "</h5>" + this.text;
                } else {
                    text = this.text;
                }
                break;
            case CREDIT:
                text = getCreditText();
                break;
            case HIGHLIGHT_GENERAL:
                // Formats the stored timestamp for display and leaves the stored value as it is.
                final String formattedTimestamp = DateUtil.getLiveblogTimestamp(timestamp);
                text = "<p><strong>" + formattedTimestamp + "</strong></p>" + this.text;
                break;
            case URL:
                text = "<a href=\"" + uri + "\">" + this.title + "</a>";
                break;
            default:
                break;
        }

        return text;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * @param text the text to set
     */
    public void setText(final String text) {
        this.text = text;
    }

    /**
     * Gives "category - subtitle" when both are set, either one alone otherwise, and "" when both
     * are empty.
     */
    private String getSuperTitleString() {
        return StringUtils.isEmpty(category) ?
                StringUtils.isNotEmpty(this.subtitle) ? this.subtitle : "" :
                StringUtils.isEmpty(this.subtitle) ?
                        category : category + " - " + subtitle;
    }

    public String getCredit() {
        return credit;
    }

    private String getCreditText() {
        // Without a credit only the timestamp is returned, which can be null.
        return StringUtils.isEmpty(credit) ? timestamp : credit + " " + timestamp;
    }

}
