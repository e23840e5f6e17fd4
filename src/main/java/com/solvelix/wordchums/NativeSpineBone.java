/*
 * Holds one bone's name, position, rotation and scale. Every bone made through CreateSpineBone is
 * stored in a static IdArray under an integer id, and that id is later used with get and remove.
 */
package com.solvelix.wordchums;

class NativeSpineBone {
	private native static void nativeInit();
	static {
        nativeInit();
    }
	private static IdArray<NativeSpineBone> bones = new IdArray<NativeSpineBone>();

	public static int CreateSpineBone(String name, float x, float y, float rotationX, float rotationY, float scaleX, float scaleY) {
		NativeSpineBone bone = new NativeSpineBone(name, x, y, rotationX, rotationY, scaleX, scaleY);
		// The returned id is the key that frames use to look the bone up again.
		return bones.add(bone);
	}

	public static NativeSpineBone get(int id) {
		return bones.get(id);
	}

	public static void remove(int id) {
		bones.remove(id);
	}

	String name;
	float rotationX;
	float rotationY;
	float scaleX;
	float scaleY;
	float x;
	float y;

	public NativeSpineBone() {
	}

	public NativeSpineBone(String name, float x, float y, float rotationX, float rotationY, float scaleX, float scaleY) {
		this.name = name;
		this.x = x;
		// Only y is negated, so a bone created with y = 10 reports -10 from GetY, while x is
		// stored unchanged.
		this.y = -y;
		this.rotationX = rotationX;
		this.rotationY = rotationY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
 
	public String GetName() {
		return name;
	}

	public float GetRotationX() {
		return rotationX; 
	}

	public float GetRotationY() {
		return rotationY;
	}

	public float GetScaleX() {
		return scaleX;
	}

	public float GetScaleY() {
		return scaleY;
	}

	public float GetX() {
		return x;
	}

	public float GetY() {
		return y;
	}
}
