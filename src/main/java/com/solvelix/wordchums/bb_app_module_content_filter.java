package com.solvelix.wordchums;

class bb_app_module_content_filter{
    static c_ContentFilter g_UserContentFilter;
}
