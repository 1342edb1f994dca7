/*
 * Input naming a database and a KMS key identifier, built through the companion's invoke lambda.
 * Both fields are nullable and are not checked here.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateDatabaseRequest private constructor(builder: Builder) {
    public val databaseName: kotlin.String? = builder.databaseName
    /**
     * Passed through as given; this class does no format or length check.
     */
    public val kmsKeyId: kotlin.String? = builder.kmsKeyId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateDatabaseRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var databaseName: kotlin.String? = null
        public var kmsKeyId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateDatabaseRequest = UpdateDatabaseRequest(this)
    }
}
