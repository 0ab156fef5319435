package com.bratebex.network.repository

object PagingConstants {
    // Category products items keys
    const val PRODUCTS_REFRESH_KEY = "refreshKey"
    /**
     * This is the template parameter filled with PRODUCTS_PER_PAGE when the next product link is
     * built.
     */
    const val PRODUCTS_PER_PAGE_PARAM_KEY = "productsPerPage"
    const val PRODUCTS_PREFETCH_DISTANCE = 5

    // Blocks page keys
    const val BLOCKS_INITIAL_KEY = 0

    const val BLOCKS_PREFETCH_DISTANCE = 3

    /**
     * [INITIAL_PREPOPULATED_BLOCKS_COUNT] specifies how many blocks make up the first page,
     * the rest of received blocks will be loaded with Multi-Partial Request.
     */
    const val INITIAL_PREPOPULATED_BLOCKS_COUNT = 2

    /**
     * Each request after the first page asks for at most this many block ids.
     */
    const val BLOCK_IDS_PER_MULTI_PARTIAL_REQUEST = 3

    // Blocks items keys for product blocks
    const val PRODUCTS_PER_PAGE = 5
}
