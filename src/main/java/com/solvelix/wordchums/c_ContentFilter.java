/*
 * Checks message text for a given username and returns a filter result.
 */
package com.solvelix.wordchums;

interface c_ContentFilter{
    c_FilterResult p_FilterText(String t_msg,boolean t_onlyDeny,String t_username);
}
