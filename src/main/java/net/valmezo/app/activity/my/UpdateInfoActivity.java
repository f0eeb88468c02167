/*
 * Shows and edits the user's profile. It fills the avatar, nickname, email, phone and linked
 * WeChat name from the launching intent and from shared preferences, then sends each edit down its
 * own flow. Tapping the avatar checks the two storage permissions and opens a single-image picker
 * with crop and compress engines; the picked file comes back under request code PictureConfig.CHOOSE_REQUEST and is
 * uploaded as multipart through MyPersonalPresenter. A successful upload calls upload(), which
 * saves the whole profile with the new URL. Nickname and email edits go to UpdateNickActivity
 * under request code 1002 and come back with result code 1001. The presenter answers both calls in
 * onScuess, which tells them apart by bean type, and headUrl carries the avatar URL from one call
 * to the next.
 */
package net.valmezo.app.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.UploadFileBean;
import net.valmezo.app.bean.my.UpdateUserBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.MyPersonalPresenter;
import net.valmezo.app.util.GlideEngine;
import net.valmezo.app.util.GlideUtils;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.pictureselector.ImageFileCompressEngine;
import net.valmezo.app.util.pictureselector.ImageFileCropEngine;
import net.valmezo.app.util.pictureselector.MeOnPermissionDeniedListener;
import net.valmezo.app.util.pictureselector.MeOnPermissionDescriptionListener;
import net.valmezo.app.view.AuthorityDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//编辑个人资料
public class UpdateInfoActivity extends BaseActivity implements Contract.BaseView {

