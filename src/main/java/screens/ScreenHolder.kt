package screens

import androidx.fragment.app.Fragment
import screen.Screen

/** Holds the screen a TV fragment shows ([screen], named after the fragment). */
class ScreenHolder<T : Fragment>(val screen: Screen<T>)
