/*
 * Concrete subclass of ProtoMessage that adds no fields or methods.
 */
package unnamed;

public class ConcreteProtoMessage extends ProtoMessage {
}
