/*
 * A Kotlin Function0 whose invoke returns the value fixed at construction on every call, null
 * included.
 */
package app.provider;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
  public final Object value;

  public ValueProvider(Object value) {
    this.value = value;
  }

  @Override
  public final Object invoke() {
    return this.value;
  }
}
