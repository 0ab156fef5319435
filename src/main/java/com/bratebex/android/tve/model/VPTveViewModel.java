/*
 * Holds the state of a TV guide screen: the paged channel list, the selected channel and program,
 * per-channel state, and a UI state that moves between loading, playing and channel-list variants.
 * Program lookups go through programLoader and read the current LiveData values directly instead
 * of observing them, so they see only what has already been loaded. Selection is written with
 * setValue, but UI state and channel-list visibility are written with postValue, so reading
 * uiState right after an update can still return the previous state.
 */
package com.bratebex.android.tve.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.paging.PagedList;
import android.graphics.Point;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;
import com.bratebex.logging.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.IterableUtils;

public class VPTveViewModel extends ViewModel {
    public MutableLiveData<VPProgram> selectedProgram = new MutableLiveData<>();
    public MutableLiveData<VPChannel> selectedChannel = new MutableLiveData<>();
    /**
     * Both indices stay -1 until selectProgram stores a position, so the first selection of a real
     * program always counts as a change.
     */
    public int selectedChannelIndex = -1;
    public int selectedProgramIndex = -1;
    /**
     * Keyed by channel guid and filled lazily by getChannelLiveData.
     */
    public Map<String, MutableLiveData<ChannelState>> channelLiveDataMap = new HashMap<>();
    public MutableLiveData<Boolean> channelListVisible;
    public LiveData<PagedList<VPChannel>> channels;
    public LiveData<TveEvent> channelPrograms;
    public LiveData<TveEvent> programGuide;
    /**
     * Read and then cleared by restorePendingUiState; null means there is nothing to restore.
     */
    public UiState pendingUiState;
    public ProgramLoader programLoader = new DefaultProgramLoader();
    public MutableLiveData<UiState> uiState = new MutableLiveData<>();
    public LiveData<Runnable> pendingActions;

    /**
     * uiState starts as LOADING and the channel list as visible. channels, channelPrograms,
     * programGuide and pendingActions start with no value, so channels must hold a list before any
     * index lookup.
     */
    public VPTveViewModel() {
        this.uiState.setValue(UiState.LOADING);
        this.channelListVisible = new MutableLiveData<>();
        this.channelListVisible.setValue(true);
        this.channels = new MutableLiveData<>();
        this.channelPrograms = new MutableLiveData<>();
        this.programGuide = new MutableLiveData<>();
        this.pendingActions = new MutableLiveData<>();
    }

    /**
     * The entry is created with a fresh ChannelState on the first request only, so repeated calls
     * for the same guid return the same LiveData and its observers share one state.
     */
    public final LiveData<ChannelState> getChannelLiveData(VPChannel channel) {
        String guid = channel.getGuid();
        if (!this.channelLiveDataMap.containsKey(guid)) {
            MutableLiveData<ChannelState> _ld = new MutableLiveData<>();
            _ld.setValue(new ChannelState());
            this.channelLiveDataMap.put(guid, _ld);
        }
        return this.channelLiveDataMap.get(guid);
    }

    /**
     * Returns null only when position is at or past the end of the current list; e.g. with 10
     * channels, position 10 gives null and position 9 gives the last channel.
     */
    public final VPChannel getChannelAt(int position) {
        if (position < this.channels.getValue().size()) {
            return this.channels.getValue().get(position);
        }
        return null;
    }

    /**
     * Returns null when the channel is missing or when programIndex is at or past that channel's
     * program count.
     */
    public final VPProgram getProgramAt(int channelIndex, int programIndex) {
        VPChannel channel = getChannelAt(channelIndex);
        if (channel == null) {
            return null;
        }
        PagedList<VPProgram> programs = this.getProgramsForChannel(channel);
        if (programIndex < programs.size()) {
            return programs.get(programIndex);
        }
        return null;
    }

    public final LiveData<ProgramList<VPProgram>> getProgramsLiveData(VPChannel channel) {
        return this.programLoader.loadPrograms(channel);
    }

    /**
     * Reads the loader's current ProgramList and then its programs value synchronously, so both
     * must already hold values when this is called.
     */
    public final PagedList<VPProgram> getProgramsForChannel(VPChannel channel) {
        Logger.log(3, "VPCellTveViewModel", "getProgramsForChannel() called with: channel = [" + channel.getTitle() + "]");
        return (PagedList<VPProgram>) this.programLoader.loadPrograms(channel).getValue().programs.getValue();
    }

    /**
     * Unlike getProgramAt, this does no null or range check on either index.
     */
    public final VPProgram getProgramAtIndex(int channelIndex, int programIndex) {
        return (VPProgram) getProgramsForChannel(getChannelAt(channelIndex)).get(programIndex);
    }

