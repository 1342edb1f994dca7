/*
 * Client-side service error that carries a list of RejectedRecord details alongside the message
 * passed to TimestreamWriteException. Its init block tags the inherited error metadata as a Client
 * error.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class RejectedRecordsException private constructor(builder: Builder) : TimestreamWriteException(builder.message) {
    public val rejectedRecords: List<RejectedRecord>? = builder.rejectedRecords

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null
        public var rejectedRecords: List<RejectedRecord>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RejectedRecordsException = RejectedRecordsException(this)

        /**
         * Only the message is defaulted, to an empty string; rejectedRecords may stay null.
         */
        internal fun correctErrors(): Builder {
            if (message == null) message = ""
            return this
        }
    }
}
