package lib.apm.npth.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: writes JSON text to a writer.
 */
public class JsonStreamWriter {
    private final Writer writer;

    public JsonStreamWriter(Writer writer) {
        this.writer = writer;
    }

    public void writeArray(JSONArray array) throws IOException {
        writer.write(array.toString());
    }

    public void writeObject(JSONObject object) throws IOException {
        writer.write(object.toString());
    }
}
