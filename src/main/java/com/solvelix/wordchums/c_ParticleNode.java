package com.solvelix.wordchums;

class c_ParticleNode extends c_BaseNode{
}
