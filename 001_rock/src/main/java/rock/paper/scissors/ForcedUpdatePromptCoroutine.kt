/*
 * Sends one SlsLog event per invocation, naming which update popup the hint dialog shows.
 */
package rock.paper.scissors

import com.aliyun.sls.android.producer.Log
import com.solvoza.mod.core.statistics.SlsLog

class ForcedUpdatePromptCoroutine(
    private val hintDialog: HintDialog,
) {

    suspend operator fun invoke() {
        // Only mode 1 counts as forced; every other mode logs the update prompt.
        if (hintDialog.mode == 1) {
            SlsLog.addLog(Log().apply {
                putContent("event", "display_forced_update_popup")
            }, false, true)
        } else {
            SlsLog.addLog(Log().apply {
                putContent("event", "display_update_prompt_popup")
            }, false, true)
        }
    }
}
