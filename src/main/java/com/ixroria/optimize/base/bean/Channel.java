package com.ixroria.optimize.base.bean;

/**
 * The distribution channel the app was built for: its name (site id) and numeric id (soft id).
 */
public class Channel {
    /**
     * Gson reads the JSON keys "name" and "id" into these fields.
     */
    private String name;
    private String id;

    public Channel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
