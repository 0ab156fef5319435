/*
 * Singleton GridItem with no fields, so every use is the same instance and compares equal.
 */
package app.compose.sections

data object AddProfileGridItem : GridItem
