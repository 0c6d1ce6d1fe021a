package app.net.service;

/**
 * Has no methods.
 */
public interface OnAnswerListener {
}
