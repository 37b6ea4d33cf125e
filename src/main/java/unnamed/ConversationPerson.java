/*
 * Holds a conversation participant's name, icon, uri, key and bot and importance flags as an
 * immutable value filled from a mutable Builder. Static helpers convert it to and from the
 * platform Person, and to and from a Bundle under fixed string keys, so writing and reading must
 * use matching keys.
 */
package unnamed;

import android.app.Person;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class ConversationPerson {
    public final CharSequence name;
    public final IconCompat icon;
    public final String uri;
    public final String key;
    public final boolean bot;
    public final boolean important;

    /** Converts between this class and the platform {@link Person}. */
    public static final class PersonConverter {
        /**
         * Copies every Person field into a Builder, converting the icon through IconCompat only
         * when one is present.
         */
        public static ConversationPerson fromPerson(Person person) {
            Builder builder = new Builder();
            builder.name = person.getName();
            builder.icon = person.getIcon() != null ? IconCompat.b(person.getIcon()) : null;
            builder.uri = person.getUri();
            builder.key = person.getKey();
            builder.bot = person.isBot();
            builder.important = person.isImportant();
            return new ConversationPerson(builder);
        }

        /**
         * Rebuilds a platform Person field by field; a null icon is passed on as null.
         */
        public static Person toPerson(ConversationPerson conversationPerson) {
            Person.Builder builder = new Person.Builder().setName(conversationPerson.name);
            IconCompat iconCompat = conversationPerson.icon;
            return builder.setIcon(iconCompat != null ? iconCompat.n(null) : null).setUri(conversationPerson.uri)
                    .setKey(conversationPerson.key).setBot(conversationPerson.bot)
                    .setImportant(conversationPerson.important).build();
        }
    }

    public ConversationPerson(Builder builder) {
        this.name = builder.name;
        this.icon = builder.icon;
        this.uri = builder.uri;
        this.key = builder.key;
        this.bot = builder.bot;
        this.important = builder.important;
    }

    /**
     * Reads the keys written by toBundle; absent booleans read as false and a missing icon bundle
     * yields a null icon.
     */
    public static ConversationPerson fromBundle(Bundle bundle) {
        Bundle bundle2 = bundle.getBundle("icon");
        Builder builder = new Builder();
        builder.name = bundle.getCharSequence("name");
        builder.icon = bundle2 != null ? IconCompat.createFromBundle(bundle2) : null;
        builder.uri = bundle.getString("uri");
        builder.key = bundle.getString("key");
        builder.bot = bundle.getBoolean("isBot");
        builder.important = bundle.getBoolean("isImportant");
        return new ConversationPerson(builder);
    }

    /**
     * The icon is nested as its own Bundle under "icon", or stored as null, which fromBundle reads
     * back as no icon.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("name", this.name);
        IconCompat iconCompat = this.icon;
        bundle.putBundle("icon", iconCompat != null ? iconCompat.toBundle() : null);
        bundle.putString("uri", this.uri);
        bundle.putString("key", this.key);
        bundle.putBoolean("isBot", this.bot);
        bundle.putBoolean("isImportant", this.important);
        return bundle;
    }

    /**
     * Mutable holder whose fields are copied once by the constructor, so later changes to it don't
     * affect a built ConversationPerson.
     */
    public static final class Builder {
        public CharSequence name;
        public IconCompat icon;
        public String uri;
        public String key;
        public boolean bot;
        public boolean important;
    }
}
