/*
 * Exposes the fields inherited from NativeStoreProduct through read-only accessors, without
 * changing any of them.
 */
package com.solvelix.wordchums;

class c_StoreProduct extends NativeStoreProduct
{
	public final int p_AutoRenewStatus(){
		return autoRenewStatus;
	}
	public final int p_ExpirationIntent(){
		return expirationIntent;
	}
	public final int p_Item(){
		return item;
	}
	public final String p_Price(){
		return price;
	}
	public final String p_Sku(){
		return sku;
	}
	public final String p_Title(){
		return title;
	}
	public final int p_Type(){
		return type;
	}
	public final c_StoreProduct m_StoreProduct_new(){
		return this;
	}
}
