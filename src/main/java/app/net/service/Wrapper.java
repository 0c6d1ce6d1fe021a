/*
 * Generic interface with one type parameter and no methods.
 */
package app.net.service;

public interface Wrapper<S> {

}
