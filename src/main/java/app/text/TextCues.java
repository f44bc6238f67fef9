/*
 * Empty type that PlayerListener.onTextChanged receives; it holds no state.
 */
package app.text;

public final class TextCues {
}
