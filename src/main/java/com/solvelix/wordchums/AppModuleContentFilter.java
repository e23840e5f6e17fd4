package com.solvelix.wordchums;

class AppModuleContentFilter{
    static ContentFilter userContentFilter;
}
