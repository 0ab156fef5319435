/*
 * Binds one subtitle-track row. displayName fills the text, and the Boolean selected shows or
 * hides the checkmark. The row, the checkmark and the text are marked selected when the track held
 * by the observed field matches this row's track by language code and by rule set. Setters and the
 * observable field only OR bits into dirtyFlags (0x1 field, 0x2 selected, 0x4 name, 0x8 track,
 * 0x10 full) and request a rebind. executeBindings snapshots and clears those bits under the lock
 * and reruns only the affected groups.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;

import java.util.Set;

public final class SubtitleTrackItemBinding extends SubtitleTrackBinding {
    /**
     * The initial -1 is replaced by 0x10 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout trackContainer;

    @NonNull
    public final AppCompatImageView selectedCheckmark;


    /**
     * mapBindings collects three tagged views and uses no id map. The private constructor lets
     * that one array feed both super, which needs the text view from slot 1, and the field
     * assignments.
     */
    public SubtitleTrackItemBinding(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        this(_root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
    }

    private SubtitleTrackItemBinding(View _root, DataBindingComponent _bindingComponent, Object[] os) {
        // Slot 0 is the row container, slot 1 the text view handed to the base class, and slot 2
        // the checkmark. The setTag(null) calls clear the binding tags used to find them.
        super( _bindingComponent, _root, (TextView) os[1]);
        this.trackContainer = (ConstraintLayout) os[0];
        this.trackContainer.setTag(null);
        this.selectedCheckmark = (AppCompatImageView) os[2];
        this.selectedCheckmark.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(_root);
        // Marks everything dirty so the first pass fills every view before any variable is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 6, 15, 88 and 103 map to selected, displayName, selectedTrackField and selectedTrack,
     * and any other id returns false. A value of the wrong class throws ClassCastException at the
     * cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (15 == variableId) {
            setDisplayName((String) variable);
        }
        else if (88 == variableId) {
            setSelectedTrackField((ObservableField<ContentMetadataModel.SubtitleTrack>) variable);
        }
        else if (103 == variableId) {
            setSelectedTrack((ContentMetadataModel.SubtitleTrack) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public final void setDisplayName(@Nullable String DisplayName) {
        this.mDisplayName = DisplayName;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public final void setSelectedTrackField(@Nullable ObservableField<ContentMetadataModel.SubtitleTrack> SelectedTrackField) {
        // Registers the field in observable slot 0. A later set() on the field then reaches
        // onFieldChange and re-marks 0x1 without this setter being called again.
        updateRegistration(0, SelectedTrackField);
        this.mSelectedTrackField = SelectedTrackField;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public final void setSelectedTrack(@Nullable ContentMetadataModel.SubtitleTrack SelectedTrack) {
        this.mSelectedTrack = SelectedTrack;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedTrackField((ObservableField<ContentMetadataModel.SubtitleTrack>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications, which are what a plain ObservableField set() sends, mark
     * the comparison group dirty and request a rebind.
     */
    private boolean onChangeSelectedTrackField(ObservableField<ContentMetadataModel.SubtitleTrack> selectedTrackField, int fieldId) {
        // 0 is the id of the "all properties" notification
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Bits that setters add while this pass runs stay in the field and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.mSelected;
        String displayName = this.mDisplayName;
        ObservableField<ContentMetadataModel.SubtitleTrack> selectedTrackField = this.mSelectedTrackField;
        ContentMetadataModel.SubtitleTrack selectedTrack = this.mSelectedTrack;

        boolean selectedTrackFieldGetLanguageCodeEqualsSelectedTrackLanguageCode = false;
        int safeUnboxSelectedSelectedCheckmarkViewVISIBLESelectedCheckmarkViewGONE = 0;
        String selectedTrackFieldGetLanguageCode = null;
        String selectedTrackLanguageCode = null;
        boolean selectedTrackRulesEqualsSelectedTrackFieldGetRules = false;
        boolean safeUnboxSelected = false;
        ContentMetadataModel.SubtitleTrack selectedTrackFieldGet = null;
        Set<ContentMetadataModel.SubtitleTrack.SubtitleRule> selectedTrackFieldGetRules = null;
        Set<ContentMetadataModel.SubtitleTrack.SubtitleRule> selectedTrackRules = null;

        // safeUnbox turns a null selected into false, so null or false makes the checkmark GONE
        // and true makes it VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {

                safeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x12L) != 0) {
                if(safeUnboxSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE
                safeUnboxSelectedSelectedCheckmarkViewVISIBLESelectedCheckmarkViewGONE = ((safeUnboxSelected) ? (View.VISIBLE) : (View.GONE));
        }
        // The comparison group reruns when the field, the track or everything changes (0x19). The
        // match is false when the field is null, when the field's value is null, or when that
        // track's language code is null. It is also false when selectedTrack is null, because
        // String.equals(null) is false.
        if ((dirtyFlags & 0x19L) != 0) {



                if (selectedTrackField != null) {
                    // read selectedTrackField.get()
                    selectedTrackFieldGet = selectedTrackField.get();
                }
                if (selectedTrack != null) {
                    // read selectedTrack.languageCode
                    selectedTrackLanguageCode = selectedTrack.getLanguageCode();
                }

            if (selectedTrackFieldGet != null) {
                // read selectedTrackField.get().languageCode
                selectedTrackFieldGetLanguageCode = selectedTrackFieldGet.getLanguageCode();
            }

                // read selectedTrackField.get().getLanguageCode().equals(selectedTrack.getLanguageCode())
                selectedTrackFieldGetLanguageCodeEqualsSelectedTrackLanguageCode = (selectedTrackFieldGetLanguageCode != null ? selectedTrackFieldGetLanguageCode.equals(selectedTrackLanguageCode) : false);
            // 0x100 is set in the local copy only when the language codes match, and it gates the
            // rule comparison below. Otherwise 0x80 is set and the row stays unselected.
            if((dirtyFlags & 0x19L) != 0) {
                if(selectedTrackFieldGetLanguageCodeEqualsSelectedTrackLanguageCode) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        boolean selectedTrackFieldGetLanguageCodeEqualsSelectedTrackLanguageCodeSelectedTrackRulesEqualsSelectedTrackFieldGetRules = false;

        // Rules are compared only after a language match, using Set.equals, so element order does
        // not matter. Example: both tracks with code en and the same two rules give true. The same
        // code with one extra rule gives false, and so does a null rule set on selectedTrack.
        if ((dirtyFlags & 0x100L) != 0) {

                if (selectedTrack != null) {
                    // read selectedTrack.rules
                    selectedTrackRules = selectedTrack.getRules();
                }
                if (selectedTrackFieldGet != null) {
                    // read selectedTrackField.get().rules
                    selectedTrackFieldGetRules = selectedTrackFieldGet.getRules();
                }

                // read selectedTrack.getRules().equals(selectedTrackField.get().getRules())
                selectedTrackRulesEqualsSelectedTrackFieldGetRules = (selectedTrackRules != null ? selectedTrackRules.equals(selectedTrackFieldGetRules) : false);

                // read languageCode equality && rules equality
                selectedTrackFieldGetLanguageCodeEqualsSelectedTrackLanguageCodeSelectedTrackRulesEqualsSelectedTrackFieldGetRules = (selectedTrackFieldGetLanguageCodeEqualsSelectedTrackLanguageCode) && (selectedTrackRulesEqualsSelectedTrackFieldGetRules);
        }
        // One match result sets the selected state on all three views. This is separate from the
        // checkmark's visibility, which follows only the selected Boolean.
        if ((dirtyFlags & 0x19L) != 0) {

            this.trackContainer.setSelected(selectedTrackFieldGetLanguageCodeEqualsSelectedTrackLanguageCodeSelectedTrackRulesEqualsSelectedTrackFieldGetRules);
            this.selectedCheckmark.setSelected(selectedTrackFieldGetLanguageCodeEqualsSelectedTrackLanguageCodeSelectedTrackRulesEqualsSelectedTrackFieldGetRules);
            this.textView.setSelected(selectedTrackFieldGetLanguageCodeEqualsSelectedTrackLanguageCodeSelectedTrackRulesEqualsSelectedTrackFieldGetRules);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.selectedCheckmark.setVisibility(safeUnboxSelectedSelectedCheckmarkViewVISIBLESelectedCheckmarkViewGONE);
        }
        // The text is rewritten only when the name or everything changed (0x14).
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.textView, displayName);
        }
    }
}
