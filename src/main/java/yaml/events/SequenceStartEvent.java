/*
 * Start event for a sequence. Its fields, the flow style check and describe come from
 * CollectionStartEvent, and it reports ID.SequenceStart.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.DumperOptions.FlowStyle;

public final class SequenceStartEvent extends CollectionStartEvent {
  public SequenceStartEvent(
      String anchor, String tag, boolean implicit, Mark startMark, Mark endMark, FlowStyle flowStyle) {
    super(anchor, tag, implicit, startMark, endMark, flowStyle);
  }

  @Override
  public final Event.ID getEventId() {
    return ID.SequenceStart;
  }
}
