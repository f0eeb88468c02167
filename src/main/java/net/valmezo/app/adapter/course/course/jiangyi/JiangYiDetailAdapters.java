/*
 * Shows a list of course handout files in a RecyclerView, with a selection mode for deleting
 * several at once, and opens a file when its row is tapped outside that mode. Each row in data has
 * a selection flag in booleanlist at the same index, and every method that adds, removes or clears
 * rows changes both lists together. The current mode is read from the text of the toolbar view
 * passed in, and the host screen's select-all checkbox, its label, the count text and the delete
 * bar are updated by getchecked and getDataSize. Deletion goes from the long-press prompt through
 * deletingData to delete, which removes local files from the download folder or, for course files,
 * also cancels matching completed Aria tasks.
 */
package net.valmezo.app.adapter.course.course.jiangyi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.download.OpenFileActivity;
import net.valmezo.app.activity.course.jiangyi.ShowPdfActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.JiangYiBean;
import net.valmezo.app.util.AppUtil;
import net.valmezo.app.util.FileUtil;
import net.valmezo.app.util.SharedPreferencesUtil;

public class JiangYiDetailAdapters extends RecyclerView.Adapter {
    List<JiangYiBean.DetailBean> data;
    private boolean isSelect;
    private Context context;
    /**
     * One selection flag per row, kept the same length as data: false on construction and on
     * addData, removed at the same index as its row, and cleared with it.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private String name;
    private TextView toolbarRightTest;
    /**
     * Picks both the tap action in clickItem and the deletion path in delete.
     */
    private boolean isLocal;
    private CheckBox allcheck;
    private TextView all,numText;
    private RelativeLayout reDelete;
    /**
     * Collects the selected beans in the non-local branch of delete, so they can be matched
     * against Aria's completed download tasks.
     */
    private List<JiangYiBean.DetailBean> deleteList = new ArrayList<>();

