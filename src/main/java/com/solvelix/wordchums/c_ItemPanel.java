package com.solvelix.wordchums;

class c_ItemPanel extends c_Panel{
}
