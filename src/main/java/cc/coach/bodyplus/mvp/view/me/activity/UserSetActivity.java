/*
 * Settings screen that shows the size of a cache directory, clears it, opens the account screen
 * and logs out. setCacheText measures the directory on a pool thread, sets the shared hasCache
 * flag and posts the size label to the UI thread. When that flag is set, viewClearCache deletes
 * the directory tree in the background, clears Glide's disk and memory caches, and resets the
 * label after two seconds.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.bodyplus.sdk.ble.utils.FileUtils;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.utils.LoginUtil;
import cc.coach.bodyplus.utils.MyThreadPoolManager;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;

import java.io.File;

public class UserSetActivity extends BaseActivity {

    @BindView(R.id.view_clear_cache)
    View clearCacheView;

    @BindView(R.id.view_account)
    View accountView;

    @BindView(R.id.logout_btn)
    Button logoutBtn;

    @BindView(R.id.view_personal)
    View view_personal;

    @BindView(R.id.tv_clear_cache)
    TextView tvCache;

    private File files;

    /**
     * Written on the pool thread in setCacheText and read on the UI thread; it stays false until
     * the size check finishes, so a tap before then reports no cache.
     */
    private boolean hasCache;


    @Override
    public int getContentView() {
        return R.layout.act_user_set;
    }

    @Override
    protected void initComponent() {


    }

    @Override
    public void initView() {
        setTitle(getString(R.string.setting));
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);

        // mkdirs also creates missing parents; DeleteFile later removes this directory itself, and
        // only a later initView recreates it.
        files = new File(Config.CACHE_DATA_PATH + "/");
        if (!files.exists()) {
            files.mkdirs();
        }
        setCacheText();

    }

    @OnClick({R.id.view_clear_cache, R.id.view_personal, R.id.logout_btn, R.id.view_account})
    @Override
    public void onClickView(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.view_clear_cache:
                viewClearCache();
                break;
            case R.id.view_personal:

                break;
            case R.id.logout_btn:
                logout();
                break;
            case R.id.view_account:

                intent.setClass(this, AccountInfoActivity.class);
                startActivity(intent);
                break;
        }

    }

    private void viewClearCache() {
        if (!hasCache) {
            ToastUtil.show(getString(R.string.me_none_cache));
        } else {
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.me_clearing_cache));
            dialog.show();
            // This removes the directory's contents and the directory itself, on a pool thread.
            MyThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    DeleteFile(files);
                }
            });
            // Cleared at once, before the deletion finishes, so a second tap while the dialog is
            // up shows the no-cache toast instead of starting another delete.
            hasCache = false;
            // The label is reset after a fixed 2000 ms, whether or not the delete and Glide tasks
            // are done.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    tvCache.setText("0.00kB");
                }
            }, 2000);
            // Glide's clearDiskCache has to run off the main thread, hence the new thread;
            // clearMemory on the next line has to run on the main thread.
            new Thread(new exitClear()).start();
            Glide.get(getApplicationContext()).clearMemory();
            System.gc();
        }

    }

    private void logout() {
        LoginUtil.Logout(this);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void receiveMessage(Message msg) {

    }

    /**
     * Deletes depth-first, so each directory is already empty when its own delete runs; an empty
     * directory or a null listFiles result goes straight to delete. A path that is neither a file
     * nor a directory is left alone.
     */
    public void DeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
            } else {
                for (File f : childFile) {
                    DeleteFile(f);
                }
                file.delete();
            }
        }
    }


    private void setCacheText() {
        MyThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String fileSize = FileUtils.getAutoFileOrFilesSize(files.getAbsolutePath());
                // Only the exact string "0B" counts as empty; any other size string sets hasCache.
                if (fileSize.equals("0B")) {
                    hasCache = false;

                } else {
                    hasCache = true;
                }

                // The TextView may only be changed on the UI thread, so the measured size is
                // handed over through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!hasCache) {
                            tvCache.setText("0.00KB");
                        } else {
                            tvCache.setText(fileSize);
                        }


                    }
                });
            }
        });
    }

    class exitClear implements Runnable {
        @Override
        public void run() {
            try {
                Glide.get(getApplicationContext()).clearDiskCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
