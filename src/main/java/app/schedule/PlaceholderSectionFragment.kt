/*
 * Declares a section fragment that adds nothing to HiltBaseFragmentE.
 */
package app.schedule

class PlaceholderSectionFragment : HiltBaseFragmentE()
