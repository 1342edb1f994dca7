/*
 * Names the database to delete; the companion invoke builds the request in one expression, and
 * databaseName stays null if the block does not set it.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteDatabaseRequest private constructor(builder: Builder) {
    public val databaseName: kotlin.String? = builder.databaseName

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteDatabaseRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var databaseName: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteDatabaseRequest = DeleteDatabaseRequest(this)
    }
}
