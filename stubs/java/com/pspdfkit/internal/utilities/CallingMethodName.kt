// Stand-in for the PDF SDK's getCallingMethodName helper, which no file of the tree declares: the method name read from the stack.
package com.pspdfkit.internal.utilities

internal fun getCallingMethodName(): String = Thread.currentThread().stackTrace.getOrNull(4)?.methodName ?: ""
