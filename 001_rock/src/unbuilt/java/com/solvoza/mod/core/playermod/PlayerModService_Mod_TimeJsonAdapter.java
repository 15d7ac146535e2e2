/*
 * Converts a JSON object with one numeric field, create, into a PlayerModService.Mod.Time and
 * back. Unknown fields are skipped while reading, and a null or missing create is an error, so
 * every Time built here carries a value.
 */
package com.solvoza.mod.core.playermod;

import rock.paper.scissors.Annotations;
import rock.paper.scissors.Checks;
import rock.paper.scissors.JsonAdapter;
import rock.paper.scissors.JsonErrors;
import rock.paper.scissors.JsonReader;
import rock.paper.scissors.JsonWriter;
import rock.paper.scissors.Options;
import rock.paper.scissors.ServiceAdapter;

public final class PlayerModService_Mod_TimeJsonAdapter extends JsonAdapter {
    /**
     * Index 0 of these options is create, matching case 0 below.
     */
    public final Options options = Options.of("create");
    public final JsonAdapter longAdapter;

    public PlayerModService_Mod_TimeJsonAdapter(ServiceAdapter moshi) {
        super();
        Checks.checkNotNullParameter(moshi, "moshi");
        // Long.TYPE asks for the primitive long adapter, whose result is used here as a boxed
        // Long.
        this.longAdapter = moshi.adapter(Long.TYPE, Annotations.EMPTY, "create");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        Checks.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // A boxed Long lets null mark a field not yet read; a primitive would start at 0 and hide
        // a missing create.
        Long create = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    create = (Long) this.longAdapter.fromJson(reader);
                    if (create == null) {
                        throw JsonErrors.unexpectedNull("create", "create", reader);
                    }
                    break;
                default:
                    break;
            }
        }

        reader.endObject();
        // An empty object {} or one holding only unknown fields ends up here.
        if (create == null) {
            throw JsonErrors.missingProperty("create", "create", reader);
        } else {
            return new PlayerModService.Mod.Time(create);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) {
        PlayerModService.Mod.Time value_ = (PlayerModService.Mod.Time) value;
        Checks.checkNotNullParameter(writer, "writer");
        // A null Time is refused instead of being written out as a JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("create");
            Long create = value_.create;
            this.longAdapter.toJson(writer, create);
            writer.endObject();
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PlayerModService.Mod.Time)";
    }
}
