/*
 * Performs one HTTP request on a BBThread. The response is kept either in memory as a c_DataBuffer
 * or saved to a file on internal or external storage. The call order is: Open creates the
 * connection, optional SetHeader calls add headers, then Send or SendText starts the thread whose
 * Run__UNSAFE__ does the transfer. Status, BytesReceived, ResponseData and External read the
 * results afterwards. The static SetExternal settings apply to every request.
 */
package com.solvelix.wordchums;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class NativeDataRequest extends BBThread {

	/**
	 * When false, files always go to internal storage regardless of preferExternal. _useCache
	 * picks the cache location over external for external saves.
	 */
	static boolean _allowExternal;
	static boolean _useCache;
	
	static void SetExternal(boolean allowExternal, boolean useCache)
	{
		_allowExternal = allowExternal;
		_useCache = useCache;
	}
	
	HttpURLConnection _con;
	c_DataBuffer _response;
	/**
	 * -1 until a response code is read; also forced to -1 when the body could not be saved.
	 */
	int _status;
	int _recv;
	String _encoding;
	String _sendText;
	
	String _path;
	boolean _preferExternal;
	boolean _external;

	int BytesReceived() {
		return _recv;
	}
	
	boolean External()
	{
		return _external;
	}
	
	/**
	 * If URL parsing or opening throws, _con stays null. SetHeader then does nothing and
	 * Run__UNSAFE__ returns at once, leaving status -1.
	 */
	void Open(String method,String url, String path, boolean preferExternal) {
		_path = path;
		_preferExternal = preferExternal;
		try {
			URL u=new URL(url);
			_con=(HttpURLConnection)(u.openConnection());
			_con.setRequestMethod(method);
		} catch (Exception ex) {
		}
		_response=null;
		_status=-1;
		_recv=0;
		_external = false;
	}
	
	c_DataBuffer ResponseData() {
		return _response;
	}

	void Run__UNSAFE__() {
		if (_con==null) return;
		try {
			// The body is always encoded as UTF-8, and its exact byte count is declared as the
			// request length before writing.
			if (_sendText!=null) {				
				byte[] data=_sendText.getBytes("UTF-8");
				_con.setDoOutput(true);
				_con.setFixedLengthStreamingMode(data.length);
				OutputStream out=_con.getOutputStream();
				out.write(data, 0, data.length);
				out.close();	
			}
			InputStream in=_con.getInputStream();
			byte[] buf=new byte[4096];
			ByteArrayOutputStream bos=new ByteArrayOutputStream(1024);
			for(;;) {
				int n=in.read(buf);
				if (n<0) break;
				if (n==0) continue;
				bos.write(buf,0,n);
				// _recv grows as chunks arrive and is reset to the full size once the response is
				// stored.
				_recv+=n;
			}
			in.close();
			_status=_con.getResponseCode();
			if (_status==200) {
				byte[] data=bos.toByteArray();
				int size=data.length;
				// An empty path means keep the body in memory; any other path means write it to
				// disk.
				if (_path.isEmpty())
				{
					_response=new c_DataBuffer().m_DataBuffer_new(size, false);
					if (_response!=null) {
						for (int i=0;i<size;++i) _response.PokeByte(i,data[i]);
						_recv=size;
					}
				}
				else
				{
					if (!_allowExternal)
					{
						if (SaveFile(data, false))
						{
							_external = false;
							_recv = size;
						}
						else
						{
							_status = -1;
						}
					}
					else
					{
						// Tries the preferred location first, then the other one. For example,
						// with preferExternal true and no mounted media, the file lands internally
						// and _external ends up false.
						if (SaveFile(data, _preferExternal))
						{
							_external = _preferExternal;
							_recv = size;
						}
						else
						{
							if (SaveFile(data, !_preferExternal))
							{
								_external = !_preferExternal;
								_recv = size;
							}
							else
							{
								_status = -1;
							}
						}
					}
				}
			}
		} catch (IOException ex) {
		}
		_con.disconnect();
	}
	
	/**
	 * Returns true only when the data is fully written under the final name.
	 */
	boolean SaveFile(byte[] data, boolean external)
	{
		String dest;
		if (external)
		{
			// External storage is rejected outright unless the media is mounted.
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				return false;
			if (_useCache)
				dest = BBAndroidGame.AndroidGame().PathToFilePath("monkey://cache/" + _path);
			else
				dest = BBAndroidGame.AndroidGame().PathToFilePath("monkey://external/" + _path);
		}
		else				
		{
			dest = BBAndroidGame.AndroidGame().PathToFilePath("monkey://internal/" + _path);
		}
		// An empty destination from PathToFilePath makes the save fail.
		if (!dest.isEmpty())
		{
			File file = new File(dest);
			File tmpDir = file.getParentFile();
			String tmpDirName = tmpDir.getAbsolutePath();
			String fileName = file.getName();

			tmpDir.mkdirs();

			// Writes to name.tmp and then renames it, so a partly written file never appears under
			// the final name. Both names are deleted first so the rename has no existing target.
			File tmpFile = new File(tmpDirName, fileName + ".tmp");
			File newFile = new File(tmpDirName, fileName);
			
			//if temporary file already exists, delete it
			if (tmpFile.exists())
				tmpFile.delete();
			
			//if new file already exists, delete it
			if (newFile.exists())
				newFile.delete();			
			
			try {
				FileOutputStream os = new FileOutputStream(tmpFile, false);
				try {
					os.write(data);
					os.flush();
				} finally {
					os.close();
				}
				
				if (tmpFile.renameTo(newFile))
					return true;
				//failed to rename the file
			}catch (Exception ex)
			{
				//failed to write the file
			}
			
			//attempt to cleanup temporary files
			if (tmpFile.exists())
				tmpFile.delete();
			if (newFile.exists())
				newFile.delete();
		}
		return false;
	}

	void Send() {
		// Clearing _sendText makes Run__UNSAFE__ skip the body upload.
		_encoding=null;
		_sendText=null;
		Start();
	}

	void SendText(String text, String encoding) {
		_encoding=encoding;
		_sendText=text;
		Start();
	}

	void SetHeader(String header, String value) {	
		if (_con!=null) _con.setRequestProperty(header, value);
	}

	int Status() {
		return _status;
	}
}
