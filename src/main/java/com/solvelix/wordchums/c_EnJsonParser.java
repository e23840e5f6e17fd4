/*
 * Reads JSON text with a one-token lookahead. Bump skips any character at or below 32 and stores
 * the next token and its type: 0 end, 1 quoted string, 2 number, 3 single punctuation character, 4
 * word of letters. The Parse methods check the current token and call Bump to move on, so the
 * constructor must prime the first token. ParseError reports only the first error, through
 * bb_enjson.g_EnThrowParseError; after an error, ParseObject and ParseArray return empty
 * containers.
 */
package com.solvelix.wordchums;

class c_EnJsonParser{
	/**
	 * Set by the first ParseError so that later failures are not reported again.
	 */
	boolean m__error;
	String m__text;
	/**
	 * Index of the next unread character; the current token is the text from its start up to here.
	 */
	int m__pos;
	String m__toke;
	int m__type;
	public c_EnJsonParser(){
		m__error=false;
		m__text="";
		m__pos=0;
		m__toke="";
		m__type=0;
	}
	public final c_EnJsonParser m_EnJsonParser_new(String t_text){
		// Empty text primes nothing, so the token stays "" with type 0.
		if(t_text.length()!=0){
			m__error=false;
			m__text=t_text;
			p_Bump();
		}
		return this;
	}
	public final c_EnJsonParser m_EnJsonParser_new2(){
		return this;
	}
	public final String p_Bump(){
		while(m__pos<m__text.length() && m__text.charAt(m__pos)<=32){
			m__pos+=1;
		}
		if(m__pos==m__text.length()){
			m__toke="";
			m__type=0;
			return "";
		}
		int t_p=m__pos;
		int t_chr=p_GetChar();
		// 34 is a double quote; a backslash consumes the next character, so an escaped quote does
		// not end the token, and the quotes stay in the token.
		if(t_chr==34){
			do{
				int t_2=p_GetChar();
				if(t_2==34){
					break;
				}
				if(t_2==92){
					p_GetChar();
				}
			}while(!(false));
			m__type=1;
		}else{
			// Single-quoted strings are scanned the same way and also get type 1.
			if(t_chr==39){
				do{
					int t_3=p_GetChar();
					if(t_3==39){
						break;
					}
					if(t_3==92){
						p_GetChar();
					}
				}while(!(false));
				m__type=1;
				return m__toke=bb_std_lang.slice(m__text,t_p,m__pos);
			}else{
				// Optional '-', then digits where a lone leading 0 takes no more, then optional
				// fraction and signed exponent. "-0.5e+3" becomes one token; "012" gives "0" and
				// then "12".
				if(((t_chr==45) || (t_chr>=48 && t_chr<=57))!=false){
					if(t_chr==45){
						t_chr=p_GetChar();
						if(t_chr<48 || t_chr>57){
							p_ParseError("Bump.chr=45 "+String.valueOf((char)(t_chr)));
							return "";
						}
					}
					if(t_chr!=48){
						p_CParseDigits();
					}
					// 46 is '.', and 69 and 101 are 'E' and 'e'.
					if(p_CParseChar(46)){
						p_CParseDigits();
					}
					if(p_CParseChar(69) || p_CParseChar(101)){
						if(p_PeekChar()==43 || p_PeekChar()==45){
							p_GetChar();
						}
						if(!p_CParseDigits()){
							p_ParseError("Bump.chr=e or E CParseDigits");
							return "";
						}
					}
					m__type=2;
				}else{
					// Only ASCII letters continue a word, so true, false and null become type-4
					// tokens, and a digit ends the word.
					if(((t_chr>=65 && t_chr<91) || (t_chr>=97 && t_chr<123))!=false){
						do{
							int t_4=p_PeekChar();
							if((t_4>=65 && t_4<91) || (t_4>=97 && t_4<123)){
								p_GetChar();
							}else{
								break;
							}
						}while(!(false));
						m__type=4;
					}else{
						// Any other character, such as '{', ':' or ',', is a one-character token.
						m__type=3;
					}
				}
			}
		}
		return m__toke=bb_std_lang.slice(m__text,t_p,m__pos);
	}
	/**
	 * Compares token text only and advances only on a match; a quoted token keeps its quotes, so
	 * it never equals a bare word.
	 */
	public final boolean p_CParse(String t_toke){
		if(t_toke.compareTo(m__toke)!=0){
			return false;
		}
		p_Bump();
		return true;
	}
	/**
	 * Works on raw characters at m__pos, not on tokens; Bump uses it while scanning numbers.
	 */
	public final boolean p_CParseChar(int t_chr){
		if(m__pos<m__text.length() && m__text.charAt(m__pos)==t_chr){
			m__pos+=1;
			return true;
		}
		return false;
	}
	public final boolean p_CParseDigits(){
		int t_p=m__pos;
		while(m__pos<m__text.length() && m__text.charAt(m__pos)>=48 && m__text.charAt(m__pos)<=57){
			m__pos+=1;
		}
		return m__pos>t_p;
	}
	/**
	 * At the end it reports an error and returns 0 without advancing.
	 */
	public final int p_GetChar(){
		if(m__pos==m__text.length()){
			p_ParseError("GetChar");
			return 0;
		}
		m__pos+=1;
		return m__text.charAt(m__pos-1);
	}
	public final void p_Parse(String t_toke){
		if(!p_CParse(t_toke)){
			p_ParseError("CParse "+t_toke);
		}
	}
	/**
	 * Values are read while a comma follows; in "[1,]" the value reader meets "]" and reports an
	 * error.
	 */
	public final c_EnStack p_ParseArray(){
		c_EnStack t_data=(new c_EnStack()).m_EnStack_new();
		p_Parse("[");
		if(p_CParse("]")){
			return t_data;
		}
		do{
			t_data.p_Push(p_ParseValue());
		}while(!(!p_CParse(",")));
		p_Parse("]");
		if(m__error){
			return (new c_EnStack()).m_EnStack_new();
		}
		return t_data;
	}
	public final int p_ParseError(String t_msg){
		if(!m__error){
			m__error=true;
			bb_enjson.g_EnThrowParseError("ParseValue",m__text,m__toke,m__type,m__pos);
		}
		return 0;
	}
	/**
	 * Returns the raw token text; conversion is left to c_EnJsonNumber.m_Instance.
	 */
	public final String p_ParseNumber(){
		if(p_TokeType()!=2){
			p_ParseError("ParseNumber");
			return "";
		}
		String t_value=p_Toke();
		p_Bump();
		return t_value;
	}
	public final c_StringMap2 p_ParseObject(){
		p_Parse("{");
		c_StringMap2 t_data=(new c_StringMap2()).m_StringMap_new();
		if(p_CParse("}")){
			return t_data;
		}
		do{
			String t_key=p_ParseString();
			p_Parse(":");
			t_data.p_Set9(t_key,p_ParseValue());
		}while(!(!p_CParse(",")));
		p_Parse("}");
		if(m__error){
			return (new c_StringMap2()).m_StringMap_new();
		}
		return t_data;
	}
	public final String p_ParseString(){
		if(p_TokeType()!=1){
			p_ParseError("ParseString");
			return "";
		}
		// Drops the surrounding quote characters.
		String t_value=bb_std_lang.slice(p_Toke(),1,-1);
		int t_i=t_value.indexOf("\\",0);
		if(t_i!=-1){
			c_StringStack t_data=(new c_StringStack()).m_StringStack_new2();
			int t_p=0;
			do{
				// A backslash as the last content character has nothing to escape and is an error.
				if(t_i+1>=t_value.length()){
					p_ParseError("ParseString i+1, i="+String.valueOf(t_i)+", len="+String.valueOf(t_value.length()));
					return "";
				}
				t_data.p_Push8(bb_std_lang.slice(t_value,t_p,t_i));
				String t_c="";
				int t_1=t_value.charAt(t_i+1);
				if(t_1==34){
					t_c="\"";
				}else{
					if(t_1==92){
						t_c="\\";
					}else{
						if(t_1==47){
							t_c="/";
						}else{
							if(t_1==98){
								t_c=String.valueOf((char)8);
							}else{
								if(t_1==102){
									t_c=String.valueOf((char)12);
								}else{
									if(t_1==114){
										t_c=String.valueOf((char)13);
									}else{
										if(t_1==110){
											t_c=String.valueOf((char)10);
										}else if(t_1==116){
											t_c=String.valueOf((char)9);
										}else{
											if(t_1==117){
												if(t_i+6>t_value.length()){
													p_ParseError("ParseString i+6, i="+String.valueOf(t_i)+", len="+String.valueOf(t_value.length()));
													return "";
												}
												int t_cc=0;
												for(int t_j=2;t_j<6;t_j=t_j+1){
													int t_chr=t_value.charAt(t_i+t_j);
													if(t_chr>=48 && t_chr<58){
														t_chr-=48;
														t_cc=(t_cc<<4)|t_chr;
													}else{
														if(t_chr>=65 && t_chr<123){
															t_chr&=31;
															if(t_chr<1 || t_chr>6){
																p_ParseError("ParseString chr<1 or chr>6, i="+String.valueOf(t_i)+", j="+String.valueOf(t_j)+", chr="+String.valueOf(t_chr));
																return "";
															}
															t_chr=t_chr+9;
															t_cc=(t_cc<<4)|t_chr;
														}else{
															p_ParseError("ParseString i="+String.valueOf(t_i)+", j="+String.valueOf(t_j)+", chr="+String.valueOf(t_chr));
															return "";
														}
													}
												}
												t_c=String.valueOf((char)(t_cc));
												// Together with t_p = t_i + 2 below, this skips past
												// the four hex digits.
												t_i+=4;
											}else{
												// Unknown escapes are kept as written, backslash
												// included.
												t_c="\\"+String.valueOf((char)(t_value.charAt(t_i+1)));
											}
										}
									}
								}
							}
						}
					}
				}
				t_data.p_Push8(t_c);
				t_p=t_i+2;
				t_i=t_value.indexOf("\\",t_p);
			}while(!(t_i==-1));
			t_data.p_Push8(bb_std_lang.slice(t_value,t_p));
			t_value=t_data.p_Join("");
		}
		p_Bump();
		return t_value;
	}
	/**
	 * Tries type first, then the opening brackets, then the three literal words; the object and
	 * array readers consume their own opening bracket.
	 */
	public final c_EnJsonValue p_ParseValue(){
		if(p_TokeType()==1){
			return c_EnJsonString.m_Instance(p_ParseString());
		}else{
			if(p_TokeType()==2){
				return c_EnJsonNumber.m_Instance(p_ParseNumber());
			}else{
				if(p_Toke().compareTo("{")==0){
					return (new c_EnJsonObject()).m_EnJsonObject_new3(p_ParseObject());
				}else{
					if(p_Toke().compareTo("[")==0){
						return (new c_EnJsonArray()).m_EnJsonArray_new4(p_ParseArray());
					}else{
						if(p_CParse("true")){
							return c_EnJsonBool.m_Instance(true);
						}else{
							if(p_CParse("false")){
								return c_EnJsonBool.m_Instance(false);
							}else{
								if(p_CParse("null")){
									return c_EnJsonNull.m_Instance();
								}else{
									p_ParseError("ParseValue");
									return c_EnJsonNull.m_Instance();
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Unlike GetChar, reading past the end is not an error here.
	 */
	public final int p_PeekChar(){
		if(m__pos==m__text.length()){
			return 0;
		}
		return m__text.charAt(m__pos);
	}
	public final String p_Toke(){
		return m__toke;
	}
	public final int p_TokeType(){
		return m__type;
	}
}
