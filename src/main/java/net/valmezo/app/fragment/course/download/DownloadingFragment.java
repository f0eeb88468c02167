/*
 * The 下载中 page of DownloadCourseActivity: the downloads not finished yet (DataSet), each with its
 * progress and state. While the page shows it listens to DownloadService (OnUpdateDownloadingView)
 * and reloads the queue on every change, so a finished video leaves this page for 已下载. A tap on
 * a failed download starts the service again, which retries it. The activity hands over its
 * toolbar button through attachToolbarButton for the edit mode: 编辑 / 取消, tick rows, 全选, 删除 (through
 * DownloadController.deleteDownloadingInfo, which also stops the running download and deletes the
 * file).
 */
package net.valmezo.app.fragment.course.download;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bokecc.vod.data.DownloadInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.valmezo.app.R;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.bean.download.DataSet;
import net.valmezo.app.util.download.DownloadController;
import net.valmezo.app.util.download.DownloadService;

public class DownloadingFragment extends BaseFragment implements DownloadService.OnUpdateDownloadingView {

    private ListView downloadingList;
    private View noData;
    private View editBar;
    private TextView selectAll;
    private TextView delete;
    /** The activity's toolbar button (编辑 / 取消); null until the page is first selected. */
    private TextView toolbarRightTest;
    private DownloadingAdapter adapter;
    /** The unfinished downloads, as last read from DataSet. */
    private final List<DownloadInfo> infos = new ArrayList<>();
    /** Video ids of the ticked rows (kept by id, so a reload keeps the ticks). */
    private final Set<String> checked = new HashSet<>();
    private boolean editing;

    public DownloadingFragment() {
    }

    /** Called by the activity when this page is selected: the toolbar button now drives the edit mode. */
    public void attachToolbarButton(TextView toolbarRightTest) {
        this.toolbarRightTest = toolbarRightTest;
        toolbarRightTest.setOnClickListener(v -> setEditing(!editing));
        updateEditViews();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    protected void initView(View view) {
        downloadingList = view.findViewById(R.id.downloading_list);
        noData = view.findViewById(R.id.downloading_no_data);
        editBar = view.findViewById(R.id.downloading_edit_bar);
        selectAll = view.findViewById(R.id.downloading_select_all);
        delete = view.findViewById(R.id.downloading_delete);
        adapter = new DownloadingAdapter(getContext());
        downloadingList.setAdapter(adapter);
        downloadingList.setOnItemClickListener((parent, v, position, id) -> {
            DownloadInfo info = infos.get(position);
            if (editing) {
                if (!checked.remove(info.getVideoId())) {
                    checked.add(info.getVideoId());
                }
                adapter.notifyDataSetChanged();
                updateEditViews();
            } else if (info.getStatus() == DownloadController.PAUSE && getContext() != null) {
                // the service retries stopped downloads each time it is started
                getContext().startService(new Intent(getContext(), DownloadService.class));
            }
        });
        selectAll.setOnClickListener(v -> {
            if (checked.size() < infos.size()) {
                for (DownloadInfo info : infos) {
                    checked.add(info.getVideoId());
                }
            } else {
                checked.clear();
            }
            adapter.notifyDataSetChanged();
            updateEditViews();
        });
        delete.setOnClickListener(v -> deleteChecked());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        DownloadService.setOnUpdateDownloadingView(this);
    }

    @Override
    public void onPause() {
        DownloadService.setOnUpdateDownloadingView(null);
        // leaving the page ends the edit mode (the activity resets its button)
        editing = false;
        checked.clear();
        if (editBar != null) {
            editBar.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    public void updateDownloadingView(DownloadInfo downloadInfo) {
        // DownloadService calls this on the main thread
        if (isAdded() && downloadingList != null) {
            refresh();
        }
    }

    /** Reads the unfinished downloads again and shows them (or the empty panel). */
    private void refresh() {
        infos.clear();
        infos.addAll(DataSet.getDownloadingInfos());
        Set<String> present = new HashSet<>();
        for (DownloadInfo info : infos) {
            present.add(info.getVideoId());
        }
        checked.retainAll(present);
        adapter.notifyDataSetChanged();
        boolean empty = infos.isEmpty();
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
        downloadingList.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            editing = false;
        }
        updateEditViews();
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        if (!editing) {
            checked.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEditViews();
    }

    private void deleteChecked() {
        for (DownloadInfo info : new ArrayList<>(infos)) {
            if (checked.contains(info.getVideoId())) {
                DownloadController.deleteDownloadingInfo(info, true);
            }
        }
        checked.clear();
        refresh();
    }

    /** The toolbar button, the edit bar, 全选 and 删除(n) as the list and the ticks stand. */
    private void updateEditViews() {
        if (toolbarRightTest != null && isResumed()) {
            toolbarRightTest.setText(editing ? "取消" : "编辑");
            toolbarRightTest.setVisibility(infos.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (editBar == null) {
            return;
        }
        editBar.setVisibility(editing ? View.VISIBLE : View.GONE);
        selectAll.setText(!infos.isEmpty() && checked.size() == infos.size() ? "取消全选" : "全选");
        int n = checked.size();
        delete.setEnabled(n > 0);
        delete.setText(n > 0 ? "删除(" + n + ")" : "删除");
        delete.setTextColor(delete.getResources().getColor(n > 0 ? R.color.datadeepprogressbar : R.color.datathinprogressbar));
    }

    /** Rows of the queue: tick box (edit mode), title, progress, state and size. */
    private class DownloadingAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        DownloadingAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return infos.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_downloading, parent, false);
            }
            DownloadInfo info = infos.get(position);
            ImageView select = convertView.findViewById(R.id.item_downloading_select);
            TextView title = convertView.findViewById(R.id.item_downloading_title);
            ProgressBar progress = convertView.findViewById(R.id.item_downloading_progress);
            TextView state = convertView.findViewById(R.id.item_downloading_state);
            TextView size = convertView.findViewById(R.id.item_downloading_size);

            select.setVisibility(editing ? View.VISIBLE : View.GONE);
            select.setImageResource(checked.contains(info.getVideoId())
                    ? R.mipmap.collect_course_list_checked_img : R.mipmap.collect_course_list_unchecked_img);
            title.setText(info.getTitle());
            int percent = info.getEnd() > 0 ? (int) (info.getStart() * 100 / info.getEnd()) : 0;
            progress.setProgress(percent);
            if (info.getStatus() == DownloadController.DOWNLOAD) {
                state.setText("下载中 " + percent + "%");
            } else if (info.getStatus() == DownloadController.PAUSE) {
                state.setText("下载失败，点击重试");
            } else {
                state.setText("等待下载");
            }
            Context context = convertView.getContext();
            size.setText(info.getEnd() > 0
                    ? Formatter.formatFileSize(context, info.getStart()) + "/" + Formatter.formatFileSize(context, info.getEnd())
                    : "");
            return convertView;
        }
    }
}
