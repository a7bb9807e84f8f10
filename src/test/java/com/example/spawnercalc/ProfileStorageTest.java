/*
 * Saves profiles to the config file and loads them back, checking that insertion order and empty
 * texts survive, and that a missing or truncated file loads as an empty map. Both tests overwrite
 * whatever profiles that file held.
 */
package com.example.spawnercalc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;

class ProfileStorageTest {

    /**
     * The same path ProfileStorage builds in its private file method.
     */
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("spawnercalc_profiles.json");

    @Test
    void orderAndTextsSurviveASaveAndALoad() {
        LinkedHashMap<String, String[]> profiles = new LinkedHashMap<>();
        profiles.put("b", new String[]{"1k", "-2"});
        // Keys out of alphabetical order show that the LinkedHashMap's insertion order comes back,
        // not a sorted one.
        profiles.put("a", new String[]{"", "3.5M"});
        profiles.put("c", new String[]{"4", "5b"});
        ProfileStorage.save(profiles);
        LinkedHashMap<String, String[]> loaded = ProfileStorage.load();
        assertEquals(List.of("b", "a", "c"), List.copyOf(loaded.keySet()));
        assertArrayEquals(new String[]{"", "3.5M"}, loaded.get("a"));
    }

    @Test
    void missingOrDamagedFileLoadsEmpty() throws Exception {
        Files.deleteIfExists(file);
        assertTrue(ProfileStorage.load().isEmpty());
        // The unfinished object makes Gson throw a runtime exception, which load turns into an
        // empty map.
        Files.writeString(file, "{\"a\": [\"1\"");
        assertTrue(ProfileStorage.load().isEmpty());
    }
}
