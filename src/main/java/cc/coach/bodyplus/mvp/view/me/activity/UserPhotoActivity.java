/*
 * Manages the coach's photo album in a grid whose last cell adds a photo. The album starts from
 * the "photo" list in the intent. A picked image is copied to a cache file and uploaded; the
 * upload answer appends the photo. A confirmed deletion is queued in delPending, and the photo is
 * removed only when the delete answer arrives, oldest request first. Back returns the current list
 * as "photo" with RESULT_OK.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.PhotoInfo;
import cc.coach.bodyplus.mvp.module.me.entity.UserHomePageBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserPhotoBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserUpdateBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.UserPhotoPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PlayImageActivity;
import cc.coach.bodyplus.mvp.view.me.view.UserPhotoView;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * The coach's photo album on the homepage: the photos in a grid, the last cell adds one from the
 * gallery, a tap shows a photo full screen, a long press deletes it. Back returns the album under
 * "photo" (extra in and out: ArrayList of PhotoInfo).
 */
public class UserPhotoActivity extends MeBaseActivity implements UserPhotoView {

    /**
     * Tells the gallery result apart in onActivityResult.
     */
    private static final int REQUEST_PICK_PHOTO = 1;

    @Inject
    UserPhotoPresenterImpl presenter;

    /**
     * The photos shown; PhotoAdapter reads this list directly, and the same list is returned on
     * back.
     */
    private ArrayList<PhotoInfo> photoList = new ArrayList<>();
    private PhotoAdapter adapter;
    /**
     * Photos waiting for the server to confirm their deletion, oldest request first.
     */
    private ArrayList<PhotoInfo> delPending = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_user_photo;
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        // Bound first so the upload and delete answers reach this activity.
        presenter.onBindView(this);
        setTitle("我的相册");
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);

        // A missing extra leaves the album empty, so only the add cell shows.
        ArrayList<PhotoInfo> photos = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra("photo");
        if (photos != null) {
            photoList.addAll(photos);
        }
        GridView gvPhoto = (GridView) findViewById(R.id.gv_photo);
        adapter = new PhotoAdapter(this);
        gvPhoto.setAdapter(adapter);
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // The cell at photoList.size() is the add cell that PhotoAdapter appends after the
                // photos; any lower position is a photo.
                if (position == photoList.size()) {
                    pickPhoto();
                } else {
                    showPhoto(position);
                }
            }
        });
        gvPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on the add cell does nothing; returning true consumes the press, so
                // no click follows it.
                if (position < photoList.size()) {
                    showDeleteDialog(position);
                }
                return true;
            }
        });
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        // Asks for any image type that can be opened as a stream; the chooser lets the user pick
        // the source app.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.me_label_select_picture)), REQUEST_PICK_PHOTO);
    }

    private void showPhoto(int position) {
        // The viewer gets every photo address in list order plus the tapped index, so it can page
        // through the whole album.
        ArrayList<String> images = new ArrayList<>();
        for (PhotoInfo info : photoList) {
            images.add(info.imageUrl);
        }
        Intent intent = new Intent(this, PlayImageActivity.class);
        intent.putExtra("image", images);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void showDeleteDialog(final int position) {
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt("确定删除这张照片？");
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {

            }

            @Override
            public void onConfirmBtnClick() {
                // The photo is queued before the request so the answer can find it; it stays in
                // the grid until the server confirms.
                delPending.add(photoList.get(position));
                Map<String, String> params = new HashMap<>();
                params.put("photoId", photoList.get(position).photoId);
                presenter.toDelUserPhotoData(params);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK) {
            // A missing intent, a missing URI or a failed copy all lead to the same toast, and
            // nothing is uploaded.
            Uri uri = data == null ? null : data.getData();
            File file = uri == null ? null : copyToFile(uri);
            if (file == null) {
                ToastUtil.show(getString(R.string.me_cannot_pick_this_picture));
                return;
            }
            presenter.toAddUserPhotoData(new HashMap<String, String>(), file);
        }
    }

    /**
     * The picked image copied into the app cache, so it can be sent as a file part.
     */
    private File copyToFile(Uri uri) {
        // The current time in the name gives each pick its own cache file.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // The resolver may return null for a URI it cannot open; that counts as a failed copy.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in blocks of 8192 bytes until read returns -1 at end of stream; only the
            // bytes actually read are written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path, success or failure; errors while closing are
            // ignored.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected void onKeyBack() {
        // The result is always RESULT_OK with the current list, so the homepage takes over adds
        // and deletes made here.
        Intent intent = new Intent();
        intent.putExtra("photo", photoList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void toUserUploadPhotoView(UserPhotoBean bean) {
        // A null answer adds nothing.
        if (bean == null) {
            return;
        }
        // Only the id and the address are copied from the answer into the new entry.
        PhotoInfo info = new PhotoInfo();
        info.photoId = bean.getPhotoId();
        info.imageUrl = bean.getImageUrl();
        photoList.add(info);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toUserDelPhotoView(ResponseBody body) {
        // Each delete answer removes the oldest queued photo; with no queued photo the answer is
        // ignored.
        if (!delPending.isEmpty()) {
            // Removal is by object rather than by position, so earlier removals do not shift the
            // target.
            photoList.remove(delPending.remove(0));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void toUserGetView(UserHomePageBean data) {

    }

    @Override
    public void toUpdateUserView(UserUpdateBean data) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Clearing the queue on any error means that after a failure, later delete answers can
        // only match requests made after it.
        delPending.clear();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * The photos, then one "add" cell.
     */
    class PhotoAdapter extends BaseAdapter {
        private Context context;

        PhotoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // One more cell than there are photos; with 4 photos, positions 0 to 3 are photos and
            // 4 is the add cell.
            return photoList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so it returns null.
            return position < photoList.size() ? photoList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(context);
                // Each cell is a square one third of the screen width; on a 1080-pixel-wide screen
                // that is 360 by 360.
                int size = context.getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = (ImageView) convertView;
            }
            if (position < photoList.size()) {
                Glide.with(context).load(photoList.get(position).imageUrl)
                        .placeholder(R.drawable.ic_img_image_null)
                        .centerCrop()
                        .into(imageView);
            } else {
                // A recycled view may still have a photo load pending; clearing it stops that
                // image from replacing the add icon.
                Glide.clear(imageView);
                imageView.setImageResource(R.drawable.ic_add_course_update);
            }
            return imageView;
        }
    }
}
