// Stand-in for the PDF SDK's internal MVP base type com.pspdfkit.internal.mvp.BaseState.
package com.pspdfkit.internal.mvp;

public interface BaseState {
}
