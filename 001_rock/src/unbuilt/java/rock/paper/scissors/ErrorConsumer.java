/*
 * Handles an error by resolving error info from the stored source. If the reporter matches the
 * stored condition and tag against that info, nothing is reported; otherwise a newly created error
 * is reported.
 */
package rock.paper.scissors;

public final class ErrorConsumer extends BaseErrorHandler {

	public final ErrorReporter reporter;
	public final ErrorCondition condition;
	public final ErrorInfo source;
	public final Object tag;

	public ErrorConsumer(ErrorReporter reporter, ErrorCondition condition, ErrorInfo source, Object tag) {
		this.reporter = reporter;
		this.condition = condition;
		this.source = source;
		this.tag = tag;
	}

	@Override
	public final void onError(final Throwable throwable) {
		ErrorReporter reporter = this.reporter;
		ErrorInfo info = ErrorReporter.resolve(source);
		final ErrorCondition condition = this.condition;
		Object tag = this.tag;
		// A null resolved info always falls through to reporting.
		if (info != null && reporter.matches(condition, info, tag)) {
			return;
		}
		reporter.report(reporter.createError(condition, tag));
	}

	@Override
	public final Object invoke(Object throwable) {
		// The argument must be a Throwable, or the cast throws.
		onError((Throwable) throwable);
		return UnitResult.INSTANCE;
	}

}
