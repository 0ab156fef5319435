package http.content

/**
 * A single shared object that reports a fixed content length of zero.
 */
internal data object EmptyContent : gj.e_2.c_2() {
    override val contentLength: Long = 0L

}
