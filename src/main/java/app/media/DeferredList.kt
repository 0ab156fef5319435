package app.media

/**
 * A list whose items come from [suppliers], each returning a List; SwitchInvoker (kind 3) gathers
 * them once and then drops the suppliers.
 */
class DeferredList(var suppliers: List<() -> Any?>)
