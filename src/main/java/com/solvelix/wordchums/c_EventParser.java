/*
 * Handler callback that receives an event id and up to three arguments, any of which may be null.
 */
package com.solvelix.wordchums;

interface c_EventParser {
	int p_HandleEvent(int t_id,c_EventData t_p1,c_EventData t_p2,c_EventData t_p3);
}
