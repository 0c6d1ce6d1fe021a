/*
 * Turns a successful request into the same "money_changed" refresh that AnswerFragment gets from
 * the event bus; errors are ignored and leave the screen unchanged.
 */
package app.ui.mine;

import app.net.callback.Callback;

public class MoneyChangedCallback implements Callback {
    public final AnswerFragment fragment;

    public MoneyChangedCallback(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        fragment.setUser("money_changed");
    }

    @Override
    public void onError(int code, String message) {

    }
}
