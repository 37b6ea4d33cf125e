package unnamed;

/** A BaseDialog that back cannot close. */
public interface LockedDialog {
}
