package cc.coach.bodyplus.widget.sortview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * ListView whose rows can be reordered by dragging and removed by dragging them sideways.
 * A {@link FloatViewManager} (usually a {@link DragSortController}, which is also the list's
 * touch listener) supplies the floating copy of the row. A long press on a row starts the drag;
 * the row follows the finger, a line marks where it will land, and on release the
 * {@link DropListener} gets (from, to). Released more than half the width to the side, the row
 * goes to the {@link RemoveListener} instead. The listeners change the data; this view only
 * reports.
 */
public class DragSortListView extends ListView {

    /**
     * Makes, moves and disposes of the floating copy of a row.
     */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        /**
         * location is the float view's top-left in list coordinates and may be changed here;
         * touch is the finger position.
         */
        void onDragFloatView(View floatView, Point location, Point touch);

        void onDestroyFloatView(View floatView);
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private FloatViewManager floatViewManager;
    private DropListener dropListener;
    private RemoveListener removeListener;
    private boolean dragEnabled = true;

    private View floatView;
    private final Point floatLoc = new Point();
    private final Point touchLoc = new Point();
    private int srcPos = INVALID_POSITION;
    private int targetPos = INVALID_POSITION;
    private int grabOffsetX;
    private int grabOffsetY;
    private int downX;
    private View srcView;
    private final Paint linePaint = new Paint();

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.parseColor("#2DC4F5"));
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public boolean isDragging() {
        return floatView != null;
    }

    /**
     * Starts dragging the row at position (adapter position, headers included), grabbed at
     * (x, y) in list coordinates. Returns false when dragging is off or the row is not on screen.
     */
    public boolean startDrag(int position, int x, int y) {
        if (!dragEnabled || floatViewManager == null || floatView != null) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        View v = floatViewManager.onCreateFloatView(position);
        if (v == null) {
            return false;
        }
        // Ends the list's own press and scroll handling of this gesture.
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        floatView = v;
        floatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        floatView.layout(0, 0, row.getWidth(), row.getHeight());
        srcPos = position;
        targetPos = position;
        srcView = row;
        srcView.setVisibility(INVISIBLE);
        grabOffsetX = x - row.getLeft();
        grabOffsetY = y - row.getTop();
        downX = x;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        moveFloat(x, y);
        return true;
    }

    private void moveFloat(int x, int y) {
        touchLoc.set(x, y);
        floatLoc.set(x - grabOffsetX, y - grabOffsetY);
        floatViewManager.onDragFloatView(floatView, floatLoc, touchLoc);
        int pos = pointToPosition(getWidth() / 2, y);
        if (pos == INVALID_POSITION) {
            pos = y < 0 || (getChildCount() > 0 && y < getChildAt(0).getTop())
                    ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        pos = Math.max(getHeaderViewsCount(), Math.min(pos, getCount() - getFooterViewsCount() - 1));
        targetPos = pos;
        // 靠近上下边缘时自动滚动
        int edge = getHeight() / 8;
        if (y < edge) {
            smoothScrollBy(-edge / 2, 50);
        } else if (y > getHeight() - edge) {
            smoothScrollBy(edge / 2, 50);
        }
        invalidate();
    }

    private void stopDrag(boolean commit) {
        if (floatView == null) {
            return;
        }
        int from = srcPos - getHeaderViewsCount();
        int to = targetPos - getHeaderViewsCount();
        boolean remove = Math.abs(touchLoc.x - downX) > getWidth() / 2;
        floatViewManager.onDestroyFloatView(floatView);
        floatView = null;
        if (srcView != null) {
            srcView.setVisibility(VISIBLE);
            srcView = null;
        }
        srcPos = INVALID_POSITION;
        targetPos = INVALID_POSITION;
        invalidate();
        if (!commit) {
            return;
        }
        if (remove && removeListener != null) {
            removeListener.remove(from);
        } else if (dropListener != null && to >= 0) {
            dropListener.drop(from, to);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return floatView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (floatView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveFloat((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                moveFloat((int) ev.getX(), (int) ev.getY());
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (floatView != null) {
            // Keeps only the row currently showing the dragged item hidden, as rows are recycled.
            View row = getChildAt(srcPos - getFirstVisiblePosition());
            if (row != srcView) {
                if (srcView != null) {
                    srcView.setVisibility(VISIBLE);
                }
                srcView = row;
                if (srcView != null) {
                    srcView.setVisibility(INVISIBLE);
                }
            }
        }
        super.dispatchDraw(canvas);
        if (floatView == null) {
            return;
        }
        // 目标位置画一条线
        View target = getChildAt(targetPos - getFirstVisiblePosition());
        if (target != null) {
            float lineY = targetPos > srcPos ? target.getBottom() : target.getTop();
            canvas.drawLine(0, lineY, getWidth(), lineY, linePaint);
        }
        canvas.save();
        canvas.translate(floatLoc.x, floatLoc.y);
        floatView.draw(canvas);
        canvas.restore();
    }

    /**
     * Float view manager and touch listener in one: a long press on a row starts its drag; the
     * floating copy is a semi-transparent picture of the row that moves only up and down until
     * dragged sideways.
     */
    public static class DragSortController implements FloatViewManager, View.OnTouchListener {

        private final DragSortListView listView;
        private final GestureDetector detector;
        private Bitmap bitmap;

        public DragSortController(DragSortListView listView) {
            this.listView = listView;
            detector = new GestureDetector(listView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    int x = (int) e.getX();
                    int y = (int) e.getY();
                    int position = DragSortController.this.listView.pointToPosition(x, y);
                    if (position != INVALID_POSITION
                            && position >= DragSortController.this.listView.getHeaderViewsCount()
                            && position < DragSortController.this.listView.getCount()
                            - DragSortController.this.listView.getFooterViewsCount()) {
                        DragSortController.this.listView.startDrag(position, x, y);
                    }
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (listView.isDragEnabled() && !listView.isDragging()) {
                detector.onTouchEvent(event);
            }
            return false;
        }

        @Override
        public View onCreateFloatView(int position) {
            View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
            if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(bitmap));
            ImageView imageView = new ImageView(listView.getContext());
            imageView.setBackgroundColor(Color.parseColor("#EEF5F5F5"));
            imageView.setImageBitmap(bitmap);
            imageView.setAlpha(0.8f);
            return imageView;
        }

        @Override
        public void onDragFloatView(View floatView, Point location, Point touch) {
            // Sideways movement is shown only past a small slop, so plain sorting stays straight.
            int slop = listView.getWidth() / 8;
            int dx = location.x;
            if (Math.abs(dx) < slop) {
                location.x = 0;
            }
        }

        @Override
        public void onDestroyFloatView(View floatView) {
            ((ImageView) floatView).setImageDrawable(null);
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }
}
