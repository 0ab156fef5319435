/*
 * An open Fragment subclass that adds no behavior, for subclasses to extend.
 */
package com.bratebex.android.core.platform

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
