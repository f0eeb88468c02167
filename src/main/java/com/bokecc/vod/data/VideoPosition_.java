/*
 * Describes the VideoPosition entity to ObjectBox, in the same generated form as DownloadInfo_:
 * one Property per persisted field (position in __ALL_PROPERTIES, then schema id), plus the
 * entity's name, numeric id, class, id property, id getter and cursor factory. The entity id (3)
 * and the schema ids (1 to 3) must equal those given for VideoPosition in MyObjectBox.getModel.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VideoPosition". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VideoPosition_ implements EntityInfo<VideoPosition> {

    public static final String __DB_NAME = "VideoPosition";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "VideoPosition";

    public static final Class<VideoPosition> __ENTITY_CLASS = VideoPosition.class;

    public static final CursorFactory<VideoPosition> __CURSOR_FACTORY = new VideoPositionCursor.Factory();

    static final VideoPositionIdGetter __ID_GETTER = new VideoPositionIdGetter();

    /**
     * Must stay above the Property fields, which receive it.
     */
    public final static VideoPosition_ __INSTANCE = new VideoPosition_();

    public final static io.objectbox.Property<VideoPosition> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<VideoPosition> videoId =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public final static io.objectbox.Property<VideoPosition> position =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "position");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<VideoPosition>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            videoId,
            position
    };

    public final static io.objectbox.Property<VideoPosition> __ID_PROPERTY = id;

    @Override
    public Property<VideoPosition> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VideoPosition> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VideoPosition> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<VideoPosition> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<VideoPosition>[] getAllProperties() {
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

    static final class VideoPositionIdGetter implements IdGetter<VideoPosition> {
        @Override
        public long getId(VideoPosition object) {
            return object.getId();
        }
    }
}
