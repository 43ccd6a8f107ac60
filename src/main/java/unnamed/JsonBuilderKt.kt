/*
 * Copies settings from `from`, applies the builder lambda, then creates the format from the built
 * configuration and module.
 */
package unnamed

fun Json(
    from: JsonFormat = JsonFormat.Default,
    builderAction: JsonFormatBuilder.() -> Unit
): JsonFormat {
    return JsonFormatBuilder(from).apply(builderAction).let { builder ->
        JsonFormatImpl(builder.buildConfiguration(), builder.module)
    }
}
