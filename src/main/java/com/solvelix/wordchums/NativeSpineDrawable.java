/*
 * Holds one drawable piece: a texture path, vertex data, vertex draw order, blend value, vertex
 * size and name. Each one is registered in a static IdArray under an integer id, in the same way
 * as bones, and looked up or dropped by that id.
 */
package com.solvelix.wordchums;

class NativeSpineDrawable {
	private native static void nativeInit();
	static {
        nativeInit();
    }
	private static IdArray<NativeSpineDrawable> drawables = new IdArray<NativeSpineDrawable>();

	public static int CreateSpineDrawable(String texture, float[] vertices, int[] vertexDrawOrder, int blend, int vertSize, String name) {
		NativeSpineDrawable drawable = new NativeSpineDrawable(texture, vertices, vertexDrawOrder, blend, vertSize, name);
		return drawables.add(drawable);
	}

	public static NativeSpineDrawable get(int id) {
		return drawables.get(id);
	}

	public static void remove(int id) {
		drawables.remove(id);
	}

	int blend;
	String name;
	String texturePath;
	float[] vertices;
	int[] vertexDrawOrder;
	int vertSize;

	public NativeSpineDrawable() {
	}

	public NativeSpineDrawable(String texturePath, float[] vertices, int[] vertexDrawOrder, int blend, int vertSize, String name) {
		this.texturePath = texturePath;
		// The arrays are stored by reference, not copied, so the getters return these same arrays
		// and any change made through one reference shows through the other.
		this.vertices = vertices;
		this.vertexDrawOrder = vertexDrawOrder;
		this.blend = blend;
		this.vertSize = vertSize;
		this.name = name;
	}

	public int GetBlend() {
		return blend;
	}

	public String GetName() {
		return name;
	}

	public String GetTexture() {
		return texturePath;
	}

	public int[] GetVertexDrawOrder() {
		return vertexDrawOrder;
	}

	public int GetVertexSize() {
		return vertSize;
	}

	public float[] GetVertices() {
		return vertices;
	}
}
