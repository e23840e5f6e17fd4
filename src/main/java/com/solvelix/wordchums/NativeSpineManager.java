/*
 * Java side of a native Spine runtime. It loads the native library, keeps a single instance, and
 * forwards animation, skin, bone and update calls to native methods keyed by an instance id. It
 * also buffers NativeSpineFrame objects for each id. Create sets up an id and its frame list;
 * AddFrame appends frames to that list; GetFrames hands them over while keeping the latest one.
 */
package com.solvelix.wordchums;

import java.util.ArrayList;

class NativeSpineManager {
	static {
		// The library is loaded when this class initializes, before any native method here can be
		// called.
		System.loadLibrary("spine-cpp-4.0");
	}

	private native void create(int id, String atlasData, String skeletonData);
	private native void remove(int id);

	private native void loadSpine(String dirPath, String atlasName, String skeletonName, String skinName);

	private native void addAnimation(int id, String animationName, int track, float delay, boolean loop);
	private native void clearAnimations(int id);
	private native void setAnimation(int id, String animationName, int track, float delay, boolean loop);
	private native void setDefualtTransitionTime(int id, float time);
	private native void setSkin(int id, String skinName);

	private native void update(int id, float delta);
	private native void requestBones(int id, String[] bones);
	private native void setBonePos(int id, String name, float x, float y);

	static NativeSpineManager instance = new NativeSpineManager();
	/**
	 * Holds one frame list per instance id, and the ids come from the add call in Create.
	 */
	static IdArray<ArrayList<NativeSpineFrame>> frameMap = new IdArray<>();

	/**
	 * These placeholders use the no-arg constructors, so all their fields keep null or zero
	 * defaults.
	 */
	static NativeSpineFrame emptyFrame = new NativeSpineFrame();
	static NativeSpineBone emptyBone = new NativeSpineBone();
	static NativeSpineDrawable emptyDrawable = new NativeSpineDrawable();

	public static boolean IsInitialized() {
		return true;
	}

	public static void PostUpdate() {

	}

	public static void Load(String key, String atlas, String skele, String tex) {

	}

	public static void LoadFiles(String path, String atlas, String skelton, String skin)
	{
		instance.loadSpine(path, atlas, skelton, skin);
	}

	public static void Update(int id, float delta) {
		instance.update(id, delta);
	}

	public static void RequestBones(int id, String[] bones) {
		instance.requestBones(id, bones);
	}

	public static void AddFrame(int id, NativeSpineFrame frame) {
		ArrayList<NativeSpineFrame> frames = frameMap.get(id);
		// A frame for an id with no list is dropped without any error.
		if (frames != null) {
			frames.add(frame);
		}
	}

	static void Init() {

	}

	/**
	 * Returns null for an unknown id or for an id with no frames yet.
	 */
	public static NativeSpineFrame GetLastRenderFrame(int id) {
		ArrayList<NativeSpineFrame> frames = frameMap.get(id);
		if (frames != null && !frames.isEmpty()) {
			return frames.get(frames.size() - 1);
		}
		return null;
	}

	public static NativeSpineFrame[] GetFrames(int id) {
		ArrayList<NativeSpineFrame> frames = frameMap.get(id);
		if (frames != null) {
			if (frames.isEmpty()) {
				return new NativeSpineFrame[0];
			}
			NativeSpineFrame lastFrame = GetLastRenderFrame(id);
			// The copy is taken before anything is disposed, so it holds every buffered frame in
			// arrival order, including the one that stays buffered.
			NativeSpineFrame []copy = frames.toArray(new NativeSpineFrame[frames.size()]);
			// dispose every frame except the last one, which is kept for the next call
			for (int i = 0; i < frames.size() - 1; i++) {
				frames.get(i).dispose();
			}
			frames.clear();
			frames.add(lastFrame);
			return copy;
		}
		return null;
	}

	public static void Destroy(int id) {
		// Releases the native instance first and then drops the frame list for this id.
		instance.remove(id);
		frameMap.remove(id);
	}

	public static void AddAnimation(int id, String animationName, int track, float delay, boolean loop) {
		instance.addAnimation(id, animationName, track, delay, loop);
	}

	public static void ClearAnimations(int id) {
		instance.clearAnimations(id);
	}

	public static void SetAnimation(int id, String animationName, int track, float delay, boolean loop) {
		instance.setAnimation(id, animationName, track, delay, loop);
	}

	public static void SetDefualtTransitionTime(int id, float time) {
		instance.setDefualtTransitionTime(id, time);
	}

	public static void SetSkin(int id, String skin) {
		instance.setSkin(id, skin);
	}

	public static int Create(String key, String atlas, String skele, String tex) {
		instance.loadSpine(key, atlas, skele, tex);
		// The frame list is registered before the native create call, so frames added for this id
		// from then on are kept rather than dropped by AddFrame.
		int id = frameMap.add(new ArrayList<NativeSpineFrame>());
		instance.create(id, key, skele);
		return id;
	}

	public static void SetBonePos(int id, String name, float x, float y) {
		instance.setBonePos(id, name, x, y);
	}
}
