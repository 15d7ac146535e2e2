/*
 * Wraps the open helper kept in holder for a named database and forwards transactions, closing and
 * write-ahead-logging changes to it. The context and callback must be non-null. close and
 * setWriteAheadLoggingEnabled reach the helper only in one holder state.
 */
package rock.paper.scissors;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseWrapper implements DatabaseHandle {

   public final Context context;
   public final String name;
   public final DatabaseCallback callback;
   public final boolean inMemory;
   public boolean writeAheadLoggingEnabled;
   public final boolean lazyOpen;
   public final CachedValue holder;

   public DatabaseWrapper(Context context, String name, DatabaseCallback callback, boolean inMemory, boolean lazyOpen) {
      Checks.checkNotNull(context, "context");
      Checks.checkNotNull(callback, "callback");

      this.context = context;
      this.name = name;
      this.callback = callback;
      this.inMemory = inMemory;
      this.lazyOpen = lazyOpen;
      this.holder = Checks.lazy(new HelperFactory(4, this));
   }

   @Override
   public final Transaction beginTransaction() {
      return this.getHelper().open(true);
   }

   @Override
   public final void close() {
      // getHelper is called only when holder.name is not ServiceHolder.inMemory; otherwise close
      // does nothing.
      if (this.holder.name != ServiceHolder.inMemory) {
         this.getHelper().close();
      }
   }

   public final OpenHelper getHelper() {
      return (OpenHelper)this.holder.getValue();
   }

   @Override
   public final void setWriteAheadLoggingEnabled(boolean enabled) {
      if (this.holder.name != ServiceHolder.inMemory) {
         SQLiteOpenHelper helper = this.getHelper();
         Checks.checkNotNull(helper, "sQLiteOpenHelper");
         helper.setWriteAheadLoggingEnabled(enabled);
      }

      // The flag is stored even when the helper was not touched above, so this object always keeps
      // the last requested setting.
      this.writeAheadLoggingEnabled = enabled;
   }
}
