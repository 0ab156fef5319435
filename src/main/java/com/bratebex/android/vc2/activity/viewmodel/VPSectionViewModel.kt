/*
 * Passes SectionManager's section stream to the UI as LiveData holding an ArrayList.
 */
package com.bratebex.android.vc2.activity.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import app.pagecache.SectionManager

class VPSectionViewModel: ViewModel() {
    val sections : LiveData<ArrayList<*>> by lazy {
        val dataSource = SectionManager.sectionsObservable
        // Each emitted value is cast to ArrayList.
        Transformations.map(dataSource, {it as ArrayList<*> })
    }
}
