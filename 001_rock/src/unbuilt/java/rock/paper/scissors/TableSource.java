/*
 * Base for table-name sources: it keeps a name array checked for null and lets subclasses add
 * tables into a given set.
 */
package rock.paper.scissors;

import java.util.Set;

public abstract class TableSource {
  public final String[] tables;

  public TableSource(String[] tables) {
    Checks.checkNotNull(tables, "tables");
    this.tables = tables;
  }

  public abstract void collectTables(Set set);
}
