package be.pellatix.android.news.model.sso;

/**
 * <p/>
 * <p>The action for sso REST calls.
 */
public enum SsoAction {
    POST_COMMENT, TIP_FOR_EDITOR, UPLOAD_UGC, LIKE_UGC, ACCESS_TOKEN
}
