/*
 * Adds or edits a delivery address, from MyAddressActivity. Without extras it adds one
 * (AddressPresenter.addAddress); with type 1 and databean (the tapped AddressListBean.DataBean) it
 * edits that one (updateAddress, with its id) and offers to delete it (deleteAddress, after a
 * confirmation). Every write sends the token header and a JSON body of name, phone and address,
 * and closes the screen on success; MyAddressActivity reloads its list when it shows again.
 */
package net.valmezo.app.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.bean.my.AddressListBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.AddressPresenter;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.view.ConfirmDialog;

public class EditAddressActivity extends BaseActivity implements Contract.BaseView, View.OnClickListener {

    /**
     * The three fields are filled from databean in initData when editing, and save reads them back
     * trimmed.
     */
    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;

    /** The address being edited; null when adding. */
    private AddressListBean.DataBean databean;
    private AddressPresenter presenter;
    /** The toast of the write that is running. */
    private String doneText;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_address_name);
        etPhone = findViewById(R.id.et_address_phone);
        etAddress = findViewById(R.id.et_address_detail);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_address_save).setOnClickListener(this);
        findViewById(R.id.tv_address_delete).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        presenter = new AddressPresenter(this);
        // The address is read only when type is 1; with any other type, or a missing extra,
        // databean stays null and the screen adds a new address.
        if (getIntent().getIntExtra("type", 0) == 1) {
            databean = (AddressListBean.DataBean) getIntent().getSerializableExtra("databean");
        }
        // The delete button is made visible only here, when an address is being edited; the delete
        // handler below reads databean's id on that basis.
        if (databean != null) {
            ((TextView) findViewById(R.id.toolbar_title)).setText("编辑收货地址");
            etName.setText(databean.getName());
            etPhone.setText(databean.getPhone());
            etAddress.setText(databean.getAddress());
            findViewById(R.id.tv_address_delete).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.tv_address_save) {
            save();
        } else if (id == R.id.tv_address_delete) {
            final ConfirmDialog dialog = new ConfirmDialog(this, "确定删除该地址吗？", "取消", "删除");
            dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doProceed() {
                    dialog.dismiss();
                }

                @Override
                public void doSure() {
                    dialog.dismiss();
                    // Delete sends only the id. doneText is set before the request so that
                    // onScuess shows the delete toast rather than the save one.
                    Map<String, Object> body = new HashMap<>();
                    body.put("id", databean.getId());
                    doneText = "删除成功";
                    showLoading();
                    presenter.deleteAddress(returnToken(EditAddressActivity.this), body);
                }
            });
            dialog.show();
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast shows; for example,
     * an empty name hides a bad phone.
     */
    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showText(this, "请输入收货人");
            return;
        }
        // Only the length is checked, so any 11 characters pass, while "1380013800" (10
        // characters) is rejected.
        if (phone.length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showText(this, "请输入详细地址");
            return;
        }
        // Add and update share this body; update differs only in carrying the edited address's id.
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        body.put("phone", phone);
        body.put("address", address);
        doneText = "保存成功";
        showLoading();
        // databean decides the call: when it is null the address is added, and when it is set the
        // same record is updated by its id.
        if (databean == null) {
            presenter.addAddress(returnToken(this), body);
        } else {
            body.put("id", databean.getId());
            presenter.updateAddress(returnToken(this), body);
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) o;
            // Code 0 closes the screen with the toast of whichever write ran. Any other code keeps
            // the form filled so the user can correct it and retry.
            if (bean.getCode() == 0) {
                ToastUtil.showText(this, doneText);
                finish();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String err) {
        // A network failure also leaves the form as it is, ready for another try.
        dismissLoading();
        netError(err);
    }
}
