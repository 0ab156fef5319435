package app.genre

/** Argument keys of a genre screen opened by its slug. */
object ContentActivityExtras {
    const val KEY_GENRE_SLUG_ARG = "genre_slug"
    const val KEY_GENRE_TITLE_ARG = "genre_title"
}
