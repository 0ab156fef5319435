package com.bratebex.network.core.exceptions

import com.bratebex.network.Link

/**
 * Has no message or cause, so callers can only match on its type. A page that asked for login
 * hands on its login, device-authorization and geolocation links (each may be null).
 */
public class NotLoggedInException(
    val loginLink: Link? = null,
    val deviceAuthorizationLink: Link? = null,
    val geolocationLink: Link? = null
) : Exception()
