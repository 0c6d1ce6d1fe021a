/*
 * Empty marker for MediaAnswerManager.page, set to the AnswerFragment when a widget is built.
 */
package app.media.answer.view;

public interface AnswerPage {
}
