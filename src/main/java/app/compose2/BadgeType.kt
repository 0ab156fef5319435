package app.compose2

/**
 * Which badge style a product shows (PrimaryBadge or SecondaryBadge).
 */
enum class BadgeType {
    PRIMARY,
    SECONDARY,
}
