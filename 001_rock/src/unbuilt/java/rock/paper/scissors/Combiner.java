/*
 * Holds a Source and answers combine and lift by transforming the record through Steps made from
 * this object and an index.
 */
package rock.paper.scissors;

public final class Combiner extends LogInterceptor {

   public final Source delegate;

   public Combiner(Source delegate) {
      this.delegate = delegate;
   }

   @Override
   public final LogRequest combine(LogRecord record, String prefix, String suffix) {
      // Step 0 is applied first, then step 1.
      return record.transform(new Step(this, 0))
                   .then(new Step(this, 1));
   }

   @Override
   public final LogRecord lift(LogRecord record) {
      return record.transform(new Step(this, 2));
   }
}
