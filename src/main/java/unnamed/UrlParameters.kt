/*
 * Copies Ktor parameters from one collection into a builder, either URL-encoding or decoding every
 * name and value. appendEncodedParameters encodes names with encodeURLParameter and values with
 * encodeURLParameterValue. appendParametersRaw decodes both, reading '+' as a space only in
 * values. buildParameters and toParametersBuilder run these into a new ParametersBuilder, and
 * appendParameters is the encoding path under another name.
 */
package unnamed

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLParameterValue
import io.ktor.util.StringValues
import io.ktor.util.StringValuesBuilder

internal fun appendParameters(builder: StringValuesBuilder, parameters: StringValues) =
    appendEncodedParameters(builder, parameters)

internal fun appendParametersRaw(builder: StringValuesBuilder, parameters: StringValuesBuilder) {
    parameters.names().forEach { key ->
        builder.appendAll(key.decodeURLQueryComponent(), parameters.getAll(key).orEmpty().map { it.decodeURLQueryComponent(plusIsSpace = true) })
    }
}

internal fun appendEncodedParameters(builder: StringValuesBuilder, parameters: StringValues) {
    parameters.names().forEach { key ->
        builder.appendAll(key.encodeURLParameter(), parameters.getAll(key).orEmpty().map { it.encodeURLParameterValue() })
    }
}

internal fun buildParameters(parameters: StringValuesBuilder): Parameters =
    ParametersBuilder().apply { appendParametersRaw(this, parameters) }.build()

internal fun toParametersBuilder(parameters: StringValues): ParametersBuilder =
    ParametersBuilder().also { appendEncodedParameters(it, parameters) }
