/*
 * Holds one shared static reference to the user content filter.
 */
package com.solvelix.wordchums;

class bb_app_module_content_filter{
    static c_AppModuleContentFilter g_UserContentFilter;
}
