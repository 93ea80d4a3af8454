// Stand-in for the PDF SDK's internal MVP presenter base com.pspdfkit.internal.mvp.BaseStatefulPresenter: a presenter of view V that keeps state S.
package com.pspdfkit.internal.mvp;

public interface BaseStatefulPresenter<V extends BaseView, S extends BaseState> {
}
