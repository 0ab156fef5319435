/*
 * Start event for a mapping. Its fields, the flow style check and describe all come from
 * CollectionStartEvent, and it reports ID.MappingStart.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.DumperOptions.FlowStyle;

public final class MappingStartEvent extends CollectionStartEvent {
  public MappingStartEvent(
      String anchor, String tag, boolean implicit, Mark startMark, Mark endMark, FlowStyle flowStyle) {
    super(anchor, tag, implicit, startMark, endMark, flowStyle);
  }

  @Override
  public final Event.ID getEventId() {
    return ID.MappingStart;
  }
}
