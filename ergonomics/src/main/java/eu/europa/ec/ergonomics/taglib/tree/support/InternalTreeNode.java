package eu.europa.ec.ergonomics.taglib.tree.support;

import java.util.LinkedList;
import java.util.List;

/**
 * This class is used internally by the tree tag.
 */
public class InternalTreeNode
{
	public static final String CHILDREN_COLLECTION_PROPERTY_NAME = "children";

	/** 
	 * The object it represents
	 */
	private Object item;
	
	/**
	 * The HTML body of this node.
	 */
	private List html;
	
	/**
	 * Whether or not this node is open
	 */
	private boolean open = true;
	
	/**
	 * Whether or not this node has children
	 * NOTE: if set to true it doesn't mean children are provided!
	 */
	private boolean hasChildren;
	
	/**
	 * Whether or not this node is the last child
	 */
	private boolean lastChild;
	
	/**
	 * This node is the leaf
	 */
	private boolean leafNode;
	
	/**
	 * This node is container
	 */
	private boolean container = false;
	
	/**
	 * The node id
	 */
	private String nodeId;
	
	/**
	 * Root gets the caller's rootLevel and each child its parent's level plus one.
	 */
	private int level;
	
	/**
	 * Stays null until addChild or setChildren runs; closed nodes built from an object tree keep
	 * null here even when hasChildren is true.
	 */
	private List	children;


	public InternalTreeNode()
	{
	}


	public String getNodeId()
	{
		return nodeId;
	}


	public void setNodeId(String nodeId)
	{
		this.nodeId = nodeId;
	}


	public boolean isOpen()
	{
		return open;
	}
	
	public void setOpen(boolean open)
	{
		this.open = open;
	}
	
	public boolean getHasChildren()
	{
		return hasChildren;
	}
	
	public void setHasChildren(boolean hasChildren)
	{
		this.hasChildren = hasChildren;
	}


	public boolean getLastChild()
	{
		return lastChild;
	}


	public void setLastChild(boolean lastChild)
	{
		this.lastChild = lastChild;
	}


	public boolean getLeafNode()
	{
		return leafNode;
	}


	public void setLeafNode(boolean leafNode)
	{
		this.leafNode = leafNode;
	}

	public Object fetchItem() {
		return item;
	}

	public void attachItem(Object item) {
		this.item = item;
	}


	public int getLevel()
	{
		return level;
	}


	public void setLevel(int level)
	{
		this.level = level;
	}
	
	public boolean getContainer() {
		return container;
	}

	public void setContainer(boolean container) {
		this.container = container;
	}


	public List getHtml()
	{
		return html;
	}


	public void setHtml(List html)
	{
		this.html = html;
	}


	public List getChildren()
	{
		return children;
	}


	public void setChildren(List children)
	{
		this.children = children;
	}
	
	/**
	 * Creates the list on first use and marks the node as having children, but leaves the leaf
	 * flag unchanged; the flat-list builder clears it separately.
	 */
	public void addChild(InternalTreeNode child)
	{
		if (children == null)
		{
			children = new LinkedList();
		}
		
		this.children.add(child);
		setHasChildren(true);
	}
}
