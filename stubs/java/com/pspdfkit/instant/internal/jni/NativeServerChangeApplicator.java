// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeServerChangeApplicator: applies
// changes received from the server to the local document.
package com.pspdfkit.instant.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;

public class NativeServerChangeApplicator {
    /** The pages whose annotations changed; null when none did. */
    public static class Result {
        @Nullable private final HashSet<Integer> invalidatedPages;

        public Result(@Nullable HashSet<Integer> invalidatedPages) { this.invalidatedPages = invalidatedPages; }

        @Nullable public HashSet<Integer> getInvalidatedPages() { return invalidatedPages; }
    }

    /** The stand-in receives no server changes, so nothing is applied. */
    @NonNull
    public Result apply() { return new Result(null); }
}
