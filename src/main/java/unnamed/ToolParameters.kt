/*
 * Holds an optional root parameter and a list, both empty by default.
 */
package unnamed

class ToolParameters(
    val root: ParameterInfo? = null,
    val parametersInfo: List<ParameterInfo> = emptyList()
)
