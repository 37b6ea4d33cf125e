/*
 * Abstract subclass of ProtoBytes that declares no members of its own.
 */
package unnamed;

public abstract class AbstractProtoBytes extends ProtoBytes {}
