/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package com.solvelix.wordchums;

interface c_ActionDialogHandler{
}
