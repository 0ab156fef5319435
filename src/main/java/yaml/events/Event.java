package yaml.events;

import org.yaml.snakeyaml.error.Mark;

/**
 * Base of the YAML parser events: where the event starts and ends in the input, and which kind
 * of event it is. toString shows the kind's class name and what describe() adds.
 */
public abstract class Event {

  public enum ID {
    Alias,
    Comment,
    DocumentEnd,
    DocumentStart,
    MappingEnd,
    MappingStart,
    Scalar,
    SequenceEnd,
    SequenceStart,
    StreamEnd,
    StreamStart
  }

  public final Mark startMark;
  public final Mark endMark;

  public Event(Mark startMark, Mark endMark) {
    this.startMark = startMark;
    this.endMark = endMark;
  }

  /** The event's own fields, for toString; empty for events that carry none. */
  public String describe() {
    return "";
  }

  public abstract ID getEventId();

  @Override
  public String toString() {
    return "<" + getClass().getName() + "(" + describe() + ")>";
  }
}
