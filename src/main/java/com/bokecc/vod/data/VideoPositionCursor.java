/*
 * Writes VideoPosition objects into an ObjectBox store, in the same generated form as
 * DownloadInfoCursor: each field is paired with its schema property id (copied from
 * VideoPosition_) and handed to the base cursor's native collect call. The entity has one string
 * and one int, so a single call that is both the first and the closing one does the whole put.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class VideoPositionCursor extends Cursor<VideoPosition> {
    private final static VideoPosition_.VideoPositionIdGetter ID_GETTER = VideoPosition_.__ID_GETTER;

    private final static int __ID_videoId = VideoPosition_.videoId.id;
    private final static int __ID_position = VideoPosition_.position.id;

    public VideoPositionCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, VideoPosition_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoPosition entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(VideoPosition entity) {
        // A null string is sent with id 0, which makes the collect call skip that slot.
        String videoId = entity.getVideoId();
        int __id2 = videoId != null ? __ID_videoId : 0;

        // Flags 1 | 2: first and closing call of this put. The call takes the entity's current
        // id and returns the id the store assigned.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, videoId,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_position, entity.getPosition(),
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<VideoPosition> {
        @Override
        public Cursor<VideoPosition> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VideoPositionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
