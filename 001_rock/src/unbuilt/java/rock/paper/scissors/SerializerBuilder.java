/*
 * Builds a Gson instance from fixed settings: the default excluder, identity field naming, version
 * 1, HTML-safe output, no null serialization and no complex map keys. build() reorders the
 * registered factories, may append date adapters, and passes the result to the Gson constructor.
 */
package rock.paper.scissors;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class SerializerBuilder {
    public final Excluder excluder = Excluder.DEFAULT;
    public final int version = 1;
    public final FieldNamingStrategy fieldNamingStrategy = FieldNamingPolicy.IDENTITY;
    public final HashMap instanceCreators = new HashMap<>();
    public final ArrayList factories = new ArrayList();

    public final ArrayList hierarchyFactories = new ArrayList();
    public boolean serializeNulls = false;
    public final int dateStyle = DateFormat.DEFAULT;
    public final int timeStyle = DateFormat.DEFAULT;
    public boolean htmlSafe = true;
    public final boolean complexMapKeys = false;

    public final Gson build() {
        ArrayList factories = this.factories;
        ArrayList hierarchyFactories = this.hierarchyFactories;
        // The three extra slots in the capacity leave room for the Date, Timestamp and
        // java.sql.Date factories.
        ArrayList factories2 = new ArrayList<>(
                factories.size() + hierarchyFactories.size() + 3);
        factories2.addAll(factories);
        // Reversing puts the most recently registered factory first. The hierarchy factories are
        // reversed separately and placed after all the plain ones. For example, factories [A, B]
        // with hierarchy [H1, H2] give [B, A, H2, H1].
        Collections.reverse(factories2);
        ArrayList hierarchyFactoriesReversed = new ArrayList<>(
                hierarchyFactories);
        Collections.reverse(hierarchyFactoriesReversed);
        factories2.addAll(hierarchyFactoriesReversed);

        DefaultDateTypeAdapter dateAdapter;
        // Both styles must differ from DateFormat.DEFAULT. Since both fields are final and set to
        // DEFAULT, the condition is false, and Gson receives only the registered factories.
        if (this.dateStyle != DateFormat.DEFAULT
                && this.timeStyle != DateFormat.DEFAULT) {
            // Each date class gets its own adapter and factory keyed on that exact class, all
            // using the same date and time styles.
            dateAdapter = new DefaultDateTypeAdapter(dateStyle, timeStyle,
                    Date.class);
            DefaultDateTypeAdapter timestampAdapter = new DefaultDateTypeAdapter(
                    dateStyle, timeStyle, Timestamp.class);
            DefaultDateTypeAdapter java_sql_DateAdapter = new DefaultDateTypeAdapter(
                    dateStyle, timeStyle, java.sql.Date.class);
            factories2.add(TypeAdapters.newFactory(Date.class, dateAdapter));
            factories2.add(TypeAdapters.newFactory(Timestamp.class,
                    timestampAdapter));
            factories2.add(TypeAdapters.newFactory(java.sql.Date.class,
                    java_sql_DateAdapter));
        }

        return new Gson(excluder, fieldNamingStrategy, instanceCreators,
                serializeNulls, htmlSafe, complexMapKeys, version, factories2);
    }
}
