/*
 * The home page's teacher carousel (IndexFragment): a CustomBanner whose pages are teacher cards
 * (item_home_banner_teacher: avatar, name, comment and up to three tags from the comma-separated
 * tags) instead of images. setList replaces the teachers and rebuilds the pages at once, so an
 * empty list clears the carousel.
 */
package net.valmezo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.home.IndexTeacherList;
import net.valmezo.app.util.GlideUtils;

public class CustomViewBanner extends CustomBanner {
    private List<IndexTeacherList.DataItemBean> list = new ArrayList<>();

    public CustomViewBanner(Context context) {
        super(context);
    }

    public CustomViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<IndexTeacherList.DataItemBean> list) {
        this.list = list == null ? new ArrayList<IndexTeacherList.DataItemBean>() : list;
        refresh();
    }

    @Override
    protected int getPageCount() {
        return list.size();
    }

    @Override
    protected View createPage(ViewGroup container, int position) {
        View page = LayoutInflater.from(getContext()).inflate(R.layout.item_home_banner_teacher, container, false);
        IndexTeacherList.DataItemBean bean = list.get(position);
        ((TextView) page.findViewById(R.id.tv_home_teacher_name)).setText(bean.getName());
        ((TextView) page.findViewById(R.id.tv_home_teacher_content)).setText(bean.getComment());
        String[] tags = TextUtils.isEmpty(bean.getTags()) ? new String[0] : bean.getTags().split(",");
        int[] tagIds = {R.id.tv_home_teacher_tag1, R.id.tv_home_teacher_tag2, R.id.tv_home_teacher_tag3};
        for (int i = 0; i < tagIds.length; i++) {
            TextView tag = page.findViewById(tagIds[i]);
            if (i < tags.length) {
                tag.setText(tags[i]);
                tag.setVisibility(VISIBLE);
            } else {
                tag.setVisibility(GONE);
            }
        }
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            GlideUtils.displayImg(getContext(), bean.getAvatar(), page.findViewById(R.id.iv_home_teacher));
        }
        return page;
    }
}
