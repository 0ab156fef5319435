/*
 * Abstract base, extended by MappingEndEvent and SequenceEndEvent, that only passes the marks up.
 */
package yaml.events;

import org.yaml.snakeyaml.error.Mark;

public abstract class NodeEvent extends Event {

  public NodeEvent(Mark startMark, Mark endMark) {
    super(startMark, endMark);
  }
}
