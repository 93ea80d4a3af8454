// Stand-in for the PDF SDK's com.pspdfkit.internal.rendering.options.InternalPageRenderConfig: the render options of a
// full page rendering.
package com.pspdfkit.internal.rendering.options;

import androidx.annotation.NonNull;

public final class InternalPageRenderConfig {
    @NonNull private final RenderOptions options;

    InternalPageRenderConfig(@NonNull RenderOptions options) {
        this.options = options;
    }

    @NonNull
    public RenderOptions getOptions() { return options; }
}
