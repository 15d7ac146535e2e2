/*
 * Holds the state of a suspended PlayerModService.call; mod, label and result survive between
 * resumptions, and invokeSuspend re-enters call with this frame and a null first argument.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService;
import com.solvoza.mod.core.playermod.PlayerModService$Mod;

public final class PlayerModCall extends ContinuationImpl {
   public PlayerModService$Mod mod;
   public int label;
   public Object result;
   public final PlayerModService service;

   public PlayerModCall(PlayerModService service, Continuation continuation) {
      super(continuation);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before calling service.call again.
      this.label |= Integer.MIN_VALUE;
      return this.service.call(null, this);
   }
}
