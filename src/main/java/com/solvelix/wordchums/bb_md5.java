/*
 * Hashes the text with the platform MD5 digest, then writes each digest byte as two hex digits,
 * high half first.
 */
package com.solvelix.wordchums;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string's UTF-8 bytes, as 32 lower-case hex digits.
 */
class bb_md5{
	public static String g_MD5(String t_text){
		byte[] t_digest;
		try{
			t_digest=MessageDigest.getInstance("MD5").digest(t_text.getBytes(StandardCharsets.UTF_8));
		}catch(NoSuchAlgorithmException e){
			throw new RuntimeException(e);
		}
		StringBuilder t_hex=new StringBuilder(32);
		for(int t_i=0;t_i<t_digest.length;t_i++){
			// The &15 after the shift drops the sign bits a negative byte brings, so each half is
			// 0 to 15.
			t_hex.append(Character.forDigit((t_digest[t_i]>>4)&15,16));
			t_hex.append(Character.forDigit(t_digest[t_i]&15,16));
		}
		return t_hex.toString();
	}
}
