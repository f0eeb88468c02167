/*
 * Builds the three launch-guide pages once and serves them to a ViewPager. The constructor
 * inflates one page per entry of imageArray and fills its image, title and text from the parallel
 * arrays. It also adds a row of radio buttons whose checked entry marks that page's own index. The
 * last page shows a start button and every earlier page shows a skip icon, and both call the
 * InitOne callback. instantiateItem and destroyItem only attach and detach these prebuilt views,
 * so pages are never inflated again.
 */
package net.valmezo.app.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bokecc.livemodule.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;

public class LaunchSimpleAdapter extends PagerAdapter {
    private List<View> mViewList = new ArrayList<View>();
    /**
     * imageArray, titles and contents are parallel arrays indexed by page; the page count comes
     * from imageArray alone, so the other two need at least as many entries.
     */
    int[] imageArray = {R.mipmap.ic_lanuch_1,R.mipmap.ic_lanuch_2,R.mipmap.ic_lanuch_3};
    String[] titles = {"智能题库","智能学习","全新课堂"};
    String[] contents = {"海量题库，精准练习考试无忧","名师课堂随时随学习","多方监管授课质量，定期打磨课程"};

    public LaunchSimpleAdapter(Context context){
        View view;
        for(int i = 0; i < imageArray.length; i++){
            view = LayoutInflater.from(context).inflate(R.layout.item_launch,null);
            ImageView iv_launch = view.findViewById(R.id.iv_launch);
            RadioGroup rg_indicate = view.findViewById(R.id.rg_indicate);
            ImageView btn_start = view.findViewById(R.id.btn_start);
            ImageView launchJump = view.findViewById(R.id.iv_launch_jump);
            TextView titile = view.findViewById(R.id.tv_lauch_titile);
            TextView content = view.findViewById(R.id.tv_lauch_content);
            iv_launch.setImageResource(imageArray[i]);
            titile.setText(titles[i]);
            content.setText(contents[i]);
            // Every page gets its own full set of indicator buttons, one per page, because each
            // page has a separate RadioGroup rather than sharing one indicator.
            for (int j = 0; j < imageArray.length; j++) {
                //new出RadioButton类
                RadioButton radioButton = new RadioButton(context);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(DensityUtil.dp2px(context,20)
                        , DensityUtil.dp2px(context,20));
                //设置宽和高
                radioButton.setLayoutParams(params1);
                //设置选择器按钮样式

                radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.launch_guide1));
                //设置间隔
                radioButton.setPadding(10, 10, 10, 10);
                radioButton.setRight(100);
                radioButton.setLeft(100);
                radioButton.setCompoundDrawablePadding(10);
                //将新建出来的RadioButton对象一个个添加到RadioGroup中
                rg_indicate.addView(radioButton);
            }
            //设置默认显示到第几个
            RadioButton rb = (RadioButton) rg_indicate.getChildAt(i);
            rb.setChecked(true);

            // With three images, only i == 2 takes this branch.
            if(i == imageArray.length -1){
                btn_start.setVisibility(View.VISIBLE);
                launchJump.setVisibility(View.INVISIBLE);
                //最后一页调用接口
                btn_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // initOne is read when the button is tapped, not when the page is built,
                        // so setInit must be called before the user reaches this button.
                        initOne.startInit();
                    }
                });
            }else{
                btn_start.setVisibility(View.INVISIBLE);
                launchJump.setVisibility(View.VISIBLE);
                launchJump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initOne.startInit();
                    }
                });
            }
            mViewList.add(view);
        }
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same cached view that instantiateItem added and keeps it in the list, so the
        // page can be added again later without inflating.
        container.removeView(mViewList.get(position));
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return mViewList.get(position);
    }

    public interface InitOne{
        void startInit();
    }
    /**
     * Shared by the buttons of every page; each click handler reads it at tap time.
     */
    InitOne initOne;

    public void setInit(InitOne init){
        this.initOne = init;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
