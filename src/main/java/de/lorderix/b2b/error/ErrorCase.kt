package de.lorderix.b2b.error

/**
 * Also holds the cases of de.lorderix.b2b.constant.ErrorCase that Context.getRetrofitError maps
 * (LOGIN to REGISTER below); callers use this one.
 */
enum class ErrorCase {
    PRODUCT_SEARCH,
    PRODUCT,
    SPARE_PART,
    PRODUCT_FAMILIES,
    CATEGORIES,
    PRODUCT_GROUPS,
    CLASSIFICATIONS,
    LOYALTY,
    NEWS,
    CUSTOMER_SEARCH,
    CUSTOMER_REGISTRATION,
    CUSTOMER,
    CONTACT_PERSON_CREATION,
    CONTACT_PERSON,
    CONTACT_PERSON_UPDATE,
    USERS_PUBLIC_FUNCTION,
    NOTIFICATIONS_CATEGORY,
    PRIVACY,
    USER_UPDATE,
    IMPRINT,
    SUPPORT,
    PERMISSIONS,
    PDF_READER,
    LOGIN,
    ACTIVATE,
    REQUEST_PASSWORD_RESET,
    RESET_PASSWORD,
    REGISTER
}
