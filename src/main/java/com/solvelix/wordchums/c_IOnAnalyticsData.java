package com.solvelix.wordchums;

/**
 * Receives attribution data as a JSON object, plus one leading string argument.
 */
interface c_IOnAnalyticsData{
	public int p_OnAnalyticsData(String t_df1removeMeLater,c_EnJsonObject t_attributionData);
}
