/*
 * Request type whose withAttributes and copy return further ChainableRequests.
 */
package unnamed

 interface ChainableRequest : RequestBase {
    fun withAttributes(attributes: RequestAttributes): ChainableRequest

    fun copy(): ChainableRequest
}
