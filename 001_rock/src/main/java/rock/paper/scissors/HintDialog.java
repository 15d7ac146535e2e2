/*
 * Shows a centered, title-less, undimmed dialog with a transparent background whose content layout
 * is created lazily on first access. Showing it launches a ShowAction. Each dismissal not flagged
 * by dismissing logs a click event chosen by mode before the dialog closes.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public final class HintDialog extends BaseFloatingDialog {
   /**
    * Creates the UpdatePromptLayout once; onCreate and showHint both reach it through getBinding.
    */
   public final LazyValue delegate;
   /**
    * When set, the next dismiss skips logging and clears the flag, so it suppresses exactly one
    * event.
    */
   public boolean dismissing;
   public int mode;

   public HintDialog(HostContext context) {
      super(context);
      this.autoDismiss = false;
      this.setOwnerActivity(context.activity);
      Window window = this.getWindow();
      if (window != null) {
         window.setGravity(Gravity.CENTER);
         window.requestFeature(Window.FEATURE_NO_TITLE);
         window.setDimAmount(0.0F);
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
         window.getAttributes().windowAnimations = -1;
      }
      this.delegate = new LazyValue(() -> new UpdatePromptLayout(context));
   }

   public final UpdatePromptLayout getBinding() {
      return (UpdatePromptLayout)this.delegate.get();
   }

   /**
    * Mode 0 logs a hint click with the checkbox state and, if the box is checked, stores false
    * under show_hint_update. Mode 1 logs a force-update event. Any other mode logs nothing.
    */
   public final void showHint(String positive) {
      LogEvent event = null;
      switch (this.mode) {
      case 0:
         boolean checked = this.getBinding().getCheckBox().isChecked();
         if (checked) {
            PrefsStore.getInstance("update_settings").preferences.edit().putBoolean("show_hint_update", !checked).apply();
         }

         event = new LogEventClickHint(checked, positive);
         break;
      case 1:
         event = new LogEventClickForceUpdatePopup(positive);
      }

      if (event != null) {
         HintAction action = new HintAction(event, null);
         Checks.launch(AppHolder.scope, null, 0, action, 3);
      }

   }

   @Override
   public final void dismiss() {
      if (!this.dismissing) {
         this.showHint("关闭弹窗");
      } else {
         this.dismissing = false;
      }

      super.dismiss();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout is set here rather than in the constructor, so the window feature requested
      // there comes before setContentView, as Android requires.
      this.setContentView(this.getBinding().rootLayout);
   }

   @Override
   public final void show() {
      super.show();
      ShowAction action = new ShowAction(this, null);
      Checks.launch(AppHolder.scope, null, 0, action, 3);
   }
}
