/*
 * Holds a named animation as an array of timelines and forwards apply, mix, loop and
 * event-collection calls to every timeline in array order. m_binarySearch finds a key position in
 * a flat array laid out in frames of t_step values. The initializer rejects an empty name or an
 * empty timeline array with the argument exception.
 */
package com.solvelix.wordchums;

class c_SpineAnimation extends Object{
	String m_Name;
	c_SpineTimeline[] m_Timelines;
	float m_Duration;
	public final c_SpineAnimation m_SpineAnimation_new(String t_pName,c_SpineTimeline[] t_pTimelines,float t_Duration){
		if(t_pName.length()==0){
			throw new c_SpineArgumentNullException().m_SpineArgumentNullException_new("name cannot be empty.");
		}
		if(bb_std_lang.length(t_pTimelines)==0){
			throw new c_SpineArgumentNullException().m_SpineArgumentNullException_new("timelines cannot be null.");
		}
		this.m_Name=t_pName;
		this.m_Timelines=t_pTimelines;
		this.m_Duration=t_Duration;
		return this;
	}
	public final c_SpineAnimation m_SpineAnimation_new2(){
		return this;
	}
	public final c_Stack63 p_AddEventsToStack2(c_Stack63 t_pStack){
		for(int t_i=0;t_i<bb_std_lang.length(this.m_Timelines);t_i=t_i+1){
			this.m_Timelines[t_i].p_AddEventsToStack2(t_pStack);
		}
		return t_pStack;
	}
	/**
	 * Applies every timeline at full weight 1.0 with the mix-in flag false.
	 */
	public final void p_Apply2(c_SpineSkeleton t_pSkeleton,float t_Time,float t_LastTime,boolean t_Loop,c_Stack63 t_pEvents){
		if(t_pSkeleton==null){
			throw new c_SpineArgumentNullException().m_SpineArgumentNullException_new("skeleton cannot be null.");
		}
		for(int t_i=0;t_i<bb_std_lang.length(this.m_Timelines);t_i=t_i+1){
			this.m_Timelines[t_i].p_Apply3(t_pSkeleton,t_Time,t_LastTime,1.0f,t_pEvents,false);
		}
	}
	public final void p_LoopingNow(c_SpineSkeleton t_pSkeleton,float t_Time,c_Stack63 t_pEvents){
		if(t_pSkeleton==null){
			throw new c_SpineArgumentNullException().m_SpineArgumentNullException_new("skeleton cannot be null.");
		}
		for(int t_i=0;t_i<bb_std_lang.length(this.m_Timelines);t_i=t_i+1){
			this.m_Timelines[t_i].p_LoopingNow(t_pSkeleton,t_Time,t_pEvents);
		}
	}
	/**
	 * Same as p_Apply2, except that t_mixDuration is passed where p_Apply2 passes 1.0, and
	 * t_mixInComplete is passed through.
	 */
	public final void p_Mix(c_SpineSkeleton t_pSkeleton,float t_Time,float t_LastTime,boolean t_Loop,c_Stack63 t_pEvents,float t_mixDuration,boolean t_mixInComplete){
		if(t_pSkeleton==null){
			throw new c_SpineArgumentNullException().m_SpineArgumentNullException_new("skeleton cannot be null.");
		}
		for(int t_i=0;t_i<bb_std_lang.length(this.m_Timelines);t_i=t_i+1){
			this.m_Timelines[t_i].p_Apply3(t_pSkeleton,t_Time,t_LastTime,t_mixDuration,t_pEvents,t_mixInComplete);
		}
	}
	public final void p_Mix2(c_SpineSkeleton t_pSkeleton,float t_Time,boolean t_Loop,float t_mixDuration,boolean t_mixInComplete){
		// Evaluates every timeline at time 1.0E9, with the given time as the last time and no
		// event stack.
		p_Mix(t_pSkeleton,1.0E9f,t_Time,t_Loop,null,t_mixDuration,t_mixInComplete);
	}
	/**
	 * Returns the element offset of the first frame after frame 0 whose leading value exceeds
	 * t_target, or the last frame. Trace with step 2 and times 0.0, 0.5, 1.0, 1.5: high is 2 and
	 * current is 1; 1.0 > 0.7 sets high to 1, then current 0 compares 0.5 <= 0.7 and sets low to
	 * 1, so the result is 4. "t_low+t_high>>1" halves the sum, because + binds tighter than >>.
	 */
	public static int m_binarySearch(float[] t_values,float t_target,int t_step){
		int t_low=0;
		int t_high=(bb_std_lang.length(t_values)/t_step)-2;
		// Two frames leave only one place to search, so frame 1 is returned directly.
		if(t_high==0){
			return t_step;
		}
		int t_current=t_high>>1;
		do{
			if(t_values[((t_current+1)*t_step)]<=t_target){
				t_low=t_current+1;
			}else{
				t_high=t_current;
			}
			if(t_low==t_high){
				return (t_low+1)*t_step;
			}
			t_current=t_low+t_high>>1;
		}while(!(false));
	}
	public c_SpineAnimation(){
		m_Name="";
		m_Timelines=new c_SpineTimeline[0];
		m_Duration=0.0f;
	}
}
