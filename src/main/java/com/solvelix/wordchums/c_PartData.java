package com.solvelix.wordchums;

class c_PartData{
}
