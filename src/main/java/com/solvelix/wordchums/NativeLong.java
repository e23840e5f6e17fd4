/*
 * Mutable 64-bit integer box for game code, with arithmetic, comparison, 32-bit halves and
 * millisecond timestamps read from the system clock.
 */
package com.solvelix.wordchums;

class NativeLong
{
	public long val = 0;

	public int Compare(NativeLong other)
	{
		if (other.val < val)
			return -1; // other is lower
		else if (other.val > val)
			return 1; // other is higher, return 1
		else
			return 0; // equal
	}

	public void DecrementInt(int inAmount)
	{
		val -= inAmount;
	}

	public void DecrementLong(NativeLong other)
	{
		val -= other.val;
	}

	public int Delta(NativeLong inOther)
	{
		// The difference is cut to int, so millisecond gaps beyond about 24.8 days wrap around.
		return (int)(val - inOther.val);
	}

	public int ElapsedTime()
	{
		// Only meaningful after SetTime: it gives the milliseconds since that call, truncated to
		// int like Delta.
		return (int)(System.currentTimeMillis() - val);
	}

	public int HighInt()
	{
		// The arithmetic shift keeps the sign; for val = 4294967301 (2^32 + 5) the result is 1.
		return (int)(val >> 32);
	}

	public void IncrementInt(int inAmount)
	{
		val += inAmount;
	}

	public void IncrementLong(NativeLong other)
	{
		val += other.val;
	}

	public boolean IsZero()
	{
		return val == 0;
	}

	public int LowInt()
	{
		return (int)(val & 0xFFFFFFFF);
	}

	public void SetInt(int value)
	{
		val = (long)value;
	}

	public void SetLong(NativeLong other)
	{
		val = other.val;
	}

	public void SetString(String inValue)
	{
		// Long.parseLong throws NumberFormatException on text that is not a decimal long, and val
		// then keeps its old value.
		val = Long.parseLong(inValue);
	}

	public void SetTime()
	{
		val = System.currentTimeMillis();
	}

	public  int ToInt() 
	{
		return (int)val;
	}
	
	public String ToString()
	{
		return (new Long(val)).toString();
	}
}
