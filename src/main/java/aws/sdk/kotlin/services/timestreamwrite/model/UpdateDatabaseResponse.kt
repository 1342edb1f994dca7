/*
 * Result wrapper holding the updated Database. It has no public factory, so it is built only
 * inside the module.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateDatabaseResponse private constructor(builder: Builder) {
    public val database: Database? = builder.database

    @SdkDsl
    public class Builder {
        public var database: Database? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateDatabaseResponse = UpdateDatabaseResponse(this)

        /**
         * Leaves database null if the body did not contain it.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
