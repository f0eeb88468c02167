/*
 * Binds each collected sub-item into an item_wrong_info row showing its name and a question count,
 * and registers R.id.re so DoCollAdapter's child-click listener receives taps on it.
 */
package net.valmezo.app.adapter.subject.coll;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.topic.CollSubjectBean;

public class DoCollItemAdapter extends BaseQuickAdapter<CollSubjectBean.DataBean.SqListBean, BaseViewHolder> {
    public DoCollItemAdapter(int type, List<CollSubjectBean.DataBean.SqListBean> data) {
        super(R.layout.item_wrong_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollSubjectBean.DataBean.SqListBean item) {
        // The count reads "共" plus the total plus "题", so a total of 12 gives "共12题".
        helper.setText(R.id.name, item.getName())
                .setText(R.id.num, "共" + item.getTotal() + "题");
        helper.addOnClickListener(R.id.re);
    }

}
