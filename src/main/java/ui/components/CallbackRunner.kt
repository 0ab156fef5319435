package ui.components

import app.tvgrid.RalraVikFragment
import handles.PropertyHandle
import hosts.ComponentFactory
import hosts.ComponentHost

/**
 * kind 0 runs target as a nullable lambda, 1 builds from a ComponentHost, and any other value
 * expects a RalraVikFragment.
 */
class CallbackRunner(private val target: Any, private val kind: Int) : () -> Any {
  override fun invoke(): Any = when (kind) {
    0 -> {
      (target as (() -> Unit)?)?.invoke()
      Unit
    }
    1 -> {
      val host = target as ComponentHost
      @Suppress("UNCHECKED_CAST")
      ComponentFactory.create(host, host.properties.value as Array<PropertyHandle>)
    }
    else -> (target as RalraVikFragment).requireParentFragment()
  }
}
