package rock.paper.scissors;

import android.view.View;

/**
 * Handles a click in the sub-menu window by showing one dialog for the host's context, then
 * dismissing the sub-menu window. Actions 0 and 1 both show a PopupDialog and any other value
 * shows an InfoDialog.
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
			HostContext c = host.appContext;

			// Each case reuses the dialog already registered for the host, or creates one.
			switch ( action )
			{
				case 0:
				case 1:
				{
					PopupDialog d = AppHolder.getRegistry().find( c, PopupDialog.class );
					( d != null ? d : new PopupDialog( c ) ).show();
					break;
				}
				default:
				{
					// Only this branch prepares the registry before looking up dialogs. Actions 0
					// and 1 read it as it is.
					Registry.prepare( AppHolder.getRegistry() );
					InfoDialog d = AppHolder.getRegistry().find( c, InfoDialog.class );
					( d != null ? d : new InfoDialog( c ) ).show();
					break;
				}
			}
			// The sub-menu window left behind steps aside, as IconClickTask does for the icon.
			AppHolder.getRegistry().dismissAll( MapHolder.class );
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
