/*
 * Tells a grid layout how many columns each adapter position spans: header and footer positions
 * take the full given span, and every other item takes one.
 */
package cc.coach.bodyplus.widget.recylerview;

import android.support.v7.widget.GridLayoutManager;

public class XSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{

    private BaseRecyclerAdapter adapter;
    private int mSpanSize = 1;

    public XSpanSizeLookup(BaseRecyclerAdapter adapter, int mSpanSize) {
        this.adapter = adapter;
        this.mSpanSize = mSpanSize;
    }


    @Override
    public int getSpanSize(int position) {
        // header和footer占满整行
        boolean isFooterOrHeader = adapter.isFooter(position) || adapter.isHeader(position);
        // E.g. with span 3, a header returns 3 and a normal item 1, giving three items per row.
        return isFooterOrHeader?mSpanSize:1;
    }
}
