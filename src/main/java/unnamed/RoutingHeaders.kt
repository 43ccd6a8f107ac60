package unnamed

/**
 * Adds the routing header when a routing key is set
 */
fun okhttp3.Request.Builder.addRoutingHeader() = apply {
	// An empty or whitespace-only key adds no header.
	RoutingConfig.getRoutingKey().takeIf { !it.isBlank() }?.let {
		header("X-UCP-ROUTING", it)
	}
}
