/*
 * Marks the end of the event stream between two marks and reports ID.StreamEnd.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;

public final class StreamEndEvent extends Event {
  public StreamEndEvent(Mark startMark, Mark endMark) {
    super(startMark, endMark);
  }

  @Override
  public final Event.ID getEventId() {
    return ID.StreamEnd;
  }
}
