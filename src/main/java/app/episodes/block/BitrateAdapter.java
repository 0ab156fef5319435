/*
 * Adapts a list of quality labels for a selection list, in which the row at selectedPosition shows
 * a checked mark and every other row an unchecked one. getView inflates a row only when no view is
 * recycled. It caches the row's views and both check animations in a BitrateViewHolder stored as
 * the view's tag. On reuse it only rebinds the label, and when the row's selection has changed it
 * swaps in and starts the matching animation.
 */
package app.episodes.block;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

import strings.StringReplacer;

public final class BitrateAdapter extends BaseAdapter {

    public List<String> items;
    /**
     * Index of the row drawn as selected; each getView compares its position to it, so a change
     * shows when rows are next bound.
     */
    public int selectedPosition;

    public static final class BitrateViewHolder {
        public View layout;
        public TextView qualityText;
        public AppCompatImageView checkmark;
        /**
         * Selection the row displayed when it was last bound; compared with the new state to
         * decide whether to animate.
         */
        public boolean selected;
        public AnimatedVectorDrawableCompat checkedIcon;
        public AnimatedVectorDrawableCompat uncheckedIcon;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        View v = convertView;
        boolean selectionState = selectedPosition == position;

        final Context context = parent.getContext();
        BitrateViewHolder holder;
        if (v == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            v = layoutInflater.inflate(LayoutIds.download_bitrate_selection_item, parent, false);

            holder = new BitrateViewHolder();

            holder.checkedIcon = AnimatedVectorDrawableCompat.create(
                    context, DrawableIds.vector_animation_check_white);

            holder.uncheckedIcon = AnimatedVectorDrawableCompat.create(
                    context, DrawableIds.vector_animation_uncheck_white);

            holder.layout = v.findViewById(ViewIds.download_bitrate_item_layout);
            holder.qualityText = v.findViewById(ViewIds.download_bitrate_item_quality);
            holder.checkmark = v.findViewById(ViewIds.download_bitrate_item_checkmark);
            holder.selected = selectionState;
            holder.checkmark.setImageDrawable(
                    holder.selected ? holder.checkedIcon : holder.uncheckedIcon);
            AnimatedVectorDrawableCompat icon = holder.selected ? holder.checkedIcon : holder.uncheckedIcon;
            if (icon != null) {
                icon.start();
            }

            v.setTag(holder);
        } else {
            holder = (BitrateViewHolder) v.getTag();
        }

        holder.qualityText.setText(StringReplacer.capitalize(String.valueOf(items.get(position))));

        // XOR is true only when the stored and new states differ; for example, stored true and new
        // false sets and starts the uncheck animation. Equal states leave the icon alone, so a
        // recycled row does not replay its animation.
        if (holder.selected ^ selectionState) {
            // Update the animation
            holder.selected = selectionState;
            holder.checkmark.setImageDrawable(
                    holder.selected ? holder.checkedIcon : holder.uncheckedIcon);
            AnimatedVectorDrawableCompat icon = holder.selected ? holder.checkedIcon : holder.uncheckedIcon;
            if (icon != null) {
                icon.start();
            }
        }

        return v;
    }
}
