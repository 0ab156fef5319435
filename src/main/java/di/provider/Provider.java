/*
 * Subtype of javax.inject.Provider that adds no methods; this package's factories implement it.
 */
package di.provider;


public interface Provider<T> extends javax.inject.Provider<T>
{
}
