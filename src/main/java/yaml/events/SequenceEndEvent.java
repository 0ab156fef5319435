/*
 * Closes a sequence between two marks; it carries no anchor and reports ID.SequenceEnd.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;

public final class SequenceEndEvent extends NodeEvent {
  public SequenceEndEvent(Mark startMark, Mark endMark) {
    super(startMark, endMark);
  }

  @Override
  public final Event.ID getEventId() {
    return ID.SequenceEnd;
  }
}
