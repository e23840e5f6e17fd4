/*
 * Callback that receives a dismissed dialog's type code and result data.
 */
package com.solvelix.wordchums;

interface c_WordChumsDialogHandler {
    int p_OnDialogDismissed(int t_type, c_EnJsonObject t_resultData);
}
