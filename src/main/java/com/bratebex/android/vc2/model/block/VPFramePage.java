package com.bratebex.android.vc2.model.block;

import androidx.annotation.Nullable;

import app.content.Page;
import app.frame.VPFrame;

/**
 * One frame of a featurebox and, once loaded, the page its first action links to.
 */
public final class VPFramePage {
    private final VPFrame frame;
    @Nullable
    private Page page;

    public VPFramePage(VPFrame frame) {
        this.frame = frame;
    }

    public VPFrame getFrame() {
        return frame;
    }

    @Nullable
    public Page getPage() {
        return page;
    }

    public void setPage(@Nullable Page page) {
        this.page = page;
    }
}
