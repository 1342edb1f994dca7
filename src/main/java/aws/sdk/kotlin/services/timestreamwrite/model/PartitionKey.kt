/*
 * Describes one partition key by type, name and enforcement level, all optional. The companion
 * invoke builds it from a Builder the caller configures, and Schema holds a list of these as its
 * composite key.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PartitionKey private constructor(builder: Builder) {
    /**
     * Type is not checked against name, so any combination, including all fields null, builds.
     */
    public val type: PartitionKeyType? = builder.type
    public val name: kotlin.String? = builder.name
    public val enforcementInRecord: PartitionKeyEnforcementLevel? = builder.enforcementInRecord

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): PartitionKey = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var type: PartitionKeyType? = null
        public var name: kotlin.String? = null
        public var enforcementInRecord: PartitionKeyEnforcementLevel? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PartitionKey = PartitionKey(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
