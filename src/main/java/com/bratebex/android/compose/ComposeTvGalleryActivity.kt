/*
 * Activity whose whole UI is GalleryContent.screen, hosted in a ComposeHostView. onCreate passes
 * that content and the default layout params to setContent. setContent either refreshes a host
 * view already in the content frame or builds a new one. For a new one, it first attaches this
 * activity to the decor view wherever a lookup finds nothing, then installs the view with
 * setContentView.
 */
package com.bratebex.android.compose

import activity.ComponentHostActivity

import android.os.Bundle
import android.view.ViewGroup

import androidx.lifecycle.C0
import androidx.lifecycle.D0_2
import androidx.lifecycle.E0_2

import com.google.android.gms.internal.measurement.d0_2

import gallery.GalleryContent

import layout.ContentLayout

import runtime.ComposableContent

import seq.SequenceBuilders
import seq.SequenceOps

import ui.ComposeHostView

import viewtree.ParentStep
import viewtree.TagOwnerLookup
import viewtree.ViewTreeOwners

class ComposeTvGalleryActivity : ComponentHostActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val content: ComposableContent = GalleryContent.screen
        val layoutParams = ContentLayout.DEFAULT_PARAMS
        setContent(content, layoutParams)
    }

    /**
     * Reuses the compose view already in the content frame, or adds a new one
     * and sets the view tree owners on the decor view.
     */
    private fun setContent(
        content: ComposableContent,
        layoutParams: ViewGroup.LayoutParams
    ) {
        // getChildAt(0) is null for an empty frame, and `as?` yields null for any other view type;
        // both cases go to the else branch.
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
            .getChildAt(0) as? ComposeHostView
        if (existingView != null) {
            // Both branches clear the parent composition context before setting content, so a
            // reused view and a new one are set up the same way.
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
        } else {
            val composeView = ComposeHostView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)

            val decorView = window.decorView
            // Each of these three checks attaches `this` only when its lookup on the decor view
            // returns null, so values already present are left in place.
            if (C0.a(decorView) == null) {
                C0.b(decorView, this)
            }
            if (SequenceOps.firstValueOrNull(
                    SequenceOps.mapNotNullValues(SequenceBuilders.generateChain(D0_2.b, decorView), E0_2.b)
                ) == null
            ) {
                d0_2.V(decorView, this)
            }
            // Builds a chain from decorView with ParentStep, maps each element with
            // TagOwnerLookup, and keeps the first non-null result.
            if (SequenceOps.firstValueOrNull(
                    SequenceOps.mapNotNullValues(
                        SequenceBuilders.generateChain(ParentStep.INSTANCE, decorView),
                        TagOwnerLookup.INSTANCE
                    )
                ) == null
            ) {
                ViewTreeOwners.attach(decorView, this)
            }

            // Runs after the owner checks, so the decor view is prepared before the new host view
            // is added.
            setContentView(composeView, layoutParams)
        }
    }
}
