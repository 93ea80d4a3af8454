package be.pellatix.android.news.util;

import android.content.Context;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.articlecomponent.ArticleComponent;
import be.pellatix.android.news.model.articlecomponent.ArticleComponentType;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.MustacheFactory;

import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public final class TemplateUtil {

    /**
     * Used to represent the folder where resources from this publication are stored, changes between publications
     */
    private static String publicationFolder;

    private TemplateUtil() {
    }

    /**
     * Turns the article details into html.
     *
     * @param context
     * 		is used to get the publicationFolder string
     * @param detailArticle
     * 		is the article to render
     * @param articleTemplate
     * 		the complete template
     * @param resourceMap
     * 		the template resources
     * @return articles in html
     */
    public static String renderArticle(Context context, DetailArticle detailArticle, String articleTemplate,
                                       Map<String, String> resourceMap) {

        final String articleBodyFormat = "{{body}}";
        final String articleIdFormat = "{{articleId}}";
        String replacement = "";

        // Returns "" when the article, the resource map or the components are missing. A null
        // template makes replaceEach return null.
        if (detailArticle != null && resourceMap != null && !CollectionUtil.isEmpty(detailArticle.getComponents())) {
            if (publicationFolder == null) {
                publicationFolder = context.getString(R.string.publicationFolder);
            }

            // Components are rendered before substitution, and replaceEach makes a single pass, so
            // placeholders inside the rendered body or the id are left as they are.
            replacement = renderComponents(detailArticle.getComponents(), resourceMap);

            String body = StringUtils.replaceEach(articleTemplate, new String[]{articleIdFormat, articleBodyFormat},
                    new String[]{String.valueOf(detailArticle.getId()), replacement});

            replacement = body;
        }

        return replacement;
    }

    /**
     * Loops through the components and renders them using the mustache factory
     *
     * @param components
     * 		components of the detail article
     * @param resourceMap
     * 		the template resources
     * @return components rendered as html
     */
    private static String renderComponents(Iterable<ArticleComponent> components, Map<String, String> resourceMap) {
        StringWriter writer = new StringWriter();
        MustacheFactory factory = new DefaultMustacheFactory();

        for (ArticleComponent component : components) {
            appendRenderedComponent(resourceMap, writer, factory, component);
        }

        return writer.toString();
    }

    /**
     * Renders a single component using a mustache factory and a supplied writer
     */
    private static void appendRenderedComponent(Map<String, String> resourceMap, Writer writer,
                                                MustacheFactory factory, ArticleComponent component) {
        if (component != null && component.getComponentType() != null) {

            // Resources are keyed by the component type's string. A type without an entry renders
            // nothing.
            String resource = resourceMap.get(component.getComponentType().toString());
            if (resource != null) {
                Map<String, Object> vars = component.getVars();
                doRendering(factory, component.getComponentType(), resource, vars, writer);
            }
        }
    }

    private static void doRendering(MustacheFactory factory, ArticleComponentType type, String resource,
                                    Map<String, Object> vars, Writer writer) {
        // Writes into the map returned by getVars, replacing any "pub" value already there.
        vars.put("pub", publicationFolder); // inject the publication in the vars map
        // The component type string is used as the template name.
        factory.compile(new StringReader(resource), type.toString()).execute(writer, vars);
    }
}
