/*
 * Builds a ModUiConfig.Menu from a config string made of named fields and nested lists of entries.
 * parseFromString encodes the string as UTF-8, wraps it in a buffered reader passed to
 * oOoOoO0ooo000oOooO00o00o0O0O0o, and runs parseMenu inside withContext, returning the outcome as
 * a Result. parseMenu reads the menu's title, code and items fields by name; each entry of items
 * holds a key that picks one of nine item kinds. Every item that gets built takes the next number
 * from the shared idGenerator. Missing required seekbar or gameSave parts raise
 * IllegalStateException, which turns the whole parse into a failed Result rather than dropping one
 * item.
 */
package com.solvoza.mod.core.moduiconfig

import java.io.ByteArrayInputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext
import rock.paper.scissors.o0oo000oOoOoOooO0oO0oO0OOOOOOo
import rock.paper.scissors.oOoOoO0ooo000oOooO00o00o0O0O0o

/**
 * A singleton, so idGenerator is shared by every parse in the process; parseFromString is the only
 * public entry and parseMenu does the actual walk.
 */
object ModUiConfigParser {
    /**
     * Starts at 0 and is never reset, so ids keep rising across separate parses: a first menu with
     * three items gets 0, 1, 2 and the next parse starts at 3. Because getAndIncrement is atomic,
     * parses running at the same time still hand out distinct ids.
     */
    private val idGenerator = AtomicInteger()

