package purchase

/**
 * How a product is bought: rented or purchased, or not said. Screens pass it as its ordinal or
 * its name, so the order and names of the constants stay as they are.
 */
enum class BuyType {
    NOT_SPECIFIED,
    RENT,
    PURCHASE
}
