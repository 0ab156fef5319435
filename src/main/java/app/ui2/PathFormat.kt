package app.ui2

/** Joins the parts of a path such as a product's genres, e.g. ["Drama", "Crime"] gives "Drama / Crime". */
fun formatPath(parts: List<String>?): String = parts.orEmpty().joinToString(" / ")
