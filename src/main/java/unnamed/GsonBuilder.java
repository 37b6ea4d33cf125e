/*
 * Collects Gson settings and type adapter registrations, and create builds a Gson from them.
 * registerTypeAdapter always adds a tree adapter factory to the hierarchy list, plus a direct
 * factory when the adapter is a TypeAdapter. create merges the two lists, each reversed so later
 * registrations are consulted first, and may append date factories. Apart from serializeNulls and
 * generateNonExecutableJson, every setting is fixed by a final field.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

public final class GsonBuilder {
    public final int dateStyle;
    public boolean generateNonExecutableJson;
    public boolean serializeNulls = false;
    public final int timeStyle;
    public final Excluder excluder = Excluder.f;
    public final LongSerializationPolicy longSerializationPolicy = LongSerializationPolicies.DEFAULT;
    public final FieldNamingStrategy fieldNamingStrategy = FieldNamingPolicies.IDENTITY;
    public final HashMap instanceCreators = new HashMap();
    public final ArrayList factories = new ArrayList();
    public final ArrayList hierarchyFactories = new ArrayList();
    public final boolean complexMapKeySerialization = true;
    public final boolean htmlSafe = true;
    public final ObjectToNumberPolicy objectToNumberPolicy = NumberPolicies.DOUBLE;
    public final NumberToNumberPolicy numberToNumberPolicy = NumberPolicies.LAZILY_PARSED_NUMBER;
    /**
     * Copied into each Gson that create builds, so later changes to this list do not reach Gson
     * instances that already exist.
     */
    public final LinkedList<Countable> reflectionFilters = new LinkedList<>();

    public GsonBuilder() {
        // A style of 2 makes create skip the date adapter factories.
        this.dateStyle = 2;
        this.timeStyle = 2;
        this.generateNonExecutableJson = false;
    }

    public final Gson create() {
        TypeAdapterFactory typeAdapterFactory;
        TypeAdapterFactory typeAdapterFactory2;
        TypeAdapterFactory typeAdapterFactory3;
        ArrayList arrayList = this.factories;
        int size = arrayList.size();
        ArrayList arrayList2 = this.hierarchyFactories;
        // The extra 3 slots leave room for up to three date factories.
        ArrayList arrayList3 = new ArrayList(arrayList2.size() + size + 3);
        arrayList3.addAll(arrayList);
        // Reversing puts the newest registration first. For example, factories [A, B] and
        // hierarchy [H1, H2] give [B, A, H2, H1] before any date factories are added.
        Collections.reverse(arrayList3);
        ArrayList arrayList4 = new ArrayList(arrayList2);
        Collections.reverse(arrayList4);
        arrayList3.addAll(arrayList4);
        boolean sqlTypesSupported = com.google.gson.internal.sql.a.a;
        DefaultDateTypeAdapter.a dateType = DefaultDateTypeAdapter.a.b;
        int i = this.dateStyle;
        // Date factories are added only when both the date style and the time style differ from 2.
        // The two extra sql factories are added only when the sql support flag is set.
        if (i != 2) {
            int time = this.timeStyle;
            if (time != 2) {
                typeAdapterFactory = dateType.a(i, time);
                if (sqlTypesSupported) {
                    typeAdapterFactory2 = com.google.gson.internal.sql.a.c.a(i, time);
                    typeAdapterFactory3 = com.google.gson.internal.sql.a.b.a(i, time);
                } else {
                    typeAdapterFactory2 = null;
                    typeAdapterFactory3 = null;
                }
                arrayList3.add(typeAdapterFactory);
                if (sqlTypesSupported) {
                    arrayList3.add(typeAdapterFactory2);
                    arrayList3.add(typeAdapterFactory3);
                }
            }
        }
        // The factory lists and instance creators are passed as fresh copies, so the builder can
        // be reused. arrayList3 is passed as is because each call builds its own.
        return new Gson(this.excluder, this.fieldNamingStrategy, new HashMap(this.instanceCreators), this.serializeNulls, this.complexMapKeySerialization, this.generateNonExecutableJson, this.htmlSafe, this.longSerializationPolicy, new ArrayList(arrayList), new ArrayList(arrayList2), arrayList3, this.objectToNumberPolicy, this.numberToNumberPolicy, new ArrayList(this.reflectionFilters));
    }

    public final void registerTypeAdapter(Class cls, TypeAdapterSource adapter) {
        Objects.requireNonNull(cls);
        boolean isJsonAdapter = adapter instanceof JsonAdapter;
        ArrayList arrayList = this.hierarchyFactories;
        // Every adapter gets a hierarchy factory for cls. A TypeAdapter also gets an exact-type
        // factory in factories, which create places ahead of all the hierarchy ones.
        arrayList.add(TreeTypeAdapter.f(cls, adapter));
        if (adapter instanceof TypeAdapter) {
            this.factories.add(TypeAdapters.c(cls, (TypeAdapter) adapter));
        }
    }
}
