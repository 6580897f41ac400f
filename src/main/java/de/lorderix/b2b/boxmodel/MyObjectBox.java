/*
 * Builds the ObjectBox store configuration for nine entities. builder() wraps the binary model
 * from getModel in a BoxStoreBuilder and registers each entity's EntityInfo instance. getModel
 * records the last-used entity and index IDs, calls one helper per entity to declare its
 * properties with ID and long-value pairs, and serialises the result. These IDs must agree with
 * each EntityInfo class: IncompleteScan is 11 both here and in IncompleteScan_.__ENTITY_ID, and
 * OfflineData's itemId is property 3 in both places.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * The caller finishes the store from this builder; each entity(...) call supplies the
     * EntityInfo whose cursor factory and properties serve that entity class.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes are passed in first, and the nine entity(...) calls below pair with the
        // nine helper calls in getModel.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(de.lorderix.b2b.boxmodel.ConnectPreset_.__INSTANCE);
        builder.entity(de.lorderix.b2b.boxmodel.ConnectPresetItem_.__INSTANCE);
        builder.entity(de.lorderix.b2b.boxmodel.IncompleteScan_.__INSTANCE);
        builder.entity(de.lorderix.b2b.boxmodel.Notification_.__INSTANCE);
        builder.entity(de.lorderix.b2b.boxmodel.OfflineData_.__INSTANCE);
        builder.entity(de.lorderix.b2b.boxmodel.ProductPreview_.__INSTANCE);
        builder.entity(de.lorderix.b2b.boxmodel.ReuseAccessToken_.__INSTANCE);
        builder.entity(de.lorderix.b2b.boxmodel.ReuseRefreshToken_.__INSTANCE);
        builder.entity(de.lorderix.b2b.boxmodel.WatchListEntry_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each last-ID pair repeats the highest ID used below together with its long value. Entity
        // IDs here are 1, 4, 5, 7, 8, 9, 11, 15 and 16, and 16 with this long value is
        // ConnectPresetItem's id(16, ...).
        modelBuilder.lastEntityId(16, 8894849002733867511L);
        // The index IDs used below are 1, 6, 7, 9, 10, 12, 17 and 18; 18 with this long value is
        // the presetId index in ConnectPresetItem.
        modelBuilder.lastIndexId(18, 5838083854425758943L);
        modelBuilder.lastRelationId(0, 0L);

        // Each helper opens one entity with modelBuilder.entity and closes it with entityDone
        // before returning, so the next helper starts on a fresh entity.
        buildEntityConnectPreset(modelBuilder);
        buildEntityConnectPresetItem(modelBuilder);
        buildEntityIncompleteScan(modelBuilder);
        buildEntityNotification(modelBuilder);
        buildEntityOfflineData(modelBuilder);
        buildEntityProductPreview(modelBuilder);
        buildEntityReuseAccessToken(modelBuilder);
        buildEntityReuseRefreshToken(modelBuilder);
        buildEntityWatchListEntry(modelBuilder);
        // Produces the serialised model that builder() hands to BoxStoreBuilder.
        return modelBuilder.build();
    }

    private static void buildEntityConnectPreset(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ConnectPreset");
        // lastPropertyId repeats the entity's highest property ID with its long value. Here that
        // is 7, the name property, even though IDs 2 to 6 are unused in this entity.
        entityBuilder.id(15, 4989542152293320090L).lastPropertyId(7, 3521836278266863033L);
        entityBuilder.property("id", 6).id(1, 6798813023621559185L).flags(1);
        // The chained calls set flags and an index ID on the property just declared; index 17 is
        // one of the IDs that lastIndexId must cover.
        entityBuilder.property("name", 9).id(7, 3521836278266863033L)
                .flags(2048)
                .indexId(17, 6070519485914973351L);
        entityBuilder.entityDone();
    }

    private static void buildEntityConnectPresetItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ConnectPresetItem");
        entityBuilder.id(16, 8894849002733867511L).lastPropertyId(6, 5289334785304547981L);
        // Of the nine entities, only this one sets flags on the entity itself.
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7363746540029564227L).flags(1);
        entityBuilder.property("key", 9).id(2, 1616863923858697512L);
        entityBuilder.property("stringValue", 9).id(3, 7828331675039504033L);
        entityBuilder.property("intValue", 5).id(4, 2340578282304271725L).flags(2);
        entityBuilder.property("isString", 1).id(5, 3409530584697244955L);
        // This overload also names ConnectPreset as the target entity, along with "preset"; its
        // index 18 is the one lastIndexId records.
        entityBuilder.property("presetId", "ConnectPreset", "preset", 11).id(6, 5289334785304547981L).flags(1544).indexId(18, 5838083854425758943L);
        entityBuilder.entityDone();
    }

    private static void buildEntityIncompleteScan(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("IncompleteScan");
        // lastPropertyId 9 matches longitude below, which IncompleteScan_ places last with ordinal
        // 8.
        entityBuilder.id(11, 441266380631977054L).lastPropertyId(9, 4016196229258379024L);
        entityBuilder.property("id", 6).id(1, 7887102485368179904L).flags(1);
        // barcode follows the same flags-and-index pattern as itemId, tokenValue and name in the
        // other entities.
        entityBuilder.property("barcode", 9).id(2, 336154111809800643L).flags(2048).indexId(12, 4009657497942423111L);
        entityBuilder.property("createDate", 9).id(3, 614120065656375939L);
        entityBuilder.property("title", 9).id(4, 4121635934649226995L);
        entityBuilder.property("message", 9).id(5, 5126528077674031090L);
        entityBuilder.property("code", 9).id(6, 6004133377261441657L);
        entityBuilder.property("status", 9).id(7, 1753040330292962454L);
        entityBuilder.property("latitude", 8).id(8, 252293805857373848L);
        entityBuilder.property("longitude", 8).id(9, 4016196229258379024L);
        entityBuilder.entityDone();
    }

    private static void buildEntityNotification(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Notification");
        entityBuilder.id(7, 3796275893260659524L).lastPropertyId(2, 1531584810793310095L);
        entityBuilder.property("id", 6).id(1, 8577190931375559890L).flags(1);
        entityBuilder.property("savedValues", 9).id(2, 1531584810793310095L);
        entityBuilder.entityDone();
    }

    private static void buildEntityOfflineData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OfflineData");
        entityBuilder.id(5, 6599613482005713382L).lastPropertyId(4, 4689879056858938592L);
        entityBuilder.property("id", 6).id(1, 4896558645298538930L).flags(1);
        // Property ID 2 is unused in this entity, so itemId is 3 while its ordinal in OfflineData_
        // is 1. This ID and the third argument of OfflineData_.itemId must stay equal.
        entityBuilder.property("itemId", 9).id(3, 6262475353387006044L).flags(2048).indexId(6, 7691665841983339239L);
        entityBuilder.property("offlineDataString", 9).id(4, 4689879056858938592L);
        entityBuilder.entityDone();
    }

    private static void buildEntityProductPreview(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProductPreview");
        // Property IDs are not in declaration order here; lastPropertyId 19 matches isPhasedOut,
        // the highest ID, not videoLink, the last one declared.
        entityBuilder.id(1, 4793535143046579326L).lastPropertyId(19, 2620720278738934900L);
        entityBuilder.property("id", 6).id(1, 6949503793449148865L).flags(1);
        entityBuilder.property("itemId", 9).id(2, 6667881622107513601L).flags(2048).indexId(1, 9095586586062646941L);
        entityBuilder.property("isFavorite", 1).id(3, 1737631291485934710L);
        entityBuilder.property("isInWatchList", 1).id(15, 6430965771205851558L);
        entityBuilder.property("isOffline", 1).id(14, 8680791828635548052L);
        entityBuilder.property("isPhasedOut", 1).id(19, 2620720278738934900L);
        entityBuilder.property("hasVideo", 1).id(17, 3578956480131166622L);
        entityBuilder.property("line1", 9).id(4, 8694707533206411566L);
        entityBuilder.property("line2", 9).id(5, 3770588189945846915L);
        entityBuilder.property("line3", 9).id(6, 2448635372732963971L);
        entityBuilder.property("line4", 9).id(7, 7018768491426889825L);
        entityBuilder.property("line5", 9).id(8, 4634035878704484349L);
        entityBuilder.property("itemType", 9).id(9, 52812890258906265L);
        entityBuilder.property("itemFamily", 9).id(10, 5310261984334470666L);
        entityBuilder.property("code", 9).id(11, 3616714716079036527L);
        entityBuilder.property("itemThumbnail", 9).id(12, 3032614317963249301L);
        entityBuilder.property("instructionsLink", 9).id(16, 996023720737038511L);
        entityBuilder.property("videoLink", 9).id(18, 2140263217556171373L);
        entityBuilder.entityDone();
    }

    private static void buildEntityReuseAccessToken(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ReuseAccessToken");
        entityBuilder.id(8, 4769902256567780857L).lastPropertyId(2, 5794389851870443826L);
        entityBuilder.property("id", 6).id(1, 2241813843078872035L).flags(1);
        entityBuilder.property("tokenValue", 9).id(2, 5794389851870443826L).flags(2048).indexId(9, 3958101210853869191L);
        entityBuilder.entityDone();
    }

    private static void buildEntityReuseRefreshToken(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ReuseRefreshToken");
        entityBuilder.id(9, 5618714079301140728L).lastPropertyId(2, 7459957046853279749L);
        entityBuilder.property("id", 6).id(1, 8276161251750067764L).flags(1);
        entityBuilder.property("tokenValue", 9).id(2, 7459957046853279749L).flags(2048).indexId(10, 4274504092650090582L);
        entityBuilder.entityDone();
    }

    private static void buildEntityWatchListEntry(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WatchListEntry");
        // IDs 2 and 3 are unused here; name starts at 4, and lastPropertyId 6 points at itemIds.
        entityBuilder.id(4, 1087752071216115374L).lastPropertyId(6, 8444465258353376365L);
        entityBuilder.property("id", 6).id(1, 4669742093536658748L).flags(1);
        entityBuilder.property("name", 9).id(4, 9130572208584225932L).flags(2048).indexId(7, 5905869749174513659L);
        entityBuilder.property("date", 9).id(5, 3243813298210155007L);
        entityBuilder.property("itemIds", 9).id(6, 8444465258353376365L);
        entityBuilder.entityDone();
    }
}
