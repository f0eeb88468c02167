/*
 * Writes DownloadInfo objects into an ObjectBox store by feeding their fields, each paired with a
 * schema property id, to the base cursor's native collect calls. The ids are copied from
 * DownloadInfo_ into static fields once, and put() sends them in fixed batches of strings, longs
 * and ints. The batch ends with the one call that takes and returns the record id. DownloadInfo_
 * hands out Factory as its cursor factory, so the store creates one of these cursors per
 * transaction when it writes this entity.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class DownloadInfoCursor extends Cursor<DownloadInfo> {
    /**
     * The same instance as DownloadInfo_.__ID_GETTER, so getId here and the metadata class always
     * report the same id.
     */
    private final static DownloadInfo_.DownloadInfoIdGetter ID_GETTER = DownloadInfo_.__ID_GETTER;

    /**
     * Each constant is the schema id, the third Property constructor argument, not the position:
     * __ID_videoTime is 19 while videoTime sits at position 16. These must agree with the ids in
     * MyObjectBox.getModel.
     */
    private final static int __ID_videoId = DownloadInfo_.videoId.id;
    private final static int __ID_title = DownloadInfo_.title.id;
    private final static int __ID_format = DownloadInfo_.format.id;
    private final static int __ID_downloadMode = DownloadInfo_.downloadMode.id;
    private final static int __ID_videoCover = DownloadInfo_.videoCover.id;
    private final static int __ID_start = DownloadInfo_.start.id;
    private final static int __ID_end = DownloadInfo_.end.id;
    private final static int __ID_status = DownloadInfo_.status.id;
    private final static int __ID_createTime = DownloadInfo_.createTime.id;
    private final static int __ID_definition = DownloadInfo_.definition.id;
    private final static int __ID_proTitle = DownloadInfo_.proTitle.id;
    private final static int __ID_stuId = DownloadInfo_.stuId.id;
    private final static int __ID_proId = DownloadInfo_.proId.id;
    private final static int __ID_subject = DownloadInfo_.subject.id;
    private final static int __ID_subjectId = DownloadInfo_.subjectId.id;
    private final static int __ID_videoTime = DownloadInfo_.videoTime.id;
    private final static int __ID_subjectTypeId = DownloadInfo_.subjectTypeId.id;
    private final static int __ID_subjectTypeName = DownloadInfo_.subjectTypeName.id;
    private final static int __ID_course = DownloadInfo_.course.id;
    private final static int __ID_courseId = DownloadInfo_.courseId.id;
    private final static int __ID_schedule = DownloadInfo_.schedule.id;
    private final static int __ID_currentTime = DownloadInfo_.currentTime.id;
    private final static int __ID_downloadPath = DownloadInfo_.downloadPath.id;
    private final static int __ID_firstSubtitleStatus = DownloadInfo_.firstSubtitleStatus.id;
    private final static int __ID_secondSubtitleStatus = DownloadInfo_.secondSubtitleStatus.id;
    private final static int __ID_subtitleNum = DownloadInfo_.subtitleNum.id;
    private final static int __ID_subtitleModel = DownloadInfo_.subtitleModel.id;
    private final static int __ID_marqueeData = DownloadInfo_.marqueeData.id;
    private final static int __ID_invisibleMarquee = DownloadInfo_.invisibleMarquee.id;

    public DownloadInfoCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, DownloadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DownloadInfo entity) {
        // Each value is paired with its property id, or with 0 when the value is null; a 0 id
        // makes the collect call skip that slot, which is also how the unused slots further down
        // are filled.
        String videoId = entity.getVideoId();
        int __id1 = videoId != null ? __ID_videoId : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String format = entity.getFormat();
        int __id3 = format != null ? __ID_format : 0;
        String videoCover = entity.getVideoCover();
        int __id4 = videoCover != null ? __ID_videoCover : 0;

        // PUT_FLAG_FIRST marks this as the first call of a single put, the middle calls pass 0
        // and the final call passes PUT_FLAG_COMPLETE, so the calls must stay in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, videoId, __id2, title, __id3, format, __id4, videoCover);
        String proTitle = entity.getProTitle();
        int __id12 = proTitle != null ? __ID_proTitle : 0;
        String stuId = entity.getStuId();
        int __id13 = stuId != null ? __ID_stuId : 0;
        String subject = entity.getSubject();
        int __id15 = subject != null ? __ID_subject : 0;
        String videoTime = entity.getVideoTime();
        int __id16 = videoTime != null ? __ID_videoTime : 0;

        collect400000(cursor, 0, 0,
                __id12, proTitle, __id13, stuId, __id15, subject, __id16, videoTime);
        String subjectTypeName = entity.getSubjectTypeName();
        int __id18 = subjectTypeName != null ? __ID_subjectTypeName : 0;
        String course = entity.getCourse();
        int __id19 = course != null ? __ID_course : 0;
        String schedule = entity.getSchedule();
        int __id21 = schedule != null ? __ID_schedule : 0;
        String downloadPath = entity.getDownloadPath();
        int __id22 = downloadPath != null ? __ID_downloadPath : 0;

        collect400000(cursor, 0, 0,
                __id18, subjectTypeName, __id19, course, __id21, schedule, __id22, downloadPath);
        String marqueeData = entity.getMarqueeData();
        int __id29 = marqueeData != null ? __ID_marqueeData : 0;
        // createTime is stored as epoch milliseconds; when it is null the id and the value both
        // become 0, so getTime() is never called on null.
        Date createTime = entity.getCreateTime();
        int __id10 = createTime != null ? __ID_createTime : 0;

        // This variant takes three strings, one byte array, three longs, three ints, one float and
        // one double. marqueeData fills the only used string slot and the fourth null is the byte
        // array. start, end and createTime take the longs, and the float and double pairs stay 0.
        collect313311(cursor, 0, 0,
                __id29, marqueeData,
                0, null,
                0, null,
                0, null,
                __ID_start, entity.getStart(),
                __ID_end, entity.getEnd(),
                __id10, __id10 != 0 ? createTime.getTime() : 0,
                __ID_downloadMode,  entity.getDownloadMode(),
                __ID_status,  entity.getStatus(),
                __ID_definition,  entity.getDefinition(),
                0, 0,
                0, 0);
        // Only number slots are used: proId, subjectId and subjectTypeId are ints widened into the
        // three long slots, and the next three ints fill the int slots.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_proId,  entity.getProId(),
                __ID_subjectId,  entity.getSubjectId(),
                __ID_subjectTypeId,  entity.getSubjectTypeId(),
                __ID_courseId,  entity.getCourseId(),
                __ID_currentTime,  entity.getCurrentTime(),
                __ID_firstSubtitleStatus,  entity.getFirstSubtitleStatus(),
                0, 0,
                0, 0);
        // The closing call alone receives the entity's current id and returns the id the store
        // assigned. Its four int slots take the remaining ints, with the boolean written as 1 or
        // 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_secondSubtitleStatus,  entity.getSecondSubtitleStatus(),
                __ID_subtitleNum,  entity.getSubtitleNum(),
                __ID_subtitleModel,  entity.getSubtitleModel(),
                __ID_invisibleMarquee,  entity.isInvisibleMarquee() ? 1 : 0);
        // Writing the assigned id back ties the object to its stored record, so putting the same
        // object again targets that record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DownloadInfo> {
        @Override
        public Cursor<DownloadInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DownloadInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
