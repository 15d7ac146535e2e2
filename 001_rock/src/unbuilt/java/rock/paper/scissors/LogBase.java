/*
 * Declares an empty abstract base class with no members.
 */
package rock.paper.scissors;

public abstract class LogBase
{
}
