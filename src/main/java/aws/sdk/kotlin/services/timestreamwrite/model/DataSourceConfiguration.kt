/*
 * Groups an S3 location, CSV settings and a data format for batch load input. The three fields are
 * independent, so csvConfiguration can be set whatever dataFormat holds. None is required, and
 * correctErrors leaves all three as they are.
 */
package aws.sdk.kotlin.services.timestreamwrite.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DataSourceConfiguration private constructor(builder: Builder) {
    public val dataSourceS3Configuration: DataSourceS3Configuration? = builder.dataSourceS3Configuration
    public val csvConfiguration: CsvConfiguration? = builder.csvConfiguration
    public val dataFormat: BatchLoadDataFormat? = builder.dataFormat

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DataSourceConfiguration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var dataSourceS3Configuration: DataSourceS3Configuration? = null
        public var csvConfiguration: CsvConfiguration? = null
        public var dataFormat: BatchLoadDataFormat? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DataSourceConfiguration = DataSourceConfiguration(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
