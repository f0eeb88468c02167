/*
 * Collects a question from the user (title, description, a type chosen in a wheel popup, and up to
 * three images) and sends it through AskQuestionPresenter. Text watchers on the two inputs and the
 * type label set three flags, and the submit button is enabled only while all three are true. On
 * submit, each selected image is uploaded on its own. Every successful upload appends a server
 * path to imagelist, and once that count matches selectList the form map is posted; with no images
 * it is posted at once. Presenter results come back through onScuess, which branches on the result
 * type: type list, upload result or submit result. A successful submit resets the whole form.
 */
package net.valmezo.app.fragment.my.question;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.picker.SinglePicker;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.valmezo.app.R;
import net.valmezo.app.adapter.GridImageAdapter;
import net.valmezo.app.base.BaseFragment;
import net.valmezo.app.base.GetConfigReq;
import net.valmezo.app.bean.UploadFileBean;
import net.valmezo.app.bean.login.GlobalBean;
import net.valmezo.app.bean.my.QuestionTypeBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.my.AskQuestionPresenter;
import net.valmezo.app.util.GlideEngine;
import net.valmezo.app.util.LogUtils;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.WheelView;
import net.valmezo.app.util.pictureselector.ImageFileCompressEngine;
import net.valmezo.app.util.pictureselector.MeOnPermissionDeniedListener;
import net.valmezo.app.util.pictureselector.MeOnPermissionDescriptionListener;
import net.valmezo.app.view.AuthorityDialog;
import net.valmezo.app.view.library.view.CommonPopWindow;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 提问
 */

public class AskQuesFragment extends BaseFragment implements CommonPopWindow.ViewClickListener, Contract.BaseView {

    /**
     * Argument keys that newInstance writes into the bundle and onCreate reads back into mParam1
     * and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.lin_ques_type)
    RelativeLayout linQuesType;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_desc)
    EditText edDesc;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.lin_type)
    RelativeLayout linType;
    @BindView(R.id.photo_recy)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    /**
     * Submit-gate flags, combined at the end of every afterTextChanged call; all three are cleared
     * again after a successful submit.
     */
    private boolean titleNotEmpty;
    private boolean descNotEmpty;
    private boolean typeNotEmpty;
    private String mParam1;
    private String mParam2;
    private String numberText;
    /**
     * Paths returned by the server, one per successful upload, in the order the responses arrive;
     * setSubmit maps them to pic_url1..pic_url3.
     */
    private List<String> imagelist;//存储图片的集合
    private String categoryName;
    private SinglePicker picker;

