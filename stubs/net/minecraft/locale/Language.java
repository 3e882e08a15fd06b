// Stand-in for Minecraft 26.1.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class Language {
    /**
     * Starts empty here, so every key comes back as itself until inject runs; the game starts from
     * its own English file.
     */
    private static Language instance = new Language(Map.of());
    private final Map<String, String> storage;

    private Language(Map<String, String> storage) {
        this.storage = storage;
    }

    @SuppressWarnings("unchecked")
    public static Language loadFrom(String... namespaces) {
        Map<String, String> storage = new HashMap<>();
        for (String namespace : namespaces) {
            InputStream stream = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            if (stream != null) {
                storage.putAll(new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), Map.class));
            }
        }
        return new Language(storage);
    }

    public static void inject(Language language) {
        instance = language;
    }

    public static Language getInstance() {
        return instance;
    }

    public String getOrDefault(String key) {
        return this.storage.getOrDefault(key, key);
    }
}
