/*
 * The lesson player that JumpVideoUtill opens. Online it plays the lesson by its video id with the
 * playlist the calling list built (目录; a tap switches lesson), and, outside trial lessons (p 2),
 * offers the lesson's notes (笔记: list, add at the current time, delete by long press), the
 * favourite mark and 缓存 (DownloadActivity with the playlist). Offline (a downloaded video) it
 * plays the file of the DataSet record and lists the other downloaded lessons of the same subject.
 * The video itself goes through the CC player (DWMediaPlayer); the controls are play/pause, seek
 * and speed (SelectSpeedDialog). Where playback stopped is kept per video (DataSet's VideoPosition,
 * and the download record's position and watched percentage offline) and, online, reported to the
 * server through SpeedPlayPresenter.addlistenerCourse when the lesson is paused, left or finished.
 */
package net.valmezo.app.activity.course.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.view.SelectSpeedDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.app.R;
import net.valmezo.app.activity.course.download.DownloadActivity;
import net.valmezo.app.adapter.course.course.PlayListNoUserAdapter;
import net.valmezo.app.adapter.course.course.PlayListUserAdapter;
import net.valmezo.app.adapter.course.my.PlayListNoteAdapter;
import net.valmezo.app.base.BaseActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.bean.course.ContractSignBean;
import net.valmezo.app.bean.course.NoteBean;
import net.valmezo.app.bean.course.NoteListBean;
import net.valmezo.app.bean.download.DataSet;
import net.valmezo.app.bean.login.IsWxRegistBean;
import net.valmezo.app.bean.login.LowBean;
import net.valmezo.app.presenter.Contract;
import net.valmezo.app.presenter.course.SpeedPlayPresenter;
import net.valmezo.app.util.DateUtil;
import net.valmezo.app.util.JumpVideoUtill;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.app.util.ToastUtil;
import net.valmezo.app.util.XMathUtil;

/**
 * Presenter results come back to onScuess and are told apart by their class: NoteListBean is the
 * note list, NoteBean an added note, IsWxRegistBean a deleted note, LowBean a favourite change and
 * ContractSignBean a progress report. onFaile hands errors to the base class.
 */
public class SpeedPlayActivity extends BaseActivity implements Contract.BaseView {

    private static final String TAG = "SpeedPlayActivity";

    private TextView tvTitle;
    private TextView tvState;
    private TextView tvStart;
    private TextView tvTime;
    private SeekBar seekBar;
    private TextView tvSpeed;
    private TextView tvName;
    private TextView tvColl;
    private TextView tvTabList;
    private TextView tvTabNote;
    private ListView playList;
    private ListView noteList;
    private TextView tvNoteEmpty;

    private DWMediaPlayer player;
    private SpeedPlayPresenter presenter;
    private BaseAdapter playAdapter;
    private PlayListNoteAdapter noteAdapter;
    /**
     * The same list object backs the playlist adapter, so entries are changed in place and the
     * adapter is told afterwards; its contents are also sent to DownloadActivity.
     */
    private final ArrayList<HuodeVideoInfo> videoDatas = new ArrayList<>();
    /**
     * This is filled from every group of the note list. The note adapter shares it, so its click
     * positions index straight into it.
     */
    private final List<NoteListBean.DataBean> notes = new ArrayList<>();

