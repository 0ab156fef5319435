package de.ixravan.mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * represents one instance of a media stream.
 * it should be instantiated by {@link SpringStreams}.
 * contains neccessary methods like update(), sync() and stop() for frequent updates. 
 */
public class Stream {
	/** the collector reference */
	private SpringStreams collector = null;
	/** store the adapter reference */
	private StreamAdapter streamAdapter;
	/** fix state object */
	private Object[] state = null; 
	/** keep reference to stream name */
	String streamname = null;
	/** keep unique stream id */
	private String id = null;
	/** keep start time in seconds */
	private long start = 0L;
	/** keep duration in seconds, initial duration attribute is stored in the attributes map */
	private int duration = 0;
	/** hold the list of playStates (fix state objects) since last sync */
	private List<Object[]> playStates = null;
	/** keep attributes */
	private Map<String, Object> attributes; 
	/** keep last synchronized player position  */
	private int lastSync = 0;
	/** keep flag if we are synchronizing */
	private boolean doSync = true;
	/** keep sync increment between intermediate syncs on the stream */
	private int syncrate;
	/** keep a series of sync increments to dynamically adjust values */
	private int[] syncrates;
	/** keep index for iterating syncrates dynamics */
	private int syncratesIndex = 0;
	/** keep flag if stream is closed and notifies should not occur */
	private boolean closed = false;
	/** keep pause state counter to detect scrubbing idle times */
	private int pause;

	/** instantiate a new fresh stream. treat us as final. */
	public Stream(SpringStreams collector, String streamname, StreamAdapter streamAdapter, Map<String, Object> attributes) {
		super();
		this.collector = collector;
		this.streamAdapter = streamAdapter;
		this.streamname = streamname;

		// A random number below 10^10 written in base 36, for example 35 becomes "z".
		id = Long.toString(Math.round(Math.random()*10000000000.0), 36);
		start = System.currentTimeMillis()/1000L; // seconds
		// The first state covers positions 0 to 0 and carries the start second in base 36, for
		// example 36 becomes "10".
		state = new Object[] {0, 0, ""+Long.toString(start, 36)};
		// The attributes are copied, so later changes by the caller do not reach the messages.
		this.attributes = new HashMap<String, Object>(attributes);

		playStates = new ArrayList<Object[]>();
		playStates.add(state);
		
		syncratesIndex = 0;
		// If a syncrates series exists, its first entry replaces the collector's syncrate right
		// away.
		syncrate = collector.syncrate; // no dynamic updates yet.
		syncrates = collector.getSyncRates();
		if(syncrates != null) {
			switchSyncRate();
		}		
		
		// "dur" wins when both keys are present. A value that cannot be parsed throws. A duration
		// of 0 means it is still unknown and is asked from the adapter at sync.
		Object d = attributes.get("dur"); // allow dur instead of duration keyword
		if(d == null) {
			d = attributes.get("duration");
		}
		if(d != null) {
			if(d instanceof Number)
				this.duration = ((Number)d).intValue();
			else
				try {
					this.duration = Integer.parseInt(d.toString());
				}
				catch(Exception e) {
					throw new IllegalArgumentException("could not parse duration: "+d.toString());
				}
		}
	}
	
	/** add a state change by adding a fixed state */
	private void addPlayState(Integer start, Integer end) {
		state = new Object[] { start, end, Integer.toString((int)(System.currentTimeMillis()/1000), 36)};
		// At maxstates the state is still appended so update compares against the current
		// position, but the stream closes and records nothing more.
		if(playStates.size() < collector.maxstates) {
			playStates.add(state);
		}
		else {
			playStates.add(state); // one more so that state has the current position for comparison in update
			collector.debug("warn: reached maxstates "+collector.maxstates+" - close stream");
			closed = true;
		}
	}

	/** add fixed state for the current player position */
	private void addState(int i) {
		addPlayState(i, i);
		// Every new state forces the next sync and ends any pause count.
		doSync = true;
		pause = 0;
	}
	
	/** switch syncrate to next pattern */
	private void switchSyncRate() {
		// After the last entry the syncrate stays at that value.
		if(syncrates != null && syncratesIndex < syncrates.length) {
			syncrate = syncrates[syncratesIndex++]; 
			collector.debug("switch syncrate to " + syncrate);
		}
	}
	
	/** called by collector instance on updates, handles updates of the stream computations, state handling,... */
	void update(long time) {
		if(closed)
			return;
		try {
			int position = streamAdapter.getPosition();
			int previousPosition = (Integer) state[1];

			// An unchanged position counts idle updates. Exactly when the count reaches pausesync,
			// one sync is requested.
			if(previousPosition == position) {
				if(this.pause >= 0) {
					this.pause++; // use this as pause/idle counter
					if(this.pause == collector.pausesync)
						this.doSync = true; // do a pause synchronization at least after pausesync updates
				}
				return;
			}

			// Movement after at least pausesync idle updates starts a new state.
			if(this.pause >= collector.pausesync) {
				// we were scrubbing, reset state and reinit
				this.addState(position);
				return;
			}
			
			// A step of 1 is normal playback: 10 to 11 extends the state, 10 to 12 starts a new
			// one.
			if(previousPosition < position-1) { // allow difference of 1
				// player position skipped ahead in time, reset state and reinit
				this.addState(position);
				return;
			}
			if(previousPosition > position) {
				// player position set back in time, reset state and reinit
				this.addState(position);
				return;
			}
			
			// state is the same array as the last entry in playStates, so extending its end also
			// updates the list sent by sync. With syncrate 10, state start 0 and lastSync 0, a
			// sync is requested at 10 and then at 20.
			state[1] = position;
			// if position increment since state start >= syncrate and new position is at least syncrate beyond the last synced position
			if(((Integer)state[1])-((Integer)state[0]) >= syncrate && (position - lastSync) >= syncrate) { 
				// reached syncrate, intermediately synchronize
				this.doSync = true; // tell the following sync call to work
				if(syncrates != null) {
					switchSyncRate(); // dynamically switch to next syncrate
				}
			}
			this.pause = 0;			
		}
		catch(Exception e) {
			// Any failure while reading the adapter closes the stream for good.
			closed = true;
			collector.error("Stream:"+e.getMessage(), e);
		}
	}

	/** check if stop() was called yet */
	public boolean isClosed() {
		return closed;
	}
	
	/** notify stream stop, stop sending */
	public void stop() {
		if(closed)
			return; // we were closed already
		// A second stop returns early, so the final sync and unregister happen once.
		doSync = true; // force a final sync
		this.sync(0L); // post state to avoid missing last increments
		closed = true;
		collector.unregister(this);
	}
	
	/** check if we are about to sync and synchronize */
	void sync(long time) {
		if(doSync) {
			// Keys such as uid, pst, vt, dur, sx and sy overwrite attributes of the same name.
			Map<String, Object> msg = new HashMap<String, Object>(this.attributes);
			msg.put("uid", this.id); // add stream unique identifier at least
			msg.put("pst", this.playStates);
			msg.put("vt", System.currentTimeMillis()/1000L-this.start);
			if(this.duration == 0) // if no duration given, try to get it through adapter
				this.duration = this.streamAdapter.getDuration();
			msg.put("dur", this.duration);
			
			msg.put("sx", this.streamAdapter.getWidth());
			msg.put("sy", this.streamAdapter.getHeight());
			
			collector.send(this.streamAdapter.getMeta(), msg);
			
			// lastSync holds the end position at the time of the sync and is compared against
			// syncrate in update.
			lastSync = (Integer) state[1];
		}
		// The flag is cleared on every call, so each request yields at most one message.
		doSync = false;
	}
}
