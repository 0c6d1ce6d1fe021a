package app.net.callback2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The subclass keeps the full generic type for Gson, which erasure would otherwise lose.
 */
public class MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
