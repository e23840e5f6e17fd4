/*
 * Keeps CommandStep values in a circular doubly linked list built around one sentinel head node,
 * which holds no list item. The list is empty when the head's successor is the head itself.
 * Appending places a node just before the head, so a walk along successors from the head runs from
 * first to last and then returns to the head. Search and removal compare entries by reference
 * identity.
 */
package com.solvelix.wordchums;

class c_List5 {
    /**
     * Sentinel node: its successor is the first entry and its predecessor is the last, so every
     * walk stops when it gets back here.
     */
    c_Node44 m__head = new c_HeadNode5().m_HeadNode_new();

    public final c_List5 m_List_new() {
        return this;
    }

    /**
     * Appends the array's entries in index order, so arr[0] becomes the first element.
     */
    public final c_List5 m_List_new2(c_CommandStep[] arr) {
        int i = 0;
        while (i < bb_std_lang.length(arr)) {
            c_CommandStep obj = arr[i];
            i++;
            p_AddLast9(obj);
        }
        return this;
    }

    /**
     * Hands the node constructor the head and the head's current predecessor (the old tail), so
     * the new node ends up between them and becomes the new tail.
     */
    public final c_Node44 p_AddLast9(c_CommandStep data) {
        return new c_Node44().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    /**
     * Points the head back at itself, which empties the list in one step. The old nodes are only
     * cut off from the head and are not unlinked one by one.
     */
    public final int p_Clear() {
        c_Node44 node = this.m__head;
        node.m__succ = node;
        node.m__pred = node;
        return 0;
    }

    /**
     * Uses reference identity, so an equal but separate CommandStep does not match.
     */
    public final boolean p_Equals18(c_CommandStep lhs, c_CommandStep rhs) {
        return lhs == rhs;
    }

    /**
     * Walks successors from start and stops on reaching the head. Returns null on no match, and
     * also at once if start is the head.
     */
    public final c_Node44 p_Find12(c_CommandStep val, c_Node44 start) {
        c_Node44 node = start;
        while (node != this.m__head) {
            if (p_Equals18(val, node.m__data)) {
                return node;
            }
            node = node.m__succ;
        }
        return null;
    }

    public final c_Node44 p_Find13(c_CommandStep value) {
        return p_Find12(value, this.m__head.m__succ);
    }

    /**
     * Does not check for emptiness: on an empty list it reads the sentinel's own data, so call
     * p_IsEmpty first.
     */
    public final c_CommandStep p_First() {
        return this.m__head.m__succ.m__data;
    }

    public final boolean p_IsEmpty() {
        return this.m__head.m__succ == this.m__head;
    }

    /**
     * Assumes the list is not empty, because it always unlinks the head's successor.
     */
    public final c_CommandStep p_RemoveFirst6() {
        c_Node44 node = this.m__head.m__succ;
        c_CommandStep t_data = node.m__data;
        node.p_Remove3();
        return t_data;
    }

    /**
     * Removes only the first node holding this exact reference. Does nothing if there is none.
     */
    public final void p_RemoveFirst7(c_CommandStep value) {
        c_Node44 t_node = p_Find13(value);
        if (t_node != null) {
            t_node.p_Remove3();
        }
    }
}
