/*
 * Robolectric tests of game save slots, using a two-rule item for slot 2. The first test saves
 * with all-files access and checks what the slot holds, then changes and deletes the originals and
 * checks that a load restores them. The second revokes the access and checks that a load fails
 * without copying.
 */
package rock.paper.scissors

import android.app.AppOpsManager
import android.os.Environment
import android.os.Process
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.ModUiConfig.GameSaveItem
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class GameSaveRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data get() = app.dataDir
    private val sdcard get() = Environment.getExternalStorageDirectory()
    /**
     * Rule one reads only the app's files directory, not its sub-folders; rule two searches the
     * sdcard tree under Saves, where the expected paths show {package} replaced by the package
     * name. Each regexp must match a whole file name: slot10 and b.txt stay out, and
     * files/sub/c.sav stays out because rule one is not recursive.
     */
    private val item = GameSaveItem(
        8, "gameSave", -1, 2, "存档二", "存档", "读档",
        listOf(
            GameSaveItem.Rule(sdcard = false, recursive = false, dir = "files", regexp = ".*\\.sav"),
            GameSaveItem.Rule(sdcard = true, recursive = true, dir = "Saves/{package}", regexp = "slot\\d"),
        ),
    )

    @Before
    fun storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.addExternalDir("external")
        // Ties this uid to the package, which the app-op mode calls in access name together.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
    }

    private fun access(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)

    private fun File.put(text: String) = apply { parentFile!!.mkdirs(); writeText(text) }

    @Test
    fun aSaveTakesWhatTheRulesMatchAndALoadPutsItBackInPlace() {
        access(AppOpsManager.MODE_ALLOWED)
        val game = File(data, "files/a.sav").put("a")
        File(data, "files/b.txt").put("b")
        File(data, "files/sub/c.sav").put("c")
        val saves = File(sdcard, "Saves/${app.packageName}")
        val slot1 = File(saves, "slot1").put("1")
        val slot2 = File(saves, "deep/slot2").put("2")
        File(saves, "slot10").put("10")

        assertTrue(GameSaveManager.save(item))
        // The slot is a folder named by slot id 2; internal files go under internal/ and sdcard
        // files under sdcard/, keeping their relative paths.
        val slot = File(SaveDirectories.modDataDir, "2")
        assertEquals(
            setOf("internal/files/a.sav", "sdcard/Saves/${app.packageName}/slot1",
                "sdcard/Saves/${app.packageName}/deep/slot2"),
            slot.walkTopDown().filter { it.isFile }.map { it.toRelativeString(slot) }.toSet(),
        )

        // Changing two files and deleting one shows that the load both overwrites and recreates.
        game.put("changed")
        slot2.delete()
        slot1.put("changed")
        assertTrue(ModUiConfig.setGameSave(item).isSuccess)
        assertEquals("a", game.readText())
        assertEquals("1", slot1.readText())
        assertEquals("2", slot2.readText())
    }

    @Test
    fun withoutStorageAccessALoadFailsAsAskingForItAndCopiesNothing() {
        access(AppOpsManager.MODE_ALLOWED)
        val game = File(data, "files/a.sav").put("a")
        assertTrue(GameSaveManager.save(item))
        // The original is removed before access is revoked, so its absence afterwards shows the
        // failed load copied nothing back.
        game.delete()
        access(AppOpsManager.MODE_IGNORED)
        assertTrue(ModUiConfig.setGameSave(item).exceptionOrNull() is IllegalStateException)
        assertFalse(game.exists())
    }
}
