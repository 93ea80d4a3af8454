package be.pellatix.android.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import be.pellatix.android.news.adapter.PushCategoryAdapter;
import be.pellatix.android.news.adapter.PushSettingAdapter;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int mDividerDistance;
    private boolean drawTopDivider = true;
    private int dividerHeight;


    public DividerItemDecoration(int dividerDistance) {
        mDividerDistance = dividerDistance;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.LTGRAY);
    }
    public DividerItemDecoration(Context context, @DimenRes int dividerDistanceResId) {
        this(context.getResources().getDimensionPixelOffset(dividerDistanceResId));
    }

    public void setDrawTopDivider(boolean drawTopDivider){
        this.drawTopDivider = drawTopDivider;
    }

    public void setDividerLine(int dividerHeightInPixel, @ColorInt int dividerColor) {
        this.dividerHeight = dividerHeightInPixel;
        paint.setColor(dividerColor);
    }

    public void setDividerLine(Context context, int dividerHeightResId, @ColorRes int dividerColorResId) {
        this.setDividerLine(context.getResources().getDimensionPixelOffset(dividerHeightResId), ContextCompat.getColor(context, dividerColorResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Gives NO_POSITION, a negative value, for views being removed, which the horizontal
        // branch treats like the first item.
        int position = parent.getChildAdapterPosition(view);
        //if position is zero don't add the margin
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // The first item gets a top gap only when the top divider is enabled.
            if (position > 0 || drawTopDivider) {
                // Extra room for the divider line is reserved only when both this item and the one
                // above can carry a divider.
                int supplementaryDividerHeight = drawDividerAboveItem(position, parent) ? dividerHeight : 0;
                outRect.top = mDividerDistance + supplementaryDividerHeight;
            }
        } else {
            if (position <= 0) {
                outRect.left = mDividerDistance;
            } else {
                // Inner gaps are split in half between neighbours so that every gap between two
                // items equals the full distance, while the outer edges get the full distance.
                outRect.left = mDividerDistance / 2;
            }
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = mDividerDistance;
            } else {
                outRect.right = mDividerDistance / 2;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn until a divider line with positive height is set.
        if (dividerHeight > 0) {
            int childCount = parent.getChildCount();
            float left = parent.getPaddingLeft();
            float right = parent.getWidth() - parent.getPaddingRight();

            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int itemPosition = parent.getChildAdapterPosition(child);
                    if (itemPosition > 0 || drawTopDivider) {
                        if (drawDividerAboveItem(itemPosition, parent)) {
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                            // The line is drawn in the middle of the gap, ending half the distance
                            // above the item and extending upwards by its height.
                            float top = child.getTop() - layoutParams.topMargin - (mDividerDistance / 2);
                            float bottom = top - dividerHeight;
                            c.drawRect(left, bottom, right, top, paint);
                        }
                    }
                }
            }
        }
    }

    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        }
        // Only a LinearLayoutManager exposes an orientation; any other layout manager fails fast.
        throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }

    private boolean drawDividerAboveItem(int itemPosition, RecyclerView parent){
        RecyclerView.ViewHolder currentView = parent.findViewHolderForAdapterPosition(itemPosition);
        // For position 0 this looks up -1, which finds no holder, so the first item never gets a
        // divider line.
        RecyclerView.ViewHolder prevView = parent.findViewHolderForAdapterPosition(itemPosition - 1);
        boolean currentViewHasDivider = canItemHaveDivider(currentView);
        boolean previousViewHasDivider = canItemHaveDivider(prevView);
        return currentViewHasDivider && previousViewHasDivider;
    }

    private boolean canItemHaveDivider(RecyclerView.ViewHolder viewHolder) {
        // Only push setting and push category rows get a divider line; a holder that is not laid
        // out counts as none.
        return viewHolder != null && (viewHolder instanceof PushSettingAdapter.PushCategoryViewHolder
                || viewHolder instanceof PushSettingAdapter.PushLocationViewHolder || viewHolder instanceof PushCategoryAdapter.PushCategoryViewHolder);
    }
}
