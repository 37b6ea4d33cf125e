package unnamed;

/** A BaseDialog that leaves the screen behind it undimmed. */
public interface UndimmedDialog {
}
