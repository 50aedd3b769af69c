package cc.coach.bodyplus.mvp.presenter.base;

/**
 * 绑定一些不需要显示请求的请求类
 */
public interface MePrenterLife<S> extends PresenterLife {
    /**
     * 请求此presenter
     * */
    void createApiService(S service);
}
