package be.pellatix.android.news.model.sso;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * <p>The response returned from the sso validation
 */
public enum SsoResponse {
    /**
     * The action has succeeded
     */
    OK,
    /**
     * The action has already been completed
     */
    ALREADY_DONE,
    /**
     * The action was canceled
     */
    CANCELLED,
    /**
     * The action has failed or needs a user login
     */
    FAILED;

    private String content;
    private SsoErrorResponseContent ssoErrorResponseContent;

    public enum SsoErrorStatus {
        NOT_GRANTED, EXPIRED
    }

    public static class SsoErrorResponseContent {
        @SerializedName("status")
        private SsoResponse.SsoErrorStatus ssoErrorStatus;
        @SerializedName("login_url")
        private String ssoUrl;

        public SsoErrorStatus getSsoErrorStatus() {
            return ssoErrorStatus;
        }

        public void setSsoErrorStatus(SsoErrorStatus statusNotOk) {
            this.ssoErrorStatus = statusNotOk;
        }

        public String getSsoUrl() {
            return ssoUrl;
        }

        public void setSsoUrl(String ssoUrl) {
            this.ssoUrl = ssoUrl;
        }
    }

    public final SsoErrorResponseContent getErrorContent() {
        return ssoErrorResponseContent;
    }

    public final void setErrorContent(SsoErrorResponseContent code) {
        this.ssoErrorResponseContent = code;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

}
