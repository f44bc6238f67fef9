/*
 * Four callbacks for player state, attributes, text cues and size, all of which an implementer
 * must supply.
 */
package app.player;

import app.text.TextCues;

public interface PlayerListener {
    void onStateChanged(PlayerState state);

    void onAttributesChanged(PlayerAttributes attributes);

    void onTextChanged(TextCues cues);

    void onSizeChanged(PlayerSize size);
}
