package unnamed

/**
 * Adds the routing header when a routing key is set
 */
fun q56.a.addRoutingHeader() = apply {
	// An empty or whitespace-only key adds no header.
	RoutingConfig.getRoutingKey().takeIf { !it.isBlank() }?.let {
		f("X-UCP-ROUTING", it)
	}
}
