/*
 * The filter pop-up of the course lists (CourseFragment "year", CourseCollectActiity
 * "courese_subject_type" / "courese_subject"): one group of options made from the given data, in
 * a three-column grid, of which one may be chosen. "确定" hands the chosen option and the
 * selection map ({type: [option id]}, empty when nothing is chosen) to PopInterFace.commit and
 * closes; "重置" clears the choice. setSeletDataLocal marks again what an earlier map chose.
 * PopInterFace.close runs whenever the pop-up goes away.
 */
package net.valmezo.app.view.datafilter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.adapter.mine.MySimpleNewAdapter;
import net.valmezo.app.bean.FilterDataBean;
import net.valmezo.app.bean.my.CollListBean;

/**
 * T is only the element type of the constructor's data: toOption turns each element into an option
 * once, and from then on the grid, reset, commit and setSeletDataLocal work on options and
 * selectedId alone.
 */
public class DataFilterPopupWindow<T> extends PopupWindow {
    /**
     * The type stored here is the key under which commit puts the chosen id in the selection map,
     * and under which setSeletDataLocal looks it up again.
     */
    private final FilterDataBean filter = new FilterDataBean();
    private final List<FilterDataBean.FilterDataModelList> options = new ArrayList<>();
    private final RecyclerView.Adapter<?> adapter;
    /**
     * Holds the id of the chosen option, or null for none; since it is one value, choosing a new
     * option drops the previous one, so at most one option is chosen.
     */
    private String selectedId;

    public interface PopInterFace {
        void close();

        void commit(List<FilterDataBean.FilterDataModelList> selectModels, Map<String, List<String>> selectMap);
    }

    /**
     * type both picks the title (groupName) and keys the selection map; null data leaves an empty
     * grid.
     */
    public DataFilterPopupWindow(Context context, String type, List<T> data, final PopInterFace popInterFace) {
        super(context);
        filter.setSearch_type(type);
        filter.setList_name(groupName(type));
        if (data != null) {
            for (T item : data) {
                options.add(toOption(item));
            }
        }
        filter.setList_children(options);

        View view = LayoutInflater.from(context).inflate(R.layout.pop_data_filter, null);
        ((TextView) view.findViewById(R.id.tv_filter_title)).setText(filter.getList_name());
        RecyclerView recyclerView = view.findViewById(R.id.rv_filter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Each bind recolours a cell from selectedId, so a redraw of the whole grid is all it
        // takes to move the highlight.
        adapter = new MySimpleNewAdapter<FilterDataBean.FilterDataModelList, BaseViewNewHolder>(context, R.layout.item_data_filter, options) {
            @Override
            protected BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
                return new BaseViewNewHolder(mInflater.inflate(mLayoutId, parent, false));
            }

            @Override
            protected void convert(BaseViewNewHolder holder, final FilterDataBean.FilterDataModelList option, int position) {
                TextView text = holder.getView(R.id.tv_filter_item);
                text.setText(option.getList_name());
                // An id from toOption comes from String.valueOf and is never null, so while
                // selectedId is null this is false for every cell and none is shown as chosen.
                boolean chosen = option.getList_id().equals(selectedId);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(8);
                bg.setColor(chosen ? 0xFF537BFE : 0xFFF2F2F2);
                text.setBackground(bg);
                text.setTextColor(chosen ? Color.WHITE : 0xFF333333);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap on the chosen option lets it go.
                        selectedId = option.getList_id().equals(selectedId) ? null : option.getList_id();
                        // Every cell is redrawn, so the old chosen cell loses its blue fill in the
                        // same pass that gives it to the tapped one.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.tv_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the highlight; the map stored on filter and the one already
                // given to commit stay as they were until the next commit.
                selectedId = null;
                adapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.tv_filter_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With options "2021" and "2022", type "year" and selectedId "2022", this gives
                // chosen = [option 2022] and map = {"year": ["2022"]}; with nothing chosen, both
                // are empty. break keeps it to one entry.
                List<FilterDataBean.FilterDataModelList> chosen = new ArrayList<>();
                Map<String, List<String>> map = new HashMap<>();
                for (FilterDataBean.FilterDataModelList option : options) {
                    if (option.getList_id().equals(selectedId)) {
                        chosen.add(option);
                        List<String> ids = new ArrayList<>();
                        ids.add(selectedId);
                        map.put(filter.getSearch_type(), ids);
                        break;
                    }
                }
                filter.setSeleDataList(map);
                popInterFace.commit(chosen, map);
                // Dismissing runs the dismiss listener, so the caller hears commit first and then
                // close.
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus and outside touch let a tap outside or the back key close the pop-up, and that
        // also ends in close.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This covers every way the pop-up goes away (commit, outside tap, back key), so close is
        // the one place where callers undo what they did on opening.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                popInterFace.close();
            }
        });
    }

    /**
     * Marks the option that an earlier commit's map chose (or none).
     */
    public void setSeletDataLocal(Map<String, List<String>> selectMap) {
        // Only the first id under this pop-up's own type counts; other keys are ignored, and a
        // null map, or one without this type, leaves nothing chosen.
        selectedId = null;
        if (selectMap != null) {
            List<String> ids = selectMap.get(filter.getSearch_type());
            if (ids != null && !ids.isEmpty()) {
                selectedId = ids.get(0);
            }
        }
        filter.setSeleDataList(selectMap);
        adapter.notifyDataSetChanged();
    }

    /**
     * The known types get fixed titles; any other type falls back to "筛选".
     */
    private static String groupName(String type) {
        switch (type) {
            case "year":
                return "年份";
            case "courese_subject_type":
                return "类型";
            case "courese_subject":
                return "科目";
            default:
                return "筛选";
        }
    }

    /**
     * One option from a year (Integer), a collection type or a collection subject.
     */
    private FilterDataBean.FilterDataModelList toOption(T item) {
        FilterDataBean.FilterDataModelList option = new FilterDataBean.FilterDataModelList();
        if (item instanceof CollListBean.DataBean) {
            CollListBean.DataBean type = (CollListBean.DataBean) item;
            option.setList_id(String.valueOf(type.getC_subject_id()));
            option.setList_name(type.getC_subject_name());
        } else if (item instanceof CollListBean.SubjectBeans) {
            CollListBean.SubjectBeans subject = (CollListBean.SubjectBeans) item;
            option.setList_id(String.valueOf(subject.getSubject_id()));
            option.setList_name(subject.getSubject_name());
        } else {
            option.setList_id(String.valueOf(item));
            option.setList_name(String.valueOf(item));
        }
        option.setList_value(option.getList_id());
        return option;
    }
}
