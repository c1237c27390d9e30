// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView), with its nested Adapter and
// ViewHolder under the minified names the game uses (d_2, z_2), ItemDecoration and LayoutManager. It shows every
// row of its adapter at once, one below the other: the game's lists hold ten rows. g() is addItemDecoration,
// N() getItemDecorationAt, d0() removeItemDecorationAt.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    private LayoutManager layoutManagerOfList;
    private d_2 adapterOfList;
    private final ArrayList<ItemDecoration> decorationsOfList = new ArrayList<ItemDecoration>();

    /** The form LayoutInflater calls for a RecyclerView in a layout file. */
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setLayoutManager(LayoutManager layout) {
        // There is no check for a layout manager already attached to another RecyclerView, unlike
        // AndroidX, which throws IllegalArgumentException in that case.
        this.layoutManagerOfList = layout;
        requestLayout();
    }

    /** Builds all rows at once, so they are there (and clickable) before any layout pass. */
    public final void setAdapter(d_2 adapter) {
        if (this.adapterOfList != null) {
            this.adapterOfList.listsShowingAdapter.remove(this);
        }
        this.adapterOfList = adapter;
        if (adapter != null) {
            adapter.listsShowingAdapter.add(this);
        }
        rebuildRowsFromAdapter();
    }

    // One holder per item: made by the adapter, bound to its position, its view added as a row.
    private void rebuildRowsFromAdapter() {
        removeAllViews();
        if (this.adapterOfList == null) {
            return;
        }
        int count = this.adapterOfList.a();
        for (int position = 0; position < count; position++) {
            z_2 holder = this.adapterOfList.e(this);
            holder.boundPositionOfHolder = position;
            this.adapterOfList.d(holder, position);
            addView(holder.itemView);
        }
    }

    public final void addItemDecoration(ItemDecoration decor) {
        // The decoration is only stored in this stub. Unlike AndroidX, it never offsets or draws
        // on rows, and adding it requests no layout.
        this.decorationsOfList.add(decor);
    }

    public final void g(ItemDecoration decor) {
        addItemDecoration(decor);
    }

    public final int getItemDecorationCount() {
        return this.decorationsOfList.size();
    }

    /** IndexOutOfBoundsException when the index is out of range. */
    public final ItemDecoration getItemDecorationAt(int index) {
        return this.decorationsOfList.get(index);
    }

    public final ItemDecoration N(int index) {
        return getItemDecorationAt(index);
    }

    /** IndexOutOfBoundsException when the index is out of range. */
    public final void removeItemDecorationAt(int index) {
        this.decorationsOfList.remove(index);
    }

    public final void d0(int index) {
        removeItemDecorationAt(index);
    }

    // Rows are inflated without a parent, so they come with no LayoutParams: full width, own height.
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    // A vertical list: rows take the list's width and their own height. Every caller asks a
    // LinearLayoutManager for VERTICAL, so that is the only direction laid out.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowsHeight = 0;
        int widestRow = 0;
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            measureChild(row, widthMeasureSpec, anyHeight);
            rowsHeight += row.getMeasuredHeight();
            widestRow = Math.max(widestRow, row.getMeasuredWidth());
        }
        int width = Math.max(widestRow + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int height = Math.max(rowsHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    // As in AndroidX, rows are placed only once a layout manager is set (every screen sets one first).
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (this.layoutManagerOfList == null) {
            return;
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            row.layout(x, y, x + row.getMeasuredWidth(), y + row.getMeasuredHeight());
            y += row.getMeasuredHeight();
        }
    }

    /** RecyclerView.Adapter, raw: a() = getItemCount, e(parent) = onCreateViewHolder, d() = onBindViewHolder. */
    public static abstract class d_2 {

        private final ArrayList<RecyclerView> listsShowingAdapter = new ArrayList<RecyclerView>();

        public d_2() {
        }

        public abstract int a();

        public abstract z_2 e(ViewGroup parent);

        public abstract void d(z_2 holder, int position);

        /** notifyDataSetChanged: every list showing this adapter builds its rows again. */
        public final void c() {
            // Rows are rebuilt at once with new holders from e() for every item. AndroidX instead
            // only marks the data changed and rebinds on the next layout pass, reusing holders
            // from its pool.
            for (RecyclerView list : new ArrayList<RecyclerView>(this.listsShowingAdapter)) {
                list.rebuildRowsFromAdapter();
            }
        }
    }

    /** RecyclerView.ViewHolder; e() = getAdapterPosition. */
    public static abstract class z_2 {

        public final View itemView;
        private int boundPositionOfHolder = -1;

        public z_2(View itemView) {
            // There is no null check here, unlike AndroidX, which throws IllegalArgumentException
            // for a null itemView.
            this.itemView = itemView;
        }

        /** The position this holder was last bound at, -1 before that. */
        public final int e() {
            return this.boundPositionOfHolder;
        }
    }

    public static abstract class ItemDecoration {
    }

    public static abstract class LayoutManager {
    }
}
