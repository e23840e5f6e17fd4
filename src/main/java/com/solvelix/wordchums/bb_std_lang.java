package com.solvelix.wordchums;

import java.lang.reflect.Array;

/**
 * The language support the translated code calls: string slicing and splitting, array slicing and
 * resizing, casts, printing and errors. Indexes follow Monkey: a negative index counts from the
 * end, and an index out of range is clamped rather than thrown.
 */
class bb_std_lang{

	/**
	 * Thrown by error(""), which Monkey uses to end the app (EndApp). The runtime catches it and
	 * quits the game instead of reporting an error.
	 */
	static class QuitException extends RuntimeException{
		QuitException(){
			super( "" );
		}
	}

	static String errInfo="";

	static float D2R=0.017453292519943295f;
	static float R2D=57.29577951308232f;

	static int[] emptyIntArray=new int[0];
	static float[] emptyFloatArray=new float[0];
	static String[] emptyStringArray=new String[0];

	static int print( String str ){
		System.out.println( str );
		return 0;
	}

	/**
	 * Always throws. An empty message means quit, so it throws QuitException; any other message
	 * is a runtime error.
	 */
	static int error( String str ){
		if( str.length()==0 ) throw new QuitException();
		throw new RuntimeException( str );
	}

	static <T> T as( Class<T> cls,Object obj ){
		return cls.isInstance( obj ) ? cls.cast( obj ) : null;
	}

	//***** Strings *****

	static String[] stringArray( int n ){
		String[] arr=new String[n];
		for( int i=0;i<n;++i ) arr[i]="";
		return arr;
	}

	static String slice( String str,int from ){
		return slice( str,from,Integer.MAX_VALUE );
	}

	static String slice( String str,int from,int term ){
		int len=str.length();
		if( from<0 ){
			from+=len;
			if( from<0 ) from=0;
		}else if( from>len ){
			from=len;
		}
		if( term<0 ){
			term+=len;
		}else if( term>len ){
			term=len;
		}
		if( term>from ) return str.substring( from,term );
		return "";
	}

	/**
	 * An empty separator splits into single characters. Otherwise there is always one more piece
	 * than separators found, so empty pieces are kept.
	 */
	static String[] split( String str,String sep ){
		if( sep.length()==0 ){
			String[] bits=new String[str.length()];
			for( int i=0;i<str.length();++i ) bits[i]=String.valueOf( str.charAt( i ) );
			return bits;
		}
		int i=0,i2,n=1;
		while( (i2=str.indexOf( sep,i ))!=-1 ){
			++n;
			i=i2+sep.length();
		}
		String[] bits=new String[n];
		i=0;
		for( int j=0;j<n;++j ){
			i2=str.indexOf( sep,i );
			if( i2==-1 ) i2=str.length();
			bits[j]=str.substring( i,i2 );
			i=i2+sep.length();
		}
		return bits;
	}

	static String join( String sep,String[] bits ){
		StringBuilder buf=new StringBuilder();
		for( int i=0;i<bits.length;++i ){
			if( i>0 ) buf.append( sep );
			buf.append( bits[i] );
		}
		return buf.toString();
	}

	/**
	 * Replaces every occurrence, scanning on after each replacement so the inserted text is not
	 * searched again. An empty find string leaves the text as it is.
	 */
	static String replace( String str,String find,String rep ){
		if( find.length()==0 ) return str;
		StringBuilder buf=new StringBuilder();
		int i=0;
		for(;;){
			int i2=str.indexOf( find,i );
			if( i2==-1 ) break;
			buf.append( str,i,i2 ).append( rep );
			i=i2+find.length();
		}
		if( i==0 ) return str;
		buf.append( str,i,str.length() );
		return buf.toString();
	}

	/**
	 * Each code is cut to its low 16 bits, so any int (even a negative one) gives a char.
	 */
	static String fromChars( int[] chars ){
		char[] chrs=new char[chars.length];
		for( int i=0;i<chars.length;++i ) chrs[i]=(char)chars[i];
		return new String( chrs );
	}

	static int[] toChars( String str ){
		int[] arr=new int[str.length()];
		for( int i=0;i<arr.length;++i ) arr[i]=str.charAt( i );
		return arr;
	}

	static String toString( int value ){
		return String.valueOf( value );
	}

	//***** Arrays *****

	/**
	 * Null counts as an empty array.
	 */
	static int length( Object arr ){
		return arr!=null ? Array.getLength( arr ) : 0;
	}

	static Object sliceArray( Object arr,int from ){
		return sliceArray( arr,from,Array.getLength( arr ) );
	}

	/**
	 * A new array of the same element type; from and term are clamped as in slice.
	 */
	static Object sliceArray( Object arr,int from,int term ){
		int len=Array.getLength( arr );
		if( from<0 ){
			from+=len;
			if( from<0 ) from=0;
		}else if( from>len ){
			from=len;
		}
		if( term<0 ){
			term+=len;
		}else if( term>len ){
			term=len;
		}
		if( term<from ) term=from;
		int newlen=term-from;
		Object res=Array.newInstance( arr.getClass().getComponentType(),newlen );
		if( newlen>0 ) System.arraycopy( arr,from,res,0,newlen );
		return res;
	}

	/**
	 * A new array of elemClass holding the first elements of arr; slots past the old length are
	 * the element type's default (null, 0, false).
	 */
	static Object resize( Object arr,int newlen,Class<?> elemClass ){
		int len=length( arr );
		Object res=Array.newInstance( elemClass,newlen );
		int n=Math.min( len,newlen );
		if( n>0 ) System.arraycopy( arr,0,res,0,n );
		return res;
	}

	/**
	 * Strings are never null in Monkey, so new slots are "".
	 */
	static String[] resize( String[] arr,int newlen ){
		int len=length( arr );
		String[] res=new String[newlen];
		int n=Math.min( len,newlen );
		if( n>0 ) System.arraycopy( arr,0,res,0,n );
		for( int i=n;i<newlen;++i ) res[i]="";
		return res;
	}
}
