/*
 * Keeps feature flags in SharedPreferences under each flag's key and supports only Boolean values,
 * logging every read and write as a warning.
 */
package app.settings

import android.content.SharedPreferences
import app.logging2.AppLog
import com.bratebex.utility.feature_toggling.FeatureFlag
import kotlin.reflect.KClass

class SharedPreferencesFeatureFlagStore constructor(
  val preferences: SharedPreferences
): FeatureFlagStore  {
  override fun <T : Any> get(featureFlag: FeatureFlag, clazz: KClass<T>): T? {
      AppLog.warn("get(${featureFlag.key}) called with: featureFlag = [$featureFlag], clazz = [$clazz]", null)
      when(clazz){
          Boolean::class -> {
              AppLog.warn("getBooleanFor:[${featureFlag.key}}]", null)
              // An unset key yields the flag's defaultValue, and the cast to T holds because clazz
              // is Boolean here.
              return preferences.getBoolean(featureFlag.key, featureFlag.defaultValue) as T
          }
          else -> {
              // Any non-Boolean type reads as null rather than throwing, unlike put.
              return null
          }
      }
  }

  override fun <T : Any> put(featureFlag: FeatureFlag, value: T?, clazz: KClass<T>) {
      val isBoolean = (clazz == Boolean::class)
      AppLog.warn("put() called with: featureFlag = [$featureFlag], value = [$value], clazz = [$clazz], isBoolean[$isBoolean]", null)

      when (clazz) {
          Boolean::class -> {
              AppLog.warn("else called no clazz type match", null)
              val editor = preferences.edit()
            value?.let {
              // A null value skips this block, so nothing is written for it.
              val booleanValue = value as Boolean
              AppLog.warn("boolValue:[${featureFlag.key}][${booleanValue}]", null)

              editor.putBoolean(featureFlag.key,  booleanValue)
            }
            // commit writes synchronously on the calling thread, even when nothing was put.
            editor.commit()
          }
          else -> {
              AppLog.warn("else called no clazz type match", null)
              // Non-Boolean types are rejected before any editor is created, so nothing is
              // written.
              throw IllegalArgumentException("Invalid data type")
          }
      }


      AppLog.warn("finish put() called with: featureFlag = [$featureFlag], value = [$value], clazz = [$clazz]", null)

  }

}
