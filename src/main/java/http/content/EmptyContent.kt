/*
 * Outgoing content with no body that reports a length of zero bytes.
 */
package http.content

internal data object EmptyContent : io.ktor.http.content.OutgoingContent.NoContent() {
    override val contentLength: Long = 0L

}
