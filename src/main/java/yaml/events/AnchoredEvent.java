/*
 * Base for events that carry an anchor name. describe renders it as anchor=name, or anchor=null
 * when none was given, and subclasses append to that text.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;

public abstract class AnchoredEvent extends Event {
  public final String anchor;

  public AnchoredEvent(String anchor, Mark startMark, Mark endMark) {
    super(startMark, endMark);
    this.anchor = anchor;
  }

  @Override
  public String describe() {
    return "anchor=" + this.anchor;
  }
}
