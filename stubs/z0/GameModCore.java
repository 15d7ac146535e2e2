// Stand-in for the game's mod core, which is part of the game and not of this project: when the
// game starts it hands the mod tool the menus in menus.json beside this file, one JSON document
// each, and it keeps every item event that the mod tool sends back.
package z0;

import android.os.RemoteException;

import org.json.JSONArray;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rock.paper.scissors.IMenuService;

public final class GameModCore {
    /** The item JSON received, oldest first. */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    private GameModCore() {
    }

    public static void start(IMenuService service) {
        try (InputStream in = GameModCore.class.getResourceAsStream("menus.json")) {
            JSONArray documents = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String[] menus = new String[documents.length()];
            for (int i = 0; i < menus.length; i++) {
                menus[i] = documents.get(i).toString();
            }
            service.updateMenus(menus);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } catch (Exception e) {
            throw new IllegalStateException("menus.json is unreadable", e);
        }
    }

    public static void onItemEvent(String json) {
        received.add(json);
    }
}
