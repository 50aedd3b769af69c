/*
 * Small working replacement for the maker's coach-mark overlay library (not available), written from
 * the app's calls.
 */
package cc.bodyplus.caseview;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
