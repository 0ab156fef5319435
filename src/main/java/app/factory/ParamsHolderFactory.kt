/*
 * Builds ParamsHolder instances from their two arguments; the companion holds one shared default
 * factory that calls the constructor.
 */
package app.factory

import app.callback.CallbackHolder

interface ParamsHolderFactory {

    fun create(args0: SendEmailComposables, args1: CallbackHolder): ParamsHolder

    companion object {

        /**
         * Shared default factory instance.
         */
        val defaultFactory = ParamsHolder.DefaultFactory()
    }
}
