// A small stand-in for the runtime's execution context, which the PI serializers and
// deserializers take but never read.
package aws.smithy.kotlin.runtime.operation

class ExecutionContext
