/*
 * Reports tab positions on selection and on reselection.
 */
package cc.coach.bodyplus.widget.tablayout;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