    // x is the program index within its channel, y is the channel index
    public final Point getProgramPosition(VPProgram program) {
        // Channel and program are matched by guid rather than by reference. For example, a channel
        // at list index 3 whose programs hold the guid at index 1 gives Point(1, 3), and a guid
        // that is absent from its channel gives -1 for x.
        String channelGuid = program.getChannel().getGuid();
        String programGuid = program.getGuid();
        List<VPChannel> channels = this.channels.getValue();
        VPChannel channel = IterableUtils.find(channels, candidate -> candidate.getGuid().equals(channelGuid));
        return new Point(IterableUtils.indexOf(getProgramsForChannel(channel), candidate -> candidate.getGuid().equals(programGuid)), channels.indexOf(channel));
    }

    /**
     * Only when the looked-up position differs from the stored indices are both indices and both
     * selection LiveData updated. Reselecting the same cell therefore returns false and sets
     * nothing. setValue delivers at once and must run on the main thread.
     */
    public final boolean selectProgram(VPProgram program) {
        boolean z = false;
        Point point = getProgramPosition(program);
        if (!point.equals(new Point(this.selectedProgramIndex, this.selectedChannelIndex))) {
            z = true;
            this.selectedProgramIndex = point.x;
            this.selectedChannelIndex = point.y;
            this.selectedProgram.setValue(program);
            this.selectedChannel.setValue(program.getChannel());
        }
        return z;
    }

    /**
     * Swaps LOADING with LOADING_CHANNEL_LIST and PLAYING with PLAYING_CHANNEL_LIST and leaves
     * other states alone. Because updateUiState posts, two calls made before the post is delivered
     * both read the same old state.
     */
    public final void toggleUiState() {
        Logger.log(3, "VPCellTveViewModel", "toggleUiState() called with current state: " + this.uiState.getValue().state);
        switch (this.uiState.getValue().state) {
            case LOADING:
                updateUiState(UiState.LOADING_CHANNEL_LIST);
                return;
            case LOADING_CHANNEL_LIST:
                updateUiState(UiState.LOADING);
                return;
            case PLAYING:
                updateUiState(UiState.PLAYING_CHANNEL_LIST);
                return;
            case PLAYING_CHANNEL_LIST:
                updateUiState(UiState.PLAYING);
                return;
            default:
                return;
        }
    }

    public final void updateUiState(UiState newUiState) {
        Logger.log(3, "VPCellTveViewModel", "updateUiState() called with: uiState = [" + newUiState.state + "]");
        this.uiState.postValue(newUiState);
    }

    /**
     * Sends playing and moving states back to loading but keeps whether the channel list is shown;
     * e.g. PLAYING becomes LOADING and MOVING_CHANNEL_LIST becomes LOADING_CHANNEL_LIST.
     */
    public final void toggleChannelList() {
        switch (this.uiState.getValue().state) {
            case LOADING:
            case PLAYING:
            case MOVING:
                updateUiState(UiState.LOADING);
                return;
            case LOADING_CHANNEL_LIST:
            case PLAYING_CHANNEL_LIST:
            case MOVING_CHANNEL_LIST:
                updateUiState(UiState.LOADING_CHANNEL_LIST);
                return;
            default:
                return;
        }
    }

    /**
     * The saved state is applied once and then cleared, even when it matches no case. Loading
     * states are restored unchanged. Playing states are kept only when startWithChannelList is
     * false; otherwise they become the loading state with the same channel-list flag, e.g.
     * PLAYING_CHANNEL_LIST becomes LOADING_CHANNEL_LIST.
     */
    public final void restorePendingUiState(boolean startWithChannelList) {
        if (this.pendingUiState != null) {
            switch (this.pendingUiState.state) {
                case LOADING:
                case LOADING_CHANNEL_LIST:
                    updateUiState(this.pendingUiState);
                    break;
                case PLAYING:
                    if (!startWithChannelList) {
                        updateUiState(UiState.PLAYING);
                        break;
                    } else {
                        updateUiState(UiState.LOADING);
                        break;
                    }
                case PLAYING_CHANNEL_LIST:
                    if (!startWithChannelList) {
                        updateUiState(UiState.PLAYING_CHANNEL_LIST);
                        break;
                    } else {
                        updateUiState(UiState.LOADING_CHANNEL_LIST);
                        break;
                    }
                default:
                    break;
            }
            this.pendingUiState = null;
        }
    }

    /**
     * Uses postValue, so it can be called from a background thread, and observers see the value
     * once the main thread runs the post.
     */
    public final void setChannelListVisible(boolean visible) {
        this.channelListVisible.postValue(Boolean.valueOf(visible));
    }
}
