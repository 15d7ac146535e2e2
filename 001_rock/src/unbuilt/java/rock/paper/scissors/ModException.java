/*
 * Throwable that keeps its message and cause strings in its own fields rather than passing them to
 * Throwable's constructor.
 */
package rock.paper.scissors;

public final class ModException extends Throwable {
	public static final int DEFAULT_CODE = 0;
	public final String cause;
	public final String message;

	public ModException(String message, String cause) {
		this.message = message;
		this.cause = cause;
	}

}
