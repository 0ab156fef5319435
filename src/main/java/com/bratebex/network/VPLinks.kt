package com.bratebex.network

/**
 * Both expand templatedHref; getUrl passes no arguments.
 */
fun Link.getUrl() = Link.expandUrl(templatedHref)
fun Link.getExpandedLink(arguments: Map<String, Any?>) = Link.expandUrl(templatedHref, arguments)
