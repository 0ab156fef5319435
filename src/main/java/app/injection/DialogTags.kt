package app.injection

/**
 * A read-only list of three tags. New dialog tags are appended here.
 */
object DialogTags {

  /**
   * All common dialog tags, when adding dialogs add their
   * tags here instead of depending on them individually.
   */
  val dialogTags =
      listOf("bratebex.dialog", "bratebex.cast.dialog", "bratebex.error.dialog")

}
