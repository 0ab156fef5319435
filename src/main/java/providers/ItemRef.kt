package providers

/** A reference to an item a TV screen hands out (the screen itself, say). */
class ItemRef<T>(val item: T)
