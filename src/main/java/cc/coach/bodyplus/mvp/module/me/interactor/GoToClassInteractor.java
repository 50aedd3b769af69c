/*
 * Declares three class requests that go through SubjectApiService rather than MeApi: loading class
 * data, plus two uploads that each take a File.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.subject.entity.ImageBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface GoToClassInteractor {
    Disposable toClassData(Map<String, String> paramsMap, SubjectApiService mApiService, RequestCallBack<PersonalNumberBean> callBack);
    /**
     * Parameter values here are prebuilt OkHttp RequestBody objects instead of strings, and the
     * result is an unparsed ResponseBody.
     */
    Disposable toTrainOrderClassData(Map<String, RequestBody> paramsMap, File file, SubjectApiService mApiService, RequestCallBack<ResponseBody> callBack);
    /**
     * Takes the same RequestBody map and File inputs, but its callback receives an ImageBean.
     */
    Disposable toUpdateTrainImage(Map<String, RequestBody> paramsMap, File file, SubjectApiService mApiService, RequestCallBack<ImageBean> callBack);
}
