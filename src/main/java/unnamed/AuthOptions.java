/*
 * Bundles sign-in options. The constructor fixes the account, package, token and DEFAULT settings,
 * wraps the given scopes read-only and keeps a separate copy of them as allScopes.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class AuthOptions {

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Integer sessionId;

    public final Set<Scope> scopes;
    @Nullable
    public final Account account;

    public final String clientPackage;
    public final String sessionToken;

    public final SignInSettings clientAttributes;
    public final Set<Scope> allScopes;

    public AuthOptions(@Nullable final Account account, final ScopeCollection scopeCollection, final String clientPackage, final String sessionToken) {
        final SignInSettings settings = SignInSettings.DEFAULT;
        this.account = account;
        // A null scopeCollection gives an empty set; otherwise scopes is a read-only view, so
        // later changes to scopeCollection show through it.
        this.scopes = (scopeCollection == null) ? Collections.emptySet() : Collections.unmodifiableSet(scopeCollection);
        final Map map = Collections.emptyMap();
        this.clientPackage = clientPackage;
        this.sessionToken = sessionToken;
        this.clientAttributes = settings;
        // allScopes copies the scopes at construction; the map iterated below is empty, so nothing
        // is added and both sets start with the same elements.
        final HashSet allScopes = new HashSet<>(this.scopes);
        for (ScopeHolder holder : (Collection<ScopeHolder>) map.values()) {
            allScopes.addAll(null);
        }
        this.allScopes = Collections.unmodifiableSet(allScopes);
    }

    public static final class Builder {
        @Nullable
        public Account account;
        public ScopeCollection<Scope> scopes;
        public String packageName;
        public String sessionName;
    }
}
