/*
 * Chooses a start strategy from an integer mode: mode 0 maps to an immediate start command and
 * every other mode to one that waits on the subscription count, and toString reports the matching
 * name.
 */
package rock.paper.scissors;

public final class StartedMode implements SharingStarted {
    public final int mode;

    public StartedMode(int mode) {
      this.mode = mode;
    }

    @Override
    public final SuspendFunction start(SubscriptionCount subscriptionCount) {
        // Mode 0 starts eagerly, any other mode lazily
        boolean flag = mode == 0;

      if (flag) {
         return new StartCommand(StartPhase.START);
      } else {
         return new StartCommand(new StartedFlow(subscriptionCount, null));
      }
    }
   @Override
    public final String toString(){
        boolean flag = mode == 0;
        if(flag){
            return "SharingStarted.Eagerly";
        } else {
            return "SharingStarted.Lazily";
        }
    }
}
