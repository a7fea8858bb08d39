package net.aldeno.domixsguidebook.impl.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.class_2960;

/**
 * Utility for reading guide content JSON with explicit validation errors.
 */
public final class GuideJsonHelper {
    /**
     * Static helpers only; never instantiated.
     */
    private GuideJsonHelper() {
    }

    /**
     * Requires the specified field to be an array and returns it.
     * @throws IllegalArgumentException if the field is missing or not an array
     */
    public static JsonArray requireArray(JsonObject json, String fieldName, String context) {
        // An explicit JSON null counts as present, so it reports "must be an array" rather than a
        // missing field.
        JsonElement element = json.get(fieldName);
        if (element == null) {
            throw new IllegalArgumentException(context + " is missing required field '" + fieldName + "'");
        }
        if (!element.isJsonArray()) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be an array");
        }
        return element.getAsJsonArray();
    }

    /**
     * Requires the specified field to be an object and returns it.
     * @throws IllegalArgumentException if the field is missing or not an object
     */
    public static JsonObject requireObject(JsonObject json, String fieldName, String context) {
        JsonElement element = json.get(fieldName);
        if (element == null) {
            throw new IllegalArgumentException(context + " is missing required field '" + fieldName + "'");
        }
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be an object");
        }
        return element.getAsJsonObject();
    }

    /**
     * Requires the specified field to be a non-blank string and returns it.
     * @throws IllegalArgumentException if the field is missing, blank or not a string
     */
    public static String requireString(JsonObject json, String fieldName, String context) {
        JsonElement element = json.get(fieldName);
        if (element == null) {
            throw new IllegalArgumentException(context + " is missing required field '" + fieldName + "'");
        }
        try {
            // Gson's getAsString also succeeds for numbers, booleans and single-element arrays, so
            // 42 is accepted as "42". JsonNull and objects fail, as do arrays of any other size.
            String value = element.getAsString();
            // This IllegalArgumentException is not in the catch list, so the "cannot be empty"
            // message reaches the caller unchanged.
            if (value.isBlank()) {
                throw new IllegalArgumentException(context + " field '" + fieldName + "' cannot be empty");
            }
            return value;
        } catch (UnsupportedOperationException | ClassCastException | IllegalStateException e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be a string", e);
        }
    }

    /**
     * Requires the specified field to be an integer and returns it.
     * @throws IllegalArgumentException if the field is missing or not an integer
     */
    public static int requireInt(JsonObject json, String fieldName, String context) {
        JsonElement element = json.get(fieldName);
        if (element == null) {
            throw new IllegalArgumentException(context + " is missing required field '" + fieldName + "'");
        }
        try {
            // A fractional number is truncated, not rejected, so 2.9 reads as 2. A numeric string
            // such as "7" is parsed and accepted.
            return element.getAsInt();
        } catch (NumberFormatException | UnsupportedOperationException | ClassCastException | IllegalStateException e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be an integer", e);
        }
    }

    /**
     * Requires the specified field to be a float and returns it.
     * @throws IllegalArgumentException if the field is missing or not a float
     */
    public static float requireFloat(JsonObject json, String fieldName, String context) {
        JsonElement element = json.get(fieldName);
        if (element == null) {
            throw new IllegalArgumentException(context + " is missing required field '" + fieldName + "'");
        }
        try {
            // Numeric strings are parsed too, so "1.5" and 1.5 both give 1.5f.
            return element.getAsFloat();
        } catch (NumberFormatException | UnsupportedOperationException | ClassCastException | IllegalStateException e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be a float", e);
        }
    }

    // ==================== OPTIONAL FIELD HELPERS ====================

    /**
     * Returns the field as a boolean, or {@code defaultValue} if absent.
     */
    public static boolean optionalBoolean(JsonObject json, String fieldName, boolean defaultValue, String context) {
        JsonElement element = json.get(fieldName);
        if (element == null) {
            return defaultValue;
        }
        try {
            return element.getAsBoolean();
        } catch (UnsupportedOperationException | ClassCastException | IllegalStateException e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be a boolean", e);
        }
    }

    /**
     * Returns the field as an integer, or {@code defaultValue} if absent.
     */
    public static int optionalInt(JsonObject json, String fieldName, int defaultValue, String context) {
        JsonElement element = json.get(fieldName);
        if (element == null) {
            return defaultValue;
        }
        try {
            return element.getAsInt();
        } catch (NumberFormatException | UnsupportedOperationException | ClassCastException | IllegalStateException e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be an integer", e);
        }
    }

    /**
     * Returns the field as a float, or {@code defaultValue} if absent.
     */
    public static float optionalFloat(JsonObject json, String fieldName, float defaultValue, String context) {
        JsonElement element = json.get(fieldName);
        if (element == null) {
            return defaultValue;
        }
        try {
            return element.getAsFloat();
        } catch (NumberFormatException | UnsupportedOperationException | ClassCastException | IllegalStateException e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be a float", e);
        }
    }

    /**
     * Returns the field as an integer that must be &gt; 0.
     * @throws IllegalArgumentException if missing or ≤ 0
     */
    public static int requirePositiveInt(JsonObject json, String fieldName, String context) {
        // Truncation happens before this check, so 0.5 becomes 0 and is rejected here.
        int value = requireInt(json, fieldName, context);
        if (value <= 0) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be > 0");
        }
        return value;
    }

    /**
     * Returns the field as an optional integer; the resulting value, including the default, must be &gt; 0.
     */
    public static int optionalPositiveInt(JsonObject json, String fieldName, int defaultValue, String context) {
        // The default goes through the same check, so a default of 0 or less throws whenever the
        // field is absent.
        int value = optionalInt(json, fieldName, defaultValue, context);
        if (value <= 0) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be > 0");
        }
        return value;
    }

    /**
     * Requires the specified field to be a valid identifier and returns it.
     * @throws IllegalArgumentException if the field is missing or not a valid identifier
     */
    public static class_2960 requireIdentifier(JsonObject json, String fieldName, String context) {
        // Blank strings are already rejected by requireString before parsing is attempted.
        String value = requireString(json, fieldName, context);
        try {
            // Any exception from method_60654 is rewrapped, so callers only need to handle
            // IllegalArgumentException.
            return class_2960.method_60654(value);
        } catch (Exception e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be a valid identifier", e);
        }
    }

    /**
     * Returns the field as an identifier, or {@code defaultValue} if absent.
     */
    public static class_2960 optionalIdentifier(JsonObject json, String fieldName, class_2960 defaultValue, String context) {
        JsonElement element = json.get(fieldName);
        if (element == null) {
            return defaultValue;
        }
        try {
            String value = element.getAsString();
            if (value.isBlank()) {
                throw new IllegalArgumentException(context + " field '" + fieldName + "' cannot be empty");
            }
            return class_2960.method_60654(value);
        } catch (Exception e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be a valid identifier", e);
        }
    }

    /**
     * Tag references carry a leading '#'. For "#minecraft:planks" only "minecraft:planks" is
     * parsed.
     */
    public static class_2960 requireTagIdentifier(JsonObject json, String fieldName, String context) {
        String value = requireString(json, fieldName, context);
        if (!value.startsWith("#")) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must start with '#'");
        }
        String id = value.substring(1);
        try {
            return class_2960.method_60654(id);
        } catch (Exception e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must contain a valid identifier after '#'", e);
        }
    }

    /**
     * The string read has its own try here, so the blank and missing-'#' errors keep their
     * specific messages instead of the generic identifier one.
     */
    public static class_2960 optionalTagIdentifier(JsonObject json, String fieldName, class_2960 defaultValue, String context) {
        JsonElement element = json.get(fieldName);
        if (element == null) return defaultValue;
        String value;
        try {
            value = element.getAsString();
        } catch (UnsupportedOperationException | ClassCastException | IllegalStateException e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must be a string", e);
        }
        // Blankness is checked before the prefix, so "  " reports empty rather than a missing '#'.
        if (value.isBlank()) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' cannot be empty");
        }
        if (!value.startsWith("#")) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must start with '#', for example '#minecraft:planks'");
        }
        String id = value.substring(1);
        try {
            return class_2960.method_60654(id);
        } catch (Exception e) {
            throw new IllegalArgumentException(context + " field '" + fieldName + "' must contain a valid identifier after '#'", e);
        }
    }

}
