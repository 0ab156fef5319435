/*
 * Named Gson TypeToken subclass whose captured type argument is Any.
 */
package com.bratebex.extensions

import com.google.gson.reflect.TypeToken

class FromTypedJsonTypeToken : TypeToken<Any>()
