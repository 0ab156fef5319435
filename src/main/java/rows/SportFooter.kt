package rows

/**
 * The end of the sports schedule.
 */
object SportFooter
