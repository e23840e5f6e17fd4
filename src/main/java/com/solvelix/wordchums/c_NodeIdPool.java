package com.solvelix.wordchums;

/**
 * Stack of free ids. p_GetId hands out the most recently added id; an empty pool answers 32766,
 * the id that marks "none".
 */
class c_NodeIdPool{
	int[] m_ids=new int[0];
	int m_count=0;
	public c_NodeIdPool(){
	}
	/**
	 * Filled with the ids 0 .. t_count-1, handed out in rising order.
	 */
	public final c_NodeIdPool m_NodeIdPool_new(int t_count){
		this.m_ids=new int[t_count];
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			this.m_ids[t_i]=t_count-1-t_i;
		}
		this.m_count=t_count;
		return this;
	}
	public final c_NodeIdPool m_NodeIdPool_new2(){
		return this;
	}
	public final int p_GetId(){
		if(this.m_count==0){
			return 32766;
		}
		this.m_count-=1;
		return this.m_ids[this.m_count];
	}
	public final int p_AddId(int t_id){
		if(this.m_count==this.m_ids.length){
			int[] t_ids=new int[this.m_ids.length*2+16];
			System.arraycopy(this.m_ids,0,t_ids,0,this.m_count);
			this.m_ids=t_ids;
		}
		this.m_ids[this.m_count]=t_id;
		this.m_count+=1;
		return 0;
	}
	public final boolean p_IsEmpty(){
		return this.m_count==0;
	}
}
