/*
 * Shows a full-screen pager over a list of image URLs passed in the Intent. It opens at a given
 * index and shows a "current/total" counter in the toolbar title view. onCreate sets the layout,
 * then initView finds the views and wires the back button. initData builds MyShowImageAdapter from
 * the list and a type flag, and keeps the counter in step with page changes.
 */
package net.valmezo.app.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.adapter.PhotoViewPager;
import net.valmezo.app.adapter.mine.MyShowImageAdapter;

public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "PhotoViewActivity";

    private List<String> Urls;
    private int currentPosition;
    private RelativeLayout im_back;

    /**
     * Bound to toolbar_titles and used only to show the position counter.
     */
    private TextView mTvCounter;

    private PhotoViewPager mViewPager;
    private MyShowImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        initView();
        initData();
    }

    private void initView() {

        mViewPager = findViewById(R.id.view_pager_photo);
        im_back = findViewById(R.id.im_back);
        mTvCounter = findViewById(R.id.toolbar_titles);
        im_back.setOnClickListener(this);


    }

    private void initData() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition",0);
        // Null when the Intent has no "list" extra. The adapter receives the value unchanged.
        Urls=intent.getStringArrayListExtra("list");
        int type=intent.getIntExtra("type",0);
        adapter = new MyShowImageAdapter(Urls,this,type);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPosition, false);//禁止动画效果

        // The counter is 1-based, so position 2 of 5 URLs shows "3/5". It is not set when no list
        // was passed.
        if (Urls!=null)
            mTvCounter.setText(currentPosition+1+"/"+Urls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentPosition in step with the pager before the counter text is rebuilt.
                currentPosition=position;
                mTvCounter.setText(currentPosition+1+"/"+Urls.size());
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;

        }

    }
}
