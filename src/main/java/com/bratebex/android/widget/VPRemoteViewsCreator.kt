/*
 * Gives each list binding a BrinoFenViewsFactory built from the application context and the
 * binding intent.
 */
package com.bratebex.android.widget

import android.content.Intent
import android.widget.RemoteViewsService

class VPRemoteViewsCreator : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return BrinoFenViewsFactory(applicationContext, intent)
    }
}
