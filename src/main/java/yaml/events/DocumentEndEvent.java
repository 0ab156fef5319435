/*
 * Marks the end of a YAML document between two marks and reports ID.DocumentEnd.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;

public final class DocumentEndEvent extends Event {
  public DocumentEndEvent(Mark startMark, Mark endMark) {
    super(startMark, endMark);
  }

  @Override
  public final Event.ID getEventId() {
    return ID.DocumentEnd;
  }
}
