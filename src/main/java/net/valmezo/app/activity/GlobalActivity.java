/*
 * Places one fragment in R.id.fl_global, chosen by the launching intent's "type" extra, under a
 * white toolbar whose back control finishes the activity. Type 1 shows a LiveHomeFragment built
 * from the "mParam1" and "mParam2" extras, type 2 shows a CourseFragment, and any other value
 * closes the screen at once. The bound view fields must already be set before initView runs, since
 * it uses them directly.
 */
package net.valmezo.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.fragment.course.CourseFragment;
import net.valmezo.app.fragment.live.streaming.LiveHomeFragment;

public class GlobalActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    @Override
    protected void initView() {
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalActivity.this.finish();
            }
        });
        rl_toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.withe));
        toolbarTitle.setTextColor(ContextCompat.getColor(this,R.color.black));

        // A missing "type" extra reads as 0, which falls through to the final branch and finishes
        // the activity.
        int type = getIntent().getIntExtra("type",0);

        if(type==1){

            String mParam1 = getIntent().getStringExtra("mParam1");
            String mParam2 = getIntent().getStringExtra("mParam2");

            // mParam1 serves both as the toolbar title and as the first argument to
            // LiveHomeFragment.newInstance.
            toolbarTitle.setText(mParam1);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            LiveHomeFragment fragment = new LiveHomeFragment();
            fragmentTransaction.add(R.id.fl_global, LiveHomeFragment.newInstance(mParam1,mParam2));
            fragmentTransaction.commit();
        }else if(type==2){

            String mParam1 = getIntent().getStringExtra("mParam1");
            String mParam2 = getIntent().getStringExtra("mParam2");

            toolbarTitle.setText(mParam1);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // CourseFragment is created without arguments, so mParam1 reaches the screen only as
            // the title.
            fragmentTransaction.add(R.id.fl_global, new CourseFragment());
            fragmentTransaction.commit();
        }else {
            // No fragment is added on this path, so fl_global stays empty while the activity
            // closes.
            finish();
        }
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_global;
    }

    @Override
    protected void initData() {

    }
}
