/*
 * Reports one rejected record by its index, a reason and an optional existing version. recordIndex
 * is required, and build() throws if it is null.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RejectedRecord private constructor(builder: Builder) {
    public val recordIndex: kotlin.Int = requireNotNull(builder.recordIndex) { "A non-null value must be provided for recordIndex" }
    public val reason: kotlin.String? = builder.reason
    public val existingVersion: kotlin.Long? = builder.existingVersion

    @SdkDsl
    public class Builder {
        public var recordIndex: kotlin.Int? = null
        public var reason: kotlin.String? = null
        public var existingVersion: kotlin.Long? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RejectedRecord = RejectedRecord(this)

        internal fun correctErrors(): Builder = apply {
            // Defaults to 0, which cannot be told apart from a record that really is at index 0.
            if (recordIndex == null) recordIndex = 0
        }
    }
}
