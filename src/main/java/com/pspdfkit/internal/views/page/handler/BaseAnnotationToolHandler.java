package com.pspdfkit.internal.views.page.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.vendor.google.ProgressDialog;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.internal.views.utils.gestures.GestureListener;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public abstract class BaseAnnotationToolHandler implements AnnotationToolHandler {
    @NonNull protected final SpecialModeHandler specialModeHandler;
    @NonNull protected PdfDocument document;
    @NonNull protected PageView pageView;
    protected int pageIndex;
    @NonNull protected Context context;
    @NonNull private final AnnotationToolVariant variant;
    @NonNull private final com.pspdfkit.internal.views.utils.gestures.GestureDetector gestureDetector;
    @Nullable private ProgressDialog loadingDialog;

    public BaseAnnotationToolHandler(
            @NonNull SpecialModeHandler specialModeHandler, @NonNull AnnotationToolVariant variant) {
        this.context = specialModeHandler.getContext();
        this.specialModeHandler = specialModeHandler;
        this.variant = variant;
        // Only taps are listened for; other gestures fall through to the listener defaults.
        gestureDetector = new com.pspdfkit.internal.views.utils.gestures.GestureDetector(context);
        gestureDetector.addListener(
                com.pspdfkit.internal.views.utils.gestures.GestureType.Tap,
                new TapListener());
    }

    @Override
    public void attachToPage(@NonNull SpecialModeView specialModeView) {
        // Document and page index are taken from the page's state, so they are only valid after
        // this call.
        pageView = specialModeView.getParentView();
        document = pageView.getState().getDocument();
        pageIndex = pageView.getState().getPageIndex();
        specialModeHandler.onHandlerAttached(this);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void applyMatrix(@NonNull Matrix matrix) {
        // No op.
    }

    @Override
    public boolean isInterceptingTouch() {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        // No op.
    }

    public void setActive(boolean active) {
        // No op.
    }

    @Override
    @NonNull
    public AnnotationToolVariant getToolVariant() {
        return variant;
    }

    /** Resets the internal state of the handler. */
    public void resetState() {}

    /** Handles a tap on the page view. */
    public abstract void handleTap(float viewX, float viewY);

    @Override
    public boolean onLongPress() {
        resetState();
        specialModeHandler.onHandlerLongPress(this);
        return false;
    }

    @Override
    public boolean onSingleTap() {
        // State is reset and this handler deactivated before the special mode handler is told of
        // the tap.
        resetState();
        setActive(false);

        specialModeHandler.onHandlerSingleTap(this);

        return false;
    }

    public void addStampToPage(@NonNull StampAnnotation stampAnnotation) {
        specialModeHandler
                .getFragment()
                .addAnnotationToPage(stampAnnotation, true, null);
    }

    /** Shows a loading dialog to the user, but does not dismiss it. */
    public void showLoadingDialog() {
        // Only one dialog exists at a time; repeated calls while it is showing do nothing.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setIndeterminate(true);
            // The dialog cannot be dismissed by the user, so callers must call
            // dismissLoadingDialog.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            // Spinner style.
            loadingDialog.setProgressStyle(0);
            loadingDialog.setMessage(LocalizationUtils.getString(context, R.string.pspdf__loading));
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoadingDialog create a fresh dialog.
            loadingDialog = null;
        }
    }

    public class TapListener extends GestureListener {
        @Nullable private Point downPoint;

        @Override
        public void onUp(MotionEvent event) {
            // The down point is kept: the tap is confirmed after the finger lifts.
        }

        @Override
        public boolean onScrollStart(MotionEvent event) {
            // Returning true keeps scroll gestures flowing through this listener.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // A tap only counts when a down was recorded, the finger stayed within touch slop of
            // it in raw screen coordinates, and the page editor did not claim the tap.
            if (downPoint == null
                    || ViewUtils.isBeyondTouchSlop(
                    context, downPoint.x, downPoint.y, (int) event.getRawX(), (int) event.getRawY())
                    || pageView.getPageEditor().consumesTap(event)) {
                return false;
            }
            // Only this handler is marked active; every other base handler on the special mode is
            // switched off so at most one reacts to taps.
            for (AnnotationToolHandler handler : specialModeHandler.getHandlers()) {
                if (handler instanceof BaseAnnotationToolHandler) {
                    ((BaseAnnotationToolHandler) handler).setActive(handler == BaseAnnotationToolHandler.this);
                }
            }
            // View coordinates are passed here, while the slop check above uses raw screen
            // coordinates.
            handleTap(event.getX(), event.getY());
            // Clearing the down point means a repeated confirmation without a new down is ignored.
            downPoint = null;
            return true;
        }

        @Override
        public void onDown(MotionEvent event) {
            downPoint = new Point((int) event.getRawX(), (int) event.getRawY());
        }
    }
}
