package be.pellatix.android.news.model.articlecomponent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The ArticleComponent class represents a building block of an article.
 */
public class ArticleComponent implements Serializable {

    /**
     * Null until a constructor or setter assigns it; subclasses built without a type argument rely
     * on setComponentType.
     */
    private ArticleComponentType componentType;

    /**
     * Starts as an empty map, but setVars can replace it with null, which addVar recovers from and
     * getVar does not.
     */
    private Map<String, Object> vars = new HashMap<String, Object>();

    private TopNewsBadgeComponent topBadge;

    private boolean isEmbed;

    /** Default empty constructor */
    public ArticleComponent() {

    }

    /**
     * @param componentType
     *            the componentType to set
     */
    public ArticleComponent(final ArticleComponentType componentType) {
        this.componentType = componentType;
    }

    /**
     * @return the componentType
     */
    public final ArticleComponentType getComponentType() {
        return componentType;
    }

    /**
     * @param componentType
     *            the componentType to set
     */
    public final void setComponentType(ArticleComponentType componentType) {
        this.componentType = componentType;
    }

    /**
     * @return the vars
     */
    public final Map<String, Object> getVars() {
        return vars;
    }

    /**
     * @param vars
     *            the vars to set
     */
    public final void setVars(Map<String, Object> vars) {
        this.vars = vars;
    }

    /**
     * @param key
     *            the key for the variable in the vars map
     * @return the variable from the vars map
     */
    public final String getVar(String key) {
        // Values are stored as Object, so a non-String entry placed through getVars or setVars
        // makes this cast throw ClassCastException.
        return vars.containsKey(key) ? (String) vars.get(key) : null;
    }

    /**
     * @param key
     *            the key to store the variable
     * @param value
     *            the value to be stored
     */
    public final void addVar(String key, String value) {
        // Re-creates the map when setVars was given null, so adding always succeeds afterwards.
        if (this.vars == null) {
            vars = new HashMap<String, Object>();
        }
        vars.put(key, value);
    }

    public TopNewsBadgeComponent getTopBadge() {
        return topBadge;
    }

    public void setTopBadge(final TopNewsBadgeComponent topBadge) {
        this.topBadge = topBadge;
    }

    public void setEmbed(boolean isEmbed) {
        this.isEmbed = isEmbed;
    }

    public boolean isEmbed() {
        return isEmbed;
    }
}
