/*
 * Groups one frame's bones and drawables, looked up by id, with the names of its event, start,
 * interrupt, end, dispose and loop-complete handlers. CreateSpineFrame builds a frame and hands it
 * to NativeSpineManager.AddFrame under an instance id. The constructor turns ids into objects
 * right away, so the bones and drawables must be registered before the frame is created. Calling
 * dispose later removes those ids from their registries.
 */
package com.solvelix.wordchums;

class NativeSpineFrame {
	private native static void nativeInit();
	static {
        nativeInit();
    }

	public static void CreateSpineFrame(int id, int[] drawables, int[] bones, String onEventFirst, String onEventSecond, String onStart, String onInterrupt, String onEnd, String onDispose, String onLoopComplete) {
		NativeSpineFrame frame = new NativeSpineFrame(drawables, bones, onEventFirst, onEventSecond, onStart, onInterrupt, onEnd, onDispose, onLoopComplete);
		NativeSpineManager.AddFrame(id, frame);
	}

	NativeSpineBone bones[];
	int[] boneIds;
	NativeSpineDrawable drawables[];
	int[] drawableIds;
	String onDispose;
	String onEnd;
	String[] onEvent;
	String onInterrupt;
	String onLoopComplete;
	String onStart;

	public NativeSpineFrame() {
	}

	public NativeSpineFrame(int[] drawables, int[] bones, String onEventFirst, String onEventSecond, String onStart, String onInterrupt, String onEnd, String onDispose, String onLoopComplete) {
		// The id arrays are kept alongside the resolved objects so that dispose can remove the
		// entries from the registries.
		this.drawableIds = drawables;
		this.drawables = new NativeSpineDrawable[drawables.length];
		// Each id is looked up once, here; later changes to the registries do not update these
		// arrays.
		for (int i = 0; i < drawables.length; i++) {
			this.drawables[i] = NativeSpineDrawable.get(drawables[i]);
		}
		this.boneIds = bones;
		this.bones = new NativeSpineBone[bones.length];
		for (int i = 0; i < bones.length; i++) {
			this.bones[i] = NativeSpineBone.get(bones[i]);
		}
		// The two event names are kept together, with the first at index 0 and the second at index
		// 1.
		onEvent = new String[] {
			onEventFirst,
			onEventSecond
		};
		this.onStart = onStart;
		this.onInterrupt = onInterrupt;
		this.onEnd = onEnd;
		this.onDispose = onDispose;
		this.onLoopComplete = onLoopComplete;
	}

	public NativeSpineBone[] GetBones() {
		return this.bones;
	}

	public NativeSpineDrawable[] GetDrawables() {
		return this.drawables;
	}

	public String OnDispose() {
		return onDispose;
	}

	public String OnEnd() {
		return onEnd;
	}

	public String[] OnEvent() {
		return onEvent;
	}

	public String OnInterrupt() {
		return onInterrupt;
	}

	public String OnLoopComplete() {
		return onLoopComplete;
	}

	public String OnStart() {
		return onStart;
	}

	/**
	 * Drops this frame's object arrays and removes each listed drawable and bone id from its
	 * static registry.
	 */
	public void dispose() {
		this.drawables = null;
		for (int i = 0; i < drawableIds.length; i++) {
			NativeSpineDrawable.remove(drawableIds[i]);
		}
		this.bones = null;
		for (int i = 0; i < boneIds.length; i++) {
			NativeSpineBone.remove(boneIds[i]);
		}
	}
}
