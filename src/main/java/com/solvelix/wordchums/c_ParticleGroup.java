package com.solvelix.wordchums;

class c_ParticleGroup{
}
