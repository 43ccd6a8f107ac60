/*
 * Picks a formatting composer when the JSON configuration enables formatting, otherwise a plain
 * one.
 */
package unnamed

fun createStreamEncoder(sb: DataWriter, json: JsonFormat): TextComposer {
    if (json.getConfiguration().isFormatting()) {
        return FormattingComposer(sb, json)
    } else {
        return TextComposer(sb)
    }
}
