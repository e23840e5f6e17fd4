// Stand-in for the Spine runtime (Monkey spine module, outside code no registry serves): SpineSkeleton.
package com.solvelix.wordchums;

/**
 * Stand-in for the Spine runtime's SpineSkeleton (outside code no registry serves). Only its type
 * is used here (c_SpineAnimation and c_SpineTimeline take one); the stand-in entity keeps the
 * bones itself.
 */
class c_SpineSkeleton{
}
