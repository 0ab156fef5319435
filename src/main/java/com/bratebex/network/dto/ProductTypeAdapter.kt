/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.bratebex.network.dto

class ProductTypeAdapter
