/*
 * Callbacks through which a list node asks its owner for row counts, row sizes and item nodes,
 * either by row or by section, row and item type, and then has each item set up with its selected
 * state.
 */
package com.solvelix.wordchums;

interface c_ListHandler {
    c_EventWatcher p_EventWatcher();

    c_ItemNode p_ListItem(c_ListNode listNode, int row);

    int p_ListItemCount(c_ListNode listNode);

    float p_ListItemSize(c_ListNode listNode, int row);

    c_ItemNode p_ListItemType(c_ListNode listNode, int section, int row, int itemType);

    float p_ListItemTypeSize(c_ListNode listNode, int section, int row);

    int p_ListSetupItem(c_ItemNode itemNode, int section, int row, boolean selected);
}
