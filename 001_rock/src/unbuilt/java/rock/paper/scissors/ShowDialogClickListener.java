package rock.paper.scissors;

import android.content.Context;
import android.view.View;

import java.util.Iterator;

/**
 * Handles a click by showing one dialog for the host's context. Actions 0 and 1 both show a
 * PopupDialog and any other value shows an InfoDialog.
 */
public final class ShowDialogClickListener implements View.OnClickListener
{

	public final int action;
	public final ActivityHolder host;


	public ShowDialogClickListener( ActivityHolder host, int action )
	{
		this.action = action;
		this.host = host;
	}


	@Override
	public final void onClick( View v )
	{
		try
		{
			BaseSearchView baseSearchView = host;

			// Each case reuses the dialog already registered for the host, or creates one reflectively.
			switch ( action )
			{
				case 0:
				{
					Checks.requireNonNull( baseSearchView, "$this_apply" );
					Context context = AppHolder.context;
					Registry registry = AppHolder.getRegistry();
					HostContext c = baseSearchView.hostContext;
					Iterator iterator = registry.getDialogs( c ).iterator();
					Object found;
					BaseDialog candidate;
					// Stops at the first registered dialog owned by this host context that is also
					// a PopupDialog. If none match, found ends as null. An element that is not a
					// BaseDialog throws ClassCastException at the cast.
					do
					{
						if ( !iterator.hasNext() )
						{
							found = null;
							break;
						}
						found = iterator.next();
						candidate = (BaseDialog) found;
					}
					while ( !Checks.areEqual( candidate.owner, c ) || !( candidate instanceof PopupDialog ) );
					BaseDialog d = (PopupDialog) ( found instanceof PopupDialog ? found : null );
					if ( d == null )
					{
						// Needs a public PopupDialog constructor taking a HostContext. Reflection
						// failures surface as checked exceptions, which the outer catch rethrows
						// unchanged.
						Object created = PopupDialog.class.getConstructor( HostContext.class ).newInstance( c );
						Checks.requireNonNullResult( created, "T::class.java.getConstru\u2026   ).newInstance(context)" );
						d = (BaseDialog) created;
					}
					( (PopupDialog) d ).show();
					break;
				}
				case 1:
				{
					Checks.requireNonNull( baseSearchView, "$this_apply" );
					Context context2 = AppHolder.context;
					Registry registry = AppHolder.getRegistry();
					HostContext c = baseSearchView.hostContext;
					Iterator iterator = registry.getDialogs( c ).iterator();
					Object found;
					BaseDialog candidate;
					do
					{
						if ( !iterator.hasNext() )
						{
							found = null;
							break;
						}
						found = iterator.next();
						candidate = (BaseDialog) found;
					}
					while ( !Checks.areEqual( candidate.owner, c ) || !( candidate instanceof PopupDialog ) );
					BaseDialog d = (PopupDialog) ( found instanceof PopupDialog ? found : null );
					if ( d == null )
					{
						Object created = PopupDialog.class.getConstructor( HostContext.class ).newInstance( c );
						Checks.requireNonNullResult( created, "T::class.java.getConstru\u2026   ).newInstance(context)" );
						d = (BaseDialog) created;
					}
					( (PopupDialog) d ).show();
					break;
				}
				default:
				{
					Checks.requireNonNull( baseSearchView, "$this_apply" );
					Context context3 = AppHolder.context;
					// Only this branch prepares the registry before looking up dialogs. Actions 0
					// and 1 read it as it is.
					Registry.prepare( AppHolder.getRegistry() );
					Registry registry2 = AppHolder.getRegistry();
					HostContext c2 = baseSearchView.hostContext;
					Iterator iterator = registry2.getDialogs( c2 ).iterator();
					Object found;
					BaseDialog candidate;
					do
					{
						if ( !iterator.hasNext() )
						{
							found = null;
							break;
						}
						found = iterator.next();
						candidate = (BaseDialog) found;
					}
					while ( !Checks.areEqual( candidate.owner, c2 ) || !( candidate instanceof InfoDialog ) );
					BaseDialog d = (InfoDialog) ( found instanceof InfoDialog ? found : null );
					if ( d == null )
					{
						Object created = InfoDialog.class.getConstructor( HostContext.class ).newInstance( c2 );
						Checks.requireNonNullResult( created, "T::class.java.getConstru\u2026   ).newInstance(context)" );
						d = (BaseDialog) created;
					}
					( (InfoDialog) d ).show();
					break;
				}
			}
			return;
		}
		catch ( Throwable undeclared )
		{
			// Passes the original throwable through unwrapped, so callers see the real reflection
			// or dialog error.
			throw rethrow( undeclared );
		}
	}


	// Rethrows checked reflection exceptions unchanged without declaring them.
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
	{
		throw (T) thrown;
	}
}