    /**
     * Reads one menu object, dispatching each field name to a branch and sending unrecognized
     * names to the else branch. The nested loops for items, item kinds and rules all follow the
     * same shape: one reader call before the loop, a loop over names, and one call after it.
     */
    private fun parseMenu(reader: oOoOoO0ooo000oOooO00o00o0O0O0o): ModUiConfig.Menu {
        // Defaults hold when a field is absent: a menu with no title or code gets empty strings,
        // and one with no items key gets an empty list.
        var title = ""
        var code = ""
        var items: List<Item> = emptyList()
        // Pairs with the call just before the return; every nested object below is bracketed by
        // the same two calls, so adding a field means adding a branch inside an existing loop, not
        // a new bracket.
        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
            // If a name appears twice, the later value overwrites the earlier one, because each
            // branch simply reassigns the local.
            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                "title" -> title = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                "code" -> code = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                "items" -> {
                    // A repeated items key builds a fresh list that replaces the earlier one
                    // rather than appending to it.
                    items = mutableListOf<Item>().also {
                        // Pairs with the call after the loop below; this is the same pair used
                        // around each rules list, so it marks the list form as opposed to the
                        // object form.
                        reader.ooO0oo0Oo0ooO0O000oOOOOo00o0o0()
                        // One pass per entry of items; each entry is itself an object whose keys
                        // name item kinds.
                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                            // Opens the entry object; the matching close comes after the kind
                            // loop, just before the item is added.
                            reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                            // Stays null unless a recognized kind key is read, so an entry holding
                            // only unknown keys adds nothing to the list.
                            var item: Item? = null
                            while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                // The key name is kept in type and passed into each item
                                // constructor, so every item records which kind key produced it.
                                when (val type = reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                    "button" -> {
                                        // These locals shadow the menu-level code inside this
                                        // block, so reading a button's code never changes the
                                        // menu's own code.
                                        var code = ""
                                        var name = ""
                                        var text = ""
                                        // -1 is the value an item gets when itemIndex is missing.
                                        var itemIndex = -1
                                        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                "itemIndex" -> {
                                                    itemIndex = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "code" -> {
                                                    code = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "name" -> {
                                                    name = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "text" -> {
                                                    text = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                else -> {
                                                    // Every unrecognized name inside an item object goes
                                                    // through this same reader call, so extra fields are
                                                    // passed over instead of stopping the parse.
                                                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                }
                                            }
                                        }
                                        // Closes the button's object; it must run before the next
                                        // name is read, or the following field would be read at
                                        // the wrong level.
                                        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                        // Takes an id only after the object has been fully read.
                                        // The itemIndex expression turns any negative number into
                                        // -1: an input of -7 becomes -1, while 0 or 4 stay as they
                                        // are.
                                        item = ModUiConfig.ButtonItem(
                                            idGenerator.andIncrement,
                                            type,
                                            if (itemIndex < 0) -1 else itemIndex,
                                            code,
                                            name,
                                            text
                                        )
                                    }

                                    "switch" -> {
                                        // Has the same fields as a button, except that text is
                                        // replaced by a boolean state that starts false.
                                        var code = ""
                                        var name = ""
                                        var state = false
                                        var itemIndex = -1
                                        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                "itemIndex" -> {
                                                    itemIndex = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "code" -> {
                                                    code = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "name" -> {
                                                    name = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "state" -> {
                                                    // Read as a boolean, unlike the string fields around
                                                    // it.
                                                    state = reader.o0oO0oOoOOOO0O00OoO00ooo0OOO0O()
                                                }

                                                else -> {
                                                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                }
                                            }
                                        }
                                        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                        // Same constructor shape as the button: id, kind name,
                                        // normalized itemIndex, code, name, then the boolean state
                                        // in place of text.
                                        item = ModUiConfig.SwitchItem(
                                            idGenerator.andIncrement,
                                            type,
                                            if (itemIndex < 0) -1 else itemIndex,
                                            code,
                                            name,
                                            state
                                        )
                                    }

                                    "seekbar" -> {
                                        // These defaults hold for any key that is absent, for
                                        // example maxProgress 10 and progress 5. rules is the only
                                        // field the code later insists on, and neither number is
                                        // checked against the other.
                                        var rules = emptyList<ModUiConfig.SeekBarItem.Rule>()
                                        var maxProgress = 10
                                        var progress = 5
                                        var state = false
                                        var code = ""
                                        var name = ""
                                        var itemIndex = -1
                                        // These two are the default texts for the true and false
                                        // states; stateTrueText and stateFalseText replace them
                                        // when present.
                                        var stateTrueText = "开启"
                                        var stateFalseText = "暂停"
                                        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                "rules" -> {
                                                    // Each entry of the rules list is an object read
                                                    // into one Rule; a repeated rules key replaces the
                                                    // earlier list.
                                                    rules =
                                                        mutableListOf<ModUiConfig.SeekBarItem.Rule>().also {
                                                            reader.ooO0oo0Oo0ooO0O000oOOOOo00o0o0()
                                                            while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                                                // Per-rule defaults: an empty prefix, 0 for both
                                                                // range ends and 0.0 for initialValue and diff, so a
                                                                // rule object with no known keys still yields a Rule
                                                                // of zeros.
                                                                var prefix = ""
                                                                var initialValue = 0.0
                                                                var diff = 0.0
                                                                var rangeStart = 0
                                                                var rangeEnd = 0
                                                                // Opens one rule object; it is closed right before
                                                                // the Rule is appended.
                                                                reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                                                while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                                                    when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                                        "prefix" -> {
                                                                            prefix =
                                                                                reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                                        }

                                                                        "rangeStart" -> {
                                                                            rangeStart =
                                                                                reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                                        }

                                                                        "rangeEnd" -> {
                                                                            rangeEnd =
                                                                                reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                                        }

                                                                        "initialValue" -> {
                                                                            // initialValue and diff are read as doubles, while
                                                                            // rangeStart and rangeEnd are read as integers.
                                                                            initialValue =
                                                                                reader.ooo0O0o000000oooooOoOOOo0O0oOO()
                                                                        }

                                                                        "diff" -> {
                                                                            diff =
                                                                                reader.ooo0O0o000000oooooOoOOOo0O0oOO()
                                                                        }

                                                                        else -> {
                                                                            reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                                        }
                                                                    }
                                                                }
                                                                // Closes the rule object before the Rule is built,
                                                                // so the next pass of the outer loop starts at the
                                                                // following rule.
                                                                reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                                                // The constructor order is prefix, rangeStart,
                                                                // rangeEnd, initialValue, diff, which differs from
                                                                // the order the branches appear in; keep this order
                                                                // if Rule changes.
                                                                it += ModUiConfig.SeekBarItem.Rule(
                                                                    prefix,
                                                                    rangeStart,
                                                                    rangeEnd,
                                                                    initialValue,
                                                                    diff
                                                                )
                                                            }
                                                            // Closes the rules list opened before its loop.
                                                            reader.ooo0oO0o0OooOoOO0OOOOoo000ooO0()
                                                        }

                                                }

                                                "code" -> {
                                                    code = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "name" -> {
                                                    name = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "stateTrueText" -> {
                                                    stateTrueText = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "stateFalseText" -> {
                                                    stateFalseText = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "itemIndex" -> {
                                                    itemIndex = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "state" -> {
                                                    state = reader.o0oO0oOoOOOO0O00OoO00ooo0OOO0O()
                                                }

                                                "maxProgress" -> {
                                                    // maxProgress and progress are taken as read;
                                                    // nothing here clamps progress to the range from 0
                                                    // to maxProgress.
                                                    maxProgress = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "progress" -> {
                                                    progress = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                else -> {
                                                    // Unknown seekbar fields, including any misspelled
                                                    // key, fall here and leave the defaults in place.
                                                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                }
                                            }
                                        }
                                        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                        // A seekbar with no rules key, or with an empty rules
                                        // list, fails the whole parse. The throw comes before
                                        // getAndIncrement, so a rejected seekbar uses up no id.
                                        if (rules.isEmpty()) {
                                            throw IllegalStateException("seekbar config is malformed.")
                                        }
                                        // Passes all eleven values in a fixed order: the three
                                        // string labels and the boolean sit between progress and
                                        // rules, so the order must match the SeekBarItem
                                        // constructor.
                                        item = ModUiConfig.SeekBarItem(
                                            idGenerator.andIncrement,
                                            type,
                                            if (itemIndex < 0) -1 else itemIndex,
                                            code,
                                            name,
                                            maxProgress,
                                            progress,
                                            state,
                                            stateTrueText,
                                            stateFalseText,
                                            rules
                                        )
                                    }

                                    "gameSave" -> {
                                        // Int.MIN_VALUE marks a slotId that was never read, so it
                                        // is caught by the negative check after the loop.
                                        var slotId = Int.MIN_VALUE
                                        var rules = emptyList<ModUiConfig.GameSaveItem.Rule>()
                                        var name = ""
                                        var itemIndex = -1
                                        // Both button texts default to empty and, unlike slotId
                                        // and rules, are not required.
                                        var saveButtonText = ""
                                        var loadButtonText = ""
                                        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                "itemIndex" -> {
                                                    itemIndex = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "slotId" -> {
                                                    slotId = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "rules" -> {
                                                    // Each rules entry here becomes one
                                                    // GameSaveItem.Rule; this list type is separate from
                                                    // the seekbar rules.
                                                    rules = mutableListOf<ModUiConfig.GameSaveItem.Rule>().also {
                                                        reader.ooO0oo0Oo0ooO0O000oOOOOo00o0o0()
                                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                                            // Per-rule defaults: both strings empty and both
                                                            // flags false.
                                                            var regexp = ""
                                                            var dir = ""
                                                            var recursive = false
                                                            var sdcard = false
                                                            // Opens one rule object; the matching close runs
                                                            // before the validation below.
                                                            reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                                            while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                                                when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                                    "regexp" -> {
                                                                        regexp = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                                    }

                                                                    "dir" -> {
                                                                        dir = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                                    }

                                                                    "recursive" -> {
                                                                        recursive =
                                                                            reader.o0oO0oOoOOOO0O00OoO00ooo0OOO0O()
                                                                    }

                                                                    "sdcard" -> {
                                                                        sdcard = reader.o0oO0oOoOOOO0O00OoO00ooo0OOO0O()
                                                                    }

                                                                    else -> {
                                                                        reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                                    }
                                                                }
                                                            }
                                                            // Closes the rule object before validation, so the
                                                            // check sees every field that was read.
                                                            reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                                            // A rule missing either dir or regexp, or holding an
                                                            // empty string for one, throws at once and ends the
                                                            // whole menu parse, not just this rule.
                                                            if (dir.isEmpty() || regexp.isEmpty())
                                                                throw IllegalStateException("GameSave rule config is malformed.")
                                                            // The constructor takes sdcard, recursive, dir,
                                                            // regexp, which is the reverse of the order the keys
                                                            // are matched above.
                                                            it += ModUiConfig.GameSaveItem.Rule(
                                                                sdcard,
                                                                recursive,
                                                                dir,
                                                                regexp
                                                            )
                                                        }
                                                        // Closes the gameSave rules list.
                                                        reader.ooo0oO0o0OooOoOO0OOOOoo000ooO0()
                                                    }
                                                }

                                                "name" -> {
                                                    name = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "saveButtonText" -> {
                                                    saveButtonText = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "loadButtonText" -> {
                                                    loadButtonText = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                else -> {
                                                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                }
                                            }
                                        }
                                        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                        // Both conditions are required: slotId 0 with one rule
                                        // passes, a missing slotId (still Int.MIN_VALUE) fails,
                                        // and so does slotId -1 or an empty rules list. As with
                                        // seekbar, the throw comes before an id is taken.
                                        if (slotId < 0 || rules.isEmpty())
                                            throw IllegalStateException("GameSave config is malformed.")
                                        // slotId comes right after the normalized itemIndex; name
                                        // and the two button texts follow, and rules is last.
                                        item = ModUiConfig.GameSaveItem(
                                            idGenerator.andIncrement,
                                            type,
                                            if (itemIndex < 0) -1 else itemIndex,
                                            slotId,
                                            name,
                                            saveButtonText,
                                            loadButtonText,
                                            rules
                                        )
                                    }

                                    "subMenu" -> {
                                        // A subMenu reads exactly the same four fields as a button
                                        // and differs only in the item class built.
                                        var code = ""
                                        var name = ""
                                        var text = ""
                                        var itemIndex = -1
                                        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                "itemIndex" -> {
                                                    itemIndex = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "code" -> {
                                                    code = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "name" -> {
                                                    name = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "text" -> {
                                                    text = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                else -> {
                                                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                }
                                            }
                                        }
                                        // Closes the subMenu object, as every kind branch does
                                        // before building its item.
                                        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                        item = ModUiConfig.SubMenuItem(
                                            idGenerator.andIncrement,
                                            type,
                                            if (itemIndex < 0) -1 else itemIndex,
                                            code,
                                            name,
                                            text
                                        )
                                    }

                                    "subMenuPlayerMods" -> {
                                        // Only gameId and name are read; this kind has no code or
                                        // text field.
                                        var gameId = ""
                                        var name = ""
                                        var itemIndex = -1
                                        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                "itemIndex" -> {
                                                    itemIndex = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "gameId" -> {
                                                    gameId = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "name" -> {
                                                    name = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                else -> {
                                                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                }
                                            }
                                        }
                                        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                        // The constructor order is name then gameId, the reverse
                                        // of how the locals are declared.
                                        item = ModUiConfig.SubMenuPlayerModItem(
                                            idGenerator.andIncrement,
                                            type,
                                            if (itemIndex < 0) -1 else itemIndex,
                                            name,
                                            gameId
                                        )
                                    }

                                    "stateLabel" -> {
                                        // A state label has only name and text; it carries no
                                        // code.
                                        var name = ""
                                        var text = ""
                                        var itemIndex = -1
                                        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                "itemIndex" -> {
                                                    itemIndex = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "name" -> {
                                                    name = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "text" -> {
                                                    text = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                else -> {
                                                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                }
                                            }
                                        }
                                        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                        // Built from id, kind name, normalized itemIndex, name and
                                        // text.
                                        item = ModUiConfig.StateLabelItem(
                                            idGenerator.andIncrement,
                                            type,
                                            if (itemIndex < 0) -1 else itemIndex,
                                            name,
                                            text
                                        )
                                    }

                                    "debug_button" -> {
                                        // Reads the same fields as a button but builds a
                                        // DebugButtonItem, so code that handles buttons must
                                        // handle this kind separately.
                                        var name = ""
                                        var code = ""
                                        var text = ""
                                        var itemIndex = -1
                                        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                "itemIndex" -> {
                                                    itemIndex = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "code" -> {
                                                    code = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "name" -> {
                                                    name = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "text" -> {
                                                    text = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                else -> {
                                                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                }
                                            }
                                        }
                                        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                        // The argument order is code, name, text, matching
                                        // ButtonItem even though name is declared first here.
                                        item = ModUiConfig.DebugButtonItem(
                                            idGenerator.andIncrement,
                                            type,
                                            if (itemIndex < 0) -1 else itemIndex,
                                            code,
                                            name,
                                            text
                                        )
                                    }

                                    "link_button" -> {
                                        // Extends the button fields with a uri string and an
                                        // integer action.
                                        var name = ""
                                        var code = ""
                                        var text = ""
                                        var uri = ""
                                        var itemIndex = -1
                                        // action is 0 when absent; it is read as an integer and
                                        // passed through without a range check.
                                        var action = 0
                                        reader.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO()
                                        while (reader.oOo000O00o0OO0O0oooOOo0OOOOO0o()) {
                                            when (reader.ooO00o00Oo00000OOooOoOoO0oOOOO()) {
                                                "itemIndex" -> {
                                                    itemIndex = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                "code" -> {
                                                    code = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "name" -> {
                                                    name = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "text" -> {
                                                    text = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "uri" -> {
                                                    uri = reader.o00o0O0o000oOo0O000OOO0oOooO0O()
                                                }

                                                "action" -> {
                                                    action = reader.ooOooooooO0oO0O0OoOO00O0000oOo()
                                                }

                                                else -> {
                                                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                                }
                                            }
                                        }
                                        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                                        // uri and action follow the three button-style strings as
                                        // the last two arguments.
                                        item = ModUiConfig.LinkButtonItem(
                                            idGenerator.andIncrement,
                                            type,
                                            if (itemIndex < 0) -1 else itemIndex,
                                            code,
                                            name,
                                            text,
                                            uri,
                                            action
                                        )
                                    }

                                    else -> {
                                        // An unrecognized kind key goes through the same reader
                                        // call as an unknown field, leaving item as it was, so
                                        // unknown kinds are passed over.
                                        reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                                    }
                                }
                            }
                            // Closes the entry object, and it must run whether or not any kind key
                            // matched.
                            reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
                            // Adds at most one item per entry. If an entry holds two kind keys,
                            // both are built and both take ids, but only the last one is kept: an
                            // entry with a button key and then a switch key yields just the
                            // switch.
                            item?.let(it::add)
                        }
                        // Closes the items list opened before the entry loop.
                        reader.ooo0oO0o0OooOoOO0OOOOoo000ooO0()
                    }
                }

                else -> {
                    // Unknown top-level names go through the same reader call used everywhere else
                    // for unrecognized keys.
                    reader.oo0o000o0oo0OOo00o00oOOOooO00O()
                }
            }
        }
        // Closes the menu object opened at the start; it runs only if nothing above threw.
        reader.oOoOoo0ooOO0ooOoOO00o0O00OO000()
        // code comes before title in the Menu constructor, the reverse of the order the defaults
        // are declared.
        return ModUiConfig.Menu(code, title, items)
    }

    // Any exception while reading the config is reported as a failed result.
    suspend fun parseFromString(s: String): Result<ModUiConfig.Menu> = try {
        // The string is encoded as UTF-8 bytes here, and bufferedReader also defaults to UTF-8, so
        // non-ASCII text such as the seekbar state labels survives the round trip.
        val inputStream = ByteArrayInputStream(s.toByteArray(Charsets.UTF_8))
        // The whole read runs within the context taken from o0oo000oOoOoOooO0oO0oO0OOOOOOo, so the
        // calling coroutine suspends until the parse finishes.
        withContext(o0oo000oOoOoOooO0oO0oO0OOOOOOo.oOoO0Ooo0ooOO000OOoo0OOOoOO0OO) {
            // use closes the byte stream whether the parse returns or throws.
            inputStream.use { stream ->
                runCatching {
                    // The reader wraps the buffered reader through a constructor reference;
                    // parseMenu takes it from the start of the input, so the string must begin
                    // with the menu object itself.
                    val reader = stream.bufferedReader().let(::oOoOoO0ooo000oOooO00o00o0O0O0o)
                    // Any IllegalStateException from seekbar or gameSave validation, or any error
                    // from the reader, is caught by the enclosing runCatching and comes back as a
                    // failed Result.
                    parseMenu(reader)
                }
            }
        }
    } catch (e: Exception) {
        // Catches what escapes runCatching, such as errors raised while encoding the string or by
        // withContext itself, so the caller always receives a Result.
        Result.failure(e)
    }
}
