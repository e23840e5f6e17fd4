/*
 * Keeps a rolling, newest-first text log of trace lines plus a path of nested location names. Each
 * new line is stamped with milliseconds since the first plot, sent out as event 410 with the
 * location path prepended, and logged as a crash breadcrumb. The static deque, text and limit
 * fields must be set up before the first call.
 */
package com.solvelix.wordchums;

class c_CodeTrace{
	static String m_traceText;
	static c_EnDeque m_traceStrings;
	static String m_lastTraceText;
	static String m_locText;
	static c_EnStack44 m_locStrings;
	static int m_startTime;
	static int m_maxPlots;
	public static int m_LocPlot(String t_loc,boolean t_add){
		if(t_add){
			m_locStrings.p_Push8(t_loc);
			// Entering a location adds "/name", while leaving rebuilds the path as "name/" for
			// each remaining entry, so the two forms differ in where the slashes sit.
			c_CodeTrace.m_locText=c_CodeTrace.m_locText+"/"+t_loc;
			m_Plot(" +"+t_loc);
		}else{
			m_locStrings.p_RemoveLast(t_loc);
			c_CodeTrace.m_locText="";
			c_EnStackEnumerator8 t_=c_CodeTrace.m_locStrings.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				String t_s=t_.p_NextObject();
				c_CodeTrace.m_locText=c_CodeTrace.m_locText+t_s+"/";
			}
			m_Plot(" -"+t_loc);
		}
		return 0;
	}
	public static int m_Plot(String t_res){
		int t_time=bb_app.g_Millisecs();
		// A start time of 0 means no plot has happened yet, so the first plot is stamped [0].
		if(m_startTime==0){
			m_startTime=t_time;
		}
		t_res="["+String.valueOf(t_time-m_startTime)+"] "+t_res+"\n";
		m_traceStrings.p_PushFirst(t_res);
		if(m_traceStrings.p_Length()>m_maxPlots){
			String t_last=m_traceStrings.p_PopLast();
			// m_traceText is the deque entries joined newest first, so the oldest entry is exactly
			// the tail of the text. Cutting off its length keeps the text equal to the newest
			// m_maxPlots lines.
			c_CodeTrace.m_traceText=t_res+bb_std_lang.slice(c_CodeTrace.m_traceText,0,c_CodeTrace.m_traceText.length()-t_last.length());
		}else{
			c_CodeTrace.m_traceText=t_res+c_CodeTrace.m_traceText;
		}
		c_CodeTrace.m_lastTraceText=c_CodeTrace.m_locText+"\n"+c_CodeTrace.m_traceText;
		c_EventManager.m_CallEvent5(410,c_CodeTrace.m_lastTraceText);
		c_Crashlytics.m_Breadcrumb("trace",t_res);
		return 0;
	}
}
