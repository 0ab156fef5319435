/*
 * Subclasses Gson's TypeToken so the PlayResponseError type can be handed to Gson at runtime.
 */
package com.bratebex.android.features.player

import com.google.gson.reflect.TypeToken
import com.bratebex.network.features.play.data.PlayResponseError

class HandleAuthorizationErrorTypeToken : TypeToken<PlayResponseError>()
