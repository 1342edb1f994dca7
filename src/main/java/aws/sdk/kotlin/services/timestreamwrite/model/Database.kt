/*
 * Describes a database: ARN, name, table count, KMS key id, and creation and update times, all
 * nullable and copied from the Builder once. There is no companion invoke, so only build(),
 * internal with @PublishedApi, constructs one.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Database private constructor(builder: Builder) {
    public val arn: kotlin.String? = builder.arn
    public val databaseName: kotlin.String? = builder.databaseName
    /**
     * A Long, so counts beyond Int.MAX_VALUE fit; null means the value was never set, not zero.
     */
    public val tableCount: kotlin.Long? = builder.tableCount
    public val kmsKeyId: kotlin.String? = builder.kmsKeyId
    public val creationTime: aws.smithy.kotlin.runtime.time.Instant? = builder.creationTime
    public val lastUpdatedTime: aws.smithy.kotlin.runtime.time.Instant? = builder.lastUpdatedTime

    @SdkDsl
    public class Builder {
        public var arn: kotlin.String? = null
        public var databaseName: kotlin.String? = null
        public var tableCount: kotlin.Long? = null
        public var kmsKeyId: kotlin.String? = null
        public var creationTime: aws.smithy.kotlin.runtime.time.Instant? = null
        public var lastUpdatedTime: aws.smithy.kotlin.runtime.time.Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Database = Database(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
