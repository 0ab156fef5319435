package di.provider;

import wl.a_2;

/**
 * Adds no members of its own. DoubleCheck and InstanceFactory implement it.
 */
public interface Provider<T> extends a_2<T>
{
}
