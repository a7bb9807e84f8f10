package com.example.spawnercalc;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the price profiles in one JSON object in the config directory, each name with its
 * {sell, buy} texts, in the order they were saved.
 */
final class ProfileStorage {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type PROFILES_TYPE = TypeToken.getParameterized(LinkedHashMap.class, String.class, String[].class).getType();

    private ProfileStorage() {
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("spawnercalc_profiles.json");
    }

    /**
     * Runs in CalculatorScreen's static initializer, so a missing, unreadable or damaged file
     * gives an empty map rather than an exception.
     */
    static LinkedHashMap<String, String[]> load() {
        try (Reader reader = Files.newBufferedReader(file())) {
            LinkedHashMap<String, String[]> profiles = GSON.fromJson(reader, PROFILES_TYPE);
            return profiles != null ? profiles : new LinkedHashMap<>();
        } catch (IOException | RuntimeException e) {
            return new LinkedHashMap<>();
        }
    }

    /** A failed write leaves the profiles in memory for this session and does not reach the screen. */
    static void save(Map<String, String[]> profiles) {
        try (Writer writer = Files.newBufferedWriter(file())) {
            GSON.toJson(profiles, writer);
        } catch (IOException | RuntimeException e) {
            // Nothing to do: the screen has no place to show the failure.
        }
    }
}
