/*
 * Names two consent frameworks, GDPR and IAB, as enum constants.
 */
package app.callback

enum class ConsentFramework {
    GDPR,
    IAB
}
