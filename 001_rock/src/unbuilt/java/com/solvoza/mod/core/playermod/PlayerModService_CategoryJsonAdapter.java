/*
 * Converts between a JSON object and a PlayerModService.Category, reading and writing its two
 * string fields, id and name. Both directions reuse one string adapter taken from the service
 * adapter. Parsing accepts the fields in any order, skips unknown ones, and rejects an explicit
 * null or a missing field.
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

public final class PlayerModService_CategoryJsonAdapter extends JsonAdapter {
    /**
     * selectName returns a field's position in this list, so 0 is id and 1 is name; this order
     * must match the switch cases below.
     */
    public final Options options = Options.of("id", "name");
    public final JsonAdapter stringAdapter;

    public PlayerModService_CategoryJsonAdapter(ServiceAdapter moshi) {
        super();
        Checks.checkNotNullParameter(moshi, "moshi");
        // One String adapter serves both fields because they share a type.
        this.stringAdapter = moshi.adapter(String.class, Annotations.EMPTY, "id");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        Checks.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String name = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the name is not in options, so both the name and its value are consumed
                // to keep the reader aligned on the next field.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = (String) this.stringAdapter.fromJson(reader);
                    // A JSON null for id fails at once, which leaves a null local to mean only
                    // that the field has not been seen.
                    if (id == null) {
                        throw JsonErrors.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    name = (String) this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw JsonErrors.unexpectedNull("name", "name", reader);
                    }
                    break;
                default:
                    break;
            }
        }

        reader.endObject();
        // Checked after endObject, so an object such as {"name":"x"} is fully read before the
        // missing id is reported.
        if (id == null) {
            throw JsonErrors.missingProperty("id", "id", reader);
        } else if (name == null) {
            throw JsonErrors.missingProperty("name", "name", reader);
        } else {
            return new PlayerModService.Category(id, name);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) {
        PlayerModService.Category value_ = (PlayerModService.Category) value;
        Checks.checkNotNullParameter(writer, "writer");
        // Null is refused rather than written; a nullable value needs a null-safe wrapper, as the
        // message says.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value_.id);
            writer.name("name");
            this.stringAdapter.toJson(writer, value_.name);
            writer.endObject();
        }
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(PlayerModService.Category)";
    }
}
