/*
 * Base for managers bound to one context and a key; subclasses map keys to session handles and
 * report whether they are enabled.
 */
package unnamed;

import android.content.Context;

public abstract class ContextBoundManager {

  public final String key;
  public final Context appContext;
  public final ManagerBinding callbacks = new ManagerBinding(this);

  public ContextBoundManager(Context context, String key) {
    Router.checkNotNull(context);
    // Keeps the application context rather than the caller's.
    this.appContext = context.getApplicationContext();
    Router.checkNotEmpty(key);
    this.key = key;
  }

  public abstract SessionHandle resolve(String key);

  public abstract boolean isEnabled();
}
