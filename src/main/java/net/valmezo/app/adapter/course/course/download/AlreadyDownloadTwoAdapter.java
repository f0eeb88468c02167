/*
 * Lists the subjects of one downloaded subject type, with each row showing the subject name and
 * how many videos it holds. Taps are reported through EventT with the tapped subject and its
 * index. AlreadyDownloadAdapter creates one of these adapters per group row and supplies the
 * callback. There is no footer, so every position maps directly onto the list.
 */
package net.valmezo.app.adapter.course.course.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.bean.course.DownloadToDownloadList;
import net.valmezo.app.view.RoundedBackgroundSpan;

public class AlreadyDownloadTwoAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private List<DownloadToDownloadList.SubjectWithCourses> list;
    public Context mContext;
    private EventT event;

    public AlreadyDownloadTwoAdapter(List<DownloadToDownloadList.SubjectWithCourses> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the held list and redraws all rows.
     */
    public void setData(List<DownloadToDownloadList.SubjectWithCourses> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public AlreadyDownloadTwoAdapter setEvent(AlreadyDownloadTwoAdapter.EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already_download_two, parent, false);
        return new HandViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder handViewHolder = (HandViewHolder) holder;
        final DownloadToDownloadList.SubjectWithCourses subjectWithCourses = list.get(position);
        DownloadToDownloadList.Subject subject = subjectWithCourses.getSubject();
        // The count comes from the subject's course list, so getCourses must not return null; for
        // example, 4 courses show 4个视频.
        int size = subjectWithCourses.getCourses().size();
        handViewHolder.collect_course_titie.setText(subject.getName());
        handViewHolder.collect_course_number.setText(size + "个视频");
        // The listener is set again on every bind, so a recycled row reports the subject it now
        // shows. event must be set before the first tap, because it is called without a check.
        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.joinClass(subjectWithCourses, position);
            }
        });

    }

    public void setOnItemClickListener(AlreadyDownloadTwoAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    //显示总条数
    @Override
    public int getItemCount() {
        // Exactly one row per subject, unlike the parent adapter, which adds a footer.
        return list.size();
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_titie;
        TextView collect_course_number;

        public HandViewHolder(View view) {
            super(view);
            collect_course_titie = view.findViewById(R.id.tv_already_download_title);
            collect_course_number = view.findViewById(R.id.tv_already_download_num);
        }
    }


    public interface EventT {
        void joinClass(DownloadToDownloadList.SubjectWithCourses subjectWithCourses, int position);
    }

}
