/*
 * Assembles the ObjectBox schema for the DownloadInfo and VideoPosition entities as a serialized
 * model. It returns a BoxStoreBuilder that already has both entities' metadata instances
 * registered, and the caller finishes configuring and building the store from it. The ids given
 * here are the numbers DownloadInfo_ stores in its Property fields, so the two must change
 * together.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * The model bytes are built first because the builder is constructed from them. The registered
     * metadata instances then supply cursor factories and property details for those same
     * entities.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DownloadInfo_.__INSTANCE);
        builder.entity(VideoPosition_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id is 3, with the same uid VideoPosition declares below; no indexes or
        // relations are declared, so both of those stay 0.
        modelBuilder.lastEntityId(3, 3612295460369021516L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        ModelBuilder.EntityBuilder entityBuilder =  modelBuilder.entity("DownloadInfo");
        // Entity id 1 matches DownloadInfo_.__ENTITY_ID. The lastPropertyId of 30 carries the same
        // uid as invisibleMarquee, the property with id 30.
        entityBuilder.id(1, 2666283604920315668L).lastPropertyId(30, 2566323052963413869L);
        entityBuilder.flags(1);
        // The second argument follows the Java type in DownloadInfo_: 6 for long, 9 for String, 5
        // for int, 10 for Date and 1 for boolean. Every primitive property carries flag 4, strings
        // and the Date carry none, and id carries 1 (ID).
        entityBuilder.property("id", 6).id(1, 2926175952810089944L).flags(1);
        entityBuilder.property("videoId", 9).id(2, 5412120264456362392L);
        entityBuilder.property("title", 9).id(3, 7149770670478741622L);
        entityBuilder.property("format", 9).id(4, 3429866339228758010L);
        entityBuilder.property("downloadMode", 5).id(5, 7410919123792329603L).flags(4);
        entityBuilder.property("videoCover", 9).id(6, 8082451262764636467L);
        entityBuilder.property("start", 6).id(7, 6673089536908258612L).flags(4);
        entityBuilder.property("end", 6).id(8, 3304050707916363428L).flags(4);
        entityBuilder.property("status", 5).id(9, 3544290198828776567L).flags(4);
        entityBuilder.property("createTime", 10).id(10, 12782054943650801L);
        entityBuilder.property("definition", 5).id(11, 7583590631347975999L).flags(4);
        entityBuilder.property("proTitle", 9).id(12, 1444573715192781482L);
        entityBuilder.property("stuId", 9).id(13, 5818344859368912599L);
        entityBuilder.property("proId", 5).id(14, 3701466994005728737L).flags(4);
        entityBuilder.property("subject", 9).id(15, 2849892344334782156L);
        entityBuilder.property("subjectId", 5).id(16, 144398059943862659L).flags(4);
        // Ids 1 to 30 are all used but not in declaration order: from videoTime through
        // downloadPath they run 19, 23, 24, 17, 18, 20, 21, 22, matching the schema ids in
        // DownloadInfo_.
        entityBuilder.property("videoTime", 9).id(19, 833311717515376058L);
        entityBuilder.property("subjectTypeId", 5).id(23, 1526139655333389214L).flags(4);
        entityBuilder.property("subjectTypeName", 9).id(24, 7575837140525401615L);
        entityBuilder.property("course", 9).id(17, 226673902723908613L);
        entityBuilder.property("courseId", 5).id(18, 4340334386208035139L).flags(4);
        entityBuilder.property("schedule", 9).id(20, 8469756300013437009L);
        entityBuilder.property("currentTime", 5).id(21, 4892651951482199958L).flags(4);
        entityBuilder.property("downloadPath", 9).id(22, 2496209933354931322L);
        entityBuilder.property("firstSubtitleStatus", 5).id(25, 9106287070578028870L).flags(4);
        entityBuilder.property("secondSubtitleStatus", 5).id(26, 412317803740457295L).flags(4);
        entityBuilder.property("subtitleNum", 5).id(27, 5582674601536525013L).flags(4);
        entityBuilder.property("subtitleModel", 5).id(28, 5301508754610126163L).flags(4);
        entityBuilder.property("marqueeData", 9).id(29, 6735038171554384886L);
        entityBuilder.property("invisibleMarquee", 1).id(30, 2566323052963413869L).flags(4);
        entityBuilder.entityDone();

        ModelBuilder.EntityBuilder videoPositionEntity =  modelBuilder.entity("VideoPosition");
        // VideoPosition has entity id 3, and its lastPropertyId of 3 with the same uid is its
        // position property. Its id and int properties follow the same type and flag pattern as
        // DownloadInfo's.
        videoPositionEntity.id(3, 3612295460369021516L).lastPropertyId(3, 5774246315364051490L);
        videoPositionEntity.flags(1);
        videoPositionEntity.property("id", 6).id(1, 5249908440576938268L).flags(1);
        videoPositionEntity.property("videoId", 9).id(2, 1708525015114702645L);
        videoPositionEntity.property("position", 5).id(3, 5774246315364051490L).flags(4);
        videoPositionEntity.entityDone();

        // Serializes everything declared above into the byte array that BoxStoreBuilder is
        // constructed from; both entities are closed with entityDone() before this.
        return modelBuilder.build();
    }
}
