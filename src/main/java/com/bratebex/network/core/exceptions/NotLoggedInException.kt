package com.bratebex.network.core.exceptions

/**
 * Has no message or cause, so callers can only match on its type.
 */
public class NotLoggedInException : Exception()
