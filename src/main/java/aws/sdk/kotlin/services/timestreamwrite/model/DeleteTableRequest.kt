/*
 * Identifies a table by database and table name, as the example's final delete step does; both are
 * nullable and are built through the companion invoke without checks.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteTableRequest private constructor(builder: Builder) {
    public val databaseName: kotlin.String? = builder.databaseName
    public val tableName: kotlin.String? = builder.tableName

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteTableRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var databaseName: kotlin.String? = null
        public var tableName: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteTableRequest = DeleteTableRequest(this)
    }
}
