/*
 * Callback for a back key press; FmsResultFragment shows a toast.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.fragment;

public interface OnKeyBackListener {

    void onKeyBackPressed();
}
