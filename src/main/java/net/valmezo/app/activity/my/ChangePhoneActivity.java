/*
 * Runs a two-step phone-number change: first the user confirms a code sent to the current number,
 * then enters a new number and a code sent to that number. submitState selects the step.
 * onViewClicked validates input and calls submitData or getCode, which pass a parameter map and a
 * token to ChangePhonePresenter. onScuess switches the layout and button when step one succeeds,
 * ends the flow when step two succeeds, and starts a 61-second countdown after each code request.
 * The text watchers keep the submit button enabled only while the current step's fields hold text.
 */
package net.valmezo.app.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.login.SingleGetCodeBean;
import net.valmezo.app.bean.my.ChangePhoneBean;
import net.valmezo.app.bean.my.ChangePhoneNewBean;
import net.valmezo.app.presenter.my.ChangePhonePresenter;
import net.valmezo.app.util.JumpUtill;
import net.valmezo.app.util.NetTwoUtil;
import net.valmezo.app.util.ToastUtil;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout rlBack;
    @BindView(R.id.etOldAccount)
    TextView tvOldAccount;//旧手机号
    @BindView(R.id.et_rp_old_code)//旧手机号验证码
    EditText etRpOldCode;
    @BindView(R.id.tv_rp_old_code)
    TextView tvRpOldCode;

    @BindView(R.id.et_new_account)//新手机号
    EditText etNewAccount;
    @BindView(R.id.iv_rp_new_colse)
    ImageView ivNewClose;
    @BindView(R.id.et_rp_new_code)//新手机号验证码
    EditText etRpNewCode;
    @BindView(R.id.tv_rp_new_code)
    TextView tvRpNewCode;
    @BindView(R.id.bt_rp_submit)//提交
    TextView btSubmit;
    @BindView(R.id.toolbar_titles)
    TextView tvToolbarTitles;
    @BindView(R.id.ll_cp_old_phone)
    LinearLayout llOldPhone;
    @BindView(R.id.ll_cp_new_phone)
    LinearLayout llNewPhone;
    @BindView(R.id.ll_cp_old_code)
    LinearLayout llOldCode;
    @BindView(R.id.ll_cp_new_code)
    LinearLayout llNewCode;
    //一次是提交旧手机号和验证码 此次为第一次提交
    //一次是提交新手机号和验证码 此次为第二次提交
    private int submitState = 0;

    private CountDownTimer oldTimer;
    private CountDownTimer newTimer;
    /**
     * Each timer sets its flag to true on every tick and back to false in onFinish. getCode
     * refuses a new request for that number while the flag is true, so a second code cannot be
     * requested during the countdown.
     */
    private boolean oldTimerState;
    private boolean newTimerState;
    private ChangePhonePresenter basePresenter;
    private String newPhone;
    private String oldPhone;

    /**
     * The text watchers set each flag to whether its field is non-empty. Step two enables submit
     * only when all three are true. oldCodeFilled carries over from step one, because nothing
     * resets it when the step changes.
     */
    private boolean oldCodeFilled;
    private boolean newPhoneFilled;
    private boolean newCodeFilled;


    @Override
    protected void initView() {
        tvToolbarTitles.setText("修改手机号");
        // Step one's button reads "验证". onScuess relabels it, and swaps which rows are visible,
        // when the first submit succeeds.
        btSubmit.setText("验证");

        //隐藏布局
        llNewPhone.setVisibility(View.GONE);
        llNewCode.setVisibility(View.GONE);
        //获取上一页数据
        Intent intent = getIntent();
        // oldPhone is the number sent with the old-code request, while "phones1" is only displayed.
        // The shown number and the requested number therefore come from different extras.
        oldPhone = intent.getStringExtra("phone");

        //设置旧手机号
        tvOldAccount.setText(intent.getStringExtra("phones1"));
        // Each watcher closes over its own view, so afterTextChanged can tell which field changed.
        etRpOldCode.addTextChangedListener(listener(etRpOldCode));
        etNewAccount.addTextChangedListener(listener(etNewAccount));
        etRpNewCode.addTextChangedListener(listener(etRpNewCode));

    }

    @Override
    protected void initData() {
        // The presenter must exist before any click, because submitData and getCode use it
        // directly, and onDestroy calls stop on it.
        basePresenter = new ChangePhonePresenter(this);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_change_phones;
    }

    @OnClick({R.id.bt_rp_submit, R.id.im_back, R.id.tv_rp_old_code, R.id.tv_rp_new_code, R.id.iv_rp_new_colse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rp_new_colse:
                //清空新手机号
                etNewAccount.getText().clear();
                ivNewClose.setVisibility(View.GONE);
                break;
            case R.id.bt_rp_submit:
                // The network status is checked first. NETWORK_NONE shows a toast and aborts,
                // NETWORK_MOBILE or NETWORK_WIFI go on to validation, and any other value does nothing.
                int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == NetTwoUtil.NETWORK_NONE) {
                    ToastUtil.showText(ChangePhoneActivity.this, "网络不可用，请检查网络");
                    return;
                }
                if (netWorkStart == NetTwoUtil.NETWORK_MOBILE || netWorkStart == NetTwoUtil.NETWORK_WIFI) {
                    String oldCode = etRpOldCode.getText().toString();
                    String newAccount = etNewAccount.getText().toString();
                    String newCode = etRpNewCode.getText().toString();
                    // Validation depends on the step. Step one needs a 4-character old code. Step
                    // two needs an 11-character new number and a 4-character new code. Only
                    // lengths are checked, so "12a4" passes as a code.
                    if (submitState == 0) {
                        if (oldCode.length() != 4) {
                            ToastUtil.showText(ChangePhoneActivity.this, "验证码格式不正确");
                            return;
                        }
                    } else if (submitState == 1) {
                        if (newAccount.length() != 11) {
                            ToastUtil.showText(ChangePhoneActivity.this, "手机号格式不正确");
                            return;
                        }
                        if (newCode.length() != 4) {
                            ToastUtil.showText(ChangePhoneActivity.this, "验证码格式不正确");
                            return;
                        }
                    }
                    submitData();
                }
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_rp_old_code:
                getCode(true);
                break;
            case R.id.tv_rp_new_code:
                // Empty input and a wrong length get different toasts. getCode(false) runs only
                // when exactly 11 characters are entered.
                String newPhone = etNewAccount.getText().toString();
                if (newPhone.length() == 0) {
                    ToastUtil.showText(ChangePhoneActivity.this, "请输入新手机号");
                    return;
                }
                if (newPhone.length() != 11) {
                    ToastUtil.showText(ChangePhoneActivity.this, "新手机号格式不正确");
                    return;
                } else {
                    getCode(false);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the request for the current step. Step one sends only "code" to submit, and step two
     * sends "new_phone" and "code" to submitNew, both with the token from returnToken. submitState
     * is never changed here, only in onScuess after a successful response.
     */
    public void submitData() {
        Map<String, Object> params = new HashMap<>();
        newPhone = etNewAccount.getText().toString();
        if (submitState == 0) {
            String code = etRpOldCode.getText().toString();
            params.put("code", code);
            basePresenter.submit(returnToken(this), params);
        } else if (submitState == 1) {
            newPhone = etNewAccount.getText().toString();
            params.put("new_phone", newPhone);
            String code = etRpNewCode.getText().toString();
            params.put("code", code);
            basePresenter.submitNew(returnToken(this), params);
        }
    }

    /**
     * Requests a verification code. true targets oldPhone with case 0, and false targets the typed
     * new number with case 1. While that number's countdown flag is set, a toast is shown instead
     * of sending a request.
     */
    public void getCode(boolean forOldPhone) {
        Map<String, Object> params = new HashMap<>();
        if (forOldPhone) {
            if (!oldTimerState) {
                params.put("phone", oldPhone);
                params.put("case", 0);
                basePresenter.getCode(returnToken(this), params);
            } else {
                ToastUtil.showText(ChangePhoneActivity.this, "旧手机号倒计时未过期");
            }
        } else {
            if (!newTimerState) {
                String newPhone = etNewAccount.getText().toString();
                params.put("phone", newPhone);
                params.put("case", 1);
                basePresenter.getCode(returnToken(this), params);
            } else {
                ToastUtil.showText(ChangePhoneActivity.this, "新手机号倒计时未过期");
            }
        }
    }


    /**
     * Dispatches on the response type: ChangePhoneBean advances to step two, ChangePhoneNewBean
     * ends the flow, and SingleGetCodeBean starts a countdown. Only a code of 0 counts as success.
     */
    public void onScuess(Object obj) {
        if (obj instanceof ChangePhoneBean) {
            ChangePhoneBean verifyBean = (ChangePhoneBean) obj;
            // A nonzero code in this branch shows nothing, and the step stays at 0.
            if (verifyBean.getCode() == 0) {
                verifyBean.getData();
                // Entering step two disables the button. It stays disabled until the watchers
                // report the new number and the new code as filled.
                submitState = 1;
                btSubmit.setText("提交");
                btSubmit.setEnabled(false);
                btSubmit.setAlpha(0.5f);
                btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                //切换到新手机号布局
                llOldPhone.setVisibility(View.GONE);
                llOldCode.setVisibility(View.GONE);
                llNewPhone.setVisibility(View.VISIBLE);
                llNewCode.setVisibility(View.VISIBLE);

            }
        } else if (obj instanceof ChangePhoneNewBean) {
            ChangePhoneNewBean changeBean = (ChangePhoneNewBean) obj;
            if (changeBean.getCode() == 0) {
                ToastUtil.showText(ChangePhoneActivity.this, "修改成功");
                // On success JumpUtill.startLoginClearingAccount is called, and then Constants.Activity is
                // finished too if it is not null.
                JumpUtill.startLoginClearingAccount(this);
                if (Constants.Activity != null) {
                    Constants.Activity.finish();
                }
            } else {
                ToastUtil.showText(ChangePhoneActivity.this, changeBean.getMsg());
            }
        } else if (obj instanceof SingleGetCodeBean) {
            SingleGetCodeBean codeBean = (SingleGetCodeBean) obj;
            if (codeBean.getCode() == 0) {
                // The timer that starts follows submitState, not which button made the request.
                if (submitState == 0) {
                    // The timer runs 61000 ms and ticks every 1000 ms. The first tick arrives
                    // slightly under 61000, so millisUntilFinished / 1000 is 60 and the label
                    // reads "60s后重新获取", then 59 and so on. The == 61 branch would also show 60.
                    oldTimer = new CountDownTimer(61 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            oldTimerState = true;
                            // The null check covers ticks that arrive after unbind has set the
                            // bound views to null.
                            if (tvRpOldCode != null) {
                                tvRpOldCode.setClickable(false);
                                tvRpOldCode.setEnabled(false);
                                if (millisUntilFinished / 1000 == 61) {
                                    tvRpOldCode.setText("60s后重新获取");
                                } else {
                                    tvRpOldCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                                }
                                tvRpOldCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }

                        }

                        @Override
                        public void onFinish() {
                            oldTimerState = false;
                            if (tvRpOldCode != null) {
                                tvRpOldCode.setText("获取验证码");
                                tvRpOldCode.setTextColor(Color.parseColor("#FF8440"));
                                tvRpOldCode.setClickable(true);
                                tvRpOldCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                } else if (submitState == 1) {
                    // This timer mirrors the old-number timer, but it drives tvRpNewCode and
                    // newTimerState.
                    newTimer = new CountDownTimer(61 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            newTimerState = true;
                            if (tvRpNewCode != null) {
                                tvRpNewCode.setClickable(false);
                                tvRpNewCode.setEnabled(false);
                                // The same integer division applies here: about 60998 ms gives 60,
                                // so the label starts at 60.
                                if (millisUntilFinished / 1000 == 61) {
                                    tvRpNewCode.setText("60s后重新获取");
                                } else {
                                    tvRpNewCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                                }
                                tvRpNewCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }

                        }

                        @Override
                        public void onFinish() {
                            newTimerState = false;
                            if (tvRpNewCode != null) {
                                tvRpNewCode.setText("获取验证码");
                                tvRpNewCode.setTextColor(Color.parseColor("#FF8440"));
                                tvRpNewCode.setClickable(true);
                                tvRpNewCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                }
            } else {
                ToastUtil.showText(ChangePhoneActivity.this, codeBean.getMsg());
            }
        }

    }

    /**
     * The failure path hides the loading indicator and passes the message to netError. submitState
     * and the timers are left as they were.
     */
    public void onFaile(String error) {
        dismissLoading();
        netError(error);
    }

    /**
     * Creates a watcher for one field. In step one only the old-code field counts, and any text
     * enables submit. In step two each edit updates its own flag, and the button is recomputed
     * from all three flags.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (submitState == 0) {
                    if (view == etRpOldCode) {
                        oldCodeFilled = s.length() > 0;
                        String oldCode = etRpOldCode.getText().toString();
                        if (oldCodeFilled) {
                            btSubmit.setEnabled(true);
                            btSubmit.setAlpha(1.0f);
                            btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                        } else {
                            btSubmit.setEnabled(false);
                            btSubmit.setAlpha(0.5f);
                            btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                        }
                    }
                } else if (submitState == 1) {
                    if (view == etNewAccount) {
                        newPhoneFilled = s.length() > 0;
                        if (newPhoneFilled) {
                            // The clear icon shows only while the new number has text. Tapping it
                            // clears the field and hides the icon in onViewClicked.
                            ivNewClose.setVisibility(View.VISIBLE);
                        } else {
                            ivNewClose.setVisibility(View.GONE);
                        }
                        String newAccount = etNewAccount.getText().toString();
                    } else if (view == etRpNewCode) {
                        newCodeFilled = s.length() > 0;
                        String newCode = etRpNewCode.getText().toString();
                    }
                    if (oldCodeFilled && newPhoneFilled && newCodeFilled) {
                        btSubmit.setEnabled(true);
                        btSubmit.setAlpha(1.0f);
                        btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                    } else {
                        btSubmit.setEnabled(false);
                        btSubmit.setAlpha(0.5f);
                        btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                    }
                }

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the base class's teardown.
        basePresenter.stop();
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        if (newTimer != null) {
            newTimer.cancel();
        }
    }
}
