/*
 * Base of the app's fragments. onCreateView inflates getFragmentLayoutId, binds the hand-written
 * *_ViewBinding through ButterKnife and runs initView(view) and initData. Like BaseActivity it
 * gives the token header (returnToken), the way back to the login (startLogin), the answer to a
 * failed request (netError), goTo and a loading dialog.
 */
package net.valmezo.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import butterknife.ButterKnife;
import net.valmezo.app.util.JumpUtill;
import net.valmezo.app.util.ToastUtil;

public abstract class BaseFragment extends Fragment {

    private Dialog loadingDialog;

    public abstract int getFragmentLayoutId();

    /** Runs with the freshly inflated and bound view. */
    protected abstract void initView(View view);

    /** Runs after initView: first loads. */
    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        // Not unbound on onDestroyView: a late reply writes to the old views instead of failing
        // on cleared fields; a new view is bound again here.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    /** The header map of a request: {Authorization: stored token} ("" when logged out). */
    public Map<String, Object> returnToken() {
        return BaseActivity.tokenHeader(getContext());
    }

    /** The server said the login is no longer valid: shows its message and opens the login. */
    public void startLogin(String msg) {
        dismissLoading();
        Context context = getContext() != null ? getContext() : BaseApp.mContext;
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(context, msg);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            JumpUtill.startLogin(activity);
        }
    }

    /** A request failed: a failed host lookup becomes a general hint, anything else is shown. */
    public void netError(String msg) {
        dismissLoading();
        Context context = getContext() != null ? getContext() : BaseApp.mContext;
        ToastUtil.showText(context, BaseActivity.netErrorText(msg));
    }

    public void goTo(Class<?> activity) {
        startActivity(new Intent(getContext(), activity));
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = BaseActivity.loadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
