/*
 * Holds the Database returned by a describe-database call. There is no companion invoke, so only
 * code in this module can reach the internal Builder constructor and build().
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeDatabaseResponse private constructor(builder: Builder) {
    public val database: Database? = builder.database

    @SdkDsl
    public class Builder {
        public var database: Database? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeDatabaseResponse = DescribeDatabaseResponse(this)

        /**
         * There is no required field to default, so this returns the builder unchanged.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
