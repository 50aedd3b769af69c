/*
 * Shows a web page in a WebView, with the URL and title taken from the intent extras "webUrl" and
 * "title". initView reads both, reveals a share button for some URLs, and then calls LoadUrl,
 * which configures the WebView and starts loading. The back action steps through the page history
 * before it finishes the activity. Page scripts can show a toast through the "xltt" JavaScript
 * interface.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.utils.ShareInfo;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

public class MovementDetailsActivity extends BaseActivity {
    private String articleId = "";
    private String webUrl = "";
    private WebView webView;
    private String title = "";

    @Override
    public int getContentView() {
        return R.layout.act_movement_details;
    }

    @Override
    protected void initComponent() {

    }


    @Override
    public void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        webUrl = getIntent().getStringExtra("webUrl");
        // indexOf must be greater than 0, so a URL that starts with "gssc" does not show the share
        // button; a URL containing it later does.
        if (webUrl != null && webUrl.indexOf("gssc") > 0) {
            getTitleRightImageButton().setVisibility(View.VISIBLE);
            getTitleRightImageButton().setImageResource(R.drawable.ic_img_train_share);
        }
        title = getIntent().getStringExtra("title");
        // webView must be assigned before LoadUrl runs, because LoadUrl configures it.
        webView = (WebView) findViewById(R.id.webview);
        setTitle(title);
        LoadUrl();

    }

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi", "NewApi", "JavascriptInterface"})
    private void LoadUrl() {
        //设置支持Javascript
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //启用 DOM 存储
        webView.getSettings().setDomStorageEnabled(true);
        //以概览模式加载页面
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setBlockNetworkImage(false);
        //注册 JS 接口 xltt
        webView.addJavascriptInterface(this, "xltt");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String newTitle) {
                // The page's own title is used only when no "title" extra was passed.
                if (title == null)
                    MovementDetailsActivity.this.setTitle(newTitle);
                super.onReceivedTitle(view, newTitle);
            }
        });
        // setMixedContentMode exists from API 21; compatibility mode lets a secure page load some
        // insecure content.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new MyWebViewClient());
        //加载网页
        webView.loadUrl(webUrl);
    }

    @Override
    protected void onKeyBack() {
        // Back first walks the WebView history and closes the activity only when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick({R.id.base_title_right_imageButton})
    @Override
    public void onClickView(View v) {

        switch (v.getId()) {
            case R.id.base_title_right_imageButton:
                // Shares the current webUrl together with fixed text and an image.
                ShareInfo.showShareUrl(App.getContext(), "下载app注册输入邀请码帮我赢奖励,每邀5位用户送9.9元现金快来参加吧", "我正在参加训练图腾教练端APP活动，万元奖池，先到先得，累计奖励哦！", "http://www.fitcoach.example/build/images/mobile/download/coach.png", webUrl);
                break;

        }
    }


    @Override
    protected void receiveMessage(Message msg) {

    }

    /**
     * Web视图
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
    @JavascriptInterface
    public void ToastUtil(String msg) {
        ToastUtil.show(msg);
    }
}
