/*
 * Fits its node to the node's parent by moving it to its starting position less a buffer and
 * resizing it to the parent's size plus that buffer. onStart records the starting position, turns
 * on the parent's event broadcasting, watches one parent event and fits once. Every later event
 * refits, and onDestroy turns broadcasting off again.
 */
package com.solvelix.wordchums;

class AutoSizeAction extends NodeAction
{
	float bufferX;
	float bufferY;
	float offsetX;
	float offsetY;
	AutoSizeAction()
	{
		this.bufferX = 0.0f;
		this.bufferY = 0.0f;
		this.offsetX = 0.0f;
		this.offsetY = 0.0f;
	}
	public static AutoSizeAction createAutoSizeAction(BaseNode node, float bufferX, float bufferY)
	{
		if( node == null || node.isDestroyed() == true )return ( null);
		AutoSizeAction action = StdLang.as(AutoSizeAction.class, getFromPool());
		action.onNewAction9(node.getActions(), bufferX, bufferY);
		return (action);
	}
	@Override
	public final int handleEvent(int eventId, EventData params, EventData response1, EventData response2)
	{
		updateFit();
		return (0);
	}
	@Override
	public final int onDestroy()
	{
		BaseNode parent = getNode().getParent();
		if( parent != null)
		{
			parent.broadcastEvents2(false);
		}
		return (0);
	}
	public final int onNewAction9(NodeAction parent, float bufferX, float bufferY)
	{
		init9(parent, 4, 0, 1);
		// When the base init leaves the action done, the buffers are not stored and keep whatever
		// values they held.
		if (done() == true)return (0);
		this.bufferX = bufferX;
		this.bufferY = bufferY;
		return (0);
	}
	@Override
	public final int onStart()
	{
		BaseNode parent = getNode().getParent();
		if( parent != null)
		{
			parent.broadcastEvents2(true);
			// Refit whenever the parent broadcasts this event
			watchEvent(UiIdUtil.uiId(301, parent.getUniqueId()));
		}
		// The offset is captured once here, so later refits do not subtract the buffer again from
		// an already shifted position.
		offsetX = getNode().getX();
		offsetY = getNode().getY();
		updateFit();
		return (0);
	}
	public final int updateFit()
	{
		BaseNode parent = getNode().getParent();
		if( parent != null)
		{
			// Example: offset (10, 20), buffer (4, 6) and a 100 by 50 parent give position (6, 14)
			// and size 104 by 56.
			getNode().setPosition(offsetX - bufferX, offsetY - bufferY);
			getNode().setSize(parent.getWidth() + bufferX, parent.getHeight() + bufferY);
		}
		return (0);
	}
	public static Object getFromPool()
	{
		Stack15 pool = ObjectPool.getPool(124);
		if (pool.length() > 0)
		{
			return (pool.pop());
		}
		return (new AutoSizeAction().init(124));
	}
	public final AutoSizeAction init( int id ){
		super.init(id);
		return this;
	}

}
