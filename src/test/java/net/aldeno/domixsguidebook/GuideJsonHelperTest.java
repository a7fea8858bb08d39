/*
 * Runs the JSON field helpers against one shared object that holds a blank string, an empty
 * object, a word, a malformed identifier, a tag, a plain id and an explicit null. Error messages
 * are matched exactly and begin with the context argument, here always 'c', followed by the field
 * name.
 */
package net.aldeno.domixsguidebook;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.aldeno.domixsguidebook.impl.util.GuideJsonHelper;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class GuideJsonHelperTest {
    static final JsonObject JSON = JsonParser.parseString("""
            {"blank": "  ", "obj": {}, "word": "x", "id": "Bad Id", "tag": "#minecraft:planks", "plain": "minecraft:planks", "nul": null}""").getAsJsonObject();

    static void fails(String message, Executable call) {
        // Compares the whole message, so any change to the wording breaks these tests.
        assertEquals(message, assertThrows(IllegalArgumentException.class, call).getMessage());
    }

    @Test
    void requiredFieldsReportMissingWrongTypeAndBlank() {
        fails("c is missing required field 'none'", () -> GuideJsonHelper.requireString(JSON, "none", "c"));
        // A string of only spaces counts as empty.
        fails("c field 'blank' cannot be empty", () -> GuideJsonHelper.requireString(JSON, "blank", "c"));
        fails("c field 'obj' must be a string", () -> GuideJsonHelper.requireString(JSON, "obj", "c"));
        // An explicit JSON null counts as present, so it fails the type check instead of being
        // reported as missing.
        fails("c field 'nul' must be an array", () -> GuideJsonHelper.requireArray(JSON, "nul", "c"));
    }

    @Test
    void integersRejectWordsAndOptionalPositiveOnesFallBack() {
        fails("c field 'word' must be an integer", () -> GuideJsonHelper.requireInt(JSON, "word", "c"));
        // An absent field returns the fallback of 40.
        assertEquals(40, GuideJsonHelper.optionalPositiveInt(JSON, "none", 40, "c"));
    }

    @Test
    void optionalFieldsFallBackOnlyWhenAbsent() {
        assertTrue(GuideJsonHelper.optionalBoolean(JSON, "none", true, "c"));
        fails("c field 'obj' must be a boolean", () -> GuideJsonHelper.optionalBoolean(JSON, "obj", true, "c"));
        assertEquals(1.5f, GuideJsonHelper.optionalFloat(JSON, "none", 1.5f, "c"));
        // The optional helpers fall back only when the field is absent. A present field of the
        // wrong type still throws.
        fails("c field 'word' must be an integer", () -> GuideJsonHelper.optionalInt(JSON, "word", 3, "c"));
        class_2960 fallback = class_2960.method_60654("a:b");
        // assertSame shows that the very fallback instance is returned.
        assertSame(fallback, GuideJsonHelper.optionalIdentifier(JSON, "none", fallback, "c"));
        fails("c field 'id' must be a valid identifier", () -> GuideJsonHelper.optionalIdentifier(JSON, "id", fallback, "c"));
    }

    @Test
    void identifiersAndTagsAreValidated() {
        fails("c field 'id' must be a valid identifier", () -> GuideJsonHelper.requireIdentifier(JSON, "id", "c"));
        // The leading '#' is removed before the identifier is built.
        assertEquals(class_2960.method_60654("minecraft:planks"), GuideJsonHelper.requireTagIdentifier(JSON, "tag", "c"));
        fails("c field 'plain' must start with '#'", () -> GuideJsonHelper.requireTagIdentifier(JSON, "plain", "c"));
    }
}
