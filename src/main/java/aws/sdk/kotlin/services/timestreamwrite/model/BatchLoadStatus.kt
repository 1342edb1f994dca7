/*
 * Maps batch load task status strings to singleton objects, with SdkUnknown keeping any other
 * string so that an unexpected status does not fail parsing. fromValue converts from the wire
 * form, value converts back, and values lists only the known statuses.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class BatchLoadStatus {
    public abstract val value: String

    public object Created : BatchLoadStatus() {
        override val value: String = "CREATED"
        override fun toString(): String = "Created"
    }

    public object Failed : BatchLoadStatus() {
        override val value: String = "FAILED"
        override fun toString(): String = "Failed"
    }

    public object InProgress : BatchLoadStatus() {
        override val value: String = "IN_PROGRESS"
        override fun toString(): String = "InProgress"
    }

    public object PendingResume : BatchLoadStatus() {
        override val value: String = "PENDING_RESUME"
        override fun toString(): String = "PendingResume"
    }

    public object ProgressStopped : BatchLoadStatus() {
        override val value: String = "PROGRESS_STOPPED"
        override fun toString(): String = "ProgressStopped"
    }

    public object Succeeded : BatchLoadStatus() {
        override val value: String = "SUCCEEDED"
        override fun toString(): String = "Succeeded"
    }

    /**
     * Two SdkUnknown instances with the same string are equal because this is a data class, while
     * the known statuses are single objects.
     */
    public data class SdkUnknown(override val value: String) : BatchLoadStatus() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact, so "in_progress" or " IN_PROGRESS" become SdkUnknown. Branch order
         * does not matter because every string is distinct.
         */
        public fun fromValue(value: String): BatchLoadStatus = when (value) {
            "PENDING_RESUME" -> PendingResume
            "IN_PROGRESS" -> InProgress
            "SUCCEEDED" -> Succeeded
            "PROGRESS_STOPPED" -> ProgressStopped
            "CREATED" -> Created
            "FAILED" -> Failed
            else -> SdkUnknown(value)
        }

        public fun values(): List<BatchLoadStatus> = values

        /**
         * The list is built on first access and then reused. It never includes SdkUnknown, so it
         * holds six entries.
         */
        private val values: List<BatchLoadStatus> by lazy { listOf(
            Created,
            Failed,
            InProgress,
            PendingResume,
            ProgressStopped,
            Succeeded,
        ) }
    }
}
