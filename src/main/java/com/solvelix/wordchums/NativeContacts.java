/*
 * Reads the device's address book on a background thread and queues each contact as a JSON string
 * for the game to poll. GetContacts starts the worker only when no read is already running. The
 * worker walks the contacts and, for each one with a display name, queries its phone numbers and
 * email addresses, builds them into JSON array text and hands everything to AddContact, which
 * appends to the shared list. The game drains that list one entry at a time with NextContact and
 * polls GettingContacts to learn when the worker has finished. Every read or write of contacts and
 * gettingContacts happens while holding lock.
 */
package com.solvelix.wordchums;

import android.content.ContentResolver;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class NativeContacts {

	/**
	 * FIFO queue of finished contact JSON strings: AddContact appends and NextContact removes from
	 * the front.
	 */
	static ArrayList<String> contacts = new ArrayList<String>();
	/**
	 * Monitor object guarding both contacts and gettingContacts.
	 */
	static Boolean lock = new Boolean(true);
	/**
	 * True from the moment GetContacts claims the read until the worker has queued its last
	 * contact.
	 */
	static boolean gettingContacts;

	//this method is meant to be called by the GetContacts thread
	//it should NOT be called by the game, it is an internal thread method
	public static void AddContact(String id, String firstName, String lastName, String phones, String emails)
	{
		// Short keys i, f, l, p, e. Phones and emails are passed in as strings, so JSONObject
		// writes their array text as quoted string values.
		Map map = new HashMap();
		map.put("i", id);
		map.put("f", c_Util.m_EncodeString(firstName));
		map.put("l", c_Util.m_EncodeString(lastName));
		map.put("p", phones);
		map.put("e", emails);
		JSONObject jobj = new JSONObject(map);
		String jStr = jobj.toString();

	    Log.d("NATIVECONTACTS", jStr);

		synchronized (lock)
		{
			contacts.add(jStr);
		}
	}

	public static void GetContacts()
	{
		boolean getting;
		// Test and set happen under one lock, so two overlapping calls cannot both start a worker;
		// the second sees true and returns.
		synchronized (lock)
		{
			getting = gettingContacts;
			if (!gettingContacts)
				gettingContacts = true;
		}

		if (getting)
			return;

		//Start Async Thread
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {

				ContentResolver cr = BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getContentResolver();
				android.database.Cursor cur = null;
				try
				{
					cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
						    null, null, null, null);
				}
				catch (Exception e)
				{

				}

				// A failed or null query skips the loop, but the flag is still cleared below.
				if (cur != null)
				while (cur.moveToNext())
				{
					//get id
				    String id = cur.getString(
				            cur.getColumnIndex(ContactsContract.Contacts._ID));
				    if (id == null)
				    	id = "";

				    //get display name
				    String name = cur.getString(cur.getColumnIndex(
				            ContactsContract.Contacts.DISPLAY_NAME));
				    if (name == null )
				    	name = "";

			    	// Contacts without a display name are never queued.
			    	if (name.length() == 0)
			    		continue;

				    // Builds JSON array text by hand. A comma goes in only once the string is
				    // longer than "[" plus an empty quoted pair: for example, after "[\"555\""
				    // (length 6) the next number gets a comma, while the first one does not.
				    String phones = "[";
				    {
				    	android.database.Cursor phoneCur = null; 
				    	try
				    	{
				    		phoneCur = cr.query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
				    	}
				    	catch (Exception e)
				    	{
				    		
				    	}
				        if (phoneCur != null)
				        {
				        	while (phoneCur.moveToNext()) { 
				        		String phoneNo = phoneCur.getString(phoneCur.getColumnIndex("data1"));
				        		if (phoneNo != null && phoneNo.length() > 0)
				        		{
				        			if (phones.length() > 3)
				        				phones += ",";
				        			phones += "\"";
				        			phones += c_Util.m_EncodeString(phoneNo);
				        			phones += "\"";
				        		}
				        	}
				        	// The closing bracket and close are both inside the null check on the
				        	// cursor.
				        	phones += "]";
				        	phoneCur.close();
				        }
				    }

				    //get emails

				    String emails = "[";
				    {
				    	android.database.Cursor emailCur = null; 
				    	try
				    	{
				    		emailCur = cr.query( ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id, null, null);
				    	}
				    	catch (Exception e)
				    	{
				    		
				    	}
				        if (emailCur != null) {
				        	while (emailCur.moveToNext()) { 
				        		String email = emailCur.getString(emailCur.getColumnIndex("data1"));  
				        		if (email != null && email.length() > 0)
				        		{
				        			if (emails.length() > 3)
				        				emails += ",";
				        			emails += "\"";
				        			emails += c_Util.m_EncodeString(email);
				        			emails += "\"";				        			
				        		}
				        	}
				        	emails += "]";
				        	emailCur.close();
				        }
				    }

					// Only the display name is read, so it goes in as the first name and the last
					// name is always empty.
					AddContact(id, name, "", phones, emails);
				}

				if (cur != null)
					cur.close();

				// The flag is cleared only after every contact from this pass is queued. Once
				// GettingContacts returns false, draining NextContact until it returns "" yields
				// the complete set.
				synchronized (lock)
				{
					gettingContacts = false;
				}

			}
		});
		thread.start();
	}

	//this method can be safely called by the game
	//it is thread safe, so can be called from any thread
	public static String NextContact()
	{
		synchronized (lock)
		{
			// Returns entries in the order the worker added them. The empty string means the queue
			// is empty for now, not that the read has finished.
			if (contacts.size() > 0)
			{
				String result = contacts.get(0);
				contacts.remove(0);
				return result;
			}
			else
				return "";
		}
	}

	public static boolean GettingContacts() {
		synchronized (lock)
		{
			return gettingContacts;
		}
	}
		
	public static void Create()
	{
	}
}
