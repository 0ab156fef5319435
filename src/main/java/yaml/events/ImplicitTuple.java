/*
 * Pair of implicit flags for a scalar, read as start and end. toString of the pair true, false
 * gives implicit=[true, false].
 */
package yaml.events;

public final class ImplicitTuple {
  public final boolean implicitStart;
  public final boolean implicitEnd;

  public ImplicitTuple(boolean implicitFirst, boolean implicitLast) {
    this.implicitStart = implicitFirst;
    this.implicitEnd = implicitLast;
  }

  @Override
  public final String toString() {
    return "implicit=[" + this.implicitStart + ", " + this.implicitEnd + "]";
  }
}
