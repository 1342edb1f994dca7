// Stand-in for the outside runtime library: the per-call context handed to every (de)serializer.
package aws.smithy.kotlin.runtime.operation

/**
 * Empty here; the library's carries attributes.
 */
public class ExecutionContext
