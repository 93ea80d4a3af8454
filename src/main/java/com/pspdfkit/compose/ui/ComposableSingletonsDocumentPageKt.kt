package com.pspdfkit.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@ComposeCompilerApi
public object ComposableSingletonsDocumentPageKt {
  // Empty BoxScope content used by DocumentPage.
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(
      1813080458, false,
      { _: BoxScope, composer: Composer, changed: Int ->
        if (changed and 0x51 == 16 && composer.skipping) {
          // When the bits masked by 0x51 equal 16 and the composer allows skipping, the whole
          // group is skipped. Otherwise only the paired trace start and end run, because the
          // content is empty.
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
                1813080458, changed, -1,
                "com.pspdfkit.compose.ui.ComposableSingletons\$DocumentPageKt.lambda-1.<anonymous> (DocumentPage.kt:57)")
          }
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }) as Function3<BoxScope, Composer, Int, Unit>
}
