package app.data.holder

import com.google.common.collect.o_2

class ItemsHolder {
    /**
     * Stays null until assigned, so every reader must handle null.
     */
    var items: o_2? = null
}
