/*
 * Extensions that pass a Link's templatedHref, optionally with arguments, to Link.expandTemplate.
 */
package com.bratebex.network

fun Link.getUrl() = Link.expandTemplate(templatedHref)
fun Link.getExpandedLink(arguments: Map<String, Any?>) = Link.expandTemplate(templatedHref, arguments)
