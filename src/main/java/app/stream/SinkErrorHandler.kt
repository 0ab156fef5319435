package app.stream

import java.io.IOException
import util.Util

internal class SinkErrorHandler(private val owner: SendEmailComposables) :
        Function1<IOException, Unit> {
    /**
     * Only flags the owner as failed; the exception itself is dropped.
     */
    override fun invoke(it: IOException) {
        // Reading the field makes sure Util is initialized.
        val bytes = Util.BYTES
        owner.hasError = true
    }
}
