/*
 * Binds each wrong-answer sub-item into an item_wrong_info row with its name and a count such as
 * "共12道" for a total of 12, logs the item, and registers R.id.re so WrongAdapter's child-click
 * listener receives taps on it.
 */
package net.valmezo.app.adapter.subject.wrong;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.topic.WrongSubjectBean;

public class WrongItemAdapter extends BaseQuickAdapter<WrongSubjectBean.DataBean.SqListBean, BaseViewHolder> {
    public WrongItemAdapter(int type, List<WrongSubjectBean.DataBean.SqListBean> data) {
        super(R.layout.item_wrong_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongSubjectBean.DataBean.SqListBean item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.num, "共" + item.getTotal() + "道");
        Log.e("tag", "convert: " + item);
        helper.addOnClickListener(R.id.re);
    }

}
