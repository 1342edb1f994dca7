package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base of every error of the Timestream Write service; an error code with no modeled exception
 * comes back as this class itself.
 */
public open class TimestreamWriteException : ServiceException {
    public constructor(message: kotlin.String?) : super(message)

    /**
     * Keeping the cause lets a parse failure be wrapped without losing the underlying exception.
     */
    public constructor(message: kotlin.String?, cause: kotlin.Throwable?) : super(message, cause)
}
