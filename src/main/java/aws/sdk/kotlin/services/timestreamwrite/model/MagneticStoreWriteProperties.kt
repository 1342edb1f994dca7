/*
 * Holds one optional flag for magnetic store writes. The companion invoke applies the caller's
 * block to a new Builder and builds from it.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MagneticStoreWriteProperties private constructor(builder: Builder) {
    /**
     * Because the flag is nullable, unset, true and false are three distinct states.
     */
    public val enableMagneticStoreWrites: kotlin.Boolean? = builder.enableMagneticStoreWrites

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): MagneticStoreWriteProperties = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var enableMagneticStoreWrites: kotlin.Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MagneticStoreWriteProperties = MagneticStoreWriteProperties(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
