package rating

/**
 * A user's rating of a product. NOT_SPECIFIED clears the stored rating; any other constant is sent
 * by its lowercase name.
 */
enum class RatingType {
    NOT_SPECIFIED
}
