/*
 * Holds an immutable description of a table, filled field by field through Builder and fixed by
 * build(). Every member is nullable, so a value that was never set stays null. Table has no public
 * factory, so instances come from code in this module or from public inline functions that use the
 * @PublishedApi members.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Table private constructor(builder: Builder) {
    /**
     * Each property is read once from the builder in the constructor, so changing the builder
     * after build() does not alter an existing Table.
     */
    public val arn: kotlin.String? = builder.arn
    public val tableName: kotlin.String? = builder.tableName
    public val databaseName: kotlin.String? = builder.databaseName
    public val tableStatus: TableStatus? = builder.tableStatus
    public val retentionProperties: RetentionProperties? = builder.retentionProperties
    public val magneticStoreWriteProperties: MagneticStoreWriteProperties? = builder.magneticStoreWriteProperties
    public val schema: Schema? = builder.schema
    public val creationTime: aws.smithy.kotlin.runtime.time.Instant? = builder.creationTime
    public val lastUpdatedTime: aws.smithy.kotlin.runtime.time.Instant? = builder.lastUpdatedTime

    @SdkDsl
    public class Builder {
        public var arn: kotlin.String? = null
        public var tableName: kotlin.String? = null
        public var databaseName: kotlin.String? = null
        public var tableStatus: TableStatus? = null
        public var retentionProperties: RetentionProperties? = null
        public var magneticStoreWriteProperties: MagneticStoreWriteProperties? = null
        public var schema: Schema? = null
        public var creationTime: aws.smithy.kotlin.runtime.time.Instant? = null
        public var lastUpdatedTime: aws.smithy.kotlin.runtime.time.Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Table = Table(this)

        /**
         * No member gets a default here, so a missing field is still null after this call.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
