package app.pageloader

/**
 * Implement this with a function to execute in the background. The tag describes the caller
 * and is written to the loader's log.
 */
interface AsyncExecutable<T> {
    /**
     * Nullable. The loader puts it into log text, where null prints literally.
     */
    val tag: String?

    fun execute(): T
}
