package app.factory

import app.callback.CallbackHolder

class ParamsHolder(
    val args0: SendEmailComposables,
    val args1: CallbackHolder
) {

    /**
     * Default [ParamsHolderFactory] that creates instances through the constructor.
     */
    class DefaultFactory : ParamsHolderFactory {
        override fun create(args0: SendEmailComposables, args1: CallbackHolder): ParamsHolder =
            ParamsHolder(args0, args1)
    }
}
