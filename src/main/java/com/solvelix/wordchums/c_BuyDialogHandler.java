/*
 * Callback interface taking a buy dialog, a success flag and two integer amounts.
 */
package com.solvelix.wordchums;

interface c_BuyDialogHandler{
    int p_buyDialogDone(c_BuyDialog t_buyDialog,boolean t_success,int t_numGold,int t_cost);
}
