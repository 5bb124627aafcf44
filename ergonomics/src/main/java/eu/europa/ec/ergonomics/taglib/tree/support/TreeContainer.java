/*
 * Holds the root of a built tree and a flat list of its nodes, which the tree builders fill either
 * one node at a time through addNode or all at once through setAllNodes.
 */
package eu.europa.ec.ergonomics.taglib.tree.support;

import java.util.LinkedList;
import java.util.List;

public class TreeContainer
{
	private InternalTreeNode root;
	private List allNodes;
	
	public TreeContainer(InternalTreeNode root)
	{
		this.root = root;
		this.allNodes = new LinkedList();
	}

	public InternalTreeNode getRoot()
	{
		return root;
	}
	
	public List getAllNodes()
	{
		return allNodes;
	}

	public void setAllNodes(List allNodes)
	{
		this.allNodes = allNodes;
	}

	public void addNode(InternalTreeNode node)
	{
		allNodes.add(node);
	}
}
