package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 26.1's Language, not the game's class: the en_us translations of every mod
 * on the classpath, found through each fabric.mod.json's id as assets/ID/lang/en_us.json.
 */
public final class Language {
    private static Language instance;
    private final Map<String, String> translations = new HashMap<>();

    private Language() {
        try {
            ClassLoader loader = Language.class.getClassLoader();
            Enumeration<URL> mods = loader.getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                String id = read(mods.nextElement().openStream()).getAsJsonObject().get("id").getAsString();
                InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
                if (lang != null) {
                    read(lang).getAsJsonObject().entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            // Any read failure aborts the whole load here, whereas the game logs an unreadable
            // language file and carries on.
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
