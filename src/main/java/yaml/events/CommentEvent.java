/*
 * Event for a YAML comment, holding its CommentType and text, both required, between two marks.
 */
package yaml.events;

import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.error.Mark;

public final class CommentEvent extends Event {
  public final CommentType eventType;
  public final String value;

  public CommentEvent(CommentType eventType, String value, Mark startMark, Mark endMark) {
    super(startMark, endMark);
    // The event type is checked first, so when both are null the message names the event type.
    if (eventType == null) {
      throw new NullPointerException("Event Type must be provided.");
    } else {
      this.eventType = eventType;
      if (value == null) {
        throw new NullPointerException("Value must be provided.");
      } else {
        this.value = value;
      }
    }
  }

  @Override
  public final String describe() {
    // A type BLOCK with value note renders as type=BLOCK, value=note.
    return "type=" + this.eventType + ", value=" + this.value;
  }

  @Override
  public final Event.ID getEventId() {
    return ID.Comment;
  }
}
