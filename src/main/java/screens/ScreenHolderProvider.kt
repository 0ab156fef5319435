package screens

/** A TV fragment that says which screen it is. */
interface ScreenHolderProvider {
    val screenHolder: ScreenHolder<*>
}
