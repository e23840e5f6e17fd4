package com.solvelix.wordchums;

class c_BaseNode extends c_ObjectPool implements c_TimerHandler,c_EventParser{
}
