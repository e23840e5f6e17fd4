/*
 * Pooled render-side companion of a c_BaseNode that keeps a local 2D affine matrix, clip, color,
 * alpha and blend, and composes them with its parent for drawing. Three flag families drive it:
 * each NeedsUpdate flag asks the base node to recompute a value, each Dirty flag records a change
 * since the last p_HasBeenRendered, and each Set flag decides whether p_Render2 issues that
 * graphics call. A node sits either in its parent's m_children or, when solo, directly in
 * c_RenderManager at its global Z. p_MakeRenderReady refreshes values, p_SetupChain links the node
 * into the manager's chain, p_CalcRenderCommands compares its state with the parent's, p_Render2
 * draws and p_HasBeenRendered clears the dirty flags.
 */
package com.solvelix.wordchums;

class c_RenderNode extends c_ObjectPool{
	boolean m_renderReady;
	boolean m_matrixVerified;
	c_BaseNode m_node;
	c_RenderNode m_parent;
	boolean m_matrixNeedsUpdate;
	boolean m_notVisible;
	boolean m_matrixDirty;
	/**
	 * Local affine transform laid out as a, b, c, d, tx, ty; p_CalcRenderMatrix treats it as a
	 * row-vector matrix with the translation in slots 4 and 5.
	 */
	float[] m_matrix;
	boolean m_renderNodeDirty;
	boolean m_fastRenderMatrix;
	/**
	 * Local matrix composed with the parent's render matrix; slots 4 and 5 are the absolute
	 * position passed on by p_UpdateAbsolutes.
	 */
	float[] m_renderMatrix;
	boolean m_renderMatrixDirty;
	boolean m_renderInfoChanged;
	boolean m_clipNeedsUpdate;
	c_RenderNodeList m_children;
	c_EnNode m_renderChainLink;
	c_EnNode m_listNode;
	int m_debugId;
	int m_localZ;
	boolean m_alphaNeedsUpdate;
	boolean m_colorNeedsUpdate;
	/**
	 * When true the node is registered with c_RenderManager at m_globalZ instead of being held in
	 * its parent's m_children.
	 */
	boolean m_solo;
	c_RenderNodeList m_listInside;
	/**
	 * Chain cursor this node was last placed after; p_SetupChain relinks only when it changes, and
	 * p_DisconnectChain clears it so the next setup always relinks.
	 */
	c_EnNode m_prevRenderChainLinkNode;
	int m_globalZ;
	boolean m_touchable;
	boolean m_chainDirty;
	boolean m_matrixSet;
	boolean m_clipSet;
	boolean m_clipDirty;
	boolean m_haveClip;
	boolean m_colorSet;
	boolean m_colorDirty;
	float m_alpha;
	float m_blendType;
	boolean m_alphaSet;
	boolean m_alphaDirty;
	/**
	 * Clip rectangle as x, y, width, height, matching the full-device default set in the
	 * constructor.
	 */
	float[] m_clip;
	float[] m_color;
	static int m_debugIdCount;
	/**
	 * Defaults give identity matrices, opaque white, blend 0 and a full-device clip, with every
	 * NeedsUpdate and Dirty flag raised so the first preparation computes everything.
	 */
	public c_RenderNode() {
		super();
		// Starts true so the p_NotRenderReady call in p_OnCreate4 passes its ready check and
		// reaches the newly bound base node.
		this.m_renderReady = true;
		this.m_matrixVerified = false;
		this.m_node = null;
		this.m_parent = null;
		this.m_matrixNeedsUpdate = true;
		this.m_notVisible = false;
		this.m_matrixDirty = true;
		this.m_matrix = new float[]{1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
		this.m_renderNodeDirty = true;
		this.m_fastRenderMatrix = true;
		this.m_renderMatrix = new float[]{1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
		this.m_renderMatrixDirty = true;
		this.m_renderInfoChanged = false;
		this.m_clipNeedsUpdate = true;
		this.m_children = new c_RenderNodeList().m_RenderNodeList_new();
		this.m_renderChainLink = null;
		this.m_listNode = null;
		this.m_debugId = 0;
		this.m_localZ = 0;
		this.m_alphaNeedsUpdate = true;
		this.m_colorNeedsUpdate = true;
		this.m_solo = false;
		this.m_listInside = null;
		this.m_prevRenderChainLinkNode = null;
		this.m_globalZ = 0;
		this.m_touchable = false;
		this.m_chainDirty = true;
		this.m_matrixSet = true;
		this.m_clipSet = true;
		this.m_clipDirty = true;
		this.m_haveClip = false;
		this.m_colorSet = true;
		this.m_colorDirty = true;
		this.m_alpha = 1.0f;
		this.m_blendType = 0.0f;
		this.m_alphaSet = true;
		this.m_alphaDirty = true;
		this.m_clip = new float[]{0.0f, 0.0f, (float)bb_app.g_DeviceWidth(), (float)bb_app.g_DeviceHeight()};
		this.m_color = new float[]{255.0f, 255.0f, 255.0f};
	}
	/**
	 * Takes a node from pool 1 or builds a new one, then binds it to t_node through p_OnCreate4.
	 */
	public static c_RenderNode m_CreateRenderNode(c_BaseNode t_node){
		c_RenderNode t_rn = bb_std_lang.as(c_RenderNode.class,m_GetFromPool());
		t_rn.p_OnCreate4(t_node);
		return t_rn;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_p=c_ObjectPool.m_GetPool(1);
		if(t_p.p_Length()>0){
			return t_p.p_Pop();
		}
		return (new c_RenderNode().m_RenderNode_new(1));
	}
	/**
	 * Both links are created once per object and carry this node as their value.
	 */
	public final c_RenderNode m_RenderNode_new(int t_addToPool){
		super.m_ObjectPool_new(t_addToPool);
		this.m_renderChainLink = new c_EnNode().m_EnNode_new(this);
		this.m_listNode = new c_EnNode().m_EnNode_new(this);
		return this;
	}
	/**
	 * Setting the parent also marks the child not ready; a solo child is not added to m_children
	 * and keeps its own global Z.
	 */
	public final int p_AddChild2(c_RenderNode t_childNode){
		t_childNode.p_Parent3(this);
		if(!t_childNode.m_solo){
			this.m_children.p_AddRenderNode(t_childNode);
			t_childNode.m_globalZ=this.m_globalZ;
		}
		return 0;
	}
	public final float p_Alpha(){
		return this.m_alpha;
	}
	/**
	 * The setters share one pattern: they act only when the value differs, then raise the matching
	 * Dirty flag, which children test in p_MakeRenderReady, and m_renderNodeDirty.
	 */
	public final int p_Alpha2(float t_alpha){
		if(this.m_alpha!=t_alpha){
			this.m_alpha=t_alpha;
			this.m_alphaDirty=true;
			this.m_renderNodeDirty=true;
		}
		return 0;
	}
	/**
	 * Asks the base node to recompute alpha at the next p_MakeRenderReady.
	 */
	public final int p_AlphaNeedsUpdate(){
		this.m_alphaNeedsUpdate=true;
		p_NotRenderReady();
		return 0;
	}
	/**
	 * Blend is stored as a float, so the int is converted before comparing.
	 */
	public final boolean p_AlphaOrBlendDiffers(float t_newAlpha,int t_newBlend){
		return this.m_alpha!=t_newAlpha || this.m_blendType!=(float)t_newBlend;
	}
	public final int p_BlendType(){
		return (int)this.m_blendType;
	}
	public final int p_BlendType2(int t_blendType){
		if(this.m_blendType!=(float)t_blendType){
			this.m_blendType=(float)t_blendType;
			this.m_alphaDirty=true;
			this.m_renderNodeDirty=true;
		}
		return 0;
	}
	/**
	 * With a parent, the Set flags are recomputed only when this node moved in the chain or either
	 * node's render info changed; otherwise the previous flags stand. Example: a child whose
	 * render matrix equals its parent's gets m_matrixSet false, so p_Render2 skips SetMatrix.
	 * Roots, or calls with a null parent, raise every flag so all state is issued.
	 */
	public final int p_CalcRenderCommands(c_RenderNode t_parentRenderNode){
		if(this.m_parent!=null && t_parentRenderNode!=null){
			if(this.m_chainDirty || this.m_renderInfoChanged || t_parentRenderNode.m_renderInfoChanged){
				this.m_matrixSet=p_RenderMatrixDiffers(t_parentRenderNode.m_renderMatrix);
				this.m_alphaSet=p_AlphaOrBlendDiffers(t_parentRenderNode.m_alpha,(int)t_parentRenderNode.m_blendType);
				this.m_colorSet=p_ColorDiffers(t_parentRenderNode.m_color);
				this.m_clipSet=p_ClipDiffers(t_parentRenderNode.m_clip);
			}
		}else{
			this.m_matrixSet=true;
			this.m_colorSet=true;
			this.m_clipSet=true;
			this.m_alphaSet=true;
		}
		return 0;
	}
	/**
	 * Composes the local matrix with the parent's: for parent 1,0,0,1,10,20 and local 2,0,0,2,5,0
	 * the result is 2,0,0,2,15,20. Without a parent, or with m_fastRenderMatrix false, the local
	 * matrix is copied as is.
	 */
	public final int p_CalcRenderMatrix(){
		if(this.m_parent!=null && this.m_fastRenderMatrix){
			this.m_renderMatrix[0]=this.m_matrix[0]*this.m_parent.m_renderMatrix[0]+this.m_matrix[1]*this.m_parent.m_renderMatrix[2];
			this.m_renderMatrix[1]=this.m_matrix[0]*this.m_parent.m_renderMatrix[1]+this.m_matrix[1]*this.m_parent.m_renderMatrix[3];
			this.m_renderMatrix[2]=this.m_matrix[2]*this.m_parent.m_renderMatrix[0]+this.m_matrix[3]*this.m_parent.m_renderMatrix[2];
			this.m_renderMatrix[3]=this.m_matrix[2]*this.m_parent.m_renderMatrix[1]+this.m_matrix[3]*this.m_parent.m_renderMatrix[3];
			this.m_renderMatrix[4]=this.m_matrix[4]*this.m_parent.m_renderMatrix[0]+this.m_matrix[5]*this.m_parent.m_renderMatrix[2]+this.m_parent.m_renderMatrix[4];
			this.m_renderMatrix[5]=this.m_matrix[4]*this.m_parent.m_renderMatrix[1]+this.m_matrix[5]*this.m_parent.m_renderMatrix[3]+this.m_parent.m_renderMatrix[5];
		}else{
			this.m_renderMatrix[0]=this.m_matrix[0];
			this.m_renderMatrix[1]=this.m_matrix[1];
			this.m_renderMatrix[2]=this.m_matrix[2];
			this.m_renderMatrix[3]=this.m_matrix[3];
			this.m_renderMatrix[4]=this.m_matrix[4];
			this.m_renderMatrix[5]=this.m_matrix[5];
		}
		// The dirty render matrix makes children recompose in their p_MakeRenderReady, and the
		// changed render info makes p_CalcRenderCommands recompare.
		this.m_renderMatrixDirty=true;
		this.m_renderInfoChanged=true;
		p_UpdateAbsolutes();
		return 0;
	}
	public final float[] p_Clip2(){
		return this.m_clip;
	}
	/**
	 * Values are copied element by element, so the caller's array is not kept.
	 */
	public final int p_Clip3(float[] t_clip){
		if(p_ClipDiffers(t_clip)){
			this.m_clip[0]=t_clip[0];
			this.m_clip[1]=t_clip[1];
			this.m_clip[2]=t_clip[2];
			this.m_clip[3]=t_clip[3];
			this.m_clipDirty=true;
			this.m_renderNodeDirty=true;
		}
		return 0;
	}
	public final boolean p_ClipDiffers(float[] t_clip){
		return this.m_clip[0]!=t_clip[0] || this.m_clip[1]!=t_clip[1] || this.m_clip[2]!=t_clip[2] || this.m_clip[3]!=t_clip[3];
	}
	public final int p_ClipNeedsUpdate(){
		this.m_clipNeedsUpdate=true;
		p_NotRenderReady();
		return 0;
	}
	public final float[] p_Color(){
		return this.m_color;
	}
	public final int p_Color3(float[] t_color){
		if(p_ColorDiffers(t_color)){
			this.m_color[0]=t_color[0];
			this.m_color[1]=t_color[1];
			this.m_color[2]=t_color[2];
			this.m_colorDirty=true;
			this.m_renderNodeDirty=true;
		}
		return 0;
	}
	public final boolean p_ColorDiffers(float[] t_color){
		return this.m_color[0]!=t_color[0] || this.m_color[1]!=t_color[1] || this.m_color[2]!=t_color[2];
	}
	public final int p_ColorNeedsUpdate(){
		this.m_colorNeedsUpdate=true;
		p_NotRenderReady();
		return 0;
	}
	@Override
	public final int p_Destroy(){
		if(this.m_node==null){
			return 0;
		}
		if(this.m_parent!=null){
			this.m_parent.p_RemoveChild2(this);
		}
		// m_parent is null by now, so this removes the node from the list named by m_listInside;
		// it must run before m_node is cleared because p_Solo2 ends in p_NotRenderReady, which may
		// call the base node.
		p_Solo2(false);
		this.m_children.p_Clear();
		p_DisconnectChain();
		this.m_node=null;
		this.m_renderReady=false;
		this.m_renderNodeDirty=true;
		this.m_chainDirty=true;
		this.m_renderInfoChanged=false;
		this.m_fastRenderMatrix=true;
		this.m_notVisible=false;
		this.m_globalZ=0;
		this.m_localZ=0;
		this.m_touchable=false;
		this.m_matrixSet=true;
		this.m_matrixDirty=true;
		this.m_renderMatrixDirty=true;
		this.m_matrixNeedsUpdate=true;
		this.m_clipSet=true;
		this.m_clipDirty=true;
		this.m_clipNeedsUpdate=true;
		this.m_haveClip=false;
		this.m_colorSet=true;
		this.m_colorDirty=true;
		this.m_colorNeedsUpdate=true;
		this.m_alpha=1.0f;
		this.m_blendType=0.0f;
		this.m_alphaSet=true;
		this.m_alphaDirty=true;
		this.m_alphaNeedsUpdate=true;
		super.p_Destroy();
		return 0;
	}
	/**
	 * Acts only while linked: it also detaches the children's links and notifies c_RenderManager.
	 */
	public final int p_DisconnectChain(){
		if(!this.m_renderChainLink.p_Detached()){
			this.m_renderChainLink.p_Remove3();
			this.m_children.p_DisconnectChain();
			this.m_prevRenderChainLinkNode=null;
			c_RenderManager.m_NotRenderReady();
		}
		return 0;
	}
	public final int p_FastRenderMatrix(boolean t_state){
		this.m_fastRenderMatrix=t_state;
		return 0;
	}
	/**
	 * An unchanged Z returns early, except for a solo node whose parent has the same Z, which
	 * falls through to rejoin the parent. A node becomes solo when its Z differs from its parent's
	 * or it has no parent: with a parent at 0, GlobalZ(5) registers it with the manager at 5, and
	 * a later GlobalZ(0) returns it to the parent's children.
	 */
	public final int p_GlobalZ(int t_z){
		final int t_oldZ=this.m_globalZ;
		if(this.m_globalZ==t_z){
			if(!this.m_solo){
				return 0;
			}
			if(this.m_parent==null || this.m_parent.m_globalZ!=t_z){
				return 0;
			}
		}
		this.m_globalZ=t_z;
		if(this.m_parent!=null){
			if(this.m_parent.p_GlobalZ2()==t_z){
				p_Solo2(false);
			}else{
				p_Solo2(true);
			}
		}else{
			p_Solo2(true);
		}
		// Only a real change is reported to the base node, with old and new Z; m_node must be
		// bound here.
		if(t_oldZ!=t_z){
			this.m_node.p_ChildrenZCheck(t_oldZ,t_z);
		}
		p_NotRenderReady();
		p_DisconnectChain();
		return 0;
	}
	public final int p_GlobalZ2(){
		return this.m_globalZ;
	}
	/**
	 * Clears the change flags after drawing, so the parent-dirty checks in p_MakeRenderReady see
	 * only changes made since.
	 */
	public final int p_HasBeenRendered(){
		this.m_renderInfoChanged=false;
		this.m_renderNodeDirty=false;
		this.m_matrixDirty=false;
		this.m_colorDirty=false;
		this.m_alphaDirty=false;
		this.m_clipDirty=false;
		this.m_renderMatrixDirty=false;
		return 0;
	}
	public final boolean p_HaveClip(){
		return this.m_haveClip;
	}
	/**
	 * Raises the dirty flags even when the state is unchanged.
	 */
	public final int p_HaveClip2(boolean t_clip){
		this.m_clipDirty=true;
		this.m_renderNodeDirty=true;
		this.m_haveClip=t_clip;
		return 0;
	}
	public final int p_LocalZ(int t_z){
		this.m_localZ=t_z;
		return 0;
	}
	/**
	 * Roots report 0 whatever m_localZ holds.
	 */
	public final int p_LocalZ2(){
		if(this.m_parent!=null){
			return this.m_localZ;
		}
		return 0;
	}
	/**
	 * Returns false in every path and skips hidden or already-ready nodes. With a parent, a value
	 * is recomputed when this node asked for it or the parent's matching value changed since its
	 * last render; a parent render-matrix change alone only recomposes through p_CalcRenderMatrix,
	 * unless m_fastRenderMatrix is off, in which case the base node rebuilds the matrix.
	 */
	public final boolean p_MakeRenderReady(){
		if(this.m_renderReady==false && this.m_notVisible==false){
			if(this.m_parent!=null){
				if(this.m_matrixNeedsUpdate==true || (!this.m_fastRenderMatrix && this.m_parent.m_renderMatrixDirty)){
					this.m_node.p_SetupRenderMatrix();
					this.m_matrixNeedsUpdate=false;
					p_CalcRenderMatrix();
				}else{
					if(this.m_parent.m_renderMatrixDirty){
						p_CalcRenderMatrix();
					}
				}
				if(this.m_clipNeedsUpdate==true || this.m_parent.m_clipDirty){
					this.m_node.p_SetupRenderClip();
					this.m_clipNeedsUpdate=false;
				}
				if(this.m_alphaNeedsUpdate==true || this.m_parent.m_alphaDirty){
					this.m_node.p_SetupRenderAlpha();
					this.m_alphaNeedsUpdate=false;
				}
				if(this.m_colorNeedsUpdate==true || this.m_parent.m_colorDirty){
					this.m_node.p_SetupRenderColor();
					this.m_colorNeedsUpdate=false;
				}
			}else{
				if(this.m_matrixNeedsUpdate==true){
					this.m_node.p_SetupRenderMatrix();
					this.m_matrixNeedsUpdate=false;
					p_CalcRenderMatrix();
				}
				if(this.m_clipNeedsUpdate==true){
					this.m_node.p_SetupRenderClip();
					this.m_clipNeedsUpdate=false;
				}
				if(this.m_alphaNeedsUpdate==true){
					this.m_node.p_SetupRenderAlpha();
					this.m_alphaNeedsUpdate=false;
				}
				if(this.m_colorNeedsUpdate==true){
					this.m_node.p_SetupRenderColor();
					this.m_colorNeedsUpdate=false;
				}
			}
			// Turns pending setter changes into m_renderInfoChanged, which p_CalcRenderCommands
			// checks for this node and for its children.
			if(this.m_renderNodeDirty){
				this.m_renderInfoChanged=true;
			}
			this.m_renderReady=true;
		}
		return false;
	}
	public final float[] p_Matrix(){
		return this.m_matrix;
	}
	/**
	 * Only the local matrix changes here; m_renderMatrix is refreshed by p_CalcRenderMatrix.
	 */
	public final int p_Matrix2(float[] t_matrix){
		if(p_MatrixDiffers(t_matrix)){
			this.m_matrix[0]=t_matrix[0];
			this.m_matrix[1]=t_matrix[1];
			this.m_matrix[2]=t_matrix[2];
			this.m_matrix[3]=t_matrix[3];
			this.m_matrix[4]=t_matrix[4];
			this.m_matrix[5]=t_matrix[5];
			this.m_matrixDirty=true;
			this.m_renderNodeDirty=true;
		}
		return 0;
	}
	public final boolean p_MatrixDiffers(float[] t_matrix){
		return this.m_matrix[0]!=t_matrix[0] || this.m_matrix[1]!=t_matrix[1] || this.m_matrix[2]!=t_matrix[2] || this.m_matrix[3]!=t_matrix[3] || this.m_matrix[4]!=t_matrix[4] || this.m_matrix[5]!=t_matrix[5];
	}
	public final boolean p_MatrixDirty(){
		return this.m_matrixDirty;
	}
	public final int p_MatrixDirty2(boolean t_state){
		this.m_matrixDirty=t_state;
		this.m_matrixVerified=false;
		return 0;
	}
	/**
	 * With t_children true, the children are also told to recompute their matrices.
	 */
	public final int p_MatrixNeedsUpdate(boolean t_children){
		this.m_matrixNeedsUpdate=true;
		p_NotRenderReady();
		if(t_children){
			this.m_children.p_MatrixNeedsUpdate2();
		}
		return 0;
	}
	public final int p_MoveChildToBack(c_BaseNode t_node){
		this.m_children.p_MoveChildToBack2(t_node.p_RenderNode());
		return 0;
	}
	/**
	 * The base node and children are told only on the ready-to-not-ready transition, so repeated
	 * calls stop at nodes already pending; the verify flag and the manager notice run on every
	 * call. m_node must be bound while the node is ready.
	 */
	public final int p_NotRenderReady(){
		if(this.m_renderReady){
			this.m_renderReady=false;
			this.m_node.p_NotRenderReady();
			this.m_children.p_NotRenderReady();
		}
		this.m_matrixVerified=false;
		c_RenderManager.m_NotRenderReady();
		return 0;
	}
	/**
	 * m_node is assigned before p_NotRenderReady, which calls it when the node is still marked
	 * ready.
	 */
	public final int p_OnCreate4(c_BaseNode t_node){
		this.m_node=t_node;
		this.m_debugId=m_debugIdCount;
		m_debugIdCount+=1;
		p_NotRenderReady();
		return 0;
	}
	public final c_RenderNode p_Parent(){
		return this.m_parent;
	}
	/**
	 * Only stores the link; list membership is handled by p_AddChild2 and p_RemoveChild2.
	 */
	public final int p_Parent3(c_RenderNode t_parentRenderNode){
		this.m_parent=t_parentRenderNode;
		p_NotRenderReady();
		return 0;
	}
	public final int p_RemoveChild2(c_RenderNode t_childNode){
		t_childNode.p_Parent3(null);
		if(!t_childNode.m_solo){
			this.m_children.p_RemoveRenderNode(t_childNode);
		}
		return 0;
	}
	/**
	 * Issues only the state whose Set flag is raised, so state equal to the parent's is not sent
	 * again. A clip is shifted by the engine's device offsets; no clip resets the scissor to the
	 * full device.
	 */
	public final int p_Render2(){
		if(this.m_renderReady){
			if(this.m_matrixSet){
				bb_graphics_wrappedmojo2.g_SetMatrix(this.m_renderMatrix);
			}
			if(this.m_clipSet){
				if(this.m_haveClip){
					bb_graphics_wrappedmojo2.g_SetScissor(this.m_clip[0]+c_EngineApp.m_DeviceLeftOffset,this.m_clip[1]+c_EngineApp.m_DeviceTopOffset,this.m_clip[2],this.m_clip[3]);
				}else{
					bb_graphics_wrappedmojo2.g_SetScissor(0.0f,0.0f,(float)bb_app.g_DeviceWidth(),(float)bb_app.g_DeviceHeight());
				}
			}
			if(this.m_alphaSet){
				bb_graphics_wrappedmojo2.g_SetAlpha(this.m_alpha);
				bb_graphics_wrappedmojo2.g_SetBlend((int)this.m_blendType);
			}
			if(this.m_colorSet){
				bb_graphics_wrappedmojo2.g_SetColor(this.m_color[0],this.m_color[1],this.m_color[2]);
			}
			this.m_node.p_OnRender();
		}
		return 0;
	}
	public final float[] p_RenderMatrix(){
		return this.m_renderMatrix;
	}
	public final boolean p_RenderMatrixDiffers(float[] t_matrix){
		return this.m_renderMatrix[0]!=t_matrix[0] || this.m_renderMatrix[1]!=t_matrix[1] || this.m_renderMatrix[2]!=t_matrix[2] || this.m_renderMatrix[3]!=t_matrix[3] || this.m_renderMatrix[4]!=t_matrix[4] || this.m_renderMatrix[5]!=t_matrix[5];
	}
	/**
	 * Hidden or unbound nodes skip setup; children are prepared first, and only a root then asks
	 * its base node to make itself ready.
	 */
	public final int p_RenderSetup(){
		if(!this.m_notVisible && this.m_node!=null){
			this.m_children.p_RenderSetup2(this);
			if(this.m_parent==null){
				this.m_node.p_MakeRenderReady();
			}
		}
		return 0;
	}
	public final int p_SetAsScene(){
		if(this.m_parent==null){
			p_Solo2(true);
		}
		return 0;
	}
	/**
	 * Returns early when unbound or when the new parent's render node is already the parent.
	 * Otherwise it moves the node between parents, detaches its chain link and forces a matrix
	 * recompute under the new parent.
	 */
	public final int p_SetNodeParent(c_BaseNode t_parentNode){
		if(this.m_node==null){
			return 0;
		}
		if(t_parentNode!=null && t_parentNode.p_RenderNode()==this.m_parent){
			return 0;
		}
		if(this.m_parent!=null){
			this.m_parent.p_RemoveChild2(this);
		}
		if(t_parentNode!=null){
			t_parentNode.p_RenderNode().p_AddChild2(this);
		}
		p_DisconnectChain();
		p_NotRenderReady();
		this.m_matrixNeedsUpdate=true;
		return 0;
	}
	/**
	 * c_RenderManager.m_currentChainLink acts as a cursor: the node's link moves after it only
	 * when the predecessor changed, m_chainDirty records whether that happened, and the node then
	 * becomes the cursor for the next node. Touchable nodes are registered with the manager as
	 * they are linked.
	 */
	public final int p_SetupChain(){
		if(this.m_touchable){
			c_RenderManager.m_AddTouchNode(this.m_node);
		}
		final c_EnNode t_rcLink=c_RenderManager.m_currentChainLink;
		if(t_rcLink!=this.m_prevRenderChainLinkNode){
			this.m_renderChainLink.p_Move2(t_rcLink,null);
			this.m_prevRenderChainLinkNode=t_rcLink;
			this.m_chainDirty=true;
		}else{
			this.m_chainDirty=false;
		}
		c_RenderManager.m_currentChainLink=this.m_renderChainLink;
		return 0;
	}
	/**
	 * Solo nodes re-register with the manager at the shifted Z.
	 */
	public final int p_ShiftGlobalZ(int t_delta){
		this.m_globalZ+=t_delta;
		if(this.m_solo==true){
			p_Solo2(true);
		}
		return 0;
	}
	public final boolean p_Solo(){
		return this.m_solo;
	}
	/**
	 * Turning solo on registers the node with the manager at m_globalZ; turning it off puts it
	 * back among its parent's children or, for a root, removes it from the list it sits in.
	 */
	public final int p_Solo2(boolean t_flag){
		this.m_solo=t_flag;
		if(t_flag){
			c_RenderManager.m_AddRenderNode(this,this.m_globalZ);
		}else{
			if(this.m_parent!=null){
				this.m_parent.p_AddChild2(this);
			}else{
				if(this.m_listInside!=null){
					this.m_listInside.p_RemoveRenderNode(this);
				}
			}
		}
		p_NotRenderReady();
		return 0;
	}
	public final int p_Touchable2(boolean t_pick){
		if(this.m_touchable==t_pick){
			return 0;
		}
		this.m_touchable=t_pick;
		p_NotRenderReady();
		return 0;
	}
	/**
	 * Passes the translation part of the render matrix as the node's absolute position.
	 */
	public final int p_UpdateAbsolutes(){
		this.m_node.p_UpdateAbsoluteXY(this.m_renderMatrix[4],this.m_renderMatrix[5]);
		return 0;
	}
	/**
	 * Removing and re-adding places the node again in its parent's list, and detaching the chain
	 * link makes the next p_SetupChain relink it.
	 */
	public final int p_UpdateLocalZ(){
		if(this.m_parent!=null && !this.m_solo){
			c_RenderNode t_parent=this.m_parent;
			t_parent.p_RemoveChild2(this);
			t_parent.p_AddChild2(this);
			p_DisconnectChain();
		}
		return 0;
	}
	/**
	 * Does nothing for ready nodes. Brings ancestors up to date first through the recursive call;
	 * m_matrixVerified stops repeated work until p_NotRenderReady or p_MatrixDirty2 clears it.
	 * Hidden nodes are always recomputed, since p_MakeRenderReady skips them.
	 */
	public final int p_VerifyMatrix(){
		if(!this.m_renderReady){
			if(this.m_matrixVerified==false){
				if(this.m_node!=null){
					this.m_matrixVerified=true;
					if(this.m_parent!=null){
						this.m_parent.p_VerifyMatrix();
						if(this.m_matrixNeedsUpdate==true || this.m_notVisible || this.m_parent.p_MatrixDirty()){
							this.m_matrixNeedsUpdate=false;
							this.m_node.p_SetupRenderMatrix();
							p_CalcRenderMatrix();
						}
					}else{
						if(this.m_matrixNeedsUpdate==true || this.m_notVisible){
							this.m_matrixNeedsUpdate=false;
							this.m_node.p_SetupRenderMatrix();
							p_CalcRenderMatrix();
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * m_notVisible equal to t_state means the requested visibility differs from the current one.
	 * Hiding unlinks the node from the chain; showing forces all four values to be recomputed.
	 */
	public final int p_Visible(boolean t_state){
		if(this.m_notVisible==t_state){
			this.m_notVisible=!t_state;
			if(!t_state){
				p_DisconnectChain();
			}else{
				p_NotRenderReady();
				this.m_matrixNeedsUpdate=true;
				this.m_alphaNeedsUpdate=true;
				this.m_colorNeedsUpdate=true;
				this.m_clipNeedsUpdate=true;
			}
		}
		return 0;
	}
	public final boolean p_Visible2(){
		return !this.m_notVisible;
	}
}
