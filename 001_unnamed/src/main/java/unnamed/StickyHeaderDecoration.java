/*
 * Draws, over a RecyclerView, the header of the section that owns the first visible child, so the
 * header appears to stick at the top. The callback says which adapter positions are headers and
 * which header owns a position, and the cache supplies the header view. On each onDrawOver pass,
 * the header is measured and laid out at the origin, which records headerHeight. The code then
 * finds the child under the header's bottom edge. If that child is itself a header, the sticky
 * header is drawn shifted up so the next header appears to push it out. Otherwise it is drawn at
 * the top.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public StickyHeaderCallback callback;
    /**
     * When false, a header being pushed is drawn in place, without the upward shift.
     */
    public Boolean translateHeader = Boolean.TRUE;
    /**
     * Set only when a header is drawn unpushed. onDrawOver works with a local copy of the same
     * name.
     */
    public View currentHeader;
    /**
     * Written by measureHeader and read by findHeaderAt within the same draw pass, so measuring
     * must come first.
     */
    public int headerHeight;
    public final HeaderViewCache viewCache;

    // 构造方法
    public StickyHeaderDecoration(StickyHeaderCallback callback) {
        currentHeader = null;

        this.callback = callback;
        viewCache = new HeaderViewCache(callback);
    }

    /** 画头布局 */
    public final void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    public final void measureHeader(ViewGroup parent, View header) {
        // The width is exactly the parent's width, and the height is unspecified so the header
        // takes its own layout height. getChildMeasureSpec subtracts the parent's padding and
        // applies the header's layout params.
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth =
                ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight =
                ViewGroup.getChildMeasureSpec(height, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);
        // The header is laid out at 0,0 because drawing positions it by translating the canvas
        // instead.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
    }

    public final View findHeaderAt(RecyclerView parent, int bottom, int headerPosition) {
        // Returns the first child whose span, from its top down to its possibly adjusted bottom,
        // covers the y coordinate bottom.
        for (int childIf = 0; childIf < parent.getChildCount(); childIf++) {
            View child = parent.getChildAt(childIf);
            int heightTolerance = 0;
            if (headerPosition != childIf) {
                boolean isHeader = callback.isHeaderPosition(parent.getChildAdapterPosition(child));
                if (isHeader) {
                    // A header child below the top has its bottom extended by the difference from
                    // the sticky header's height. For example, headerHeight 60 and child height 40
                    // add 20.
                    heightTolerance = headerHeight - child.getHeight();
                }
            }
            int top;
            if (child.getTop() > 0) {
                top = child.getBottom() + heightTolerance;
            } else {
                top = child.getBottom();
            }
            if (top > bottom && child.getTop() <= bottom) {
                return child;
            }
        }
        return null;
    }

    public void clearCache() {
        viewCache.clear();
    }

    public final void drawPushedHeader(Canvas c, View header, View headerNextView) {
        c.save();
        if (translateHeader) {
            // The header is moved up so its bottom meets the next header's top. For example, a
            // next top of 30 and a height of 60 draw it at -30, half hidden.
            c.translate(0, headerNextView.getTop() - header.getHeight());
        }
        header.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // An empty list has no child at index 0, so nothing is drawn.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A top child without an adapter position cannot be mapped to a header, so drawing is
        // skipped.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = callback.getHeaderPosition(topChildPosition);
        // A negative position means the top item belongs to no header.
        if (headerPosition < 0) return;
        View currentHeader = viewCache.getHeader(parent, headerPosition);

        measureHeader(parent, currentHeader);
        View childInHeader = findHeaderAt(parent, currentHeader.getBottom(), headerPosition);
        if (childInHeader != null) {
            boolean isHeader = callback.isHeaderPosition(
                    parent.getChildAdapterPosition(childInHeader)
            );
            // Only a header child under the bottom edge causes the pushed drawing. Any other child
            // leaves the header drawn at the top.
            if (isHeader) {
                drawPushedHeader(c, currentHeader, childInHeader);
                return;
            }
        }

        drawHeader(c, currentHeader);
        this.currentHeader = currentHeader;
    }

    public interface StickyHeaderCallback {

        /**
         * 是否该条目是头部
         *
         * @param itemPosition 条目位置索引
         */
        boolean isHeaderPosition(int itemPosition);

        /**
         * 返回条目所属头部的位置
         *
         * @param position 条目位置索引
         * @return int
         */
        int getHeaderPosition(int position);

        /**
         * 获取头部布局id
         *
         * @param itemPosition 头部在列表中的索引
         * @return 头部布局id
         */
        public int getHeaderLayoutId(int itemPosition);

        /**
         * 绑定头部
         *
         * @param header      头部视图
         * @param headerIndex 头部在列表中的索引
         */
        public void bindHeader(View header, int headerIndex);
    }
}
