package be.pellatix.android.news.model.articlecomponent;

import android.content.Context;

import be.pellatix.android.news.util.StringUtils;

public class HtmlVideoComponent extends FreeHtmlComponent {

    /* HTML placeholders */
    private static final String ID_HOLDER = "{{{id}}}";
    private static final String URI_HOLDER = "{{{uri}}}";
    private static final String VIDEO_CONTENT_CSS__HOLDER = "{{{video_content}}}";
    private static final String FIXED_ASPECT_RATIO_CSS_HOLDER = "{{{fixed_aspect_ratio}}}";
    private static final String FIXED_ASPECT_RATIO_IFRAME_CSS_HOLDER =
            "{{{fixed_aspect_ratio_iframe}}}";

    /* Layout values */
    private static final String VIDEO_CONTENT_CSS =
            "background: #333;" + " text-align: center;" + " clear: both; margin: 5px 0;";
    /**
     * A bottom padding of 56.25% makes the box 16:9, since 9 / 16 = 0.5625 of the width.
     */
    private static final String FIXED_ASPECT_RATIO_CSS =
            "width: 100%; " + "position: relative; " + "padding-bottom: 56.25%; " + "height: 0;";
    /**
     * Stretches the iframe over the padded box so it keeps the 16:9 ratio.
     */
    private static final String FIXED_ASPECT_RATIO_IFRAME_CSS =
            "position: absolute; " + "top: 0; " + "left: 0; " + "width: 100%; " + "height: 100%;";

    private String id;
    private String uri;
    private int width;
    private int height;

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getHtml(Context context) {
        // The markup depends on the component type; types without a case give null, which is
        // returned as is.
        String html = getVideoHtml();

        if (StringUtils.isNotBlank(html)) {
            /* Fill placeholders */
            html = fillPlaceholder(html, ID_HOLDER, id);
            html = fillPlaceholder(html, URI_HOLDER, uri);

            html = fillPlaceholder(html, VIDEO_CONTENT_CSS__HOLDER, VIDEO_CONTENT_CSS);
            html = fillPlaceholder(html, FIXED_ASPECT_RATIO_CSS_HOLDER, FIXED_ASPECT_RATIO_CSS);
            html = fillPlaceholder(html, FIXED_ASPECT_RATIO_IFRAME_CSS_HOLDER,
                    FIXED_ASPECT_RATIO_IFRAME_CSS);
        }

        return html;
    }

    /**
     * A blank value leaves the placeholder in place instead of inserting an empty string.
     */
    private String fillPlaceholder(String html, CharSequence placeHolder, String value) {
        if (StringUtils.isNotBlank(value)) {
            html = html.replace(placeHolder, value);
        }

        return html;
    }

    private String getVideoHtml() {
        String html;

        switch (getComponentType()) {
            case VIMEO:
            case DAILY_MOTION:
            case LIVE_LEAK:
            case NOS:
            case WAT_TV:
            case COLLEGE_HUMOR:
                html = "<div style='" + VIDEO_CONTENT_CSS__HOLDER + "'>"
                        + "<iframe src='" + URI_HOLDER + "' width='100%' frameborder='0' "
                        + "webkitAllowFullScreen allowFullScreen>"
                        + "</iframe>"
                        + "</div>";
                break;

            case BLIP_TV:
                // Built from the id, not the uri, unlike the other iframe providers.
                html = "<div style='" + VIDEO_CONTENT_CSS__HOLDER + "'>"
                        + "<iframe src='http://blip.tv/play/" + ID_HOLDER
                        + ".x' width='100%' frameborder='0' "
                        + "webkitAllowFullScreen allowFullScreen>"
                        + "</iframe>"
                        + "</div>";
                break;

            case CNN:
                html = "<div style='" + VIDEO_CONTENT_CSS__HOLDER + "'>"
                        + "<script type='text/javascript' src='" + URI_HOLDER + "'>"
                        + "</script>"
                        + "</div>";
                break;

            case VMMA:
            case VIER:
                // Only these two get the fixed aspect ratio wrapper; the others set width only.
                html = "<div style='" + VIDEO_CONTENT_CSS__HOLDER + " " +
                        FIXED_ASPECT_RATIO_CSS_HOLDER + "'>"
                        + "<iframe style='" + FIXED_ASPECT_RATIO_IFRAME_CSS_HOLDER + "' " +
                        "src='" + URI_HOLDER + "' width='100%' frameborder='0' " +
                        "webkitAllowFullScreen allowFullScreen>"
                        + "</iframe>"
                        + "</div>";
                break;

            case VIDEOSTRIP_MY_CONTENT:
            case VIDEOSTRIP_OTHER_CONTENT:
                html = "<div style='" + VIDEO_CONTENT_CSS__HOLDER + "'>"
                        + "<script type='text/javascript' src='http://player.videostrip" +
                        ".com/serve_cad.php?cnti_key=" + URI_HOLDER
                        + "&play_key=023940656&startmode=CLICKTOSTART" + "&playerwidth=306" +
                        "&playerheight=172'>"
                        + "</script>"
                        + "</div>";
                break;

            default:
                html = null;
                break;
        }

        return html;
    }
}
