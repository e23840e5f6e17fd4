package com.solvelix.wordchums;

/**
 * Groups the font items of one named font by size. p_AddFontItem returns an existing item of
 * exactly that size, or creates, optionally loads and stores a new one. p_GetFontItem returns the
 * item closest in size and loads its font on first use.
 */
class c_Font2
{
	c_Stack33 m_items;
	String m_name;
	public final c_Font2 m_Font_new(String t_newName){
		m_name=t_newName;
		return this;
	}
	public final c_Font2 m_Font_new2(){
		return this;
	}
	public final c_FontItem p_AddFontItem(float t_size,String t_path,float t_xKerning,float t_yKerning,boolean t_load,float t_offsetModX,float t_offsetModY){
		c_FontItem t_item=null;
		c_Enumerator5 t_enumerator=m_items.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_FontItem t_i=t_enumerator.p_NextObject();
			if(t_i.m_size==t_size){
				t_item=t_i;
				break;
			}
		}
		if(t_item==null){
			t_item=new c_FontItem().m_FontItem_new2();
			t_item.m_size=t_size;
			t_item.m_path=t_path;
			t_item.m_xKerning=t_xKerning;
			t_item.m_yKerning=t_yKerning;
			// Offset modifiers are scaled by size, so 0.1 at size 40 becomes 4. Kerning is stored
			// unscaled.
			t_item.m_offsetModX=t_offsetModX*t_size;
			t_item.m_offsetModY=t_offsetModY*t_size;
			if(t_load){
				t_item.p_Load();
			}
			m_items.p_Push315(t_item);
		}
		return t_item;
	}
	public final c_FontItem p_GetFontItem(float t_size){
		c_FontItem t_closest=null;
		float t_closestDist=.0f;
		c_Enumerator5 t_enumerator=m_items.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_FontItem t_item=t_enumerator.p_NextObject();
			float t_dist=bb_math.g_Abs2(t_size-t_item.m_size);
			// On equal distance the earlier item wins, because only a strictly smaller distance
			// replaces it. At least one item is needed, since t_closest is dereferenced below.
			if(t_closest==null || t_dist<t_closestDist){
				t_closest=t_item;
				t_closestDist=t_dist;
			}
		}
		if(t_closest.m_font==null){
			t_closest.p_Load();
		}
		return t_closest;
	}
	c_Font2(){
		m_items=new c_Stack33().m_Stack_new();
		m_name="";
	}
}
