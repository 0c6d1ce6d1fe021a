package app.ad.callback;

/**
 * Monitor the status of advertisements, etc.
 */
public interface AdStatusListener {
}
