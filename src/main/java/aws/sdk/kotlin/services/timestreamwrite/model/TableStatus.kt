/*
 * Maps table status strings to singleton objects, and SdkUnknown keeps any other string so a new
 * value from the service does not break parsing. value is the wire string and toString() is the
 * display name.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

public sealed class TableStatus {
    public abstract val value: kotlin.String

    public object Active : TableStatus() {
        override val value: kotlin.String = "ACTIVE"
        override fun toString(): kotlin.String = "Active"
    }

    public object Deleting : TableStatus() {
        override val value: kotlin.String = "DELETING"
        override fun toString(): kotlin.String = "Deleting"
    }

    public object Restoring : TableStatus() {
        override val value: kotlin.String = "RESTORING"
        override fun toString(): kotlin.String = "Restoring"
    }

    public data class SdkUnknown(override val value: kotlin.String) : TableStatus() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Exact, case-sensitive match: "ACTIVE" gives Active, but "active" falls to else and gives
         * SdkUnknown("active"), whose value is still "active".
         */
        public fun fromValue(value: kotlin.String): TableStatus = when (value) {
            "ACTIVE" -> Active
            "DELETING" -> Deleting
            "RESTORING" -> Restoring
            else -> SdkUnknown(value)
        }
    }
}