    /**
     * These view fields are filled by UpdateInfoActivity_ViewBinding, which also sends clicks on
     * the six clickable ones to onViewClicked.
     */
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_my_teacher_phone)
    TextView phone;
    @BindView(R.id.tv_upload_info_wx_name)
    TextView tv_upload_info_wx_name;
    @BindView(R.id.ll_upload_info_wx)
    LinearLayout ll_upload_info_wx;
    @BindView(R.id.rl_ui_phone)
    RelativeLayout rl_ui_phone;
    @BindView(R.id.text_nick)
    TextView textNick;
    @BindView(R.id.re_nick)
    RelativeLayout reNick;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.img_nexts)
    ImageView imgNexts;
    @BindView(R.id.re_email)
    RelativeLayout reEmail;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.test_hand)
    TextView testHand;
    /**
     * Created in initData with this activity as its view, so the answers to UploadFile and upload
     * come back to onScuess or onFaile.
     */
    private MyPersonalPresenter myPersonalPresenter;
    /**
     * Path or content-URI string of the image just picked, set and read within one
     * onActivityResult call.
     */
    private String image_file;//图片的路径
    /**
     * Avatar URL. It starts as the "file" extra and is replaced by the server URL after an upload
     * succeeds. It is sent as "avatar" in upload(), passed on to UpdateNickActivity, and saved
     * under Constants.stu_file once the profile update succeeds.
     */
    private String headUrl;//头像链接
    private String initialEmail;
    /**
     * Raw phone number from the intent, passed on unchanged to ChangePhoneActivity and
     * UpdateNickActivity.
     */
    private String phones;
    /**
     * Masked form of phones, shown in the phone row and used as the nickname when no name is set.
     */
    private String maskedPhone;
    private String name;
    private String file;


    @Override
    protected void initView() {
        toolbarTitle.setText("编辑个人资料");

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void initData() {
        // Reads the profile values that the launching screen put into the intent extras "email",
        // "phone", "name" and "file".
        myPersonalPresenter = new MyPersonalPresenter(this);
        Intent intent = getIntent();
        initialEmail = intent.getStringExtra("email");
        phones = intent.getStringExtra("phone");
        name = intent.getStringExtra("name");
        file = intent.getStringExtra("file");
        if (phones != null) {
            // Keeps the first three and the last four characters, e.g. "12345678901" becomes
            // "123****8901".
            maskedPhone = phones.substring(0, 3) + "****" + phones.substring(7, 11);
        }
        if (!TextUtils.isEmpty(initialEmail)) {
            email.setText(initialEmail);
        } else {
            // This placeholder text is also checked in the re_email click branch, which sends an
            // empty email instead of the prompt.
            email.setText("请输入邮箱");

        }
        if (!TextUtils.isEmpty(name)) {
            Log.e("tag", "initData: ==" + name);
            // An 11-digit numeric nickname is masked the same way as a phone number; the isEmpty
            // check above keeps out the empty string, which isNumeric would also accept.
            if (isNumeric(name) && name.length() == 11) {
                nickname.setText(name.substring(0, 3) + "****" + name.substring(7, 11));
            } else {
                nickname.setText(name);
            }
        } else {
            Log.e("tag", "initData: ==" + maskedPhone);
            nickname.setText(maskedPhone);
        }
        phone.setText(maskedPhone);
        headUrl = file;
        if (file.contains("http")) {
            GlideUtils.displayRoundImg(this, file, imgHead);
        } else {
            GlideUtils.displayRoundImg(this, "http://" + file, imgHead);
        }

        String wxopenid = SharedPreferencesUtil.getInstance(this).getSP(Constants.wxopenid);
        String wxnikename = SharedPreferencesUtil.getInstance(this).getSP(Constants.wxnikename);
        // The WeChat row is made visible only when both the openid and the nickname are stored;
        // otherwise it keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(wxopenid) && !TextUtils.isEmpty(wxnikename)) {
            ll_upload_info_wx.setVisibility(View.VISIBLE);
            tv_upload_info_wx_name.setText(wxnikename);
        }
    }


    @OnClick({R.id.im_back, R.id.img_head, R.id.re_nick, R.id.re_email, R.id.test_hand, R.id.rl_ui_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.test_hand:
                // Both read and write storage must be
                // granted before the picker opens; otherwise AuthorityDialog is shown with the two
                // permission names.
                if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //开启相册裁剪
                    getShowImage();
                } else {
                    new AuthorityDialog("更换头像选择相册", this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                }
                break;
            case R.id.img_head:
                if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //开启相册裁剪
                    getShowImage();
                } else {
                    new AuthorityDialog("更换头像选择相册", this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                }
                break;
            case R.id.rl_ui_phone:
                Intent intent = new Intent(UpdateInfoActivity.this, ChangePhoneActivity.class);
                intent.putExtra("phone", phones);
                intent.putExtra("phones1", maskedPhone);
                // Passes both the raw and the masked number to ChangePhoneActivity.
                startActivityForResult(intent, 1006);
                break;
            case R.id.re_nick: //昵称
                Intent nickIntent = new Intent(UpdateInfoActivity.this, UpdateNickActivity.class);
                nickIntent.putExtra("file", headUrl);
                nickIntent.putExtra("nickname", name);
                nickIntent.putExtra("email", email.getText().toString().equals("请输入邮箱") ? "" : email.getText().toString());
                // Type "1" asks UpdateNickActivity for a nickname edit and type "2" below asks for
                // an email edit. Both use request 1002, and the "type" sent back decides which
                // field is refreshed.
                nickIntent.putExtra("type", "1");
                nickIntent.putExtra("phones", phones);
                startActivityForResult(nickIntent, 1002);
                break;
            case R.id.re_email: //邮箱
                Intent emailIntent = new Intent(UpdateInfoActivity.this, UpdateNickActivity.class);
                emailIntent.putExtra("file", headUrl);
                emailIntent.putExtra("nickname", name);
                // Swaps the placeholder for an empty string so the editor opens blank instead of
                // showing the prompt as its value.
                if (email.getText().toString().equals("请输入邮箱")) {
                    emailIntent.putExtra("email", "");
                } else {
                    emailIntent.putExtra("email", email.getText().toString());
                }
                emailIntent.putExtra("type", "2");
                emailIntent.putExtra("phones", phones);
                startActivityForResult(emailIntent, 1002);
                break;
        }
    }

    //跳转到相册
    private void getShowImage() {
        // Exactly one image, with camera capture, cropping and compression. The result comes back
        // under PictureConfig.CHOOSE_REQUEST in onActivityResult.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)//能否预览图片
                .isPreviewVideo(false)//能否预览视频
                .isPreviewAudio(true)
                .isDisplayCamera(true) //是否显示拍照按钮
                .isPreviewZoomEffect(true)
                .isGif(false)
                .setCropEngine(new ImageFileCropEngine(this, selectorStyle))
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picker results arrive with RESULT_OK. UpdateNickActivity returns its own code 1001,
        // which is checked separately below.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainSelectorList(intent);
                if (result.size() > 0) {
                    if (result.get(0).getDuration() >= 60 * 1000 + 216) {
                        image_file = result.get(0).getAvailablePath();
                    } else {
                        image_file = result.get(0).getAvailablePath();
                    }
                }
                // Values starting with "content" are content URIs and are resolved to a file path
                // through MediaStore before a File is built; any other value is used as a file
                // path directly.
                if (image_file.startsWith("content")) {
                    String realPathFromUri = getRealPathFromUri(this, Uri.parse(image_file));
                    File file = new File(realPathFromUri);
                    Log.e("tag", "onActivityResult: " + file.exists());
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("image/*"), file);
                    // The image is sent in the form field "file" under its own file name.
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    //开始上传图片
                    myPersonalPresenter.UploadFile(filePart);
                    // The local image is shown at once, before the upload reply arrives.
                    GlideUtils.displayRoundImg(this, image_file, imgHead);
                } else {
                    File file = new File(image_file);
                    Log.e("tag", "onActivityResult: " + image_file);
                    Log.e("tag", "onActivityResultsssss: " + file.exists());
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    //开始上传图片
                    myPersonalPresenter.UploadFile(filePart);
                    GlideUtils.displayRoundImg(this, image_file, imgHead);
                }
                // The loading state ends in onScuess or onFaile when the upload reply arrives.
                showLoading();
            }

        }
        // 1001 is the result code UpdateNickActivity sets after a successful save.
        if (resultCode == 1001) {
            if (requestCode == 1002) {
                String type = intent.getStringExtra("type");
                // "name" holds the new nickname (type "1") or the new email; only a nickname
                // replaces the name field.
                String value = intent.getStringExtra("name");
                if (type.equals("1")) {
                    name = value;
                }
                Log.e("tag", "onActivityResult: " + type);
                // Type "1" refreshes the nickname with the same masking and phone fallback as
                // initData. Any other type treats the returned "name" as the new email, and an
                // empty value puts the placeholder back.
                if (type.equals("1")) {
                    if (!TextUtils.isEmpty(name)) {
                        if (isNumeric(name) && name.length() == 11) {
                            nickname.setText(name.substring(0, 3) + "****" + name.substring(7, 11));
                        } else {
                            nickname.setText(name);
                        }
                    } else {
                        nickname.setText(maskedPhone);
                    }
                } else {
                    if (!TextUtils.isEmpty(value)) {
                        email.setText(value);
                    } else {
                        email.setText("请输入邮箱");
                    }

                }
            }

        }
    }

    /**
     * Queries the MediaStore DATA column for the URI and reads it from the first row.
     * getColumnIndexOrThrow throws IllegalArgumentException if that column is missing, and the
     * finally block closes the cursor even when a step throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //判断字符串是否为数字
    public boolean isNumeric(String str) {
        // With matches() the pattern must cover the whole string: "0123" passes, "12a" fails, and
        // an empty string passes.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // An UploadFileBean with code 0 stores the returned URL in headUrl and goes on to
        // upload(); any other upload code ends the flow here with no message.
        if (o instanceof UploadFileBean) {
            UploadFileBean uploadFileBean = (UploadFileBean) o;
            int code = uploadFileBean.getCode();
            if (code == 0) {
                String data = uploadFileBean.getData();
                headUrl = data;
                upload(data);
            }
        } else if (o instanceof UpdateUserBean) {
            UpdateUserBean updateUserBean = (UpdateUserBean) o;
            String msg = updateUserBean.getMsg();
            int code = updateUserBean.getCode();
            if (code == 0) {
                // The avatar URL is saved only after the profile update succeeds; otherwise the
                // server's message is shown.
                SharedPreferencesUtil.getInstance(this).putSP(Constants.stu_file, headUrl);
                ToastUtil.showText(UpdateInfoActivity.this, "更新成功");
            } else {
                ToastUtil.showText(UpdateInfoActivity.this, msg);
            }
        }
    }

    //调用后台修改个人资料接口
    public void upload(String data) {
        // Builds the update body: the stored nickname (the phone when there is none, as the
        // screen shows it unmasked), the email unless it is the placeholder, the address field,
        // and headUrl as "avatar". Because onScuess sets headUrl to data just
        // before this call, "file" and "avatar" carry the same URL. The request uses the token
        // from returnToken.
        Map<String, Object> map = new HashMap<>();
        if (data != null) {
            map.put("file", data);
        }
        map.put("name", TextUtils.isEmpty(name) ? phones : name);
        map.put("avatar", headUrl);
        map.put("email", email.getText().toString().equals("请输入邮箱") ? "" : email.getText().toString());
        map.put("address", address.getText().toString());
        myPersonalPresenter.upload(map, returnToken(UpdateInfoActivity.this));

    }

    @Override
    public void onFaile(String error) {
        // Only ends the loading state and logs the error; the avatar preview already swapped in
        // onActivityResult stays on screen.
        dismissLoading();
        Log.e("tag", "onFaile: " + error);
    }
}
