// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
package tv.melsadex.sdk;

public final class AdPlacementSettings {
    private AdPlacementSettings() {
    }

    public static final class Builder {
        public Builder enableDebug() {
            return this;
        }

        public Builder hideBrowserUrl() {
            return this;
        }

        public Builder useLightEndScreen() {
            return this;
        }

        public Builder toolBarBackgroundColor(int color) {
            return this;
        }

        public AdPlacementSettings build() {
            return new AdPlacementSettings();
        }
    }
}
