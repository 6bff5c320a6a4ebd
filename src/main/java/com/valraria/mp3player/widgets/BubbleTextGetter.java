/*
 * Declares a single-method callback that maps an int position to the text shown in a bubble.
 */
package com.valraria.mp3player.widgets;

public interface BubbleTextGetter {
    String getTextToShowInBubble(final int pos);
}