    private boolean isLocal;
    /**
     * The lesson now loaded. It changes in switchTo and keys every saved position and progress
     * report.
     */
    private String videoId;
    /** The lesson's id on the server (play_id, pyaclass_id). */
    private int courseId;
    private String courseName;
    private int subjectTypeId;
    private String subjectTypeName;
    private int subjectId;
    private String subjectName;
    private int projectId;
    private String projectName;
    /** Where the caller is: 0 course lists, 1 live replays, 2 trial lessons. */
    private int p;
    /** The lesson type the server lists it under (1 recorded, 2 live replay). */
    private int type;
    private boolean isColl;
    /** Notes, favourite, download and progress reports: online and not a trial lesson. */
    private boolean courseFeatures;
    /** The user is dragging the seek bar: positions don't move it meanwhile. */
    private boolean seeking;
    /** Playing when the screen was left, to go on when it is back. */
    private boolean resumePlay;
    /** The last position (seconds) reported for videoId, so that the same one isn't sent twice. */
    private int reportedSeconds = -1;

    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_speed_play;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.speed_play_title);
        tvState = findViewById(R.id.speed_play_state);
        tvStart = findViewById(R.id.speed_play_start);
        tvTime = findViewById(R.id.speed_play_time);
        seekBar = findViewById(R.id.speed_play_seek);
        tvSpeed = findViewById(R.id.speed_play_speed);
        tvName = findViewById(R.id.speed_play_name);
        tvColl = findViewById(R.id.speed_play_coll);
        tvTabList = findViewById(R.id.speed_play_tab_list);
        tvTabNote = findViewById(R.id.speed_play_tab_note);
        playList = findViewById(R.id.speed_play_list);
        noteList = findViewById(R.id.speed_play_note_list);
        tvNoteEmpty = findViewById(R.id.speed_play_note_empty);
        presenter = new SpeedPlayPresenter(this);

        Intent intent = getIntent();
        isLocal = intent.getBooleanExtra(JumpVideoUtill.EXTRA_IS_LOCAL, false);
        videoId = intent.getStringExtra(JumpVideoUtill.EXTRA_VIDEO_ID);
        courseId = intent.getIntExtra(JumpVideoUtill.EXTRA_COURSE_ID, 0);
        courseName = intent.getStringExtra(JumpVideoUtill.EXTRA_COURSE_NAME);
        subjectTypeId = intent.getIntExtra(JumpVideoUtill.EXTRA_SUBJECT_TYPE_ID, 0);
        subjectTypeName = intent.getStringExtra(JumpVideoUtill.EXTRA_SUBJECT_TYPE_NAME);
        subjectId = intent.getIntExtra(JumpVideoUtill.EXTRA_SUBJECT_ID, 0);
        subjectName = intent.getStringExtra(JumpVideoUtill.EXTRA_SUBJECT_NAME);
        projectId = intent.getIntExtra(JumpVideoUtill.EXTRA_PROJECT_ID, 0);
        projectName = intent.getStringExtra(JumpVideoUtill.EXTRA_PROJECT_NAME);
        // Missing extras give 0, false or null.
        p = intent.getIntExtra(JumpVideoUtill.EXTRA_P, 0);
        type = intent.getIntExtra(JumpVideoUtill.EXTRA_TYPE, 0);
        isColl = intent.getBooleanExtra(JumpVideoUtill.EXTRA_IS_COLL, false);
        int startPos = intent.getIntExtra(JumpVideoUtill.EXTRA_START_POS, 0);
        // online the list starts at once when the caller says so ("1"); a downloaded video always does
        boolean autoPlay = isLocal || "1".equals(intent.getStringExtra(JumpVideoUtill.EXTRA_IS_PLAY));
        // This is computed once; switching lessons never changes it.
        courseFeatures = !isLocal && p != 2;

        if (isLocal) {
            // downloadedPlaylist filters on subjectId and projectId, so those fields must be read
            // from the intent before this line.
            videoDatas.addAll(downloadedPlaylist());
        } else {
            // Without this extra the playlist stays empty, and online durations then fall back to
            // 0.
            ArrayList<HuodeVideoInfo> list = intent.getParcelableArrayListExtra(JumpVideoUtill.EXTRA_VIDEO_DATAS);
            if (list != null) {
                videoDatas.addAll(list);
            }
        }
        for (HuodeVideoInfo info : videoDatas) {
            // Null ids never match, so a list without the opened video marks nothing.
            info.setSelected(info.getVideoId() != null && info.getVideoId().equals(videoId));
        }
        boolean buyer = "1".equals(SharedPreferencesUtil.getInstance(this).getSP(Constants.is_stu));
        // Downloads, and buyers outside trial lessons, get the user adapter. Everyone else gets
        // the other adapter, which is also told p.
        if (isLocal || (buyer && p != 2)) {
            playAdapter = new PlayListUserAdapter(this, videoDatas);
        } else {
            playAdapter = new PlayListNoUserAdapter(this, videoDatas, p);
        }
        playList.setAdapter(playAdapter);
        playList.setOnItemClickListener((parent, view, position, id) -> switchTo(videoDatas.get(position)));

        noteAdapter = new PlayListNoteAdapter(this, notes);
        noteList.setAdapter(noteAdapter);
        // Clicking a note asks for confirmation before deleting it.
        noteAdapter.setOnItemClickListener((v, position) -> confirmDeleteNote(notes.get(position)));

        // The favourite mark, the note button, the download button and the note tab are hidden
        // together when courseFeatures is false.
        int features = courseFeatures ? View.VISIBLE : View.GONE;
        tvColl.setVisibility(features);
        findViewById(R.id.speed_play_note).setVisibility(features);
        findViewById(R.id.speed_play_download).setVisibility(features);
        tvTabNote.setVisibility(features);
        showTab(false);
        updateCollView();

        player = new DWMediaPlayer();
        player.setOnPlayListener(new DWMediaPlayer.OnPlayListener() {
            @Override
            public void onPosition(long positionMs, long durationMs) {
                // Positions arrive in milliseconds; showPosition turns them into seconds.
                showPosition(positionMs, durationMs);
            }

            @Override
            public void onCompletion() {
                updatePlayViews();
                tvState.setText("播放完成");
                // If the position has reached the duration by now, saveProgress stores 0 and the
                // next opening starts from the beginning.
                saveProgress();
            }
        });
        onClick();
        // The later of the caller's start and the saved position wins. A caller start of 0 with a
        // saved 120 resumes at 120 s; a caller start of 300 with a saved 120 starts at 300 s.
        open(Math.max(startPos, savedPosition(videoId)), autoPlay);
    }

    @Override
    protected void initData() {
        // loadNotes returns at once for downloads and trial lessons.
        loadNotes();
    }

    /**
     * Wires every control once; initView calls it before the first lesson is opened.
     */
    public void onClick() {
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        tvStart.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
                // A pause stores the position at once, so every pause leaves an up-to-date saved
                // position and report.
                saveProgress();
            } else {
                player.start();
            }
            updatePlayViews();
        });
        tvSpeed.setOnClickListener(v -> new SelectSpeedDialog(this, player.getSpeed(), speed -> {
            player.setSpeed(speed);
            // The label shows the float as Java prints it: 1.5 gives "1.5X" and 1.0 gives "1.0X".
            tvSpeed.setText(speed + "X");
        }).show());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only drags update the time text here. The bar's progress is in seconds,
                    // while the player's duration is in milliseconds.
                    tvTime.setText(DateUtil.toTime(progress) + "/" + DateUtil.toTime(player.getDuration() / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // While this is true, showPosition stops moving the thumb, so it doesn't jump back
                // under the finger.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                // The bar counts seconds and the player milliseconds, so progress 95 seeks to
                // 95000 ms.
                player.seekTo(bar.getProgress() * 1000L);
            }
        });
        tvTabList.setOnClickListener(v -> showTab(false));
        tvTabNote.setOnClickListener(v -> showTab(true));
        tvColl.setOnClickListener(v -> {
            // Unfavouriting sends the lesson id as a string under play_ids, with the token map
            // first.
            if (isColl) {
                Map<String, Object> map = new HashMap<>();
                map.put("play_ids", String.valueOf(courseId));
                presenter.deleteColl(returnToken(this), map);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("play_id", courseId);
                map.put("type", type);
                map.put("subject_id", subjectId);
                map.put("project_id", projectId);
                // addColl hands its maps to postDatasj the other way round: body first, then the token
                presenter.addColl(map, returnToken(this));
            }
        });
        findViewById(R.id.speed_play_note).setOnClickListener(v -> addNote());
        // The download screen gets the whole playlist, the student id, and the lesson's course,
        // subject, subject type and project.
        findViewById(R.id.speed_play_download).setOnClickListener(v -> {
            Intent intent = new Intent(this, DownloadActivity.class);
            intent.putParcelableArrayListExtra("videoDatas", videoDatas);
            intent.putExtra("stu_id", SharedPreferencesUtil.getInstance(this).getSP(Constants.stu_id));
            intent.putExtra("courseId", courseId);
            intent.putExtra("courseName", courseName);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("subjectName", subjectName);
            intent.putExtra("subjectTypeId", subjectTypeId);
            intent.putExtra("subjectTypeName", subjectTypeName);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            startActivity(intent);
        });
    }

    /** Loads videoId into the player at startSeconds (a downloaded video only when its file is there). */
    private void open(int startSeconds, boolean play) {
        // Titles are set before the checks, so a lesson that can't play still shows its name.
        tvTitle.setText(courseName);
        tvName.setText(courseName);
        // The reset lets the new lesson report even a second count equal to the previous lesson's
        // last one.
        reportedSeconds = -1;
        String path = null;
        if (isLocal) {
            DownloadInfo info = downloadInfo(videoId);
            path = info == null ? null : info.getDownloadPath();
        }
        // With no id, or offline with no recorded path or no file at that path, the player is
        // handed no video and the state line explains why.
        if (TextUtils.isEmpty(videoId) || (isLocal && (TextUtils.isEmpty(path) || !new File(path).exists()))) {
            player.setVideoPlayInfo(null, 0);
            updatePlayViews();
            tvState.setText(isLocal ? "视频文件不存在，请重新下载" : "视频无法播放");
            return;
        }
        // An unknown duration gives 0 here, so the bar gets max 0 and is disabled.
        long durationMs = durationSeconds(videoId) * 1000L;
        player.setVideoPlayInfo(videoId, durationMs);
        seekBar.setMax((int) (durationMs / 1000));
        seekBar.setEnabled(durationMs > 0);
        // A start at or past the end is ignored: a start of 600 in a 540-second video (540000 ms)
        // starts at 0. When the duration is unknown, any positive start is tried.
        if (startSeconds > 0 && (durationMs == 0 || startSeconds * 1000L < durationMs)) {
            player.seekTo(startSeconds * 1000L);
        } else {
            showPosition(0, durationMs);
        }
        if (play) {
            player.start();
        }
        updatePlayViews();
    }

    /** Another lesson of the list: the current one's position is kept first. */
    private void switchTo(HuodeVideoInfo info) {
        // Taps on the playing lesson, or on an entry without an id, do nothing.
        if (info == null || info.getVideoId() == null || info.getVideoId().equals(videoId)) {
            return;
        }
        player.pause();
        // This runs while videoId still names the old lesson, so the old position is stored under
        // its own id. Moved below the assignment, it would be filed under the new lesson.
        saveProgress();
        for (HuodeVideoInfo item : videoDatas) {
            // Entries are marked by identity, so exactly one entry is selected afterwards.
            item.setSelected(item == info);
        }
        playAdapter.notifyDataSetChanged();
        videoId = info.getVideoId();
        courseName = info.getVideoTitle();
        // Offline, the lesson id comes from the download record and stays unchanged if there is
        // none. Online it comes from the entry, where a subject id of 0 keeps the current one.
        if (isLocal) {
            DownloadInfo download = downloadInfo(videoId);
            if (download != null) {
                courseId = download.getCourseId();
            }
        } else {
            courseId = info.getCid();
            if (info.getSid() != 0) {
                subjectId = info.getSid();
            }
            isColl = info.isIs_coll();
            updateCollView();
        }
        // The new lesson always plays at once, from its own saved position.
        open(savedPosition(videoId), true);
        loadNotes();
    }

    /**
     * Keeps where playback of videoId stands: locally (VideoPosition; offline also the download
     * record's position and watched percentage) and, for course lessons, on the server. A finished
     * lesson is kept at 0, to start over next time.
     */
    private void saveProgress() {
        // Nothing is kept while the player reports no video.
        if (player.getVideoId() == null) {
            return;
        }
        // Milliseconds truncate to whole seconds, so 125400 ms becomes 125.
        int seconds = (int) (player.getCurrentPosition() / 1000);
        int total = (int) (player.getDuration() / 1000);
        // A finished lesson is stored as 0: with a total of 600, seconds 600 keeps 0 and seconds
        // 599 keeps 599.
        int keep = total > 0 && seconds >= total ? 0 : seconds;
        // Store failures are logged, including a native library that can't load (a LinkageError),
        // so the playlist update and the server report still run.
        try {
            DataSet.saveVideoPosition(videoId, keep);
            if (isLocal) {
                DownloadInfo info = DataSet.getDownloadInfo(videoId);
                if (info != null) {
                    info.setCurrentTime(keep);
                    if (total > 0) {
                        // The percentage uses seconds, not keep, so a finished lesson shows as
                        // fully watched even though it restarts from 0.
                        info.setSchedule(XMathUtil.pronum(seconds, total));
                    }
                    DataSet.saveDownloadInfo(info);
                }
            }
        } catch (RuntimeException | LinkageError e) {
            Log.e(TAG, "position not saved: " + e);
        }
        // Every playlist entry with this id is updated, and only when the total is known.
        for (HuodeVideoInfo info : videoDatas) {
            if (total > 0 && videoId.equals(info.getVideoId())) {
                info.setStrTimes(XMathUtil.pronum(seconds, total));
            }
        }
        playAdapter.notifyDataSetChanged();
        // A report goes out only for course lessons, never at 0 seconds, and never twice for the
        // same second count of this lesson.
        if (courseFeatures && seconds > 0 && seconds != reportedSeconds) {
            reportedSeconds = seconds;
            Map<String, Object> map = new HashMap<>();
            map.put("play_id", courseId);
            map.put("video_id", videoId);
            map.put("lecture_at", seconds);
            map.put("total_at", total);
            map.put("type", type);
            map.put("subject_id", subjectId);
            map.put("project_id", projectId);
            // addlistenerCourse hands its maps to postDatasj the other way round: body first, then the token
            presenter.addlistenerCourse(map, returnToken(this));
        }
    }

    /** Where playback of a video stopped last time here (seconds), 0 when not known. */
    private int savedPosition(String id) {
        try {
            // A store error reads as 0, so the lesson starts from the beginning.
            return DataSet.getVideoPosition(id);
        } catch (RuntimeException | LinkageError e) {
            Log.e(TAG, "position not read: " + e);
            return 0;
        }
    }

    /**
     * A store error gives null, the same as having no download record.
     */
    private DownloadInfo downloadInfo(String id) {
        try {
            return DataSet.getDownloadInfo(id);
        } catch (RuntimeException | LinkageError e) {
            Log.e(TAG, "download record not read: " + e);
            return null;
        }
    }

    /** The finished downloads of the same project and subject, as the offline playlist. */
    private List<HuodeVideoInfo> downloadedPlaylist() {
        // A store error gives an empty or partial list rather than a crash.
        List<HuodeVideoInfo> list = new ArrayList<>();
        try {
            for (DownloadInfo info : DataSet.getDownloadOverInfos()) {
                if (info.getSubjectId() == subjectId && info.getProId() == projectId) {
                    // The teacher name is left empty; the record's percentage, lesson id and
                    // subject id are copied over below.
                    HuodeVideoInfo video = new HuodeVideoInfo(info.getTitle(), info.getVideoId(), info.getVideoTime(),
                            info.getVideoCover(), "");
                    video.setStrTimes(info.getSchedule());
                    video.setCid(info.getCourseId());
                    video.setSid(info.getSubjectId());
                    list.add(video);
                }
            }
        } catch (RuntimeException | LinkageError e) {
            Log.e(TAG, "downloads not read: " + e);
        }
        return list;
    }

    /** The duration (seconds) the playlist or the download record gives, 0 when not known. */
    private long durationSeconds(String id) {
        // The loop has no break, so with duplicate ids the last entry's duration wins.
        String time = null;
        for (HuodeVideoInfo info : videoDatas) {
            if (id.equals(info.getVideoId())) {
                time = info.getVideoTime();
            }
        }
        // Online, a video missing from the playlist gets no second lookup.
        if (time == null && isLocal) {
            DownloadInfo info = downloadInfo(id);
            time = info == null ? null : info.getVideoTime();
        }
        try {
            // Whitespace is trimmed. "540" gives 540 and "-5" gives 0; "9:00" or an empty string
            // also give 0, through the caught exception.
            return time == null ? 0 : Math.max(0, Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showPosition(long positionMs, long durationMs) {
        tvTime.setText(DateUtil.toTime(positionMs / 1000) + "/" + DateUtil.toTime(durationMs / 1000));
        // The text always follows the player; the thumb follows it only while the user isn't
        // dragging.
        if (!seeking) {
            seekBar.setProgress((int) (positionMs / 1000));
        }
    }

    private void updatePlayViews() {
        boolean playing = player.isPlaying();
        tvStart.setText(playing ? "暂停" : "播放");
        // The state line is overwritten only while a video is loaded, so open's error message
        // stays on screen.
        if (player.getVideoId() != null) {
            tvState.setText(playing ? "播放中" : "已暂停");
        }
    }

    private void updateCollView() {
        tvColl.setText(isColl ? "已收藏" : "收藏");
        tvColl.setTextColor(getResources().getColor(isColl ? R.color.orange : R.color.black));
    }

    private void showTab(boolean noteTab) {
        tvTabList.setTextColor(getResources().getColor(noteTab ? R.color.black : R.color.orange));
        tvTabNote.setTextColor(getResources().getColor(noteTab ? R.color.orange : R.color.black));
        playList.setVisibility(noteTab ? View.GONE : View.VISIBLE);
        // The note tab shows either the list or the empty message, never both.
        noteList.setVisibility(noteTab && !notes.isEmpty() ? View.VISIBLE : View.GONE);
        tvNoteEmpty.setVisibility(noteTab && notes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private boolean noteTabShown() {
        // The open tab isn't stored anywhere; it is read back from which list is visible.
        return playList.getVisibility() != View.VISIBLE;
    }

    /**
     * Notes are requested by lesson id under pyaclass_id. Downloads and trial lessons have no
     * notes.
     */
    private void loadNotes() {
        if (!courseFeatures) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pyaclass_id", courseId);
        presenter.noteList(returnToken(this), map);
    }

    /** 记笔记: the note is marked at the current position. */
    private void addNote() {
        // The time is taken before the dialog opens, so the note is marked at the moment of the
        // tap.
        final int seconds = (int) (player.getCurrentPosition() / 1000);
        if (player.isPlaying()) {
            player.pause();
            saveProgress();
            updatePlayViews();
        }
        final EditText editText = new EditText(this);
        editText.setHint("请输入笔记内容");
        new AlertDialog.Builder(this)
                .setTitle("记笔记 " + DateUtil.toTime(seconds))
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> {
                    String desc = editText.getText().toString().trim();
                    // Blank text only shows a warning; the dialog closes and nothing is sent.
                    if (desc.isEmpty()) {
                        ToastUtil.showText(this, "笔记内容不能为空");
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("pyaclass_id", courseId);
                    map.put("pyaclass_name", courseName);
                    map.put("time_point", seconds);
                    map.put("desc", desc);
                    presenter.addNote(returnToken(this), map);
                })
                .show();
    }

    private void confirmDeleteNote(final NoteListBean.DataBean note) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除这条笔记吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    Map<String, Object> map = new HashMap<>();
                    // The server deletes by the note's own id, and success reloads the list.
                    map.put("id", note.getId());
                    presenter.delList(returnToken(this), map);
                })
                .show();
    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof NoteListBean) {
            NoteListBean bean = (NoteListBean) data;
            // A non-zero code leaves the shown notes unchanged.
            if (bean.getCode() == 0) {
                notes.clear();
                if (bean.getData() != null) {
                    for (NoteListBean.DatasBean group : bean.getData()) {
                        if (group != null && group.getList() != null) {
                            notes.addAll(group.getList());
                        }
                    }
                }
                noteAdapter.notifyDataSetChanged();
                // Whichever tab is open stays open; only the list and the empty message are
                // swapped.
                showTab(noteTabShown());
            }
        } else if (data instanceof NoteBean) {
            NoteBean bean = (NoteBean) data;
            if (bean.getCode() == 0) {
                ToastUtil.showText(this, "笔记已保存");
                loadNotes();
            } else if (bean.getCode() != -98) {
                ToastUtil.showText(this, TextUtils.isEmpty(bean.getMsg()) ? "笔记保存失败" : bean.getMsg());
            }
        } else if (data instanceof IsWxRegistBean) {
            IsWxRegistBean bean = (IsWxRegistBean) data;
            if (bean.getCode() == 0) {
                ToastUtil.showText(this, "笔记已删除");
                loadNotes();
            } else if (bean.getCode() != -98) {
                ToastUtil.showText(this, "删除失败");
            }
        } else if (data instanceof LowBean) {
            LowBean bean = (LowBean) data;
            if (bean.getCode() == 0) {
                // The server's data field gives the new state: "addColl" means favourited and
                // anything else means not. The playing entry in the list is updated to match.
                isColl = "addColl".equals(bean.getData());
                for (HuodeVideoInfo info : videoDatas) {
                    if (info.getVideoId() != null && info.getVideoId().equals(videoId)) {
                        info.setIs_coll(isColl);
                    }
                }
                updateCollView();
                ToastUtil.showText(this, isColl ? "收藏成功" : "已取消收藏");
            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                ToastUtil.showText(this, bean.getMsg());
            }
        } else if (data instanceof ContractSignBean) {
            // Progress-report results are only logged.
            Log.d(TAG, "progress reported: " + ((ContractSignBean) data).getCode());
        }
    }

    @Override
    public void onFaile(String err) {
        // Errors from every request go to the base class's netError.
        netError(err);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only if the video was playing when the screen was left.
        if (resumePlay) {
            resumePlay = false;
            player.start();
            updatePlayViews();
        }
    }

    @Override
    protected void onPause() {
        // The playing state is recorded before pausing, and the position is kept every time the
        // screen is left.
        resumePlay = player.isPlaying();
        player.pause();
        updatePlayViews();
        saveProgress();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released here and isn't used again by this screen.
        player.release();
        super.onDestroy();
    }
}
