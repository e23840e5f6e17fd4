/*
 * A mutable XML tree node. Children are kept both as a doubly linked sibling chain and in
 * m_children, and each child stores its list entry in m_parentListNode so it can be removed
 * directly. Text is held in child nodes flagged m_text, and an element's m_fullValue caches the
 * joined text of those children. Removal always goes p_Remove3, then the parent's
 * p_ProcessRemovedChild, which unlinks both structures and rebuilds the cached value when a text
 * child leaves.
 */
package com.solvelix.wordchums;

// c_XMLNode
class c_XMLNode{
	c_List m_children=new c_List().m_List_new();
	String m_nameNormalCase="";
	String m_nameLowerCase="";
	String m_fullValue="";
	boolean m_text=false;
	c_XMLNode m_parent=null;
	c_XMLNode m_firstChild=null;
	c_XMLNode m_nextSibling=null;
	c_Node29 m_pathListNode=null;
	c_XMLNode m_lastChild=null;
	c_XMLNode m_previousSibling=null;
	c_XMLDoc m_doc=null;
	c_Node29 m_parentListNode=null;
	boolean m_valid=false;
	public final c_XMLNode m_XMLNode_new(String name,boolean valid){
		// An empty name leaves both name fields as "".
		if(name.length()!=0){
			m_nameNormalCase=name;
			m_nameLowerCase=name.toLowerCase();
		}
		m_valid=valid;
		return this;
	}
	public final c_XMLNode m_XMLNode_new2(){
		return this;
	}
	public final c_XMLNode p_AddText(String text){
		// Invalid nodes and text nodes cannot take text, and null is returned.
		if(!m_valid || m_text){
			return null;
		}
		// Appending to the cache here keeps it in sync without a full rebuild.
		m_fullValue=m_fullValue+text;
		c_XMLNode textnode=new c_XMLNode().m_XMLNode_new(m_nameNormalCase,true);
		textnode.m_text=true;
		textnode.m_doc=m_doc;
		textnode.m_parent=this;
		textnode.m_fullValue=text;
		if(m_lastChild!=null){
			m_lastChild.m_nextSibling=textnode;
			textnode.m_previousSibling=m_lastChild;
		}else{
			m_firstChild=textnode;
		}
		m_lastChild=textnode;
		textnode.m_parentListNode=m_children.p_AddLast3(textnode);
		return textnode;
	}
	public final void p_ClearText(){
		m_fullValue="";
		c_XMLNode child=m_firstChild;
		while(child!=null){
			c_XMLNode nextchild=child.m_nextSibling;
			if(child.m_text){
				// Freeing a text child removes it through its parent, which rebuilds m_fullValue
				// from the text children still left.
				child.p_Free();
			}
			child=nextchild;
		}
	}
	public final void p_Free(){
		if(m_pathListNode!=null){
			m_pathListNode.p_Remove3();
			m_pathListNode=null;
		}
		c_XMLNode child=m_firstChild;
		while(child!=null){
			// freeing a child unlinks it, so take the next sibling first
			c_XMLNode nextchild=child.m_nextSibling;
			child.p_Free();
			child=nextchild;
		}
		// The node detaches itself from its parent only after all of its children are freed.
		p_Remove3();
	}
	public final void p_ProcessRemovedChild(c_XMLNode child){
		// A child that is already detached is ignored, so a repeated removal does nothing.
		if(child.m_parent==null){
			return;
		}
		if(m_lastChild==child){
			m_lastChild=child.m_previousSibling;
		}
		if(m_firstChild==child){
			m_firstChild=child.m_nextSibling;
		}
		if(child.m_previousSibling!=null){
			child.m_previousSibling.m_nextSibling=child.m_nextSibling;
		}
		if(child.m_nextSibling!=null){
			child.m_nextSibling.m_previousSibling=child.m_previousSibling;
		}
		child.m_previousSibling=null;
		child.m_nextSibling=null;
		child.m_parent=null;
		child.m_doc=null;
		// Relies on m_parentListNode having been set when the child was added, as p_AddText does.
		child.m_parentListNode.p_Remove3();
		child.m_parentListNode=null;
		if(child.m_text){
			p_RebuildValue();
		}
	}
	public final void p_RebuildValue(){
		c_XMLStringBuffer stringbuff=new c_XMLStringBuffer().m_XMLStringBuffer_new(128);
		c_XMLNode child=m_firstChild;
		while(child!=null){
			if(child.m_text){
				stringbuff.p_Add6(child.m_fullValue);
			}
			child=child.m_nextSibling;
		}
		m_fullValue=stringbuff.p_value();
	}
	public final void p_Remove3(){
		if(m_parent!=null){
			m_parent.p_ProcessRemovedChild(this);
		}
	}
	public final String p_name(){
		return m_nameNormalCase;
	}
	public final void p_name2(String name){
		m_nameNormalCase=name;
		m_nameLowerCase=name.toLowerCase();
	}
	public final String p_value(){
		return m_fullValue;
	}
	public final void p_value2(String value){
		// On a text node the parent's cache is rebuilt. On an element, all text children are
		// replaced by a single new one holding the value.
		if(m_text){
			m_fullValue=value;
			if(m_parent!=null){
				m_parent.p_RebuildValue();
			}
		}else{
			p_ClearText();
			p_AddText(value);
		}
	}
}
