package de.lorderix.b2b.user

/** the current state of the user account */
enum class UserRole {
    /** the user's account hasn't been created with the CRM just yet */
    CRM_REGISTRATION,

    /** the user registered with keycloak login credentials only */
    KEYCLOAK_REGISTRATION,

    /** user account and customer account created but not activated */
    LOYALTY_UNVERIFIED,

    /** regular user account with an activated customer account */
    LOYALTY_APPROVED,

    /** regular user account with an activated customer account; customer waiting for approval */
    LOYALTY_WAITING_FOR_APPROVAL,
}
