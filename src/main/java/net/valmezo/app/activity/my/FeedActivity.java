/*
 * The feedback form, from MyFragment. The user picks one or more of five types (产品建议, 学习建议,
 * 系统bug, 投诉, 其他), describes the problem and may add up to three photos (PictureSelector, shown
 * in GridImageAdapter). Submit uploads each photo through FeedPresenter.UploadFile and, once all
 * are stored, sends the feedback through FeedPresenter.addfeed (token header; JSON body: type = the
 * chosen names joined by commas, content, urls = the stored photos). The toolbar's right text opens
 * the feedback history (FeedListActivity). Views are bound by FeedActivity_ViewBinding.
 */
package net.valmezo.app.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.GridImageAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.UploadFileBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.FeedPresenter;
import net.valmezo.app.util.GlideEngine;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.pictureselector.ImageFileCompressEngine;
import net.valmezo.app.util.pictureselector.MeOnPermissionDeniedListener;
import net.valmezo.app.util.pictureselector.MeOnPermissionDescriptionListener;
import net.valmezo.app.view.AuthorityDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.tv_feed_product_recommendations)
    TextView productRecommendations;
    @BindView(R.id.tv_feed_study_recommendations)
    TextView studyRecommendations;
    @BindView(R.id.tv_feed_system_bug)
    TextView systemBug;
    @BindView(R.id.tv_feed_complaint)
    TextView complaint;
    @BindView(R.id.tv_feed_other)
    TextView other;
    @BindView(R.id.et_feed_desc)
    EditText desc;
    @BindView(R.id.rv_feed_photo)
    RecyclerView photoRecy;
    @BindView(R.id.tv_feed_submit)
    TextView submit;

    /**
     * The same cap limits the grid, the picker's count in openGallery and the merge in
     * onActivityResult.
     */
    private static final int MAX_PHOTOS = 3;

    private FeedPresenter feedPresenter;
    private GridImageAdapter adapter;
    /** The picked photos, shared with the grid. */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /** The stored urls of the photos uploaded for the running submit. */
    private final List<String> imageUrls = new ArrayList<>();
    /** Upload replies the running submit still waits for. */
    private int pending;
    /** The message of a failed upload of the running submit, null while none failed. */
    private String uploadError;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_feed;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("意见反馈");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("反馈记录");
        photoRecy.setLayoutManager(new GridLayoutManager(this, 3));
        // The add tile opens the gallery only when both storage permissions are granted; otherwise
        // AuthorityDialog is shown for them instead.
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (ContextCompat.checkSelfPermission(FeedActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(FeedActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    new AuthorityDialog("上传图片", FeedActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                }
            }
        });
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_PHOTOS);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap at a position past the end of selectList, or on a non-image item, opens no
                // preview.
                if (position < selectList.size() && PictureMimeType.isHasImage(selectList.get(position).getMimeType())) {
                    PictureSelector.create(FeedActivity.this)
                            .openPreview()
                            .setSelectorUIStyle(new PictureSelectorStyle())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(position, false, selectList);
                }
            }

            @Override
            public void onListChanged(ArrayList<LocalMedia> list) {
                // After a change such as a removal, the adapter hands back its list and this field
                // is replaced with it, so submit and the picker limit see the grid's current
                // photos.
                selectList = list;
            }
        });
        photoRecy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        feedPresenter = new FeedPresenter(this);
    }

    private void openGallery() {
        // The picker allows only the room that is left; for example, with one photo already picked
        // it allows two more.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(MAX_PHOTOS - selectList.size())
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(true)
                .isGif(false)
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The count is capped again while merging, and items beyond three are dropped; for
            // example, 2 photos held plus 2 returned keeps 3.
            for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                if (selectList.size() < MAX_PHOTOS) {
                    selectList.add(media);
                }
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.tv_feed_product_recommendations, R.id.tv_feed_study_recommendations,
            R.id.tv_feed_system_bug, R.id.tv_feed_complaint, R.id.tv_feed_other, R.id.tv_feed_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The @OnClick ids cover the back button, the history text, submit and the five types, so
        // the final branch only ever receives one of the five type views.
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.toolbar_right_test) {
            goTo(FeedListActivity.class);
        } else if (id == R.id.tv_feed_submit) {
            submit();
        } else {
            // one of the five types: tapping again takes it out
            boolean selected = !view.isSelected();
            // The choice lives in the view's selected state, which selectedTypes reads back at
            // submit; the text colour only mirrors it.
            view.setSelected(selected);
            ((TextView) view).setTextColor(getResources().getColor(selected ? R.color.dataApp : R.color.use_gray));
        }
    }

    /** The chosen type names, joined by commas ("" when none). */
    String selectedTypes() {
        List<String> names = new ArrayList<>();
        // The array fixes the order, so names follow this sequence rather than the order tapped;
        // for example, tapping other and then the first type yields the first type's label, a
        // comma, then other's label.
        for (TextView v : new TextView[]{productRecommendations, studyRecommendations, systemBug, complaint, other}) {
            if (v.isSelected()) {
                names.add(v.getText().toString());
            }
        }
        return TextUtils.join(",", names);
    }

    private void submit() {
        // Both checks come before the button is disabled, so a rejected form stays tappable.
        if (TextUtils.isEmpty(selectedTypes())) {
            ToastUtil.showText(this, "请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(desc.getText().toString().trim())) {
            ToastUtil.showText(this, "请输入问题描述");
            return;
        }
        // Disabling submit blocks a second submit while requests run. Each failure path below (an
        // upload error, a non-zero feedback code, a feedback network failure) enables it again.
        submit.setEnabled(false);
        showLoading();
        // Each submit starts clean: urls and errors from an earlier try are dropped, and every
        // photo is uploaded again.
        imageUrls.clear();
        uploadError = null;
        // One reply is awaited per photo; with no photos the feedback is sent at once with an
        // empty url list.
        pending = selectList.size();
        if (selectList.isEmpty()) {
            commit();
            return;
        }
        for (LocalMedia media : selectList) {
            // The compressed file is sent when the picker made one; otherwise the original path is
            // used.
            String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            // All uploads are started in this loop without waiting, and imageUrls is filled in the
            // order their replies arrive, not in grid order.
            feedPresenter.UploadFile(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
    }

    private void commit() {
        Map<String, Object> body = new HashMap<>();
        // type and content are read again here, after the uploads, so they reflect the form as it
        // is at send time.
        body.put("type", selectedTypes());
        body.put("content", desc.getText().toString().trim());
        // The body gets its own list, so clearing imageUrls on a later submit does not alter it.
        body.put("urls", new ArrayList<>(imageUrls));
        feedPresenter.addfeed(returnToken(this), body);
    }

    @Override
    public void onScuess(Object o) {
        // Upload replies and the feedback reply share this callback and are told apart by bean
        // type; an upload reply with a non-zero code counts as a failed upload.
        if (o instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) o;
            uploaded(bean.getCode() == 0 ? bean.getData() : null, bean.getMsg());
        } else if (o instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) o;
            dismissLoading();
            // Success closes the form; a non-zero code re-enables submit and shows the server's
            // message, or "提交失败" when that message is empty.
            if (bean.getCode() == 0) {
                ToastUtil.showText(this, "提交成功");
                finish();
            } else {
                submit.setEnabled(true);
                ToastUtil.showText(this, TextUtils.isEmpty(bean.getMsg()) ? "提交失败" : bean.getMsg());
            }
        }
    }

    /**
     * One upload reply (url null: it failed). After the last one the feedback is sent, or, when an
     * upload failed, the form stays as it is and can be sent again.
     */
    private void uploaded(String url, String msg) {
        // Replies that arrive after pending has reached zero are ignored, so a stray reply cannot
        // trigger commit again.
        if (pending <= 0) {
            return;
        }
        pending--;
        if (url == null) {
            uploadError = TextUtils.isEmpty(msg) ? "图片上传失败" : msg;
        } else {
            imageUrls.add(url);
        }
        // Only the last reply decides. For example, with three photos, replies ok, failed, ok
        // bring pending from 3 to 2, 1 and 0 with uploadError set, so nothing is sent and the next
        // submit re-uploads all three.
        if (pending == 0) {
            if (uploadError == null) {
                commit();
            } else {
                dismissLoading();
                submit.setEnabled(true);
                ToastUtil.showText(this, uploadError);
            }
        }
    }

    @Override
    public void onFaile(String err) {
        // While uploads are pending, a failure counts as one failed upload reply; otherwise it
        // belongs to the feedback request, and submit is enabled again.
        if (pending > 0) {
            uploaded(null, "图片上传失败");
        } else {
            submit.setEnabled(true);
            netError(err);
        }
    }
}
