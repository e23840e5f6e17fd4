// Stand-in for the engine's Android audio device (gxtkAudio over SoundPool and MediaPlayer):
// channel and music state are kept in memory, no sound is made.
package com.solvelix.wordchums;

import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 32 channels and one music stream. States: 0 stopped, 1 playing, 2 paused. A sound or music
 * that does not loop stops by itself once its length has played (lengths are read from WAV and
 * Ogg headers; a length that cannot be read counts as 0). Time is the uptime clock, and paused
 * or suspended time does not count.
 */
class gxtkAudio{
	static class gxtkChannel{
		gxtkSample sample;
		int state;
		boolean loop;
		long playedMs;
		long resumedAt;
	}

	gxtkChannel[] channels=new gxtkChannel[32];
	gxtkChannel music=new gxtkChannel();
	boolean suspended=false;

	gxtkAudio(){
		for(int i=0;i<32;++i) channels[i]=new gxtkChannel();
	}

	//***** Samples *****

	/**
	 * Null when the file cannot be opened.
	 */
	gxtkSample LoadSample( String path ){
		gxtkSample sample=new gxtkSample();
		if( !LoadSample__UNSAFE__( sample,path ) ) return null;
		return sample;
	}

	boolean LoadSample__UNSAFE__( gxtkSample sample,String path ){
		byte[] data=ReadFile( path );
		if( data==null ) return false;
		sample.durationMs=Duration( data );
		return true;
	}

	int PlaySample( gxtkSample sample,int channel,int flags ){
		gxtkChannel chan=channels[channel];
		chan.sample=sample;
		chan.loop=(flags&1)!=0;
		chan.playedMs=0;
		chan.resumedAt=Now();
		chan.state=1;
		return 0;
	}

	int StopChannel( int channel ){
		channels[channel].state=0;
		return 0;
	}

	int PauseChannel( int channel ){
		gxtkChannel chan=channels[channel];
		Update( chan );
		if( chan.state==1 ){
			chan.playedMs+=Elapsed( chan );
			chan.state=2;
		}
		return 0;
	}

	int ResumeChannel( int channel ){
		gxtkChannel chan=channels[channel];
		if( chan.state==2 ){
			chan.resumedAt=Now();
			chan.state=1;
		}
		return 0;
	}

	int ChannelState( int channel ){
		gxtkChannel chan=channels[channel];
		Update( chan );
		return chan.state;
	}

	int SetVolume( int channel,float volume ){
		return 0;
	}

	int SetPan( int channel,float pan ){
		return 0;
	}

	//***** Music *****

	/**
	 * -1 when the file cannot be opened; any music playing before is stopped either way.
	 */
	int PlayMusic( String path,int flags ){
		StopMusic();
		byte[] data=ReadFile( path );
		if( data==null ) return -1;
		gxtkSample sample=new gxtkSample();
		sample.durationMs=Duration( data );
		music.sample=sample;
		music.loop=(flags&1)!=0;
		music.playedMs=0;
		music.resumedAt=Now();
		music.state=1;
		return 0;
	}

	int StopMusic(){
		music.state=0;
		music.sample=null;
		return 0;
	}

	int PauseMusic(){
		Update( music );
		if( music.state==1 ){
			music.playedMs+=Elapsed( music );
			music.state=2;
		}
		return 0;
	}

	int ResumeMusic(){
		if( music.state==2 ){
			music.resumedAt=Now();
			music.state=1;
		}
		return 0;
	}

	int MusicState(){
		Update( music );
		return music.state;
	}

	int SetMusicVolume( float volume ){
		return 0;
	}

	//***** App lifecycle *****

	/**
	 * Playing channels and music hold their place until Resume; their states stay 1.
	 */
	void Suspend(){
		if( suspended ) return;
		suspended=true;
		for( int i=0;i<32;++i ){
			if( channels[i].state==1 ) channels[i].playedMs+=Elapsed( channels[i] );
		}
		if( music.state==1 ) music.playedMs+=Elapsed( music );
	}

	void Resume(){
		if( !suspended ) return;
		suspended=false;
		long now=Now();
		for( int i=0;i<32;++i ) channels[i].resumedAt=now;
		music.resumedAt=now;
	}

	//***** Helpers *****

	static long Now(){
		return SystemClock.uptimeMillis();
	}

	long Elapsed( gxtkChannel chan ){
		if( suspended ) return 0;
		return Now()-chan.resumedAt;
	}

	/**
	 * A playing sound that does not loop stops once its length has played.
	 */
	void Update( gxtkChannel chan ){
		if( chan.state!=1 || chan.loop || chan.sample==null ) return;
		if( chan.playedMs+Elapsed( chan )>=chan.sample.durationMs ) chan.state=0;
	}

	static byte[] ReadFile( String path ){
		InputStream in=BBAndroidGame.AndroidGame().OpenInputStream( path );
		if( in==null ) return null;
		try{
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] buf=new byte[8192];
			int n;
			while( (n=in.read( buf ))>0 ) out.write( buf,0,n );
			return out.toByteArray();
		}catch( IOException ex ){
			return null;
		}finally{
			try{ in.close(); }catch( IOException ex ){}
		}
	}

	/**
	 * Length in milliseconds of a RIFF WAVE (data size / byte rate) or Ogg Vorbis file (last page's
	 * granule position / sample rate); 0 for anything else.
	 */
	static int Duration( byte[] d ){
		if( d.length>=12 && Tag( d,0,"RIFF" ) && Tag( d,8,"WAVE" ) ){
			int byteRate=0,dataSize=-1;
			int p=12;
			while( p+8<=d.length ){
				int size=Le32( d,p+4 );
				if( Tag( d,p,"fmt " ) && p+16<=d.length ) byteRate=Le32( d,p+16 );
				if( Tag( d,p,"data" ) ){ dataSize=Math.min( size,d.length-p-8 ); break; }
				if( size<0 ) break;
				p+=8+size+(size&1);
			}
			if( byteRate>0 && dataSize>=0 ) return (int)(dataSize*1000L/byteRate);
			return 0;
		}
		if( d.length>=4 && Tag( d,0,"OggS" ) ){
			int rate=0;
			for( int i=0;i+16<=d.length && i<4096;++i ){
				if( d[i]==1 && Tag( d,i+1,"vorbis" ) ){ rate=Le32( d,i+12 ); break; }
			}
			long granule=-1;
			for( int i=d.length-14;i>=0;--i ){
				if( Tag( d,i,"OggS" ) ){
					granule=(Le32( d,i+6 )&0xffffffffL)|((long)Le32( d,i+10 )<<32);
					break;
				}
			}
			if( rate>0 && granule>0 ) return (int)(granule*1000L/rate);
			return 0;
		}
		return 0;
	}

	static boolean Tag( byte[] d,int at,String tag ){
		if( at<0 || at+tag.length()>d.length ) return false;
		for( int i=0;i<tag.length();++i ) if( d[at+i]!=(byte)tag.charAt( i ) ) return false;
		return true;
	}

	static int Le32( byte[] d,int at ){
		return (d[at]&255)|((d[at+1]&255)<<8)|((d[at+2]&255)<<16)|((d[at+3]&255)<<24);
	}
}
