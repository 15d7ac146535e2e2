/*
 * Abstract task bound to a non-null database session; subclasses execute a statement with one
 * argument.
 */
package rock.paper.scissors;

public abstract class DatabaseTask extends StatementProvider {
    public DatabaseTask(DatabaseSession session, int i) {
        super(session);
        Checks.checkNotNullParameter(session, "database");
    }

    public abstract void execute(SqlStatement statement, Object argument);
}
