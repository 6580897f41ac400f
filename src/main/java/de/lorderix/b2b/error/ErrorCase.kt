package de.lorderix.b2b.error

/**
 * Same name as de.lorderix.b2b.constant.ErrorCase; the import decides which one a file uses.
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
    PDF_READER
}
