/*
 * Supplies a new SourceValue on every getValue call, built from the two action handlers captured
 * at construction.
 */
package rock.paper.scissors;

public final class SourceProducer implements ValueProvider {

      public final ActionHandler first;
      public final ActionHandler second;

      public SourceProducer(PrimaryActionHandler first, SecondaryActionHandler second) {
         this.first = first;
         this.second = second;
      }

      @Override
   public final Object getValue() {
         return new SourceValue(first, second);
      }
}
