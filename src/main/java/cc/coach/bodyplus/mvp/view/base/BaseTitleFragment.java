package cc.coach.bodyplus.mvp.view.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.coach.bodyplus.mvp.presenter.base.PresenterLife;

import java.lang.ref.WeakReference;

/**
 * Base of the pages that sit in a ViewPager under a title/tab strip (the action library pages).
 * The page brings its own view through createView (or a layout id from getContentView), the
 * subclass base builds the component in onCreate, and lazyLoad runs once the page is both created
 * and shown to the user.
 */
public abstract class BaseTitleFragment<P extends PresenterLife> extends Fragment {

    protected P mPresenter;
    protected Handler mHandler;

    /**
     * The view exists (initView has run).
     */
    protected boolean isPrepared;
    /**
     * The page is the one the user sees.
     */
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentView() != 0) {
            return inflater.inflate(getContentView(), container, false);
        }
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHandler = new MyStaticHandler(this);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
        initView(view);
        initListener();
        isPrepared = true;
        onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        }
    }

    /**
     * A page outside a ViewPager never gets setUserVisibleHint(false), so getUserVisibleHint() (true
     * by default) counts as visible.
     */
    private void onVisible() {
        if (isPrepared && (isVisible || getUserVisibleHint())) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    /**
     * Messages posted to mHandler, on the main thread.
     */
    protected void receiveMessage(Message msg) {

    }

    /**
     * Layout id of the page, or 0 when createView builds the view.
     */
    protected abstract int getContentView();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initComponent();

    protected abstract void initView(View view);

    protected abstract void initListener();

    /**
     * Loads the page's data once it is visible.
     */
    protected abstract void lazyLoad();

    /**
     * Holds the fragment weakly so a queued message never keeps it alive.
     */
    static class MyStaticHandler extends Handler {
        private final WeakReference<BaseTitleFragment<?>> reference;

        MyStaticHandler(BaseTitleFragment<?> fragment) {
            reference = new WeakReference<BaseTitleFragment<?>>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseTitleFragment<?> fragment = reference.get();
            if (fragment != null) {
                fragment.receiveMessage(msg);
            }
        }
    }
}
