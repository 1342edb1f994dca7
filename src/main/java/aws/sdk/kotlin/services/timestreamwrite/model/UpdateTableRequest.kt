/*
 * Input for changing a table, built through the companion's invoke. databaseName and tableName
 * identify the table, and the remaining members are optional nested settings that stay null unless
 * set.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateTableRequest private constructor(builder: Builder) {
    public val databaseName: kotlin.String? = builder.databaseName
    public val tableName: kotlin.String? = builder.tableName
    /**
     * The nested settings objects are stored by reference and are not copied, so this request
     * shares them with whatever built them.
     */
    public val retentionProperties: RetentionProperties? = builder.retentionProperties
    public val magneticStoreWriteProperties: MagneticStoreWriteProperties? = builder.magneticStoreWriteProperties
    public val schema: Schema? = builder.schema

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateTableRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var databaseName: kotlin.String? = null
        public var tableName: kotlin.String? = null
        public var retentionProperties: RetentionProperties? = null
        public var magneticStoreWriteProperties: MagneticStoreWriteProperties? = null
        public var schema: Schema? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateTableRequest = UpdateTableRequest(this)
    }
}