    public JiangYiDetailAdapters(Context context, List<JiangYiBean.DetailBean> data, CheckBox allcheck, TextView all, TextView numText, String name, TextView toolbarRightTest, RelativeLayout reDelete,boolean isLocal) {
        this.context = context;
        this.data = data;
        this.allcheck=allcheck;
        this.all=all;
        this.numText=numText;
        this.name = name;
        this.reDelete=reDelete;
        this.isLocal=isLocal;
        this.toolbarRightTest = toolbarRightTest;
        // With a null list no flags are created, so data must be set before rows are bound.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                booleanlist.add(false);
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hand_detail, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String filename = data.get(position).getFilename();
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(filename);
        // The check is a substring test, so any name containing ".pdf", for example "notes.pdf",
        // gets the PDF icon and every other name gets the generic icon.
        if(filename.contains(".pdf")){
            viewHolder.jiang.setImageResource(R.mipmap.pdf_icon);
        }else {
            viewHolder.jiang.setImageResource(R.mipmap.down_icom);
        }
        viewHolder.lin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The delete prompt opens only while the toolbar reads "管理"; before it opens, the
                // row's icon is redrawn from its current flag.
                if (toolbarRightTest.getText().equals("管理")) {
                    if (booleanlist.get(position)) {
                        viewHolder.select.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
                    } else {
                        viewHolder.select.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                    }
                    getPopu();
                }

                return true;
            }
        });
        viewHolder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In manage mode the flag is flipped first so that clickItem and getchecked see the new state.
                if (toolbarRightTest.getText().equals("取消")) {
                    booleanlist.set(position, !booleanlist.get(position));
                }
                clickItem(position, viewHolder.select,filename);
            }
        });
        if (booleanlist.get(position)) {
            viewHolder.select.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
        } else {
            viewHolder.select.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
        }
        // The checkbox icon is visible only after setGuan(true); setGuan rebinds every row so the
        // change takes effect at once.
        if (isSelect) {
            viewHolder.select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.select.setVisibility(View.GONE);
        }
    }

    private void clickItem(int position, ImageView view,String filename) {
        // While the toolbar reads "取消" a tap only toggles selection and refreshes the counter;
        // otherwise it opens the file.
        if (toolbarRightTest.getText().equals("取消")) {
            if (booleanlist.get(position)) {
                view.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
            } else {
                view.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
            }
            getchecked();
        }else {
            if(isLocal){
                // Local files open in ShowPdfActivity by file name alone, with the literal text
                // "null" as the url extra and isCourse set to true.
                Intent intent=new Intent(context, ShowPdfActivity.class);
                intent.putExtra("url","null");
                intent.putExtra("name",filename);
                intent.putExtra("isCourse",true);
                context.startActivity(intent);
            }else{
                String stu_id = SharedPreferencesUtil.getInstance(context).getSP(Constants.stu_id);
                String course_type = SharedPreferencesUtil.getInstance(context).getSP(Constants.class_type);
                Intent intent=new Intent(context, OpenFileActivity.class);
                // The relative path is built from stored preferences and the adapter's name: with
                // stu_id "12", class_type "3", name "Math" and file "a.pdf" it is
                // "12/3/Math/a.pdf".
                intent.putExtra("file", stu_id+"/"+course_type + "/" + name + "/" + filename);
                intent.putExtra("filename",filename);
                context.startActivity(intent);
            }
        }
    }

    public void setGuan(boolean isselect) {
        this.isSelect = isselect;
        notifyDataSetChanged();
    }

    /**
     * New rows go to the end of the list, and each one gets a false flag so the two lists stay the
     * same length.
     */
    public void addData(List<JiangYiBean.DetailBean> list){
        data.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            booleanlist.add(false);
        }
        notifyDataSetChanged();
    }
    /**
     * Sets every flag to b and refreshes the counter, but does not redraw rows; selectAll and
     * unSelectAll add that redraw.
     */
    public void initCheck(boolean b){
        for (int i=0;i<data.size();i++){
            booleanlist.set(i,b);
        }
        getchecked();

    }
    /**
     * getchecked runs before getDataSize: on an emptied list getchecked counts 0 selected out of 0
     * rows and checks the select-all box, and getDataSize then unchecks it and hides the delete
     * bar.
     */
    public void deletingData(){
        delete(isLocal);
        getchecked();
        getDataSize();
    }

    public void getDataSize() {
        if(data!=null&&data.size()==0){
            reDelete.setVisibility(View.GONE);
            allcheck.setChecked(false);
            allcheck.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
        }
    }

    /**
     * Removes every row whose flag is true and returns how many rows are left; if none were
     * selected it shows a toast instead.
     */
    public int delete(boolean isLocal){
        //本地文件直接从下载目录删除
        if (isLocal) {
            int count = 0;
            // After removing index i, the loop steps i back so the row that moved into i is tested
            // next: flags [true, true, false] remove rows 0 and 0 again, leaving one row.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null && booleanlist.get(i) != null) {
                    if (booleanlist.get(i)) {
                        JiangYiBean.DetailBean courseDetailBean = data.get(i);
                        File file = new File(FileUtil.getDonloadFile().getAbsolutePath() + "/" + courseDetailBean.getFilename());
                        FileUtil.deleteFile(file);
                        this.data.remove(i);
                        booleanlist.remove(i);
                        count++;
                        i--;
                    }
                }
            }
            notifyDataSetChanged();
            if (count == 0) {
                Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            List<DownloadEntity> list = new ArrayList<>();
            // Completed Aria download tasks are the candidates for cancelling when their file
            // names match selected rows.
            List<DownloadEntity> downList = Aria.download(this).getAllCompleteTask();
            if (data != null && downList != null) {
                //需要删除的集合分别跟列表数据和下载集合对比，拿数量少的那个进行对比提升效率
                deleteList.clear();
                for (int i = 0; i < data.size(); i++) {
                    if (booleanlist.get(i)!=null&&booleanlist.get(i)) {
                        deleteList.add(data.get(i));
                    }
                }
                // Following the comment above, the smaller of the selected list and the
                // completed-task list is used as the outer loop.
                if(deleteList.size()<downList.size()){
                    for (int i=0;i<deleteList.size();i++){
                        String filename = deleteList.get(i).getFilename();
                        // Only the last path segment of the row's file name is compared with the
                        // task's file name: "x/y/a.pdf" gives "a.pdf".
                        String name = filename.substring(filename.lastIndexOf("/")+1);
                        for (int j=0;j<downList.size();j++){
                            //下载的文件名
                            String filenames = downList.get(j).getFileName();
                            if(name.equals(filenames)){
                                list.add(downList.get(j));
                            }
                        }
                    }
                }else{
                    for (int i=0;i<downList.size();i++){
                        //下载的文件路径
                        String filePath = downList.get(i).getFilePath();
                        DownloadEntity downloadEntity = downList.get(i);
                        for (int k=0;k<deleteList.size();k++){
                            String filename = deleteList.get(k).getFilename();
                            String filenames = filePath.substring(filePath.lastIndexOf("/") + 1);
                            if(filename.substring(filename.lastIndexOf("/") + 1).equals(filenames)){
                                list.add(downloadEntity);
                            }
                        }
                    }
                }
                // Matched tasks are cancelled before their rows and files are removed.
                for (AbsEntity entity : list) {
                    cancel(entity);
                }
                int count = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (booleanlist.get(i)!=null&&booleanlist.get(i)) {
                        String course_type = SharedPreferencesUtil.getInstance(context).getSP(Constants.class_type);
                        // Files are removed through FileUtil.delete with the same student, class
                        // type and name parts that clickItem uses to build the open path.
                        FileUtil.delete(SharedPreferencesUtil.getInstance(context).getSP(Constants.stu_id), course_type, name, data.get(i).getFilename());
                        this.data.remove(i);
                        booleanlist.remove(i);
                        count++;
                        i--;
                    }
                }
                notifyDataSetChanged();
                if (count == 0) {
                    Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when Aria returns no completed-task list: the selected files and rows
                // are still removed, but no tasks are cancelled.
                if (data != null) {
                    int count = 0;
                    for (int i = 0; i < data.size(); i++) {
                        if (booleanlist.get(i)!=null&&booleanlist.get(i)) {
                            String course_type = SharedPreferencesUtil.getInstance(context).getSP(Constants.class_type);
                            FileUtil.delete(SharedPreferencesUtil.getInstance(context).getSP(Constants.stu_id), course_type, name, data.get(i).getFilename());
                            this.data.remove(i);
                            booleanlist.remove(i);
                            count++;
                            i--;
                        }
                    }
                    notifyDataSetChanged();
                    if (count == 0) {
                        Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // The return value counts rows left after the removal, not rows deleted.
        return data.size();
    }

    private void cancel(AbsEntity entity) {
        //任务无效，返回
        if (!AppUtil.chekEntityValid(entity)) {
            return;
        }

        int type = entity.getTaskType();
        // The task type picks which Aria loader cancels it: types 1 and 7 use load with
        // cancel(false), 2 uses loadGroup, 3 loadFtp and 4 loadFtpDir, each with cancel(true); any
        // other type is left as it is.
        switch (type) {
            case 1:
            case 7:
                Log.e("tag", "M3U8_VOD: " + entity.getId());
                Aria.download(context).load(entity.getId()).cancel(false);
                break;
            case 2:
                Log.e("tag", "DG_HTTP: " + entity.getId());
                Aria.download(context).loadGroup(entity.getId()).cancel(true);
                break;
            case 3:
                Log.e("tag", "D_FTP: " + entity.getId());
                Aria.download(context).loadFtp(entity.getId()).cancel(true);
                break;
            case 4:
                Log.e("tag", "D_FTP_DIR: " + entity.getId());
                Aria.download(context).loadFtpDir(entity.getId()).cancel(true);
                break;
        }
    }

    /**
     * initCheck updates the flags and the counter; notifyDataSetChanged then redraws every row's
     * checkbox icon.
     */
    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    /**
     * Builds a prompt dialog from diaolg_prompt: the konw button runs deletingData and then closes
     * it, and cancle only closes it.
     */
    public void getPopu() {
        View view = LayoutInflater.from(context).inflate(R.layout.diaolg_prompt, null);
        AlertDialog.Builder atBuilder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).setView(view);
        final AlertDialog dialog = atBuilder.create();
        Button konw = view.findViewById(R.id.konw);
        Button cancle = view.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        konw.setOnClickListener(v -> {
            deletingData();
            dialog.dismiss();
        });
        dialog.show();
        // The window exists once show has run, so the transparent background is set after show to
        // let the layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Counts the true flags, writes the total as "共N个", and marks the select-all box checked with
     * label "取消" only when every row is selected, otherwise unchecked with "全选"; for example 2
     * selected out of 5 gives "共2个" and "全选".
     */
    public int getchecked() {
        int checkedCount = 0;
        if (booleanlist != null) {
            for (int j = 0; j < booleanlist.size(); j++) {
                if (booleanlist.get(j)) {
                    checkedCount++;
                }
            }
        }
        numText.setText("共" + checkedCount + "个");
        if (data.size() == checkedCount) {
            all.setText("取消");
            allcheck.setChecked(true);
            allcheck.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
        } else {
            all.setText("全选");
            allcheck.setChecked(false);
            allcheck.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
        }
        return checkedCount;
    }

    /**
     * Clears the rows and their flags together so the two lists stay the same length.
     */
    public void deleteAllData(){
        data.clear();
        booleanlist.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the row's views: name for the file name, jiang for the file-type icon, select for the
     * checkbox icon and lin as the tap and long-press target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView select,jiang;
        RelativeLayout lin;

        public ViewHolder(View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.select);
            name = itemView.findViewById(R.id.name);
            lin = itemView.findViewById(R.id.lin);
            jiang = itemView.findViewById(R.id.jiang);
        }
    }
}
