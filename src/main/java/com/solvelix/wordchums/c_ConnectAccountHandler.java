/*
 * Callback that receives whether an account was connected, plus the caller's tag.
 */
package com.solvelix.wordchums;

interface c_ConnectAccountHandler{
    int p_ConnectAccountDone(boolean t_success,int t_handlerTag);
}
