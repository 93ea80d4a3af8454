// Stand-in for the PDF SDK's native layer (JNI): the text parser of a page, or why there is none.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

public class NativeTextParserResult {
    @Nullable private final NativeTextParser textParser;
    @Nullable private final String error;

    public NativeTextParserResult(@Nullable NativeTextParser textParser, @Nullable String error) {
        this.textParser = textParser;
        this.error = error;
    }

    @Nullable public NativeTextParser getTextParser() { return textParser; }
    @Nullable public String getError() { return error; }
}
