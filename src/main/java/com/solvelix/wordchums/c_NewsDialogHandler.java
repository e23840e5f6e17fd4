/*
 * Callback a c_NewsDialog calls after its exit slide finishes.
 */
package com.solvelix.wordchums;

interface c_NewsDialogHandler {
    int p_newsDialogDone(c_NewsDialog t_dialog);
}
