package be.pellatix.android.news.model.articlecomponent;

import com.google.gson.annotations.SerializedName;

/**
 * The 'TwitterComponent' class represents Twitter component data.<br/>
 * <br/>
 *
 */
public class TwitterComponent extends ArticleComponent {

    /**
     * All values are strings read from JSON, with no setters; the date is kept unparsed.
     */
    private String date;
    private String text;
    private String author;
    private String username;

    /**
     * Maps the JSON key twitter_id.
     */
    @SerializedName("twitter_id")
    private String twitterId;

    /**
     * The 'getText()' method is responsible for retrieving the Twitter text from the
     * invoking object.<br/>
     * <br/>
     *
     * @return the Twitter text from the invoking object
     */
    public String getText() {
        return text;
    }

    /**
     * The 'getAuthor()' method is responsible for retrieving the Twitter author name
     * from the invoking object.<br/>
     * <br/>
     *
     * @return the Twitter author name from the invoking object
     */
    public String getAuthor() {
        return author;
    }

    /**
     * The 'getUsername()' method is responsible for retrieving the Twitter username from
     * the invoking object.<br/>
     * <br/>
     *
     * @return the Twitter username from the invoking object
     */
    public String getUsername() {
        return username;
    }

    /**
     * The 'getTwitterId()' method is responsible for retrieving the Twitter ID from the
     * invoking object.<br/>
     * <br/>
     *
     * @return the Twitter ID from the invoking object
     */
    public String getTwitterId() {
        return twitterId;
    }

    public String getDate() {
        return date;
    }


}
