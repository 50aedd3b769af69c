/*
 * Turns each MeApi call into an RxJava subscription. The request runs on the io scheduler, results
 * arrive on the Android main thread, and four subscribe callbacks forward start, success, error
 * and completion to the caller's RequestCallBack. Each method returns the Disposable from
 * subscribe, which the caller must dispose to stop delivery.
 */
package cc.coach.bodyplus.mvp.module.find.interactor.impl;

import cc.coach.bodyplus.mvp.module.find.entity.FindVideoBean;
import cc.coach.bodyplus.mvp.module.find.interactor.FindCourseInteractor;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class FindCourseInteractorImpl implements FindCourseInteractor {
	
	/**
	 * Holds no state, so the generated Dagger factory can build a fresh instance on every request.
	 */
	@Inject
	public FindCourseInteractorImpl() {
	}
	
	@Override
	public Disposable toCourseData(Map<String, String> paramsMap ,MeApi trainService, final RequestCallBack<CategoryTypeBean> callBack) {
		// Queries the same endpoint as toTotemToolsData but maps the body to CategoryTypeBean.
		// unsubscribeOn moves upstream disposal work onto the io scheduler instead of the thread
		// that calls dispose.
		return trainService.toFindCourseData("template?do=getClubByTpl",paramsMap)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<CategoryTypeBean>() {
					@Override
					public void accept(CategoryTypeBean categoryTypeBean) throws Exception {
						callBack.onSuccess(categoryTypeBean);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// Only the message is passed on, so the stack trace is lost and the text
						// may be null for exceptions built without one.
						callBack.onError(throwable.getMessage());
					}
				}, new Action() {
					@Override
					public void run() throws Exception {
						callBack.onCompleted();
					}
				}, new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						// Runs when the subscription is set up, before any result arrives, and
						// skips onStart if the caller has already disposed.
						if (!disposable.isDisposed()) {
							callBack.onStart();
						}
					}
				});
	}
	
	@Override
	public Disposable toTotemToolsData(Map<String, String> paramsMap ,MeApi trainService, final RequestCallBack<ResponseBody> callBack) {
		// Queries the same endpoint as toCourseData but hands the raw ResponseBody to the
		// callback, so the caller does the parsing.
		return trainService.toTotemToolsData("template?do=getClubByTpl",paramsMap)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ResponseBody>() {
					@Override
					public void accept(ResponseBody userBean) throws Exception {
						callBack.onSuccess(userBean);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						callBack.onError(throwable.getMessage());
					}
				}, new Action() {
					@Override
					public void run() throws Exception {
						callBack.onCompleted();
					}
				}, new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						if (!disposable.isDisposed()) {
							callBack.onStart();
						}
					}
				});
	}
	
	@Override
	public Disposable toVideoData(Map<String, String> paramsMap, String type, MeApi trainService, final RequestCallBack<FindVideoBean> callBack) {
		// Picks the endpoint from type, ignoring case. "2" gives getByNew and "3" gives getByHot.
		// Any other value, including null, keeps getByVideo. For example, type "3" sends
		// video?do=getByHot.
		String net_url="video?do=getByVideo";
		if("2".equalsIgnoreCase(type)){
			net_url="video?do=getByNew";
		}else if("3".equalsIgnoreCase(type)){
			net_url="video?do=getByHot";
		}
		return trainService.toFindVideoData(net_url,paramsMap)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<FindVideoBean>() {
					@Override
					public void accept(FindVideoBean userBean) throws Exception {
						callBack.onSuccess(userBean);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						callBack.onError(throwable.getMessage());
					}
				}, new Action() {
					@Override
					public void run() throws Exception {
						callBack.onCompleted();
					}
				}, new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						if (!disposable.isDisposed()) {
							callBack.onStart();
						}
					}
				});
	}
	
}
