package lib.applog.process.state.shared.util;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: tells whether an item matches an argument.
 */
public interface ItemMatcher<L, O> {
    boolean matches(L item, O argument);
}
