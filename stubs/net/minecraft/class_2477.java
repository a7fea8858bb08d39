// Stand-in for Minecraft 1.21.1's Language (net.minecraft.util.Language, intermediary class_2477): the
// en_us translations of the mods and packs in use; an unknown key reads as itself.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static final class_2477 INSTANCE = new class_2477();
    private final Map<String, String> translations = new HashMap<>();

    public static class_2477 getInstance() { return INSTANCE; }

    public String get(String key) {
        return translations.getOrDefault(key, key);
    }

    /** Adds the entries of one en_us.json file; a later file's entry replaces an earlier one's. */
    public void load(InputStream json) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(json, StandardCharsets.UTF_8)) {
            JsonObject object = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                translations.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }
}
