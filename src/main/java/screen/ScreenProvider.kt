package screen

/**
 * A fragment that says which screen of the TV app it is.
 */
interface ScreenProvider {
    fun screen(): Screen<*>
}
