// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
package tv.melsadex.sdk;

public final class AdRequestSettings {
    private AdRequestSettings() {
    }

    public static final class Builder {
        public Builder pageSlotUrl(String pageSlotUrl) {
            return this;
        }

        public Builder enableValidationMode() {
            return this;
        }

        public AdRequestSettings build() {
            return new AdRequestSettings();
        }
    }
}
