/*
 * Abstract subclass of KeyHandlerBase that adds no members of its own.
 */
package crypto.keys;

import handling.KeyHandlerBase;

public abstract class AbstractKeyHandler extends KeyHandlerBase {}
