/*
 * Event for a scalar, holding anchor, tag, implicit flags, text and style. Value and style must be
 * non-null, while anchor, tag and implicit may be null. It reports ID.Scalar.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.DumperOptions.ScalarStyle;

public final class ScalarEvent extends AnchoredEvent {
  public final String tag;
  public final ImplicitTuple implicit;
  public final String value;
  public final ScalarStyle style;

  public ScalarEvent(
      String anchor,
      String tag,
      ImplicitTuple implicitTuple,
      String value,
      Mark startMark,
      Mark endMark,
      ScalarStyle style) {
    super(anchor, startMark, endMark);
    this.tag = tag;
    this.implicit = implicitTuple;
    // The value is checked before the style, so when both are null the message names the value.
    if (value == null) {
      throw new NullPointerException("Value must be provided.");
    } else {
      this.value = value;
      if (style == null) {
        throw new NullPointerException("Style must be provided.");
      } else {
        this.style = style;
      }
    }
  }

  @Override
  public final String describe() {
    // With anchor null, tag t, implicit true, false and value x this gives anchor=null, tag=t,
    // implicit=[true, false], value=x; the style is not included.
    return super.describe() + ", tag=" + this.tag + ", " + this.implicit + ", value=" + this.value;
  }

  @Override
  public final Event.ID getEventId() {
    return ID.Scalar;
  }
}
