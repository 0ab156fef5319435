/*
 * Groups five key instances, each built by the same generic factory with a different type
 * argument.
 */
package http.content

internal object AttributeKeys {
    val requestAttributeKey = cj.a_2<zi.d_2>()
    val responseAttributeKey = cj.a_2<zi.d_2>()

    internal val clientAttributeKey = cj.a_2<aj.c_2>()

    val objectAttributeKey = cj.a_2<Any>()

    val pluginAttributeKey = cj.a_2<aj.c_2>()
}
