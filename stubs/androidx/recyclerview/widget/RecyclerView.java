// Stand-in for AndroidX RecyclerView: a vertical, scrollable list with one row per adapter item; see README.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private int contentHeight;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        rebuild();
    }

    public void setAdapter(Adapter<?> a) {
        adapter = a;
        rebuild();
    }

    // Rows exist only with both an adapter and a layout manager, as in the library.
    private void rebuild() {
        removeAllViews();
        scrollTo(0, 0);
        if (adapter != null && layoutManager != null) addRows(adapter);
    }

    /**
     * Every item gets a holder, created and bound here all at once and never recycled, unlike the
     * library, which creates only enough rows to fill the view and rebinds them as it scrolls.
     */
    private <VH extends ViewHolder> void addRows(Adapter<VH> a) {
        for (int i = 0, n = a.getItemCount(); i < n; i++) {
            // The view type is always 0 here, whereas the library passes
            // getItemViewType(position).
            VH holder = a.onCreateViewHolder(this, 0);
            a.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            measureChildWithMargins(v, widthSpec, 0, free, 0);
            MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
            w = Math.max(w, v.getMeasuredWidth() + p.leftMargin + p.rightMargin);
            h += v.getMeasuredHeight() + p.topMargin + p.bottomMargin;
        }
        contentHeight = h + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
            int x = getPaddingLeft() + p.leftMargin;
            y += p.topMargin;
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
            y += v.getMeasuredHeight() + p.bottomMargin;
        }
    }

    // Dragging scrolls the rows within their total height.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only a plain drag scrolls here, with no fling or nested scrolling as in the library.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, contentHeight - getHeight());
            scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) (lastY - e.getY()))));
        }
        lastY = e.getY();
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
