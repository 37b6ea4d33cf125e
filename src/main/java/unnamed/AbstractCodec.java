/*
 * Abstract codec combining BaseCodec with CodecInterface; it adds no members.
 */
package unnamed;

public abstract class AbstractCodec extends BaseCodec implements CodecInterface {
}
