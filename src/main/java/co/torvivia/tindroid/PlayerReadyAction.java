/*
 * Four choices: do nothing, play, seek, or seek and play.
 */
package co.torvivia.tindroid;

/**
 * Choices for what happens once the player becomes ready.
 */
enum PlayerReadyAction {
    NOOP,
    PLAY,
    SEEK,
    SEEKNPLAY
}
