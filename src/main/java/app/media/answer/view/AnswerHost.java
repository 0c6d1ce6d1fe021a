/*
 * Empty marker for what MediaAnswerManager.bindHost receives; finish casts it to AnswerFragment.
 */
package app.media.answer.view;

public interface AnswerHost {
}
