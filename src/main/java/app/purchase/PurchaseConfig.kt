package app.purchase

/**
 * Purchase settings. While purchaseCheckEnabled is true, a link that asks to play paid content
 * (PPV, rental, EST) the user has not bought or rented opens the product page instead of the player.
 */
object PurchaseConfig {
    @JvmField
    var purchaseCheckEnabled: Boolean? = true
}
