/*
 * A marker interface with no members; implementing it adds no behaviour.
 */
package com.solvelix.wordchums;

interface c_BackgroundHandler {
}
