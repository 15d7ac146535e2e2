/*
 * Abstract subclass of EntryBase that declares no members of its own.
 */
package rock.paper.scissors;

public abstract class AbstractEntryBase extends EntryBase {

}
