/*
 * Marks the start of the event stream between two marks and reports ID.StreamStart.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;

public final class StreamStartEvent extends Event {
  public StreamStartEvent(Mark startMark, Mark endMark) {
    super(startMark, endMark);
  }

  @Override
  public final Event.ID getEventId() {
    return ID.StreamStart;
  }
}
