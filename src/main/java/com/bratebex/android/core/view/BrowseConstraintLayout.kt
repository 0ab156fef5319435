/*
 * A ConstraintLayout that lets a host handle key events its children leave unhandled, and lets a
 * listener decide whether focus may enter its descendants. Each key event goes through the normal
 * dispatch first. Only when that returns false is onDispatchKeyListener asked, with the root view
 * passed as the source.
 */
package com.bratebex.android.core.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

class BrowseConstraintLayout(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    var onDispatchKeyListener : View.OnKeyListener? = null
    var listener: BrowseListener? = null
    var onChildFocusListener: OnChildFocusListener? = null

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val dispatchKeyEvent = super.dispatchKeyEvent(event)
        if (event == null) return dispatchKeyEvent

        onDispatchKeyListener?.takeUnless { dispatchKeyEvent }?.let {
            return it.onKey(rootView, event.keyCode, event)
        }

        return dispatchKeyEvent
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // With no listener, or a listener returning false, focus does not enter the descendants by
        // this route.
        return listener?.onRequestFocusInDescendants(direction, previouslyFocusedRect) == true
    }

    interface BrowseListener {
        fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean
    }
    interface OnChildFocusListener
}
