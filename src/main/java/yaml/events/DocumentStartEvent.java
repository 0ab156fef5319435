/*
 * Marks the start of a YAML document; it keeps the start and end marks and reports
 * ID.DocumentStart.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;

import java.util.HashMap;

public final class DocumentStartEvent extends Event {
  public DocumentStartEvent(Mark startMark, Mark endMark, HashMap tags) {
    super(startMark, endMark);
  }

  @Override
  public final Event.ID getEventId() {
    return ID.DocumentStart;
  }
}
