// Stand-in for the support library's ViewPager: shows its adapter's pages one at a time, side by
// side in a horizontal scroll; a horizontal swipe moves to the next or previous page.
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        /** position: the page's place relative to the shown one, in page widths (-1 left, 0 shown, 1 right). */
        void transformPage(View page, float position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    /** Instantiated pages by position: the current one and its neighbours. */
    private final SparseArray<Object> pages = new SparseArray<Object>();
    private final int touchSlop;
    /** A swipe longer than this moves a page. */
    private final float swipeDistance;
    private PagerAdapter adapter;
    private PageTransformer transformer;
    private boolean reverseDrawingOrder;
    private int currentItem;
    private float downX, downY;
    private boolean dragging;
    private ValueAnimator settler;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeDistance = 25 * getResources().getDisplayMetrics().density;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                this.adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
            }
            pages.clear();
        }
        this.adapter = adapter;
        currentItem = 0;
        scrollTo(0, 0);
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Jumps to the page and tells the listeners if it changed. */
    public void setCurrentItem(int item) {
        // The support library's setCurrentItem clamps item into the adapter's range and scrolls
        // smoothly once the pager has been laid out; this one takes item unchecked and jumps
        // straight to it.
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        scrollTo(item * getWidth(), 0);
        if (changed) {
            for (OnPageChangeListener l : listeners) {
                l.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** reverseDrawingOrder: pages of lower position are drawn above those of higher position. */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.reverseDrawingOrder = reverseDrawingOrder;
        this.transformer = transformer;
        setChildrenDrawingOrderEnabled(reverseDrawingOrder);
    }

    private void populate() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (Math.abs(pages.keyAt(i) - currentItem) > 1) {
                adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int p = Math.max(0, currentItem - 1); p <= Math.min(adapter.getCount() - 1, currentItem + 1); p++) {
            if (pages.indexOfKey(p) < 0) {
                pages.put(p, adapter.instantiateItem(this, p));
            }
        }
    }

    private int positionOf(View child) {
        for (int i = 0; i < pages.size(); i++) {
            if (adapter.isViewFromObject(child, pages.valueAt(i))) {
                return pages.keyAt(i);
            }
        }
        return -1;
    }

    protected int getChildDrawingOrder(int childCount, int i) {
        Integer[] order = new Integer[childCount];
        for (int j = 0; j < childCount; j++) {
            order[j] = j;
        }
        Arrays.sort(order, (x, y) -> positionOf(getChildAt(y)) - positionOf(getChildAt(x)));
        return order[i];
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    /** Page p sits at p widths from the left; the scroll shows one of them. */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int p = positionOf(child);
            child.layout(p * w, 0, p * w + w, b - t);
        }
        if (!dragging && settler == null) {
            scrollTo(currentItem * w, 0);
        }
        pageScrolled(getScrollX());
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pageScrolled(l);
    }

    private void pageScrolled(int scrollX) {
        int w = getWidth();
        if (w == 0) {
            return;
        }
        int position = scrollX / w;
        int offsetPixels = scrollX - position * w;
        for (OnPageChangeListener l : listeners) {
            l.onPageScrolled(position, offsetPixels / (float) w, offsetPixels);
        }
        if (transformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                transformer.transformPage(child, (child.getLeft() - scrollX) / (float) w);
            }
        }
    }

    private void setScrollState(int state) {
        for (OnPageChangeListener l : listeners) {
            l.onPageScrollStateChanged(state);
        }
    }

    /** Scrolls smoothly to the page; onPageSelected comes on arrival. */
    private void settle(final int item) {
        setScrollState(SCROLL_STATE_SETTLING);
        settler = ValueAnimator.ofInt(getScrollX(), item * getWidth());
        settler.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        settler.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                settler = null;
                setCurrentItem(item);
                setScrollState(SCROLL_STATE_IDLE);
            }
        });
        settler.start();
    }

    private void startDragging() {
        dragging = true;
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            if (settler != null) {
                settler.end();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(ev.getX() - downX) > touchSlop
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            startDragging();
        }
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    startDragging();
                }
                if (dragging) {
                    int max = (adapter.getCount() - 1) * getWidth();
                    scrollTo((int) Math.max(0, Math.min(max, currentItem * getWidth() - dx)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int target = currentItem;
                    // Only the drag distance on release decides here; the support library's
                    // ViewPager also weighs the fling speed and, for slow drags, how far the page
                    // has moved.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx < -swipeDistance) {
                        target++;
                    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > swipeDistance) {
                        target--;
                    }
                    settle(Math.max(0, Math.min(adapter.getCount() - 1, target)));
                }
                break;
        }
        return true;
    }
}
