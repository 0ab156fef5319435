/*
 * Event for an alias. It holds only the anchor name and the marks from AnchoredEvent, and reports
 * ID.Alias.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;

public final class AliasEvent extends AnchoredEvent {
  public AliasEvent(String anchor, Mark startMark, Mark endMark) {
    super(anchor, startMark, endMark);
  }

  @Override
  public final Event.ID getEventId() {
    return ID.Alias;
  }
}
