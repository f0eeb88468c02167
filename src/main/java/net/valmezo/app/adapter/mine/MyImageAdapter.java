package net.valmezo.app.adapter.mine;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.valmezo.app.R;

public class MyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyImageAdapter(int layoutResId, List<String> data) {
        super(R.layout.item_img, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        Log.e("tag", "convert: "+url);
        if (url.contains("http")){
            Glide.with(mContext).load(url).into((ImageView) holder.getView(R.id.img));
        }else {
            Glide.with(mContext).load("http://"+url).into((ImageView) holder.getView(R.id.img));
        }

        holder.addOnClickListener(R.id.img);


    }
}
