package rock.paper.scissors;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvoza.mod.dialog.instruction.InstructionItem;
import com.solvoza.mod.core.updateconfig.UpdateConfig;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The host's settings: the JSON object in nb_settings.json in the app's obb directory, read once.
 * A missing file, or no obb directory, gives no settings, and each ConfigKey then falls back to
 * its default.
 */
public final class HostSettings {
    private Map extras;

    public synchronized Map getExtras() {
        if (extras == null) {
            extras = Collections.emptyMap();
            File obbDir = AppHolder.appContext.getObbDir();
            File file = obbDir == null ? null : new File(obbDir, "nb_settings.json");
            if (file != null && file.isFile()) {
                try (Reader reader = new FileReader(file)) {
                    Map read = new Gson().fromJson(reader, Map.class);
                    if (read != null) {
                        extras = read;
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("unreadable " + file, e);
                }
            }
        }
        return extras;
    }

    private String text(String key) {
        Object value = getExtras().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public Integer getAdviceAge() {
        return ((Number) getExtras().get("adviceAge")).intValue();
    }

    /** The archives (player mods) server's address, such as http://127.0.0.1:8080/. */
    public String getArchivesUrl() {
        return text("archivesUrl");
    }

    /** The certification server's address: certificationUrl, else the one the code names. */
    public String getCertificationUrl(String named) {
        String url = text("certificationUrl");
        return url != null ? url : named;
    }

    public String getConfig() {
        return text("config");
    }

    public String getGameID() {
        return text("gameID");
    }

    public Boolean getGdpr() {
        return Boolean.TRUE.equals(getExtras().get("gdpr"));
    }

    /** Whether the game waits for real-name certification. */
    public Boolean getGHVerifyIDCard() {
        return Boolean.TRUE.equals(getExtras().get("GHVerifyIDCard"));
    }

    /** The statistics log service: endpoint, project, logstore, accessKey and accessSecret. */
    public String getLogConfig() {
        Object value = getExtras().get("logConfig");
        return value == null || value instanceof String ? (String) value : new Gson().toJson(value);
    }

    /** The update on offer, or null: an object with url, updateState and content. */
    public UpdateConfig getUpdateConfig() {
        Object value = getExtras().get("updateConfig");
        return value == null ? null : new Gson().fromJson(new Gson().toJson(value), UpdateConfig.class);
    }

    /** The game's instructions: a list of objects with id, category, name, description, command. */
    public List<InstructionItem> getInstructions() {
        Object value = getExtras().get("instructions");
        return value == null ? Collections.emptyList()
                : new Gson().fromJson(new Gson().toJson(value), new TypeToken<List<InstructionItem>>() {}.getType());
    }

    public String getOriActivityName() {
        return text("oriActivityName");
    }

    public String getOriPackageName() {
        return text("oriPackageName");
    }

    public String getPkgID() {
        return text("pkgID");
    }

    public String getPkgVerison() {
        return text("pkgVerison");
    }

    /** The id of this install when the settings give none: made once and kept. */
    public Object getNbId() {
        SharedPreferences prefs = AppHolder.prefs();
        String id = prefs.getString("nb_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("nb_id", id).apply();
        }
        return id;
    }
}
