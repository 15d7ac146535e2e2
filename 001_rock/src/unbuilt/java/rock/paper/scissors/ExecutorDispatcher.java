/*
 * Runs tasks on a wrapped Executor and falls back when it refuses them. dispatch hands a block to
 * the executor, and on rejection it cancels the context and passes the block to
 * FallbackDispatcher. schedule uses the executor's own delay only when it is a
 * ScheduledExecutorService and registers the future as a cancel handle. Otherwise it uses
 * DefaultScheduler. Two dispatchers are equal only when they wrap the same executor object.
 */
package rock.paper.scissors;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends DispatcherBase implements Dispatcher
{

	public final Executor executor;


	public ExecutorDispatcher( Executor executor )
	{
		this.executor = executor;
		Method method = ReflectionCache.removeOnCancelPolicyMethod;
		try
		{
			ScheduledThreadPoolExecutor st = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
			// Only a ScheduledThreadPoolExecutor gets the cached reflective method invoked with
			// true. A null cached method or any throwable from the call is swallowed, so
			// construction never fails here.
			if ( st != null )
			{
				Method removeOnCancelPolicy = ReflectionCache.removeOnCancelPolicyMethod;
				if ( removeOnCancelPolicy != null )
				{
					removeOnCancelPolicy.invoke( st, Boolean.TRUE );
				}
			}
		}
		catch ( Throwable ex )
		{
		}
	}


	public static void reportRejection( ChainedContext context, RejectedExecutionException exception )
	{
		// The rejection is kept as the cause, so the context is cancelled with the executor's own
		// reason attached.
		CancellationException cancellation = new CancellationException( "The task was rejected" );
		cancellation.initCause( exception );
		DiffCallback.cancel( context, cancellation );
	}


	@Override
	public final void close()
	{
		Executor executor = this.executor;
		ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
		if ( executorService != null )
		{
			executorService.shutdown();
		}
	}


	@Override
	public final boolean equals( Object other )
	{
		// Identity comparison, matching hashCode below.
		return other instanceof ExecutorDispatcher && ( (ExecutorDispatcher) other ).executor == this.executor;
	}


	@Override
	public final int hashCode()
	{
		return System.identityHashCode( this.executor );
	}


	@Override
	public final void dispatch( ChainedContext context, Runnable block )
	{
		try
		{
			this.executor.execute( block );
		}
		catch ( RejectedExecutionException e )
		{
			// The block is not dropped: once the context is cancelled, it goes to
			// FallbackDispatcher.
			reportRejection( context, e );
			FallbackDispatcher.instance.dispatch( context, block );
		}
	}


	@Override
	public final void schedule( long timeMillis, ScheduleCallback block )
	{
		Executor executor = this.executor;
		ScheduledExecutorService scheduledExecutor = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
		ScheduledFuture scheduledFuture = null;
		if ( scheduledExecutor != null )
		{
			ScheduledTask scheduledTask = new ScheduledTask( this, block, 7 );
			try
			{
				scheduledFuture = scheduledExecutor.schedule( scheduledTask, timeMillis, TimeUnit.MILLISECONDS );
			}
			catch ( RejectedExecutionException e )
			{
				reportRejection( block.context, e );
			}
		}
		// A null future means the executor cannot schedule or rejected the task. Either way the
		// delay falls through to DefaultScheduler, and after a rejection block.context has already
		// been cancelled.
		if ( scheduledFuture != null )
		{
			ScheduledFuture<?> scheduledFuture2 = scheduledFuture;
			block.registerCancelHandle( new CancelHandle( 0, scheduledFuture2 ) );
			return;
		}
		DefaultScheduler.instance.schedule( timeMillis, block );
	}


	@Override
	public final String toString()
	{
		return this.executor.toString();
	}
}
