/*
 * Declares no methods; it only names this presenter type.
 */
package cc.coach.bodyplus.mvp.presenter.login;

public interface UpLoadFilePresenter{
}
