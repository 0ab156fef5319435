/*
 * Holds the state behind the notification fragment and rebuilds the list of notifications to show.
 * updateNotifications merges the fetched items with the bus message's items, drops any already in
 * the shared EvbeViaItemStore, and then, if a listener fragment is set, fills its adapter and
 * posts a visibility change. The listener is not parcelled, so a restored model has none until it
 * is set again.
 */
package com.bratebex.android.vc2.fragment.evbevia.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.bratebex.android.vc2.fragment.evbevia.bus.VPEvbeViaBusMessage
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem
import com.bratebex.tracking.dto.VPTrackingMessageDto
import app.logging2.AppLog
import app.evbevia.ui.EvbeViaFragment
import app.evbevia.ui.VisibilityRunnable
import app.executor.TrackingFacade

class VPEvbeViaFragmentModel : Parcelable {
    val items: MutableList<VPEvbeViaItem?>
    val notifications: MutableList<VPEvbeViaItem?>
    var pollingInterval = 60000L
    var busMessage: VPEvbeViaBusMessage?
    var listener: EvbeViaFragment?

    constructor() {
        items = ArrayList()
        notifications = ArrayList()
        busMessage = null
        listener = null
    }

    /**
     * Reads in the same order writeToParcel writes: bus message, polling interval, items,
     * notifications. A null typed list becomes empty.
     */
    private constructor(`in`: Parcel) {
        items = ArrayList()
        notifications = ArrayList()
        busMessage = null
        listener = null
        busMessage = `in`.readParcelable(VPEvbeViaBusMessage::class.java.classLoader)
        pollingInterval = `in`.readLong()
        items += `in`.createTypedArrayList(VPEvbeViaItem.CREATOR)
                .orEmpty()
        notifications += `in`.createTypedArrayList(VPEvbeViaItem.CREATOR)
                .orEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    fun updateNotifications(context: Context) {
        // Creates the shared store on the first call. Later calls reuse it and ignore the context.
        if (EvbeViaItemStore.Companion.instance == null) {
            EvbeViaItemStore.Companion.instance = EvbeViaItemStore(context)
        }
        val store = EvbeViaItemStore.Companion.instance
        // Cleared first so each call rebuilds the list rather than appending. For example, items
        // [A,B], store [B] and bus items [C] give [A,C].
        notifications.clear()

        // Add items that are not in the local storage
        notifications += items
                .filter { !store!!.items.contains(it) }
                .toList()
        if (busMessage != null) {
            notifications += busMessage!!.items
                    .orEmpty()
                    .filter { !store!!.items.contains(it) }
                    .toList()
        }
        if (listener != null) {
            val fragment = listener!!
            AppLog.warnTagged("a", "onNotifierFragmentModelChanged(): " + fragment.model)
            // What gets shown is read from the fragment's model, not from this object's
            // notifications field.
            val modelNotifications = fragment.model!!.notifications
            // With nothing to show, only a hiding VisibilityRunnable is posted, and the adapter
            // keeps its old items.
            if (modelNotifications.isEmpty()) {
                val visibilityController = fragment.presenter
                visibilityController.handler.post(VisibilityRunnable(visibilityController, false, fragment.view))
                return
            }
            for (item in modelNotifications) {
                // Track items the adapter is not showing yet
                if (!fragment.adapter.items.contains(item) && item != null) {
                    val id = item.id
                    val dto = VPTrackingMessageDto(
                            id,
                            listOf(VPTrackingMessageDto.MessageDisplayType.MODAL.type),
                            item.message,
                            id,
                            listOf(VPTrackingMessageDto.MessageServiceType.TECH_NOTIFIER.type)
                    )
                    TrackingFacade.trackMessageDisplayed(dto)
                }
            }
            val adapter = fragment.adapter
            // The adapter list is replaced wholesale, then shown, and the page listener is called
            // for the current page.
            adapter.items.clear()
            adapter.items.addAll(modelNotifications)
            adapter.notifyDataSetChanged()
            val visibilityController = fragment.presenter
            visibilityController.handler.post(VisibilityRunnable(visibilityController, true, fragment.view))
            fragment.pageChangeListener.onPageSelected(fragment.pager.currentItem)
        }
    }

    override fun toString(): String {
        return "VPEvbeViaFragmentModel{" + "mItems=" + items +
                ", mNotifications=" + notifications +
                ", mPollingInterval=" + pollingInterval +
                ", mBusMessage=" + busMessage +
                ", mListener=" + listener +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(busMessage, flags)
        dest.writeLong(pollingInterval)
        dest.writeTypedList(items)
        dest.writeTypedList(notifications)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VPEvbeViaFragmentModel?> =
                object : Parcelable.Creator<VPEvbeViaFragmentModel?> {
                    override fun createFromParcel(source: Parcel): VPEvbeViaFragmentModel? {
                        return VPEvbeViaFragmentModel(source)
                    }

                    override fun newArray(size: Int): Array<VPEvbeViaFragmentModel?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
