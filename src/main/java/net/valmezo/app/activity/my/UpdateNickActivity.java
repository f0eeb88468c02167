/*
 * Edits either the nickname or the email on one screen, chosen by the "type" extra ("1" for
 * nickname, anything else for email), and saves it through MyPersonalPresenter. initData loads the
 * extras and fills the field, and the toolbar's right-hand text calls upload(). The presenter's
 * reply in onScuess saves the value in shared preferences and returns it to the caller with result
 * code 1001 in the "name" and "type" extras. The other value of the pair is sent again from the
 * extras so the update keeps it.
 */
package net.valmezo.app.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.my.UpdateUserBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.MyPersonalPresenter;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;

public class UpdateNickActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;


    private String nickname;
    private String email;
    private String file;
    private String type;
    /**
     * The launching intent, reused as the result intent, so the result also carries the original
     * extras.
     */
    private Intent intent;

    @Override
    protected void initView() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("保存");
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_nick;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        type = intent.getStringExtra("type");
        nickname = intent.getStringExtra("nickname");
        email = intent.getStringExtra("email");
        file = intent.getStringExtra("file");
        intent.getStringExtra("phones");
        if (type.equals("1")) {
            toolbarTitle.setText("昵称");
            name.setText(nickname);
            // LengthFilter caps the nickname at 15 characters here and the email at 40 below.
            name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else {
            toolbarTitle.setText("邮箱");
            name.setText(email);
            name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        }
        // The clear button starts hidden when the field holds a placeholder prompt.
        if (name.getText().toString().equals("请输入昵称") || name.getText().toString().equals("请输入邮箱")) {
            close.setVisibility(View.GONE);
        }
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text.
                if (s.length() > 0) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
            }
        });
    }

    //调用后台修改个人资料接口，昵称或邮箱
    public void upload() {
        // A new presenter is made for each save, with this activity receiving its reply.
        MyPersonalPresenter myPersonalPresenter = new MyPersonalPresenter(UpdateNickActivity.this);
        Map<String, Object> map = new HashMap<>();
        if (file != null) {
            map.put("file", file);
        }
        String input = name.getText().toString();
        if (type.equals("1")) {
            map.put("name", input);
            map.put("email", email);
        } else {
            map.put("name", nickname);
            // The only email check is for an "@": "a@b" is sent, while "ab" shows a toast and
            // returns without a request.
            if (input.contains("@")) {
                map.put("email", input);
            } else {
                ToastUtil.showText(UpdateNickActivity.this, "邮箱格式不正确");
                return;
            }
        }
        // No address is sent from this screen, so the stored one stays.
        myPersonalPresenter.upload(map, returnToken(UpdateNickActivity.this));
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.close:
                name.setText("");
                close.setVisibility(View.GONE);
                break;

            case R.id.toolbar_right_test:
                upload();
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof UpdateUserBean) {
            UpdateUserBean updateUserBean = (UpdateUserBean) o;
            String msg = updateUserBean.getMsg();
            int code = updateUserBean.getCode();
            // The value is saved under the nickname or the email preference key, chosen by type.
            if (code == 0) {
                if (type.equals("1")) {
                    SharedPreferencesUtil.getInstance(this).putSP(Constants.nickname, name.getText().toString());
                } else if (type.equals("2")) {
                    SharedPreferencesUtil.getInstance(this).putSP(Constants.stu_email, name.getText().toString());
                }
                intent.putExtra("name", name.getText().toString());
                intent.putExtra("type", type);
                // UpdateInfoActivity matches result code 1001 and reads "name" and "type" from
                // this intent.
                setResult(1001, intent);
                finish();

            } else {
                ToastUtil.showText(UpdateNickActivity.this, msg);
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // Failures are handed to BaseActivity's netError.
        netError(error);
    }
}
