/*
 * Keeps a growable set of numbered boolean flags, packed 32 to an int in an int stack. Flags are
 * set, read and cleared by index, merged from another set by bitwise OR, and converted to and from
 * a string through c_Util.
 */
package com.solvelix.wordchums;

class c_Flags
{
	c_IntEnStack m_flags;
	public final c_Flags m_Flags_new(){
		m_flags=new c_IntEnStack().m_IntEnStack_new3();
		return this;
	}
	public final c_Flags m_Flags_new2(String t_arg){
		m_flags=new c_IntEnStack().m_IntEnStack_new3();
		p_FromString(t_arg);
		return this;
	}
	public final int p_Clear(){
		m_flags.p_Clear();
		return 0;
	}
	public final int p_FromString(String t_str){
		p_Clear();
		int[] t_arr=c_Util.m_Int64StringToBitArray(t_str);
		int t_len=bb_std_lang.length(t_arr);
		for(int t_i=0;t_i<t_len;t_i=t_i+1){
			if(t_arr[t_i]==1){
				p_Set3(t_i,true);
			}
		}
		return 0;
	}
	/**
	 * A negative flag reads as false. Flag 37 lies in word 37/32 = 1 at bit 37%32 = 5, so it is
	 * tested with mask 32.
	 */
	public final boolean p_Get2(int t_flag){
		if(t_flag<0){
			return false;
		}
		int t_stackIdx=t_flag/32;
		int t_bit=t_flag%32;
		int t_testBit=1<<t_bit;
		int t_s=m_flags.p_Get2(t_stackIdx);
		return (t_s & t_testBit)==t_testBit;
	}
	public final c_IntEnStack p_GetStack(){
		return m_flags;
	}
	/**
	 * Uses the same word and bit split as p_Get2. The word is written back, and true returned,
	 * only when the bit actually changes, so setting an already-set flag returns false.
	 */
	public final boolean p_Set3(int t_flag,boolean t_value){
		if(t_flag<0){
			return false;
		}
		int t_stackIdx=t_flag/32;
		int t_bit=t_flag%32;
		int t_bitFlag=1<<t_bit;
		int t_s=m_flags.p_Get2(t_stackIdx);
		int t_t=t_s;
		if(t_value){
			t_t=t_s | t_bitFlag;
		}else{
			t_t=t_s &  ~t_bitFlag;
		}
		if(t_t!=t_s){
			m_flags.p_Set4(t_stackIdx,t_t);
			return true;
		}
		return false;
	}
	/**
	 * Words within t_pct are ORed into this set, and the other set's words from t_pct up are
	 * pushed on. A null other returns false and changes nothing.
	 */
	public final boolean p_Set51(c_Flags t_other){
		c_EnStack12 t_bitsOther=null;
		int t_pct=0;
		int t_changed=0;
		int t_spotOther=0;
		if(t_other!=null){
			t_bitsOther=t_other.p_GetStack();
			t_pct=bb_enif.g_EnIf2(m_flags.p_Length()<t_bitsOther.p_Length(),m_flags.p_Length(),t_bitsOther.p_Length());
			for(int t_i=0;t_i<t_pct;t_i=t_i+1){
				int t_spot=m_flags.p_Get2(t_i);
				t_spotOther=t_bitsOther.p_Get2(t_i);
				if(t_spot!=t_spotOther){
					m_flags.p_Set4(t_i,t_spot | t_spotOther);
					t_changed=1;
				}
			}
			for(int t_i2=t_pct;t_i2<t_bitsOther.p_Length();t_i2=t_i2+1){
				m_flags.p_Push95(t_bitsOther.p_Get2(t_i2));
				t_changed=1;
			}
			return t_changed!=0;
		}
		return false;
	}
	/**
	 * Only words 0 and 1 are passed on, so flags 64 and above are not part of the string. Missing
	 * words count as 0.
	 */
	public final String p_ToString(){
		int t_hi=0;
		int t_lo=0;
		int t_len=m_flags.p_Length();
		if(t_len>0){
			t_hi=m_flags.p_Get2(0);
		}
		if(t_len>1){
			t_lo=m_flags.p_Get2(1);
		}
		String t_str=c_Util.m_Flag64ToString(t_hi,t_lo);
		return t_str;
	}
	public final boolean p_Unset(int t_flag){
		return p_Set3(t_flag,false);
	}
	c_Flags(){
		m_flags=null;
	}
}
