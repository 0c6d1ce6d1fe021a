package app.log.device;

/**
 * The last OAID the device gave, once known.
 */
public class OaidStore {
    public static volatile String lastId;
}
