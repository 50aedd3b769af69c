/*
 * Handles what follows a login and app updates. saveLoginData writes the user, token and club into
 * UserPrefHelperUtils, resumes JPush and binds the user id as the push alias; login logs in again
 * with credentials stored for the saved login type and refreshes the cached user and club. update
 * asks the server for the newest version and, if its number is above the installed version code,
 * shows an update dialog that can download the apk with a progress dialog and then launch the
 * installer. update and the dialogs rely on the Dagger-injected loginApi set by the constructor
 * and on the activity stored in mContext.
 */
package cc.coach.bodyplus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.di.component.DaggerLoginComponent;
import cc.coach.bodyplus.di.component.LoginComponent;
import cc.coach.bodyplus.di.module.base.LoginApiModule;
import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.module.me.entity.AboutInfo;
import cc.coach.bodyplus.net.download.DownLoadObserver;
import cc.coach.bodyplus.net.download.DownloadInfo;
import cc.coach.bodyplus.net.download.DownloadManager;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.dialog.VersionUpdateDialog;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class SaveLoginDataUtils {

    /**
     * Builds a LoginComponent on the app-wide base API component and injects this instance, which
     * fills loginApi; update uses that field.
     */
    public SaveLoginDataUtils(){
        LoginComponent mComponent = DaggerLoginComponent
                .builder()
                .baseApiComponent(App.getBaseApiComponent())
                .loginApiModule(new LoginApiModule())
                .build();
        mComponent.inject(this);
    }


    @Inject
    LoginApi loginApi;
    /**
     * Set by update; the update dialog, the progress dialog and its text, and the installer all
     * use this activity, and a forced-update cancel finishes it.
     */
    public Activity mContext = null;

    /**
     * bean.user and bean.club are read directly, so both must be non-null.
     */
    public static void saveLoginData(UserBean bean){

        UserBean.User user = bean.user;
        UserBean.Statis statis = bean.statis;
        UserPrefHelperUtils.Companion.getInstance().setAppIsLogin(true);
        //返回的授权码
        UserPrefHelperUtils.Companion.getInstance().setAccessToken(bean.user.authToken);
        //最终账号信息
        UserPrefHelperUtils.Companion.getInstance().setUserInfo(user);
        UserPrefHelperUtils.Companion.getInstance().setAccessToken(user.authToken);
        //存储俱乐部信息
        UserPrefHelperUtils.Companion.getInstance().setClubInfo(bean.club);
        UserPrefHelperUtils.Companion.getInstance().setClubId(bean.club.clubId);

        // Push delivery is resumed first, then the alias is bound to this user's id.
        JPushInterface.resumePush(App.getContext());
        setJPushAliasAndTags (bean.user.userId ,App.getContext());
    }


    /**
     * Binds the user id as the JPush alias with null tags; the callback only logs, with code 0
     * logged as success and 6002 or any other code as failure.
     */
    private static void setJPushAliasAndTags(String userId,Context context){
        JPushInterface.setAliasAndTags(context, userId, null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                switch (i) {
                    case 0:
                        LogUtil.wshLog().i("JPushAliasAndTags success !");
                        break;
                    case 6002:
                        LogUtil.wshLog().i("JPushAliasAndTags failed !");
                        break;
                    default:
                        LogUtil.wshLog().i("JPushAliasAndTags failed !");
                        break;
                }
            }
        });
    }

    /**
     * Uses the loginApi passed in, not the injected field. loginSource is always "1"; login type
     * "1" sends the stored account and password, each through LoginUtil.encryptString, and any
     * other type sends the stored third-party identity fields with an empty expire.
     */
    public void login(Context context ,LoginApi loginApi ) {


        Map<String, String> params = new HashMap<>();
        params.put("loginSource", "1");
        params.put("loginType", UserPrefHelperUtils.Companion.getInstance().getAppLoginType());
        if (UserPrefHelperUtils.Companion.getInstance().getAppLoginType().equals("1")) {
            params.put("username", LoginUtil.encryptString(UserPrefHelperUtils.Companion.getInstance().getUserAccount()));
            params.put("password", LoginUtil.encryptString(UserPrefHelperUtils.Companion.getInstance().getUserPassword()));
        } else {
            params.put("unionId", UserPrefHelperUtils.Companion.getInstance().getUnionid());
            params.put("openId", UserPrefHelperUtils.Companion.getInstance().getUserOpenId());
            params.put("accessToken", UserPrefHelperUtils.Companion.getInstance().getAccessToken());
            params.put("nickname", UserPrefHelperUtils.Companion.getInstance().getUserName());
            params.put("avatarUrl", UserPrefHelperUtils.Companion.getInstance().getUserHeadUrl());
            params.put("gender", UserPrefHelperUtils.Companion.getInstance().getUserGender());
            params.put("expire", "");
            // With no stored open id the third-party path shows a toast and returns before any
            // request is made.
            if(TextUtils.isEmpty(UserPrefHelperUtils.Companion.getInstance().getUserOpenId())){
                ToastUtil.show("第三方登录失败");
                return;
            }
        }
        Observable<UserBean> observable1 = loginApi.toLogin("users?do=login", params);
        // Caches the returned user and club before the success consumer runs, so the login flag is
        // set only after that data is stored.
        observable1.doOnNext(new Consumer<UserBean>() {
            @Override
            public void accept(UserBean bean) throws Exception {
                UserBean.App app = bean.app;
                String newesVn = app.newesVn;
                String isUpgrade = app.isUpgrade;
                String packageUrl = app.packageUrl;
                UserBean.User  user = bean.user;
                //保存数据到缓存
                UserPrefHelperUtils.Companion.getInstance().setUserInfo(user);
                //存储俱乐部信息
                UserPrefHelperUtils.Companion.getInstance().setClubInfo(bean.club);
            }
        }).compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(new Consumer<UserBean>() {
                               @Override
                               public void accept(UserBean loginObjectBeanBaseBean) throws Exception {
                                // Success marks the app as logged in; the error consumer below
                                // clears that flag and shows the error message.
                                UserPrefHelperUtils.Companion.getInstance().setAppIsLogin(true);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                UserPrefHelperUtils.Companion.getInstance().setAppIsLogin(false);
                                ToastUtil.showToast(throwable.getMessage());
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {

                               }
                           }, new Consumer<Disposable>() {
                               @Override
                               public void accept(Disposable disposable) throws Exception {
                                if(disposable.isDisposed()){
                                }
                               }
                           }
                );
    }

    public void update(Activity context){

        mContext = context;
        Map<String, String> params = new HashMap<>();
        // Requests the newest version info with an empty parameter map.
        Observable<AboutInfo> uploadApp = loginApi.uploadApp("app?do=getNewesVn", params);
        uploadApp.compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(new Consumer<AboutInfo>() {
                               @Override
                               public void accept(AboutInfo aboutInfo) throws Exception {
                                if (aboutInfo != null) {
                                    // verNumber is parsed as an integer and compared with the
                                    // installed version code, e.g. 12 against 11 shows the dialog
                                    // while 11 against 11 does nothing; RxJava passes an exception
                                    // thrown here to the error consumer, which shows it as a
                                    // toast.
                                    Integer versionCode = Integer.valueOf(aboutInfo.verNumber);
                                    if (versionCode > ApkHelper.getVersionCode(App.getContext())) {
                                        showAppUpdateDialog(aboutInfo);
                                    }
                                }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                ToastUtil.show(throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * 更新弹出框
     * 把数据请求到的app更新的数据传入到 showAppUpdate()中
     *
     * @param aboutInfo 服务器返回的版本信息
     */
    private void showAppUpdateDialog(AboutInfo aboutInfo) {
        String isUpgrade = aboutInfo.isUpgrade;
        String updateLog = aboutInfo.updateLog;
        String packageByte = aboutInfo.packageByte;
        String packageUrl = aboutInfo.packageUrl;
        String verName = aboutInfo.verName;
        showAppUpdate(verName, updateLog, packageUrl, packageByte, isUpgrade);
    }

    /**
     * @param version    新版本app版本号
     * @param content    新app的更新内容
     * @param packageUrl app更新地址
     * @param isGrade    是否强制更新 1为强制更新，否则非强制
     */
    private void showAppUpdate(final String version, String content, final String packageUrl, final String packageByte, final String isGrade) {
        // Does nothing until update has stored an activity.
        if (mContext != null) {
            //弹出下载apk的提示对话框
            final VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(mContext);
            versionUpdateDialog.setTitleTxt(version);
            versionUpdateDialog.setDialogContent(content);
            versionUpdateDialog.setDialogClickListener(new VersionUpdateDialog.OnUpdateDialogClickListener() {
                @Override
                public void onCancelBtnClick() {
                    //取消按钮的点击事件
                    versionUpdateDialog.dismiss();
                    // isGrade "1" means forced update: cancelling also finishes the activity,
                    // while any other value only closes the dialog.
                    if (isGrade.equalsIgnoreCase("1")&&mContext!=null) {
                        mContext.finish();
                    }
                }

                @Override
                public void onConfirmBtnClick() {
                    //确定按钮的点击事件
                    versionUpdateDialog.dismiss();
                    // showDownloadDialog shows and updates this dialog, so it has to be created
                    // before that call.
                    progressDialog = new ProgressDialog(mContext);
                    showDownloadDialog(packageUrl, packageByte, version);
                }
            });
            versionUpdateDialog.show();
        }
    }

    //弹出下载提示对话框，动态显示下载进度
    private ProgressDialog progressDialog;

    /**
     * 点击下载app的弹出对话框
     *
     * @param url     app下载的url
     */
    private void showDownloadDialog(String url, String packageByte, final String verName) {
        // The download folder is created if absent, and the apk is named after the version name,
        // so version "2.1" gives "2.1.apk" in that folder.
        String rootPath = Config.UPDATE_PATH_APP + "/";
        File Files = new File(rootPath);
        if (!Files.exists()) {
            Files.mkdirs();
        }

        progressDialog.show();
        progressDialog.setCancelable(false);
        apkFile = new File(rootPath + verName + ".apk");
        // A version name that resolves outside the folder, such as one holding "/" or "..", gives
        // a different parent and ends with a failure toast.
        if (!isDirectChild(Files, apkFile)) {
            progressDialog.dismiss();
            ToastUtil.show(R.string.me_Failed_download);
            return;
        }
        // An existing file is reused only when its byte length, written as a decimal string,
        // equals packageByte ("1048576" matches a 1048576-byte file); otherwise it is deleted and
        // downloaded again.
        if (apkFile.exists() && packageByte.equalsIgnoreCase("" + apkFile.length() + "")) {
            installApp(mContext, apkFile);
            progressDialog.dismiss();
        } else {
            if (apkFile.exists()) {
                //文件存在,先删除，再下载安装
                apkFile.delete();
            }
            DownloadManager.getInstance().download(url, rootPath, verName + ".apk", new DownLoadObserver() {
                @Override
                public void onNext(DownloadInfo value) {
                    super.onNext(value);
                    // Multiplying by 100 before dividing keeps whole percents under integer
                    // division, e.g. 512 of 2048 gives 25%.
                    progressDialog.setMessage(mContext.getString(R.string.train_load_text) + (int) (value.getProgress() * 100L / value.getTotal()) + "%");
                }

                @Override
                public void onComplete() {
                    // Installs only when the observer holds download info; the progress dialog
                    // closes in both cases.
                    if (downloadInfo != null) {
                        ToastUtil.show(R.string.me_ownloaded_successfully);
                        installApp(mContext, apkFile);
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On error the progress dialog closes and a failure toast is shown.
                    progressDialog.dismiss();
                    ToastUtil.show(R.string.me_Failed_download);
                }
            });
        }
    }

    private File apkFile;

    /**
     * Compares canonical paths, so ".." and links are resolved before checking that the file's
     * parent is exactly the folder; an IOException while resolving counts as not a child.
     */
    private static boolean isDirectChild(File folder, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(folder.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 安装本地存储的apk文件
     *
     * @param mContext 上下文
     * @param pFile    apk存储地址
     */
    static public void installApp(Context mContext, File pFile) {
        // Returns quietly for a null or missing file; otherwise hands the apk to the system
        // installer through an ACTION_VIEW intent with the package-archive MIME type, and
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        if (null == pFile || !pFile.exists())
            return;
        Intent Intent1 = new Intent();
        Intent1.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(pFile);
        Intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent1.setDataAndType(uri,
                "application/vnd.android.package-archive");
        if (mContext != null) {
            mContext.startActivity(Intent1);
        }
    }

}
