package com.bratebex.network.core.utils

/**
 * A model that needs a further step after Gson has read it.
 */
public interface PostProcessable {
    /**
     * PostProcessingAdapterFactory calls this right after Gson reads the instance.
     */
    public fun postProcess()
}
