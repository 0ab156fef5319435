/*
 * Holds the title and type of one tab in the library container.
 */
package app.mylibrary

data class MyLibraryContainerTab(val title : String, val type : String)
