/*
 * Turns a JSON menu description into a ModUiConfig.Menu holding a typed list of items. parseConfig
 * is the entry point. It wraps the string in a UTF-8 stream, runs parseMenu on the IO dispatcher
 * and returns ParseSuccess, or ParseFailure for any exception thrown on the way. parseMenu makes
 * one forward pass with a single JsonReader, nesting begin and end calls for the menu object, the
 * items array, each item object and each type's config object, so every begin must be closed
 * before the next sibling is read. Each item built takes its itemId from the shared nextItemId
 * counter. Unknown keys are skipped, but a malformed seekbar or gameSave aborts the whole parse.
 */
package com.solvoza.mod.core.moduiconfig

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.stream.JsonReader
import rock.paper.scissors.ParseFailure
import rock.paper.scissors.ParseResult
import rock.paper.scissors.ParseSuccess

object MenuConfigParser {
    @JvmField
    val nextItemId = AtomicInteger()

    /**
     * Reads exactly one JSON object from the reader's current position and leaves the reader just
     * past its closing brace. A missing "title" or "code" gives "". A missing "items" keeps
     * an empty list. For a repeated key the last value wins, and a second "items" array
     * replaces the first one entirely.
     */
    @JvmStatic
    fun parseMenu(reader: JsonReader): ModUiConfig.Menu {
        var title = ""
        var code = ""
        // Each items array replaces this list rather than adding to it, so a duplicate items key
        // also discards the ids already given to the earlier list's items.
        var items = emptyList<ModUiItem>()

        // Requires the next token to be BEGIN_OBJECT. A top-level array, a bare value or empty
        // input makes JsonReader throw, and parseConfig turns that into a ParseFailure.
        reader.beginObject()
        // Loops over the menu's names until END_OBJECT. Each branch must consume exactly one value
        // so that the next nextName call lands on a name.
        while (reader.hasNext()) {
            // Keys are matched exactly and case-sensitively. Any other key falls to skipValue,
            // which consumes its whole value, nested objects and arrays included.
            when (reader.nextName()) {
                "title" -> {
                    // nextString also accepts a bare number and returns its text. A null, boolean,
                    // object or array here makes JsonReader throw, and that fails the whole parse.
                    title = reader.nextString()
                }
                "code" -> {
                    code = reader.nextString()
                }
                "items" -> {
                    // buildList collects the items in array order, and the result is read-only
                    // once this block returns.
                    items = buildList {
                        reader.beginArray()
                        // One pass per array element; every element must be an object, otherwise
                        // the beginObject below throws.
                        while (reader.hasNext()) {
                            var item: ModUiItem?
                            reader.beginObject()
                            // Stays null if no key of this element names a known type, and the
                            // element is then dropped when it closes.
                            item = null
                            // An element may carry several type keys. Each recognized one is
                            // parsed and overwrites item, so only the last one is kept, though
                            // every one of them takes an id. For example,
                            // {"button":{...},"switch":{...}} yields only the switch item and uses
                            // two ids.
                            while (reader.hasNext()) {
                                // The matched type key is stored as each item's type, so a button
                                // item gets type "button".
                                val key2 = reader.nextName()
                                when (key2) {
                                    "switch" -> {
                                        reader.beginObject()
                                        // This local shadows the menu-level code, so a switch's
                                        // code never changes the menu's code. Missing strings stay
                                        // empty and a missing state stays false.
                                        var code = ""
                                        var name = ""
                                        var state = false
                                        // -1 marks an index that was not given. It is also the
                                        // value any negative input is mapped to below.
                                        var itemIndex = -1
                                        // Reads the switch's own settings object until its closing
                                        // brace; key order inside it does not matter.
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "code" -> {
                                                    code = reader.nextString()
                                                }
                                                "itemIndex" -> {
                                                     // nextInt accepts a number, or a numeric string,
                                                     // that fits in an Int. A fraction such as 1.5 makes
                                                     // JsonReader throw a NumberFormatException.
                                                     itemIndex = reader.nextInt()
                                                }
                                                "name" -> {
                                                    name = reader.nextString()
                                                }
                                                "state" -> {
                                                    // Only a JSON boolean is accepted here. A quoted
                                                    // "true" makes a non-lenient JsonReader throw.
                                                    state = reader.nextBoolean()
                                                }
                                                else -> {
                                                    // Unknown switch settings are ignored, so extra
                                                    // fields in the config do not stop parsing.
                                                    reader.skipValue()
                                                }
                                            }
                                        }
                                        // Must close the switch object before the next type key of
                                        // this element is read.
                                        reader.endObject()
                                        // A negative itemIndex collapses to -1: for example, -7
                                        // becomes -1, while 0 and 3 are kept as they are. The same
                                        // mapping is used for every item type below.
                                        item = ModUiConfig.SwitchItem(
                                            itemId = nextItemId.getAndIncrement(),
                                            type = key2,
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            code = code,
                                            name = name,
                                            state = state
                                        )
                                    }
                                    "seekbar" -> {
                                        reader.beginObject()
                                        var code = ""
                                        var name = ""
                                        // Defaults used when the keys are absent: a maximum of 10
                                        // and a starting progress of 5.
                                        var maxProgress = 10
                                        var progress = 5
                                        var state = false
                                        // Default captions for the true and false states; each is
                                        // replaced by its key when given.
                                        var stateTrueText = "开启"
                                        var stateFalseText = "暂停"
                                        var itemIndex = -1
                                        // Must be non-empty by the time the config object closes,
                                        // or the check below throws.
                                        var baseRules = emptyList<ModUiConfig.SeekBarItem.Rule>()
                                        // Seekbar settings may come in any order, and for a
                                        // repeated key the last value wins.
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "code" -> {
                                                    code = reader.nextString()
                                                }
                                                "stateTrueText" -> {
                                                    stateTrueText = reader.nextString()
                                                }
                                                "name" -> {
                                                    name = reader.nextString()
                                                }
                                                "state" -> {
                                                    state = reader.nextBoolean()
                                                }
                                                "stateFalseText" -> {
                                                    stateFalseText = reader.nextString()
                                                }
                                                "maxProgress" -> {
                                                    maxProgress = reader.nextInt()
                                                }
                                                "progress" -> {
                                                    progress = reader.nextInt()
                                                }
                                                "rules" -> {
                                                    // A second rules key replaces the first list rather
                                                    // than extending it.
                                                    baseRules = buildList {
                                                        reader.beginArray()
                                                        // Each rules entry must be an object; any other
                                                        // token makes beginObject throw.
                                                        while (reader.hasNext()) {
                                                            reader.beginObject()
                                                            // Per-rule defaults are an empty prefix and zero for
                                                            // the range and the numbers. Unlike gameSave rules,
                                                            // none of these is validated, so an empty object {}
                                                            // still becomes a Rule.
                                                            var prefix = ""
                                                            var diff = 0.0
                                                            var rangeStart = 0
                                                            var rangeEnd = 0
                                                            var initialValue = 0.0
                                                            while (reader.hasNext()) {
                                                                when (reader.nextName()) {
                                                                    "prefix" -> {
                                                                        prefix = reader.nextString()
                                                                    }
                                                                    "rangeStart" -> {
                                                                        rangeStart = reader.nextInt()
                                                                    }
                                                                    "diff" -> {
                                                                        // nextDouble also accepts integers, so "diff": 2 is
                                                                        // read as 2.0.
                                                                        diff = reader.nextDouble()
                                                                    }
                                                                    "rangeEnd" -> {
                                                                        rangeEnd = reader.nextInt()
                                                                    }
                                                                    "initialValue" -> {
                                                                        initialValue = reader.nextDouble()
                                                                    }
                                                                    else -> {
                                                                        reader.skipValue()
                                                                    }
                                                                }
                                                            }
                                                            reader.endObject()
                                                            // Rules are added in array order, and baseRules
                                                            // keeps that order.
                                                            add(ModUiConfig.SeekBarItem.Rule(
                                                                prefix = prefix,
                                                                rangeStart = rangeStart,
                                                                rangeEnd = rangeEnd,
                                                                initialValue = initialValue,
                                                                diff = diff
                                                            ))
                                                        }
                                                        // Closes the rules array so the loop over the
                                                        // seekbar's keys can resume.
                                                        reader.endArray()
                                                    }
                                                }
                                                "itemIndex" -> {
                                                    itemIndex = reader.nextInt()
                                                }
                                                else -> {
                                                    reader.skipValue()
                                                }
                                            }
                                        }
                                        reader.endObject()
                                        // A missing rules key and "rules": [] both fail here. The
                                        // exception leaves parseMenu, so one bad seekbar fails the
                                        // whole menu and no partial result is returned.
                                        if (baseRules.isEmpty()) {
                                            throw IllegalStateException("seekbar config is malformed.")
                                        }
                                        // The captions, progress values and rules are passed on
                                        // exactly as read; nothing here checks progress against
                                        // maxProgress.
                                        item = ModUiConfig.SeekBarItem(
                                            itemId = nextItemId.getAndIncrement(),
                                            type = key2,
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            code = code,
                                            name = name,
                                            maxProgress = maxProgress,
                                            progress = progress,
                                            state = state,
                                            stateTrueText = stateTrueText,
                                            stateFalseText = stateFalseText,
                                            baseRules = baseRules
                                        )
                                    }
                                    "button" -> {
                                        // Button settings are read the same way as a switch's,
                                        // with a text string in place of the state.
                                        reader.beginObject()
                                        var code = ""
                                        var name = ""
                                        var text = ""
                                        var itemIndex = -1
                                        // Loops over the button's own keys until its closing
                                        // brace.
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "code" -> {
                                                    code = reader.nextString()
                                                }
                                                "itemIndex" -> {
                                                    itemIndex = reader.nextInt()
                                                }
                                                "name" -> {
                                                    name = reader.nextString()
                                                }
                                                "text" -> {
                                                    text = reader.nextString()
                                                }
                                                else -> {
                                                    reader.skipValue()
                                                }
                                            }
                                        }
                                        reader.endObject()
                                        item = ModUiConfig.ButtonItem(
                                            itemId = nextItemId.getAndIncrement(),
                                            type = key2,
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            code = code,
                                            name = name,
                                            text = text
                                        )
                                    }
                                    "subMenu" -> {
                                        // The keys and defaults are the same as for a button; only
                                        // the item class built differs.
                                        reader.beginObject()
                                        var code = ""
                                        var name = ""
                                        var text = ""
                                        var itemIndex = -1
                                        // Loops over the submenu's own keys until its closing
                                        // brace.
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "code" -> {
                                                    code = reader.nextString()
                                                }
                                                "itemIndex" -> {
                                                    itemIndex = reader.nextInt()
                                                }
                                                "name" -> {
                                                    name = reader.nextString()
                                                }
                                                "text" -> {
                                                    text = reader.nextString()
                                                }
                                                else -> {
                                                    reader.skipValue()
                                                }
                                            }
                                        }
                                        reader.endObject()
                                        item = ModUiConfig.SubMenuItem(
                                            itemId = nextItemId.getAndIncrement(),
                                            type = key2,
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            code = code,
                                            name = name,
                                            text = text
                                        )
                                    }
                                    "subMenuPlayerMods" -> {
                                        // This type reads gameId in place of code, and there is no
                                        // text key.
                                        reader.beginObject()
                                        var code = ""
                                        var name = ""
                                        var itemIndex = -1
                                        // Loops over this item's own keys until its closing brace.
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "gameId" -> {
                                                    // The JSON gameId value is kept in the code local
                                                    // and ends up as the item's gameId.
                                                    code = reader.nextString()
                                                }
                                                "itemIndex" -> {
                                                    itemIndex = reader.nextInt()
                                                }
                                                "name" -> {
                                                    // name is read here but passed on as the item's
                                                    // mods.
                                                    name = reader.nextString()
                                                }
                                                else -> {
                                                    reader.skipValue()
                                                }
                                            }
                                        }
                                        reader.endObject()
                                        // gameId and mods come from the locals filled by the
                                        // gameId and name keys. A missing one is an empty string.
                                        item = ModUiConfig.SubMenuPlayerModItem(
                                            itemId = nextItemId.getAndIncrement(),
                                            type = key2,
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            mods = name,
                                            gameId = code,
                                        )
                                    }
                                    "stateLabel" -> {
                                        // A stateLabel has no code key. Its JSON text becomes the
                                        // item's subTitle.
                                        reader.beginObject()
                                        var text = ""
                                        var name = ""
                                        var itemIndex = -1
                                        // Loops over the label's own keys until its closing brace.
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "text" -> {
                                                    text = reader.nextString()
                                                }
                                                "itemIndex" -> {
                                                    itemIndex = reader.nextInt()
                                                }
                                                "name" -> {
                                                    name = reader.nextString()
                                                }
                                                else -> {
                                                    reader.skipValue()
                                                }
                                            }
                                        }
                                        reader.endObject()
                                        item = ModUiConfig.StateLabelItem(
                                            itemId = nextItemId.getAndIncrement(),
                                            type = key2,
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            name = name,
                                            subTitle = text
                                        )
                                    }
                                    "gameSave" -> {
                                        reader.beginObject()
                                        var saveButtonText = ""
                                        // Int.MIN_VALUE marks a missing slotId, so the check below
                                        // rejects both a missing slot and a negative one, while 0
                                        // is accepted.
                                        var slotId = Int.MIN_VALUE
                                        var name = ""
                                        // Must be non-empty after the config object closes, or the
                                        // parse fails.
                                        var rules = emptyList<ModUiConfig.GameSaveItem.Rule>()
                                        var loadButtonText = ""
                                        var itemIndex = -1
                                        // Save-slot settings may come in any order, and for a
                                        // repeated key the last value wins.
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "saveButtonText" -> {
                                                    saveButtonText = reader.nextString()
                                                }
                                                "slotId" -> {
                                                    slotId = reader.nextInt()
                                                }
                                                "name" -> {
                                                    name = reader.nextString()
                                                }
                                                "loadButtonText" -> {
                                                    loadButtonText = reader.nextString()
                                                }
                                                "rules" -> {
                                                    rules = buildList {
                                                        reader.beginArray()
                                                        // Each entry of the rules array is one rule object,
                                                        // read in order.
                                                        while (reader.hasNext()) {
                                                            reader.beginObject()
                                                            // dir and regexp start empty, so a missing key is
                                                            // caught by the check after the object closes.
                                                            var dir = ""
                                                            var regexp = ""
                                                            // sdcard and recursive default to false when absent.
                                                            var sdcard = false
                                                            var recursive = false
                                                            // Loops over the rule's own keys until its closing
                                                            // brace.
                                                            while (reader.hasNext()) {
                                                                when (reader.nextName()) {
                                                                    "dir" -> {
                                                                        dir = reader.nextString()
                                                                    }
                                                                    "regexp" -> {
                                                                        regexp = reader.nextString()
                                                                    }
                                                                    "sdcard" -> {
                                                                        sdcard = reader.nextBoolean()
                                                                    }
                                                                    "recursive" -> {
                                                                        recursive = reader.nextBoolean()
                                                                    }
                                                                    else -> {
                                                                        reader.skipValue()
                                                                    }
                                                                }
                                                            }
                                                            reader.endObject()
                                                            // Each rule needs a non-empty dir and regexp: for
                                                            // example, {"dir":"saves"} with no regexp throws and
                                                            // fails the whole parse. The pattern is kept as text
                                                            // and is not compiled here.
                                                            if (dir.isEmpty() || regexp.isEmpty()) {
                                                                throw IllegalStateException("GameSave rule config is malformed.")
                                                            }
                                                            add(ModUiConfig.GameSaveItem.Rule(
                                                                sdcard = sdcard,
                                                                recursive = recursive,
                                                                dir = dir,
                                                                regexp = regexp
                                                            ))
                                                        }
                                                        reader.endArray()
                                                    }
                                                }
                                                "itemIndex" -> {
                                                    itemIndex = reader.nextInt()
                                                }
                                                else -> {
                                                    reader.skipValue()
                                                }
                                            }
                                        }
                                        reader.endObject()
                                        // For example, slotId 2 with one valid rule passes. A
                                        // missing slotId (still Int.MIN_VALUE), a slotId of -1, or
                                        // an empty rules list throws.
                                        if (slotId < 0 || rules.isEmpty()) {
                                            throw IllegalStateException("GameSave config is malformed.")
                                        }
                                        // Unlike the other types, a gameSave has no code, text or
                                        // state. Its name and button captions default to empty
                                        // strings.
                                        item = ModUiConfig.GameSaveItem(
                                            itemId = nextItemId.getAndIncrement(),
                                            type = key2,
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            slotId = slotId,
                                            name = name,
                                            saveButtonText = saveButtonText,
                                            loadButtonText = loadButtonText,
                                            rules = rules
                                        )
                                    }
                                    "debug_button" -> {
                                        // The keys and defaults are the same as for a button; only
                                        // the item class built differs.
                                        reader.beginObject()
                                        var code = ""
                                        var name = ""
                                        var text = ""
                                        var itemIndex = -1
                                        // Loops over this item's own keys until its closing brace.
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "code" -> {
                                                    code = reader.nextString()
                                                }
                                                "itemIndex" -> {
                                                    itemIndex = reader.nextInt()
                                                }
                                                "name" -> {
                                                    name = reader.nextString()
                                                }
                                                "text" -> {
                                                    text = reader.nextString()
                                                }
                                                else -> {
                                                    reader.skipValue()
                                                }
                                            }
                                        }
                                        reader.endObject()
                                        item = ModUiConfig.DebugButtonItem(
                                            itemId = nextItemId.getAndIncrement(),
                                            type = key2,
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            code = code,
                                            name = name,
                                            text = text
                                        )
                                    }

                                    "link_button" -> {
                                        reader.beginObject()
                                        var code = ""
                                        var name = ""
                                        var text = ""
                                        var itemIndex = -1
                                        // action defaults to 0 and uri to an empty string when
                                        // absent, and neither is checked here.
                                        var action = 0
                                        var uri = ""
                                        // Reads the button's own keys, including action and uri,
                                        // until its closing brace.
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "code" -> {
                                                    code = reader.nextString()
                                                }
                                                "itemIndex" -> {
                                                    itemIndex = reader.nextInt()
                                                }
                                                "name" -> {
                                                    name = reader.nextString()
                                                }
                                                "text" -> {
                                                    text = reader.nextString()
                                                }
                                                "action" -> {
                                                    action = reader.nextInt()
                                                }
                                                "uri" -> {
                                                    uri = reader.nextString()
                                                }
                                                else -> {
                                                    reader.skipValue()
                                                }
                                            }
                                        }
                                        reader.endObject()
                                        // The named arguments make the order irrelevant. action
                                        // and uri are placed first but map to the same parameters.
                                        item = ModUiConfig.LinkButtonItem(
                                            action = action,
                                            uri = uri,
                                            itemId = nextItemId.getAndIncrement(),
                                            type = key2,
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            code = code,
                                            name = name,
                                            text = text
                                        )
                                    }
                                    else -> {
                                        // An unrecognized type key has its whole value skipped and
                                        // leaves item unchanged, so a known type key earlier in
                                        // the same element is still kept.
                                        reader.skipValue()
                                    }
                                }
                            }
                            // Closes the element object. Every branch above must consume its value
                            // fully for this call to land on END_OBJECT.
                            reader.endObject()
                            // Only elements that produced an item are added, so list positions can
                            // differ from positions in the JSON array.
                            item?.let { add(it) }
                        }
                        // Closes the items array, after which the loop over the menu's keys
                        // resumes.
                        reader.endArray()
                    }
                }
                else -> {
                    // Top-level keys other than title, code and items are skipped whole.
                    reader.skipValue()
                }
            }
        }
        // Leaves the reader just past the menu object. parseMenu does not read or check any
        // content after it.
        reader.endObject()

        // items is empty if no items key appeared or if every element was dropped.
        return ModUiConfig.Menu(
            code = code,
            title = title,
            items = items
        )
    }

    // Parses on the IO dispatcher; any exception is returned as a ParseFailure
    suspend fun parseConfig(content: String): ParseResult {
        // Stream creation and parsing are both inside the try, so any Exception thrown while
        // reading comes back as a ParseFailure carrying it instead of propagating.
        return try {
            // The string is encoded to UTF-8 bytes and decoded again by bufferedReader, whose
            // default charset is also UTF-8, so the text reaches the reader unchanged.
            val stream = content.byteInputStream(Charsets.UTF_8)
            // Reading runs on the IO dispatcher, and the caller resumes with the result once
            // parsing ends.
            withContext(Dispatchers.IO) {
                // use closes the JsonReader, and with it the underlying stream, whether parseMenu
                // returns or throws.
                JsonReader(stream.bufferedReader()).use { reader ->
                    ParseSuccess(MenuConfigParser.parseMenu(reader))
                }
            }
        } catch (e: Exception) {
            // The exception is returned as data, so callers tell the outcomes apart by the
            // ParseResult subtype.
            ParseFailure(e)
        }
    }
}
