package unnamed;

import android.database.SQLException;

public final class DaoConfigException extends SQLException {
    public DaoConfigException(Exception e) {
        super("Could not init DAOConfig");
        // initCause throws if a cause is already set. A failure here only drops the cause.
        try {
            initCause(e);
        } catch (Throwable ignored) {
            // The cause could not be attached; the message is kept.
        }
    }

    public DaoConfigException(String message) {
        super(message);
    }
}
