/*
 * Wraps the Table found by a describe-table call. With no companion invoke, only module code can
 * create the Builder and call build().
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeTableResponse private constructor(builder: Builder) {
    public val table: Table? = builder.table

    @SdkDsl
    public class Builder {
        public var table: Table? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeTableResponse = DescribeTableResponse(this)
    }
}
