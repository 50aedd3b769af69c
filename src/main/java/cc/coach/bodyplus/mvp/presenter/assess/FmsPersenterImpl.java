/*
 * Turns an FmsUploadDataBean into two request fields, a student id and a JSON text with the total
 * score, description and per-item results, and posts them to the fms action. The request runs on
 * the io scheduler and its reply is handled on the main thread. There, status 200 removes the
 * current user's cached FMS data and notifies the AssessFmsView, and any other status shows the
 * server message. As in the other presenters, the subscription joins mDisposable, so calls must
 * fall between onCreate and onDestroy.
 */
package cc.coach.bodyplus.mvp.presenter.assess;

import cc.coach.bodyplus.mvp.module.assess.entity.FmsItemResultBean;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsUploadDataBean;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.view.assess.activity.view.AssessFmsView;
import cc.coach.bodyplus.net.service.AssessApiService;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.CacheData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class FmsPersenterImpl extends BasePresenter<AssessFmsView, FmsUploadDataBean> implements FmsPersenter {


    @Inject
    public FmsPersenterImpl() {
    }

    @Override
    public void uploadAssessData(AssessApiService service, FmsUploadDataBean uploadDataBean) {

        // params is null when uploadDataBean is null or when building the JSON threw, and it is
        // passed to the service as it is.
        Map<String, String> params = generateDataToJson(uploadDataBean);
        Disposable disposable = service.fmsPhysicalTest("physicalTest?do=fms", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String s = responseBody.string();
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("status") == 200) {
                            //上传成功了  需要删除本地缓存数据
                            CacheData.deleteData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), CacheData.CacheDataType.FMS);
                            // The cache is deleted before the view is checked, so it is removed
                            // even if the view has already been detached.
                            if (getView() != null) {
                                getView().uploadSucceed();
                            }
                        } else {
                            String msg = jsonObject.optString("msg", "\u9519\u8bef");
                            if (getView() != null) {
                                getView().showErrorMsg(msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //上传失败
                        if (getView() != null) {
                            // Unlike the other presenters, this handler ignores the throwable's
                            // message and shows the same fixed text used when msg is missing.
                            getView().showErrorMsg("\u9519\u8bef");
                        }
                    }
                });
        mDisposable.add(disposable);

    }

    /**
     * For a bean with two items and totalScore 15, fms becomes an object holding totalScore, desc
     * and an items array of two objects, each with name, score, videoUrl and coverUrl. It returns
     * null for a null bean, and also after printing the stack trace for any exception during
     * building, such as a null items list.
     */
    private Map<String, String> generateDataToJson(FmsUploadDataBean dataBean) {
        Map<String, String> params = null;
        if (dataBean != null) {
            try {
                JSONArray itemArr = new JSONArray();
                for (FmsItemResultBean item : dataBean.items) {
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("name", item.itemName);
                    itemJson.put("score", item.score);
                    // JSONObject.put with a null value removes the key, so an item with no video
                    // or cover URL is sent without that field.
                    itemJson.put("videoUrl", item.videoUrl);
                    itemJson.put("coverUrl", item.coverUrl);
                    itemArr.put(itemJson);
                }

                JSONObject fmsJson = new JSONObject();
                fmsJson.put("totalScore", dataBean.totalScore);
                fmsJson.put("desc", dataBean.desc);
                fmsJson.put("items", itemArr);

                params = new HashMap<>();
                params.put("studentId", dataBean.studentId);
                // The nested fms object travels as a single JSON text value beside studentId.
                params.put("fms", fmsJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
                params = null;
            }
        }

        return params;
    }
}
