/*
 * Result wrapper for a records write, holding RecordsIngested when the body included it.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class WriteRecordsResponse private constructor(builder: Builder) {
    public val recordsIngested: RecordsIngested? = builder.recordsIngested

    @SdkDsl
    public class Builder {
        public var recordsIngested: RecordsIngested? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): WriteRecordsResponse = WriteRecordsResponse(this)

        /**
         * Adds no defaults, so recordsIngested stays null if the service omitted it.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
