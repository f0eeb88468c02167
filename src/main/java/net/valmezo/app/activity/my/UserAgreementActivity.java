/*
 * The user agreement, opened from the consent dialog, the login and the register screens: the
 * app's own agreement text under a toolbar with a back button.
 */
package net.valmezo.app.activity.my;

import android.view.View;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
