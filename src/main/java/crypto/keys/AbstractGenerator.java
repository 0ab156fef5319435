/*
 * Abstract subclass of GeneratorBase that adds no members of its own.
 */
package crypto.keys;

import generation.GeneratorBase;

public abstract class AbstractGenerator extends GeneratorBase {}
