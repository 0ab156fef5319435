/*
 * Closes a mapping between two marks; it carries no anchor and reports ID.MappingEnd.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;

public final class MappingEndEvent extends NodeEvent {
  public MappingEndEvent(Mark startMark, Mark endMark) {
    super(startMark, endMark);
  }

  @Override
  public final Event.ID getEventId() {
    return ID.MappingEnd;
  }
}
