package com.bratebex.network.dto.block

/**
 * A block that carries its products in its embedded part; those products are its data unless
 * the block says otherwise.
 */
interface ProductBlock : Block {
    val embedded: Block.Embedded?

    override val data: List<Any>
        get() = embedded?.products ?: emptyList()

    /** False both when the embedded part is absent and when it holds no products. */
    fun hasProducts(): Boolean = !embedded?.products.isNullOrEmpty()
}
