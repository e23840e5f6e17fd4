package com.solvelix.wordchums;

/**
 * Splits shader source into tokens (identifiers, numbers, strings, single symbols), skipping
 * white space and // comments. m__toke is the current token and m__tokeType its kind: 0 end, 1
 * identifier, 2 integer, 3 float, 4 string, 5 symbol.
 */
class c_Parser{
	String m__text="";
	int m__pos=0;
	int m__len=0;
	String m__toke="";
	int m__tokeType=0;
	public final c_Parser m_Parser_new(String t_text){
		m__text=t_text;
		m__pos=0;
		m__len=m__text.length();
		p_Bump();
		return this;
	}
	public final c_Parser m_Parser_new2(){
		return this;
	}
	public final String p_Bump(){
		while(m__pos<m__len){
			int t_ch=(int)m__text.charAt(m__pos);
			if(t_ch<=32){
				m__pos+=1;
				continue;
			}
			if(t_ch!=47 || m__pos+1==m__len || (int)m__text.charAt(m__pos+1)!=47){
				break;
			}
			m__pos=m__text.indexOf("\n",m__pos+2);
			if(m__pos==-1){
				m__pos=m__len;
			}
		}
		if(m__pos==m__len){
			m__toke="";
			m__tokeType=0;
			return m__toke;
		}
		int t_start=m__pos;
		int t_ch2=(int)m__text.charAt(m__pos);
		m__pos+=1;
		if(Character.isLetter(t_ch2) || t_ch2==95){
			while(m__pos<m__len && (Character.isLetterOrDigit(m__text.charAt(m__pos)) || (int)m__text.charAt(m__pos)==95)){
				m__pos+=1;
			}
			m__tokeType=1;
		}else if(Character.isDigit(t_ch2)){
			while(m__pos<m__len && Character.isDigit(m__text.charAt(m__pos))){
				m__pos+=1;
			}
			m__tokeType=2;
			// A fraction makes it a float, e.g. "1.5".
			if(m__pos<m__len && (int)m__text.charAt(m__pos)==46){
				m__pos+=1;
				while(m__pos<m__len && Character.isDigit(m__text.charAt(m__pos))){
					m__pos+=1;
				}
				m__tokeType=3;
			}
		}else if(t_ch2==34){
			while(m__pos<m__len && (int)m__text.charAt(m__pos)!=34){
				m__pos+=1;
			}
			// Steps over the closing quote, which stays part of the token.
			if(m__pos<m__len){
				m__pos+=1;
			}
			m__tokeType=4;
		}else{
			m__tokeType=5;
		}
		m__toke=bb_std_lang.slice(m__text,t_start,m__pos);
		return m__toke;
	}
	/**
	 * Returns the current identifier and moves to the next token; any other token is an error.
	 */
	public final String p_ParseIdent(){
		if(m__tokeType!=1){
			bb_std_lang.error("Expecting identifier");
		}
		String t_id=m__toke;
		p_Bump();
		return t_id;
	}
}
