package app.productpage

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the block adapters (product lists, featureboxes, section navigation): a RecyclerView
 * adapter built for a context.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder>(context: Context?) : RecyclerView.Adapter<VH>()
