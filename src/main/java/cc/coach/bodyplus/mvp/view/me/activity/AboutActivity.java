/*
 * Shows the About screen with the app version, opens the user agreement page in
 * MovementDetailsActivity, and runs an in-app update check. A tap on the version row sends fixed
 * app and system type parameters to the injected presenter, and its answer arrives through
 * toUpdateAppView, which opens the update dialog. Confirming the dialog either installs an
 * already-downloaded APK of the right size or downloads a new one via DownloadManager, while a
 * non-cancelable progress dialog shows the percentage. Declining a forced update closes the
 * activity.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.mvp.module.me.entity.AboutInfo;
import cc.coach.bodyplus.mvp.presenter.me.impl.AboutPresenterimpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.AboutView;
import cc.coach.bodyplus.net.download.DownLoadObserver;
import cc.coach.bodyplus.net.download.DownloadInfo;
import cc.coach.bodyplus.net.download.DownloadManager;
import cc.coach.bodyplus.utils.ApkHelper;
import cc.coach.bodyplus.utils.SaveLoginDataUtils;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.dialog.VersionUpdateDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * <p> 关于界面 </p>
 */

public class AboutActivity extends MeBaseActivity implements AboutView {

    /**
     * Filled through meComponent in initInject, and must be non-null by the time onCreate calls
     * onBindView.
     */
    @Inject
    AboutPresenterimpl aboutPresenter;

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.view_app_version)
    View viewAppVersion;
    @BindView(R.id.view_privacy)
    View privacyView;
    /**
     * Created in initView and reused for every download, so showDownloadDialog depends on initView
     * having run first.
     */
    private ProgressDialog progressDialog;
    private int fileLength = 1;
    /**
     * Set by showDownloadDialog and read later by the download observer's onComplete to install
     * the finished package.
     */
    private File apkFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aboutPresenter.onBindView(this);
    }

    @Override
    public int getContentView() {
        return R.layout.act_about;
    }

    @Override
    public void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        setTitle(getString(R.string.me_about_us));
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.me_checking));

        // The label joins a fixed prefix with the installed version name returned by ApkHelper.
        tvCode.setText("训练图腾教练 " + ApkHelper.getVersion(this));
    }

    @Override
    @OnClick({R.id.view_app_version, R.id.view_privacy})
    public void onClickView(View v) {
        switch (v.getId()) {

            case R.id.view_app_version: //检查更新
                updateApp();
                break;

            case R.id.view_privacy: //用户协议/隐私政策
                Intent intent = new Intent();
                intent.setClass(getActivity(), MovementDetailsActivity.class);
                intent.putExtra("webUrl", "http://m.sample-app.example/agreement/v2");
                intent.putExtra("title", getString(R.string.me_user_agreement));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(aboutPresenter);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void receiveMessage(Message msg) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }


    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    /**
     * 检查更新
     */
    private void updateApp() {
        Map<String, String> params = new HashMap<>();
        // Both values are sent as strings, with systemType 2 marking Android, and the presenter's
        // answer reaches this screen through toUpdateAppView.
        params.put("appType", "1");
        params.put("systemType", "2");//系统类型1：IOS 2:ANDROID
        aboutPresenter.updateApp(params);
    }

    /**
     * 显示更新对话框
     *
     * @param version 版本名称
     * @param content 更新日志
     * @param isGrade 1 强制更新
     */
    private void showAppUpdate(final String version, String content, final String packageUrl, final String packageByte, final String isGrade) {
        final VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(getActivity());
        versionUpdateDialog.setTitleTxt(version);
        versionUpdateDialog.setDialogContent(content);
        versionUpdateDialog.setDialogClickListener(new VersionUpdateDialog.OnUpdateDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
                versionUpdateDialog.dismiss();

                // Only the value "1" forces an update. Declining then finishes the activity, so
                // the screen can't be used without updating, while any other value just closes the
                // dialog.
                if (isGrade.equalsIgnoreCase("1"))   //强制更新
                    finish();
            }

            @Override
            public void onConfirmBtnClick() {
                versionUpdateDialog.dismiss();
                // Confirming goes straight to the download step with the same URL, size and
                // version name.
                showDownloadDialog(packageUrl, packageByte,version);
            }
        });
        versionUpdateDialog.show();
    }

    /**
     * update app
     *
     * @param url 安装包地址
     * @param packageByte 包的大小(B)
     * @param verName 版本名称
     */
    private void showDownloadDialog(final String url, final String packageByte, final String verName) {
        final String path = Config.UPDATE_PATH_APP + "/";
        
        final File dir = new File(path);
        // Creates the update folder, with any missing parents, on first use.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        progressDialog.show();
        // Not cancelable, so progress can't be dismissed by the user, and every branch below
        // dismisses it itself.
        progressDialog.setCancelable(false);
        // getName keeps only the last path segment, so a version name like "x/2.1" yields
        // "2.1.apk" and the file always lands directly in dir.
        final String apkName = new File(verName + ".apk").getName();
        apkFile = new File(dir, apkName);
        // An earlier download is reused only when its byte length, written as a decimal string,
        // equals packageByte. For example, packageByte "5242880" and a 5242880-byte file installs
        // at once, and any other size counts as stale.
        if (apkFile.exists() && packageByte.equalsIgnoreCase(apkFile.length() + "")) {
            SaveLoginDataUtils.installApp(getActivity(), apkFile);
            progressDialog.dismiss();
        } else {
            if (apkFile.exists()) {
                // Removes the mismatched file so the download starts with no file at the target
                // path.
                apkFile.delete();
            }
            DownloadManager.getInstance().download(url, path, apkName, new DownLoadObserver() {
                @Override
                public void onNext(DownloadInfo value) {
                    super.onNext(value);
                    // The percentage is progress*100/total, with 100L keeping the product in long
                    // arithmetic. For example, 3000000 of 6000000 bytes shows 50%.
                    progressDialog.setMessage(getString(R.string.train_load_text) + (int) (value.getProgress() * 100L / value.getTotal()) + "%");
                }

                @Override
                public void onComplete() {
                    // Installs only when downloadInfo is non-null, and the progress dialog closes
                    // in both cases.
                    if (downloadInfo != null) {
                        ToastUtil.show(R.string.me_ownloaded_successfully);
                        SaveLoginDataUtils.installApp(getActivity(), apkFile);
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    // Closes the dialog and shows a short message. A leftover file of the wrong
                    // size is deleted by the size check on the next attempt.
                    super.onError(e);
                    progressDialog.dismiss();
                    ToastUtil.show("下载失败");
                }
            });

        }
    }

    @Override
    public void toUpdateAppView(AboutInfo aboutInfo) {

        // A null reply shows nothing, so the version tap then has no visible effect.
        if (aboutInfo != null) {

            String isUpgrade = aboutInfo.isUpgrade;//是否更新(1: 强制更新；2:提示更新)
            String updateLog = aboutInfo.updateLog;//更新日志
            String packageByte = aboutInfo.packageByte;//包的大小(B)
            Integer.valueOf(aboutInfo.verNumber); //版本号
            String packageUrl = aboutInfo.packageUrl; //最新包的地址
            String verName = aboutInfo.verName; //版本名称

            // The version name serves both as the dialog title and as the base of the APK file
            // name.
            showAppUpdate(verName, updateLog, packageUrl, packageByte, isUpgrade);

        }

    }
}
