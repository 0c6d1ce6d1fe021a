package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps the full generic type for Gson, which erasure would otherwise lose.
 */
public class StringListTypeToken extends TypeToken<List<String>> {
}
