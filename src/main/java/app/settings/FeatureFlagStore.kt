/*
 * Stores and reads feature flag values by flag, with the value type passed as a KClass.
 */
package app.settings

import com.bratebex.utility.feature_toggling.FeatureFlag
import kotlin.reflect.KClass

interface FeatureFlagStore {
  fun <T : Any> get(
    featureFlag: FeatureFlag,
    clazz: KClass<T>
  ): T?
  fun <T : Any> put(
    featureFlag: FeatureFlag,
    value: T?,
    clazz: KClass<T>
  )
}
