package app.function

/**
 * Defines a generic mapping contract between two types.
 */
interface Mapper<I, O> {
    /**
     * Converts one input into one output; each implementation sets its own rules.
     */
    fun map(input: I): O
}
