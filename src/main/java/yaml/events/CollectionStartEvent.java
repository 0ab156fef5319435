/*
 * Shared base for mapping and sequence start events, holding the anchor, tag, implicit flag and a
 * required flow style.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.DumperOptions.FlowStyle;

public abstract class CollectionStartEvent extends AnchoredEvent {
  public final String tag;
  public final boolean implicit;
  public final FlowStyle flowStyle;

  public CollectionStartEvent(
      String anchor, String tag, boolean implicit, Mark startMark, Mark endMark, FlowStyle flowStyle) {
    super(anchor, startMark, endMark);
    this.tag = tag;
    this.implicit = implicit;
    // Only the flow style is checked; a null anchor or tag is stored as it is.
    if (flowStyle == null) {
      throw new NullPointerException("Flow style must be provided.");
    } else {
      this.flowStyle = flowStyle;
    }
  }

  @Override
  public final String describe() {
    // With anchor a, tag null and implicit true this gives anchor=a, tag=null, implicit=true; the
    // flow style is left out.
    return super.describe() + ", tag=" + this.tag + ", implicit=" + this.implicit;
  }
}
