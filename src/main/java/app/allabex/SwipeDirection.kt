/*
 * Direction of a swipe; STAGNANT still logs impressions but no swipe event.
 */
package app.allabex

enum class SwipeDirection { LEFT, RIGHT, STAGNANT }
