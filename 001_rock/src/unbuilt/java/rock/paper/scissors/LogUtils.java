/*
 * Holds process-wide logging settings, built once in the static initializer, together with the
 * single LogWriter that getLogger returns. The config sends output to the console and to files
 * named with the prefix util. matchesLogFileName checks file names against that prefix.
 */
package rock.paper.scissors;

import android.os.Environment;

import java.util.concurrent.Executors;

public abstract class LogUtils
{

	public static final char[] letters = new char[]{'V', 'D', 'I', 'W', 'E', 'A'};
	public static final String fileSeparator = System.getProperty( "file.separator" );
	public static final String lineSeparator = System.getProperty( "line.separator" );
	public static final LogConfig config;
	public static final LogWriter logger;

	static
	{
		LogConfig thisConfig = new LogConfig();
		thisConfig.prefix = "util";
		thisConfig.printToConsole = true;
		thisConfig.saveToFile = true;
		thisConfig.extension = "";
		thisConfig.dateInName = true;
		thisConfig.rotate = true;
		thisConfig.compress = true;
		thisConfig.minLevel = 2;
		thisConfig.maxLevel = 2;
		thisConfig.threads = 1;
		thisConfig.limit = -1;
		thisConfig.context = AppContextProvider.getRootContext();
		thisConfig.header = new LogHeader( 12, "Log" );
		// Prefer external app storage when mounted, else fall back to internal files dir
		thisConfig.logDirectory = Environment.MEDIA_MOUNTED
				.equals( Environment.getExternalStorageState() ) &&
				AppContextProvider.getAppContext().getExternalFilesDir( null ) != null ?
				AppContextProvider.getAppContext().getExternalFilesDir( null ) + getFileSeparator() + "log" + getFileSeparator() :
				AppContextProvider.getAppContext().getFilesDir() + getFileSeparator() + "log" + getFileSeparator();
		// The config is assigned before the logger is created, so anything LogWriter reads through
		// getConfig is already set. Both logDirectory branches end with the separator, as in files
		// dir + "/log/".
		config = thisConfig;
		Executors.newSingleThreadExecutor();
		LogWriter newLogger = new LogWriter();
		logger = newLogger;
	}


	public static boolean isLogFile( String name )
	{
		return matchesLogFileName( name );
	}


	public static LogWriter getLogger()
	{
		return logger;
	}


	public static boolean matchesLogFileName( String name )
	{
		// With the prefix util, a name like util_1234_56_78_x.txt matches (four, two and two
		// digits joined by underscores, then an underscore and anything), but util_12_34_56_x does
		// not.
		return name.matches( "^" + config.prefix + "_[0-9]{4}_[0-9]{2}_[0-9]{2}_.*$" );
	}


	public static String getFileSeparator()
	{
		return fileSeparator;
	}


	public static LogConfig getConfig()
	{
		return config;
	}


	public static String getLineSeparator()
	{
		return lineSeparator;
	}
}
