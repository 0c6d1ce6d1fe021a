/*
 * Callback for a tapped item and its position in the list.
 */
package app.net.service;

public interface ItemListener<T> {
    void onItemClick(T t, int position);
}
