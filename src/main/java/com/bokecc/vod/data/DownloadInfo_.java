/*
 * Describes the DownloadInfo entity to ObjectBox: one Property per persisted field, plus the
 * entity's name, numeric id, class, id property, id getter and cursor factory. The store reaches
 * these through the EntityInfo methods once MyObjectBox registers __INSTANCE, and
 * DownloadInfoCursor reads its property ids and id getter from here. Each Property carries two
 * numbers: a position from 0 to 29 that follows the order of __ALL_PROPERTIES, and a schema id.
 * The schema id must equal the id given for the same name in MyObjectBox.getModel.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "DownloadInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DownloadInfo_ implements EntityInfo<DownloadInfo> {

    public static final String __DB_NAME = "DownloadInfo";

    /**
     * Must equal the entity id declared for DownloadInfo in MyObjectBox.getModel.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "DownloadInfo";

    public static final Class<DownloadInfo> __ENTITY_CLASS = DownloadInfo.class;

    /**
     * DownloadInfoCursor.Factory holds no state, so creating it before __INSTANCE and the
     * properties exist is fine.
     */
    public static final CursorFactory<DownloadInfo> __CURSOR_FACTORY = new DownloadInfoCursor.Factory();

    static final DownloadInfoIdGetter __ID_GETTER = new DownloadInfoIdGetter();

    /**
     * Static fields initialize in textual order, so __INSTANCE has to stay above the Property
     * fields. Each Property receives it, and moving it below them would hand them null.
     */
    public final static DownloadInfo_ __INSTANCE = new DownloadInfo_();

    /**
     * The trailing true and "id" mark this long property (position 0, schema id 1) as the primary
     * key; __ID_PROPERTY and getIdProperty return it.
     */
    public final static io.objectbox.Property<DownloadInfo> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<DownloadInfo> videoId =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public final static io.objectbox.Property<DownloadInfo> title =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "title");

    public final static io.objectbox.Property<DownloadInfo> format =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "format");

    public final static io.objectbox.Property<DownloadInfo> downloadMode =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "downloadMode");

    public final static io.objectbox.Property<DownloadInfo> videoCover =
            new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "videoCover");

    public final static io.objectbox.Property<DownloadInfo> start =
            new io.objectbox.Property<>(__INSTANCE, 6, 7, long.class, "start");

    public final static io.objectbox.Property<DownloadInfo> end =
            new io.objectbox.Property<>(__INSTANCE, 7, 8, long.class, "end");

    public final static io.objectbox.Property<DownloadInfo> status =
            new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "status");

    public final static io.objectbox.Property<DownloadInfo> createTime =
            new io.objectbox.Property<>(__INSTANCE, 9, 10, Date.class, "createTime");

    public final static io.objectbox.Property<DownloadInfo> definition =
            new io.objectbox.Property<>(__INSTANCE, 10, 11, int.class, "definition");

    public final static io.objectbox.Property<DownloadInfo> proTitle =
            new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "proTitle");

    public final static io.objectbox.Property<DownloadInfo> stuId =
            new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "stuId");

    public final static io.objectbox.Property<DownloadInfo> proId =
            new io.objectbox.Property<>(__INSTANCE, 13, 14, int.class, "proId");

    public final static io.objectbox.Property<DownloadInfo> subject =
            new io.objectbox.Property<>(__INSTANCE, 14, 15, String.class, "subject");

    public final static io.objectbox.Property<DownloadInfo> subjectId =
            new io.objectbox.Property<>(__INSTANCE, 15, 16, int.class, "subjectId");

    /**
     * From here the schema ids leave position order: videoTime is position 16 but id 19, and
     * course is position 19 but id 17. Changing an id means changing the matching line in
     * MyObjectBox.
     */
    public final static io.objectbox.Property<DownloadInfo> videoTime =
            new io.objectbox.Property<>(__INSTANCE, 16, 19, String.class, "videoTime");

    public final static io.objectbox.Property<DownloadInfo> subjectTypeId =
            new io.objectbox.Property<>(__INSTANCE, 17, 23, int.class, "subjectTypeId");

    public final static io.objectbox.Property<DownloadInfo> subjectTypeName =
            new io.objectbox.Property<>(__INSTANCE, 18, 24, String.class, "subjectTypeName");

    public final static io.objectbox.Property<DownloadInfo> course =
            new io.objectbox.Property<>(__INSTANCE, 19, 17, String.class, "course");

    public final static io.objectbox.Property<DownloadInfo> courseId =
            new io.objectbox.Property<>(__INSTANCE, 20, 18, int.class, "courseId");

    public final static io.objectbox.Property<DownloadInfo> schedule =
            new io.objectbox.Property<>(__INSTANCE, 21, 20, String.class, "schedule");

    public final static io.objectbox.Property<DownloadInfo> currentTime =
            new io.objectbox.Property<>(__INSTANCE, 22, 21, int.class, "currentTime");

    public final static io.objectbox.Property<DownloadInfo> downloadPath =
            new io.objectbox.Property<>(__INSTANCE, 23, 22, String.class, "downloadPath");

    public final static io.objectbox.Property<DownloadInfo> firstSubtitleStatus =
            new io.objectbox.Property<>(__INSTANCE, 24, 25, int.class, "firstSubtitleStatus");

    public final static io.objectbox.Property<DownloadInfo> secondSubtitleStatus =
            new io.objectbox.Property<>(__INSTANCE, 25, 26, int.class, "secondSubtitleStatus");

    public final static io.objectbox.Property<DownloadInfo> subtitleNum =
            new io.objectbox.Property<>(__INSTANCE, 26, 27, int.class, "subtitleNum");

    public final static io.objectbox.Property<DownloadInfo> subtitleModel =
            new io.objectbox.Property<>(__INSTANCE, 27, 28, int.class, "subtitleModel");

    public final static io.objectbox.Property<DownloadInfo> marqueeData =
            new io.objectbox.Property<>(__INSTANCE, 28, 29, String.class, "marqueeData");

    /**
     * Carries the highest schema id, 30, which is the lastPropertyId recorded for DownloadInfo in
     * MyObjectBox.
     */
    public final static io.objectbox.Property<DownloadInfo> invisibleMarquee =
            new io.objectbox.Property<>(__INSTANCE, 29, 30, boolean.class, "invisibleMarquee");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<DownloadInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            videoId,
            title,
            format,
            downloadMode,
            videoCover,
            start,
            end,
            status,
            createTime,
            definition,
            proTitle,
            stuId,
            proId,
            subject,
            subjectId,
            videoTime,
            subjectTypeId,
            subjectTypeName,
            course,
            courseId,
            schedule,
            currentTime,
            downloadPath,
            firstSubtitleStatus,
            secondSubtitleStatus,
            subtitleNum,
            subtitleModel,
            marqueeData,
            invisibleMarquee
    };

    public final static io.objectbox.Property<DownloadInfo> __ID_PROPERTY = id;

    @Override
    public Property<DownloadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DownloadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DownloadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<DownloadInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DownloadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the id straight from the entity; DownloadInfoCursor.getId goes through this same
     * instance.
     */
    static final class DownloadInfoIdGetter implements IdGetter<DownloadInfo> {
        @Override
        public long getId(DownloadInfo object) {
            return object.getId();
        }
    }
}