    /**
     * Builds the fragment with both strings stored in its arguments bundle, which Android keeps
     * across fragment recreation.
     */
    public static AskQuesFragment newInstance(String param1, String param2) {
        AskQuesFragment fragment = new AskQuesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String text;

    public AskQuesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * One watcher factory is shared by all three views; each watcher branches on view identity to
     * know which flag it owns.
     */
    @Override
    protected void initView(View view) {
        edTitle.addTextChangedListener(listener(edTitle));
        edDesc.addTextChangedListener(listener(edDesc));
        questionType.addTextChangedListener(listener(questionType));
    }


    /**
     * Runs setup in order: lists first, then the three-column image grid capped at three picks,
     * then the question-type request. typelist must exist before that request's result reaches
     * onScuess, which adds to it without creating it.
     */
    @Override
    protected void initData() {
        imagelist = new ArrayList<>();
        // Sent unchanged as the "pid" field in setSubmit; nothing else in this class assigns it.
        classid = 1004001;
        typelist = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        // The adapter gets the same selectList instance, so items added in onActivityResult show
        // up after notifyDataSetChanged.
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a click on an empty list; only image mime types react, and
                // passing true sends getShowImage down its preview branch.
                if (selectList.size() > 0) {
                    String mimeType = selectList.get(position).getMimeType();
                    if (PictureMimeType.isHasImage(mimeType)) {
                        getShowImage(true, position);
                    }
                }
            }

            @Override
            public void onListChanged(ArrayList<LocalMedia> selectList) {
                AskQuesFragment.this.selectList = selectList;
                maxlength = 3 - AskQuesFragment.this.selectList.size();
            }
        });
        // The presenter reports to this view; the type list arrives in onScuess as a
        // QuestionTypeBean.
        askQuestionPresenter = new AskQuestionPresenter(this);
        askQuestionPresenter.getQuestionType(returnToken());
        askQuestionPresenter.start();
    }

    /**
     * The null check skips clearing when views are not bound. Clearing both fields runs their
     * watchers, which turn the title and description flags off and disable submit.
     */
    public void cleartext() {
        if (edTitle != null) {
            edTitle.setText("");
            edDesc.setText("");
        }
    }

    /**
     * maxlength always tracks 3 minus selectList.size() and becomes the gallery's maximum pick
     * count.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    int maxlength = 3;

    /**
     * Only afterTextChanged does work. It filters the text, updates the view's flag, then
     * re-evaluates the button.
     */
    private TextWatcher listener(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == edTitle) {
                    // The flag is taken from the length before filtering; the setText below
                    // triggers this watcher again, which then recomputes it from the filtered
                    // text.
                    titleNotEmpty = s.length() > 0;
                    String content = edTitle.getText().toString();
                    // A negated character class: any character outside the CJK range
                    // U+4E00–U+9FA5, ASCII letters, digits, space and the listed punctuation is
                    // removed. For example, "Hi😀" becomes "Hi".
                    String replcace = "[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]";
                    Pattern compile = Pattern.compile(replcace);
                    Matcher matcher = compile.matcher(content);
                   String content1 = matcher.replaceAll("");
                    // setText runs only when something was removed. The re-entrant watcher call
                    // then finds nothing to strip, so it cannot loop. The cursor is moved to the
                    // end because setText resets it.
                    if (!content.equals(content1)) {
                        edTitle.setText(content1);
                        edTitle.setSelection(content1.length());
                    }

                } else if (view == edDesc) {
                    // Same filtering as the title branch, applied to the description.
                    descNotEmpty = s.length() > 0;
                    String content = edDesc.getText().toString();
                    String replcace = "[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]";
                    Pattern compile = Pattern.compile(replcace);
                    Matcher matcher = compile.matcher(content);
                    String content1 = matcher.replaceAll("");
                    if (!content.equals(content1)) {
                        edDesc.setText(content1);
                        edDesc.setSelection(content1.length());

                    }

                }else if (view == questionType) {
                    // The flag is set true only when the label is neither empty nor the
                    // placeholder text; nothing in this watcher sets it back to false.
                    if (!TextUtils.isEmpty(questionType.getText().toString())&&   !questionType.getText().toString().equals("选择问题类型")) {
                        typeNotEmpty = s.length() > 0;
                    }

                }
                // Every change to any of the three views re-applies both the enabled state and the
                // background of the submit button.
                if (titleNotEmpty&&descNotEmpty&&typeNotEmpty){
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                }else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }


            }
        };
    }

    /**
     * Only the type row and the submit button have cases; clicks on the other bound views fall
     * through without action.
     */
    @OnClick({R.id.lin_title, R.id.lin_content, R.id.lin_type, R.id.lin_ques_type, R.id.submit, R.id.project_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_ques_type:
                // Opens a bottom popup; its wheel and buttons are wired up later in getChildView.
                setSelectorPopup(view, 2);
                break;
            case R.id.submit:
                submmits();
                // Disabled right after starting so further taps cannot start another round. It is
                // re-enabled by a code 1003 result, a failed upload or when the text watchers
                // re-evaluate.
                submit.setEnabled(false);
                break;
        }

    }

    /**
     * Starts one upload per selected image using its compressed path. Content URIs are first
     * resolved to a file path through MediaStore. Each result comes back to onScuess, and the last
     * one triggers setSubmit.
     */
    public void submmits() {
        if (selectList != null && selectList.size() > 0) {
            imagelist.clear();
            for (int i = 0; i < selectList.size(); i++) {
                String compressPath = selectList.get(i).getCompressPath();
                if (compressPath.startsWith("content")) {
                    Uri uri = Uri.parse(compressPath);
                    String realPathFromUri = getRealPathFromUri(getContext(), uri);
                    File temp = new File(realPathFromUri);
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), temp);
                    // Every image is sent as a multipart part named "file" and carries the file's
                    // own name.
                    MultipartBody.Part photo = MultipartBody.Part.createFormData("file", temp.getName(), photoRequestBody);
                    askQuestionPresenter.UploadFile(photo);
                } else {
                    File temp = new File(compressPath);
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), temp);
                    MultipartBody.Part photo = MultipartBody.Part.createFormData("file", temp.getName(), photoRequestBody);
                    askQuestionPresenter.UploadFile(photo);
                }

            }
        } else {
            // With no images there is nothing to wait for, so the form is posted directly.
            setSubmit();
        }


    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the first row's value. The
     * finally block closes the cursor even when the read throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Wheel items, rebuilt from the server types in onScuess; the confirm handler maps the wheel
     * index back to a position in this list.
     */
    private List<GetConfigReq.DatasBean> typelist;


    /**
     * The popup height is 30% of the screen height; for example, 2000 px gives 600. Passing this
     * as the click listener makes getChildView fill in the popup content.
     */
    private void setSelectorPopup(View view, final int page) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int heightPixels = metrics.heightPixels;
        Log.e("tag", "setAddressSelectorPopup: " + heightPixels);
        CommonPopWindow.newBuilder()
                .setView(R.layout.activity_select_pick)
                .setAnimationStyle(R.style.pop_shop_anim)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(heightPixels * 0.3f))
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(getContext())
                .showAsBottom(view);
    }


    private AskQuestionPresenter askQuestionPresenter;
    private int classid;
    private int questionId;

    private GridImageAdapter adapter;


    /**
     * The gallery opens only when both storage permissions are granted; otherwise a dialog asks
     * for both.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int checkReadPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int checkWritePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkReadPermission == PackageManager.PERMISSION_GRANTED
                    && checkWritePermission == PackageManager.PERMISSION_GRANTED) {
                getShowImage(false, 0);
            } else {
                new AuthorityDialog("上传图片"
                        , getActivity()
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
            }

        }
    };

    /**
     * With true, previews selectList starting at position. With false, opens a multi-select image
     * gallery that allows from 1 to maxlength picks, excludes GIFs and compresses the picks. The
     * picks come back to onActivityResult under CHOOSE_REQUEST.
     */
    private void getShowImage(boolean isPreview, final int position) {
        Log.e("tag", "getShowImage: " + maxlength);
        if (isPreview) {
            PictureSelector.create(this)
                    .openPreview()
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(position, true, selectList);
        } else {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(maxlength)
                    .setMinSelectNum(1)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isPreviewVideo(false)
                    .isPreviewAudio(true)
                    .isDisplayCamera(true)
                    .isPreviewZoomEffect(true)
                    .isGif(false)
                    .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                    .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                    .setCompressEngine(new ImageFileCompressEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }


    /**
     * Only successful gallery results are handled. New picks are appended to the shared list, the
     * grid is refreshed and the free slots are recomputed; for example, 1 existing plus 2 picked
     * gives size 3 and maxlength 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList.addAll(PictureSelector.obtainSelectorList(data));
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                maxlength = 3 - selectList.size();
            }
        }

    }


    /**
     * For a string ending in "MB", returns the whole-number part and also stores it in numberText.
     * For example, "12.34MB" splits into ["12.34"], then into ["12","34"], giving "12". Any other
     * suffix returns "". Both loops only ever read index 0.
     */
    public String getEnd(String str) {
        if (str.endsWith("MB")) {
            String[] split = str.split("MB");
            for (int ib = 0; ib < split.length; ib++) {

                numberText = split[0];
                String[] split1 = numberText.split("\\.");//split()内部接收的是正则表达式
                for (int is = 0; is < split1.length; is++) {
                    numberText = split1[0];
                }
            }
            return numberText;

        } else {

            return "";
        }
    }


    /**
     * Returns available() from a freshly opened stream as the size. Returns 0 when the file is
     * missing or opening or reading throws.
     */
    public static long getFileSize(File f) {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                size = fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Scales by powers of 1024 and formats with two decimals; for example, 1536 gives 1.5 and
     * "1.50KB", and 512 gives "512.00B". Zero returns "0B" before any formatting.
     */
    public static String toFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        if (fileSize == 0) {
            return wrongSize;
        }
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Last item text reported by the wheel listener; it keeps its value across later popups.
     */
    private String categoryNames;

    /**
     * Fills the popup only once typelist exists. The wheel gets offset 2, the type items and an
     * initial selection of 0, and the cancel and confirm buttons are wired here.
     */
    @Override
    public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.activity_select_pick:
                TextView sure = view.findViewById(R.id.sure);
                TextView cancel = view.findViewById(R.id.cancel);
                TextView title = view.findViewById(R.id.title);
                final WheelView typeWheel = view.findViewById(R.id.scroll);
                if (typelist != null) {
                    typeWheel.setOffset(2);
                    title.setText("问题类型");
                    typeWheel.setItems(typelist);
                    typeWheel.setSeletion(0);
                    typeWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            // Remembers the item the wheel is resting on so the confirm handler
                            // can show it.
                            categoryNames = item.toString();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPopupWindow.dismiss();
                        }
                    });
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPopupWindow.dismiss();
                            // the wheel is padded with two offset rows above the first item
                            int typeIndex = typeWheel.getSeletedIndex() - 2;
                            // Only the upper bound against the list size is checked before
                            // indexing.
                            if (typelist.size() > typeIndex) {
                                // If the wheel was never scrolled, categoryNames is empty and the
                                // name is read from typelist instead. Either way, the id comes
                                // from typelist at the computed index.
                                if (TextUtils.isEmpty(categoryNames)) {
                                    questionId = typelist.get(typeIndex).getId();
                                    // Each setText runs the type watcher; the second call, with
                                    // the real name, is the one that sets typeNotEmpty.
                                    questionType.setText("");
                                    questionType.setText(typelist.get(typeIndex).getCategoryName().trim());
                                } else {
                                    questionId = typelist.get(typeIndex).getId();
                                    questionType.setText("");
                                    questionType.setText(categoryNames.trim());
                                }
                                // Switches the label from the gray placeholder style to black once
                                // a real type is shown.
                                questionType.setTextColor(getResources().getColor(R.color.use_black));

                            }

                        }
                    });

                }
                break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ask_ques;
    }

    /**
     * Single callback for every presenter result; the branches are told apart only by the runtime
     * type of data.
     */
    @Override
    public void onScuess(Object data) {
        if (data instanceof QuestionTypeBean) {
            QuestionTypeBean actTypeBean = (QuestionTypeBean) data;
            List<QuestionTypeBean.TypesBean> types = actTypeBean.getData();
            if (types != null && types.size() > 0) {
                if (types != null && types.size() > 0) {
                    // Clearing before refilling keeps repeated type requests from duplicating
                    // wheel items. The server's order value is kept as a string in the state
                    // field.
                    if (typelist != null) {
                        typelist.clear();
                    }
                    for (int i = 0; i < types.size(); i++) {
                        GetConfigReq.DatasBean datasBean = new GetConfigReq.DatasBean();
                        datasBean.setCategoryName(types.get(i).getName());
                        datasBean.setId(types.get(i).getId());
                        datasBean.setState(types.get(i).getOrder() + "");
                        typelist.add(datasBean);
                    }
                }
            }
        } else if (data instanceof UploadFileBean) {
            UploadFileBean uploadFileBean = (UploadFileBean) data;
            String msg = uploadFileBean.getMsg();
            int code = uploadFileBean.getCode();
            // Code 0 appends the returned path; once the count equals the selection size, the form
            // is posted. Any other code shows the message, and the count stays below the selection
            // size.
            if (code == 0) {
                imagelist.add(uploadFileBean.getData());
                if (imagelist.size() == selectList.size()) {
                    setSubmit();
                }

            } else {
                submit.setEnabled(true);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            LogUtils.e(msg);

        } else if (data instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) data;
            // Hides the loading indicator that setSubmit showed.
            dismissLoading();
            int code = globalBean.getCode();
            if (code == 0) {
                // Clearing the fields runs their watchers. The flags are then reset explicitly
                // because the type flag is never turned off by its watcher, and the type label
                // goes back to its placeholder and gray color.
                if (edTitle != null) {
                    edTitle.setText("");
                    edDesc.setText("");
                    titleNotEmpty = false;
                    descNotEmpty = false;
                    typeNotEmpty = false;
                    maxlength = 3;
                    questionType.setText("选择问题类型");
                    questionType.setTextColor(getResources().getColor(R.color.use_gray));
                    if (selectList != null) {
                        selectList.clear();
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                    if (imagelist != null)
                        imagelist.clear();
                }
                // Only the background is reset here; the button stays disabled from the click that
                // started the submit.
                submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();

            } else if (code == 1003) {
                submit.setEnabled(true);
                Toast.makeText(getContext(), "参数错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the request map. It adds pic_url1..pic_url3 according to how many paths were
     * collected, then the trimmed title and content, the fixed pid and the chosen type id. It
     * posts only when title and content are both non-empty; questionId stays 0 if no type was ever
     * confirmed.
     */
    public void setSubmit() {
        HashMap<String, Object> map = new HashMap<>();
        if (imagelist != null && imagelist.size() > 0) {
            if (imagelist.size() == 1) {
                map.put("pic_url1", imagelist.get(0));
            } else if (imagelist.size() == 2) {
                map.put("pic_url1", imagelist.get(0));
                map.put("pic_url2", imagelist.get(1));
            } else if (imagelist.size() == 3) {
                map.put("pic_url1", imagelist.get(0));
                map.put("pic_url2", imagelist.get(1));
                map.put("pic_url3", imagelist.get(2));
            }

        }
        String title = edTitle.getText().toString().trim();
        String content = edDesc.getText().toString().trim();
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            showLoading();
            map.put("content", content);
            map.put("pid", classid);
            map.put("title", title);
            map.put("typ", questionId);
            askQuestionPresenter.submitquesList(returnToken(), map);
        } else {
            // The title is checked first, so with both fields empty only the title message is
            // shown.
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showText(getContext(), "标题不能为空");
            } else {
                ToastUtil.showText(getContext(), "内容不能为空");

            }
        }
    }

    /**
     * Hides the loading indicator and passes the message to netError.
     */
    @Override
    public void onFaile(String s) {
        dismissLoading();
        netError(s);
        Log.e("tag", "onFaile: " + s);

    }

    /**
     * Stops the presenter when the fragment is destroyed; the null check covers the case where
     * initData never created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (askQuestionPresenter != null) {
            askQuestionPresenter.stop();
        }
    }

}
