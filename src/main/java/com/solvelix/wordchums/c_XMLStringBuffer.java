/*
 * Collects character codes in an int array that grows in m_chunk-sized steps. It builds a String
 * only when p_value is called, then reuses that String until the next add marks the buffer dirty.
 */
package com.solvelix.wordchums;

// c_XMLStringBuffer
class c_XMLStringBuffer{
	int m_chunk=128;
	int m_count=0;
	int[] m_data=bb_std_lang.emptyIntArray;
	int m_dirty=0;
	String m_cache="";
	public final c_XMLStringBuffer m_XMLStringBuffer_new(int chunksize){
		m_chunk=chunksize;
		return this;
	}
	public final void p_Add22(String text,int offset,int length){
		int tlen=text.length()-offset;
		// A length of zero or less, or one reaching past the end, means the rest of the text:
		// "hello" with offset 1 and length 0 adds "ello".
		if(length<=0 || length>=tlen){
			length=tlen;
		}
		if(length==0){
			return;
		}
		if(m_count+length>=bb_std_lang.length(m_data)){
			// Grows by whole chunks: with chunk 128, an array of 128, count 120 and 20 more codes,
			// ceil(20/128)=1 chunk gives 256. Because of >=, it also grows when the text would
			// exactly fill the array.
			m_data=(int[])bb_std_lang.resize(m_data,(int)(bb_std_lang.length(m_data)+(float)m_chunk*(float)Math.ceil((float)length/(float)m_chunk)),int.class);
		}
		int p=offset;
		while(p<offset+length){
			m_data[m_count]=text.charAt(p);
			m_count+=1;
			p+=1;
		}
		m_dirty=1;
	}
	public final void p_Add3(int code){
		// A single code needs room only when the array is completely full.
		if(m_count==bb_std_lang.length(m_data)){
			m_data=(int[])bb_std_lang.resize(m_data,bb_std_lang.length(m_data)+m_chunk,int.class);
		}
		m_data[m_count]=code;
		m_count+=1;
		m_dirty=1;
	}
	public final void p_Add6(String text){
		if(text.length()==0){
			return;
		}
		if(m_count+text.length()>=bb_std_lang.length(m_data)){
			m_data=(int[])bb_std_lang.resize(m_data,(int)(bb_std_lang.length(m_data)+(float)m_chunk*(float)Math.ceil((float)text.length()/(float)m_chunk)),int.class);
		}
		for(int p=0;p<text.length();p=p+1){
			m_data[m_count]=text.charAt(p);
			m_count+=1;
		}
		m_dirty=1;
	}
	public final String p_value(){
		// The String is rebuilt only after an add, so repeated reads return the cached value.
		if(m_dirty!=0){
			m_dirty=0;
			m_cache=m_count==0 ? "" : bb_std_lang.fromChars((int[])bb_std_lang.sliceArray(m_data,0,m_count));
		}
		return m_cache;
	}
}
