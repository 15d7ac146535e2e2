/*
 * Declares a single method that supplies a DataSource to callers.
 */
package rock.paper.scissors;

public interface SourceProvider {

    DataSource getSource();
}
