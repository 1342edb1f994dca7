/*
 * Describes one record to write: its dimensions, a measure name, value and type, a list of
 * MeasureValue entries, a time string with its unit, and a version. The companion invoke runs the
 * caller's block on a new Builder, and build() copies all eight fields as set.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Record private constructor(builder: Builder) {
    public val dimensions: List<Dimension>? = builder.dimensions
    public val measureName: kotlin.String? = builder.measureName
    public val measureValue: kotlin.String? = builder.measureValue
    public val measureValueType: MeasureValueType? = builder.measureValueType
    /**
     * Stored as a String with no parsing or format check; the unit is kept separately in timeUnit.
     */
    public val time: kotlin.String? = builder.time
    public val timeUnit: TimeUnit? = builder.timeUnit
    public val version: kotlin.Long? = builder.version
    /**
     * Every field is optional, so build() checks none of them.
     */
    public val measureValues: List<MeasureValue>? = builder.measureValues

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Record = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var dimensions: List<Dimension>? = null
        public var measureName: kotlin.String? = null
        public var measureValue: kotlin.String? = null
        public var measureValueType: MeasureValueType? = null
        public var time: kotlin.String? = null
        public var timeUnit: TimeUnit? = null
        public var version: kotlin.Long? = null
        public var measureValues: List<MeasureValue>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Record = Record(this)
    }
}
