/*
 * Fills a program cell from a VPProgram. The root image is chosen by the program's availability
 * and the user's offline-image setting; the channel logo and three text views are then bound
 * through ProgramTextBinder. setProgram and invalidateAll set bits in dirtyFlags and request a
 * rebind, and executeBindings reads and clears those bits under the object's lock before binding.
 * Bit 1 marks a new program and bit 2 a full invalidation.
 */
package app.databinding2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.ProgramTextBinder;
import app.image.ImageLayout;
import app.image.ImageLoader;
import app.image.ImageTarget;
import app.image.ImageUrlBuilder;
import app.programs.ProgramStatus;
import app.resources.ViewIds;
import app.settings.UserSettings;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.RequestCreator;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

public final class ProgramCellBindingImpl extends ProgramCellBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.channel_list_guideline, 6);
    }
    // dirty flags
    public long dirtyFlags;

    /**
     * dirtyFlags starts at 0 and this constructor does not call invalidateAll, so
     * hasPendingBindings reports false until setProgram or invalidateAll runs.
     */
    public ProgramCellBindingImpl(View root, ImageView programImage, TextView programTitle, TextView cellProgramItemImage, TextView channelIcon, ConstraintLayout channelListGuideline, DataBindingComponent bindingComponent, ShapeableImageView programRoot) {
        super(root, programImage, programTitle, cellProgramItemImage, channelIcon, channelListGuideline,
                bindingComponent, programRoot);
    }

    @Override
    public final void setProgram(@Nullable VPProgram program) {
        this.program = program;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final VPProgram program = this.program;

        // A null program skips every view, so each view keeps whatever it showed before.
        if ((dirtyFlags & 3) != 0 && program != null) {
            final ShapeableImageView programRoot = this.programRoot;

            final String programUrl;
            final int imageType;

            // Unavailable programs use the channel's nonplayable image and get type 0. Type 0
            // later forces the plain scaled load, whatever the offline setting.
            if (ProgramStatus.isUnavailable(program)) {
                imageType = 0; // Nonplayable
                programUrl = program.getChannel().getNonplayableContentImageUrl();
            } else {
                imageType = 1; // Normal
                programUrl = program.getImageUrl();
            }

            // TextUtils.isEmpty is true for null as well as for an empty string. A missing URL
            // leaves the root image untouched, while the logo and the texts are still bound.
            if (!TextUtils.isEmpty(programUrl)) {
                // Example: an available program with offline images enabled takes this branch. An
                // unavailable program, or a disabled setting, falls to loadWithScale below.
                if (imageType != 0 && !UserSettings.getInstance(programRoot.getContext()).offlineImagesDisabled) {
                    final ImageLoader loader = ImageLoader.getInstance();
                    final String offlineImageUrl = ProgramTextBinder.resolveImageUrl(programRoot.getContext(), programUrl);
                    final Context context = programRoot.getContext();
                    final String onlineImageUrl = ImageUrlBuilder.buildSizedUrl(context, programUrl, ImageLayout.LANDSCAPE_FULLSCREEN);

                    // The old bitmap is cleared first, so if either derived URL turns out empty
                    // the cell shows no image instead of the one from its previous binding.
                    programRoot.setImageBitmap(null);

                    if (!TextUtils.isEmpty(offlineImageUrl) && !TextUtils.isEmpty(onlineImageUrl)) {
                        // This request is served from Picasso's cache only
                        final RequestCreator request = loader.getPicasso().load(offlineImageUrl);
                        request.networkPolicy(NetworkPolicy.OFFLINE);
                        // The cache-only request loads the offline URL, and ImageTarget receives
                        // the sized online URL together with the loader and the root view.
                        request.into(new ImageTarget(context, loader, onlineImageUrl, programRoot));
                    }
                } else {
                    ImageLoader.getInstance().loadWithScale(programRoot, programUrl,
                            ImageLayout.LANDSCAPE_FULLSCREEN);
                }
            }

            final ImageView programImage = this.programImage;
            ImageLoader.getInstance().loadUrl(programImage, program.getChannel().getParsedImageLogoUrl());

            final TextView programTitle = this.programTitle;
            ProgramTextBinder.bindTitle(programTitle, program);
            final TextView cellProgramItemImage = this.cellProgramItemImage;
            ProgramTextBinder.bindStartTime(cellProgramItemImage, program);
            final TextView channelIcon = this.channelIcon;
            ProgramTextBinder.bindInfoLabel(channelIcon, program);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 74, the id setProgram passes to notifyPropertyChanged, is handled; any other id
        // returns false.
        if (74 == variableId) {
            setProgram((VPProgram) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

}
