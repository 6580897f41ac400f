/*
 * Defines the preference names, and each one's key() builds its storage key from the constant name
 * plus any parameters, joined with underscores. Some keys ignore the parameters and others need
 * one or two.
 */
package de.lorderix.b2b.misc

/**
 * Preference keys.
 */
enum class Preferences {
    LOGGED_IN {
        override fun key(vararg params: String) = name
    },

    READ_NEWS_IDS {
        override fun key(vararg params: String) = name
    },

    CHECKLIST {
        // For example, CHECKLIST.key("a", "b") gives "CHECKLIST_a_b". Passing fewer than two
        // parameters throws an out-of-bounds exception, and any extra parameters are ignored.
        override fun key(vararg params: String) = "${name}_${params[0]}_${params[1]}"
    },

    PRODUCT_DOWNLOAD_IDS {
        override fun key(vararg params: String) = "${name}_${params[0]}"
    },

    PRODUCT_OFFLINE_DATA {
        override fun key(vararg params: String) = "${name}_${params[0]}"
    },

    FAVORITES {
        override fun key(vararg params: String) = name
    },

    WATCHLIST_IDS {
        override fun key(vararg params: String) = name
    },

    WATCHLIST_NAME {
        override fun key(vararg params: String) = "${name}_${params[0]}"
    },

    WATCHLIST_DATE {
        override fun key(vararg params: String) = "${name}_${params[0]}"
    },

    WATCHLIST_PRODUCT_IDS {
        override fun key(vararg params: String) = "${name}_${params[0]}"
    };

    /**
     * Returns the key for the corresponding preference.
     */
    abstract fun key(vararg params: String): String
}
