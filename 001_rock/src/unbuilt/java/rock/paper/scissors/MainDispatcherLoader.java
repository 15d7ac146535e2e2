/*
 * Picks the main dispatcher once, at class initialization, based on the
 * kotlinx.coroutines.main.delay system property. Any outcome other than a usable candidate falls
 * back to MissingDispatcher.instance.
 */
package rock.paper.scissors;

public abstract class MainDispatcherLoader {

   public static final TimedEventListener mainDispatcher;

   static {
      // Unused reads below are kept for their side effects (class initialization, casts)
      int defaultValue = Defaults.value;
      String property = null;

      // A SecurityException leaves property null, and a null property selects the fallback below.
      try {
         property = System.getProperty("kotlinx.coroutines.main.delay");
      } catch (SecurityException e) {
      }

      TimedEventListener dispatcher;
      if (property != null && Boolean.parseBoolean(property)) {
         DispatcherFactory factory = FactoryProvider.instance;
         DispatcherCandidate candidate = DispatcherProvider.instance;
         MainDispatcherHolder delegate = ((MainDispatcherHolder)candidate).delegate;
         // A candidate is used only if it is itself a TimedEventListener; otherwise the missing
         // dispatcher is chosen.
         dispatcher = !(candidate instanceof TimedEventListener)
               ? MissingDispatcher.instance
               : (TimedEventListener)candidate;
      } else {
         dispatcher = MissingDispatcher.instance;
      }

      mainDispatcher = dispatcher;
   }
}
