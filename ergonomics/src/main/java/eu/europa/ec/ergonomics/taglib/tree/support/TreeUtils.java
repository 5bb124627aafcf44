/*
 * Turns user objects into an InternalTreeNode tree wrapped in a TreeContainer, reading ids, parent
 * ids, children and flags by property name through ReflectionUtils. The flat builders take a
 * collection or array in which each item names its parent id, link every node in two passes, then
 * set levels and last-child flags with setStatusAndRecurse. The hierarchical builders start from
 * one object and recurse through fillInternalTree, expanding only nodes whose id is in the open
 * set. A node's id can be its raw id or, in "path" mode, its parent's id plus "/" plus its own.
 */
package eu.europa.ec.ergonomics.taglib.tree.support;

import eu.europa.ec.ergonomics.taglib.support.ReflectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class TreeUtils {

	/**
	 * Returns a sorted ArrayList copy, so the caller's collection is never reordered; null input
	 * gives null, which fillInternalTree uses to mean "children not fetched yet".
	 */
	public static List sortCollection(Collection items, Comparator comparator)
	{
		if (items != null) {
			List result = new ArrayList(items);
			if (comparator != null) {
				Collections.sort(result, comparator);
			}
			return result;
		}
		return null;
	}
	
	/**
	 * getCollection normalises the property value, so a single object becomes a one-element list
	 * and a Map yields its entry set.
	 */
	public static Collection getChildren(Object node, String childProperty) {
		
		ReflectionUtils reflectionUtils = new ReflectionUtils();
		
		Object property = reflectionUtils.getMethodResultOrProperty(node, childProperty);
		
		Collection result = getCollection(property);
		
		return result;
	}
	
	/**
	 * Only a Boolean true counts; a null or non-Boolean property value is treated as false.
	 */
	public static boolean getHasChildren(Object node, String hasChildrenProperty) {

		ReflectionUtils reflectionUtils = new ReflectionUtils();
		
		Object resultingValue = reflectionUtils.getMethodResultOrProperty(node, hasChildrenProperty);
		
		return getBoolean(resultingValue);		
	}

	public static boolean getIsContainer(Object node, String isContainerProperty) {

		ReflectionUtils reflectionUtils = new ReflectionUtils();
		
		// A blank property name skips reflection and means "not a container".
		if (StringUtils.isNotBlank(isContainerProperty)) {
			Object resultingValue = reflectionUtils.getMethodResultOrProperty(node, isContainerProperty);
			return getBoolean(resultingValue);				
		}
		else {
			return false;
		}

	}
	
	/**
	 * 
	 * @param node
	 * @param idName
	 * @param idType - can be id or path
	 * @param path - the path of the node - valid only if idType is path 
	 */
	public static String getId(Object node, String idName, String idType, String path) {
		// Ids are read from the wrapped user object, not from the InternalTreeNode itself.
		if (node instanceof InternalTreeNode) {
			node = ((InternalTreeNode)node).fetchItem();
		}
		
		ReflectionUtils reflectionUtils = new ReflectionUtils();
		
		Object result = reflectionUtils.getMethodResultOrProperty(node, idName);
		
		// Example: idType "path", path "a/b" and an id of 7 give "a/b/7"; with a blank path the
		// raw id "7" is returned.
		if ("path".equals(idType) && !StringUtils.isBlank(path)) {
			result = new StringBuffer().append(path).append("/").append(result).toString();
		}
		
		if (result != null) {
			return result.toString();
		}
		else {
			return null;
		}
	}
	
	public static Collection getCollection(Object object)
	{
		Collection result = null;
		
		if (object == null)
		{
			result = null;
		}
		else if (object instanceof Collection)
		{
			result = (Collection)object;
		}
		else if (object instanceof Map)
		{
			result = ((Map)object).entrySet();
		}
		else if (object.getClass().isArray())
		{
			result = Arrays.asList((Object[])object);
		}
		else
		{
			result = new ArrayList(1);
			result.add(object);
		}

		return result;
	}
	
	/**
	 * Only a Boolean value is honoured; a null or any other type gives false.
	 */
	public static boolean getBoolean(Object object) {

		if (object == null) {
			return false;
		}

		if (object instanceof Boolean) {
			return (Boolean) object;
		}
		else {
			return false;
		}		
	}	
	
	public static TreeContainer toTree(Collection tree, String subtreeId, Set openNodes, String parentProperty, String idProperty, String idType, Comparator comparator, String isContainerProperty, String path, int rootLevel, boolean rootIsLastChild) {
		ReflectionUtils reflectionUtils = new ReflectionUtils();
		
		InternalTreeNode root = null;
		TreeContainer treeContainer = null;
		
		if (tree != null) {
			Map nodesMap = new HashMap();
			
			// The sorted order becomes the child order, because the second pass appends children
			// in iteration order.
			tree = sortCollection(tree, comparator);

			Iterator iterator = tree.iterator();
			
			while (iterator.hasNext()) {
				Object item = iterator.next();
				
				InternalTreeNode treeNode = new InternalTreeNode();
				
				treeNode.attachItem(item);

				treeNode.setNodeId(getId(treeNode.fetchItem(), idProperty, idType, path));
				treeNode.setOpen(openNodes != null && openNodes.contains(treeNode.getNodeId()));
				treeNode.setContainer(getIsContainer(treeNode.fetchItem(), isContainerProperty));
				treeNode.setHasChildren(false);
				treeNode.setLeafNode(true);
				// The map is keyed by the raw id, with no path prefix, so it matches the raw
				// parent ids read in the second pass; items sharing an id overwrite each other
				// here.
				nodesMap.put(getId(item, idProperty, idType, null), treeNode);
			}
			
			// The second pass runs after every node exists, so a child can come before its parent
			// in the input.
			iterator = tree.iterator();
			
			while (iterator.hasNext()) {
				Object item = iterator.next();
				
				String id = getId(item, idProperty, idType, null);
				
				InternalTreeNode node = (InternalTreeNode)nodesMap.get(id);
				
				Object parentIdItem = reflectionUtils.getMethodResultOrProperty(node.fetchItem(), parentProperty);
				
				// An item with a null or blank parent becomes the root; if there are several, the
				// last one in sorted order wins.
				if (parentIdItem == null || StringUtils.isBlank(parentIdItem.toString())) {
					root = node;
				}
				else {
					String parentId = parentIdItem.toString();
					InternalTreeNode parent = (InternalTreeNode)nodesMap.get(parentId);
					// An item whose parent id matches no node is not linked anywhere, but it still
					// appears in allNodes.
					if (parent != null) {
						parent.addChild(node);
						parent.setHasChildren(true);
						parent.setLeafNode(false);
					}
				}
			}
			
			// A non-blank subtreeId replaces the root with that node, looked up by raw id; an
			// unknown id leaves root null and leads to the exception below.
			if (StringUtils.isNotBlank(subtreeId)) {
				root = (InternalTreeNode)nodesMap.get(subtreeId);				
			}
			
			if (root != null) {
				root.setLastChild(rootIsLastChild);
				// Levels and last-child flags can only be set once all links exist, so this comes
				// after both passes.
				setStatusAndRecurse(root, rootLevel);
				
				treeContainer = new TreeContainer(root);
				
				// allNodes holds every built node, including nodes not reachable from the chosen
				// root.
				treeContainer.setAllNodes(new LinkedList(nodesMap.values()));				
			}
			else {
				throw new RuntimeException("There is no root for the tree. Have at least one node without any parent that represents the root.");
			}
		}

		// A null input collection gives a null container instead of an exception.
		return treeContainer;
	}

	/**
	 * Used after we form the tree to assign last-child flags and levels to all its items and their children.
	 * @param node
	 * @param level
	 */
    protected static void setStatusAndRecurse(InternalTreeNode node, int level)
    {
        // Example: with rootLevel 0, the root's children get level 1 and its grandchildren level
        // 2.
        node.setLevel(level);
        
        List children = node.getChildren();
        
        if (children != null)
        {
            Iterator iterator = children.iterator();
            while(iterator.hasNext())
            {
            	InternalTreeNode child = (InternalTreeNode)iterator.next();
            	
                // Only the final child in iteration order is marked last; for three children the
                // flags are false, false, true.
                child.setLastChild(!iterator.hasNext());
                
                setStatusAndRecurse(child, level+1);
            }
        }
    }
	
	
	/**
	 * Only the map's keys are used as the open node ids; the call goes to the Set-based
	 * hierarchical builder.
	 */
	public static TreeContainer toTree(Object tree, Map openNodes, String childrenProperty, String idProperty, String idType, Comparator comparator, String hasChildrenProperty, String isContainerProperty, String path, int rootLevel, boolean rootIsLastChild)
	{
		Set openNodeSet = null;
		
		if (openNodes != null)
		{
			openNodeSet = openNodes.keySet();
		}
		
		return toTree(tree, openNodeSet, childrenProperty, idProperty, idType, comparator, hasChildrenProperty, isContainerProperty, path, rootLevel, rootIsLastChild);
	}
	
	public static TreeContainer toTree(Object[] tree, String subtreeId, Map openNodes, String parentProperty, String idProperty, String idType, Comparator comparator, String isContainerProperty, String path, int rootLevel, boolean rootIsLastChild)
	{
		// The array is wrapped as a list view and built with the flat, parent-id algorithm.
		Collection treeCollection = Arrays.asList(tree);

		Set openNodeSet = null;
		
		if (openNodes != null)
		{
			openNodeSet = openNodes.keySet();
		}
		
		return toTree(treeCollection, subtreeId, openNodeSet, parentProperty, idProperty, idType, comparator, isContainerProperty, path, rootLevel, rootIsLastChild);
	}
	
	
	/**
	 * 
	 * @param tree - the tree. In conjunction with the property names provided it should be able to identify the tree hierarchy, id's, etc.
	 * @param openNodes - the nodes to be open and fetched with their children
	 * @param idProperty - the name of the id property of a node
	 * @param hasChildrenProperty - the name of the property that should inform whether or not the node has children.
	 * Must return a boolean. If not specified this is inferred from the children of the node
	 * @param childrenProperty - the name of the property that should return the children of the node
	 */
	public static TreeContainer toTree(Object tree, Set openNodes, String childrenProperty, String idProperty, String idType, Comparator comparator, String hasChildrenProperty, String isContainerProperty, String path, int rootLevel, boolean rootIsLastChild) {

		InternalTreeNode root = new InternalTreeNode();
		// The root's level and last-child flag are set here because fillInternalTree only sets
		// them for the children it creates.
		root.setLevel(rootLevel);
		root.setLastChild(rootIsLastChild);
		
		TreeContainer treeContainer = new TreeContainer(root);

		fillInternalTree(treeContainer, root, openNodes, tree, childrenProperty, idProperty, idType, comparator, hasChildrenProperty, isContainerProperty, path);
		
		return treeContainer;
	}

	/**
	 * Fills the internal tree - turning the user tree into InternalTreeNode structure
	 */
	protected static void fillInternalTree(TreeContainer treeContainer, InternalTreeNode internalTree, Set openNodes, Object tree, String childrenProperty, String idProperty, String idType, Comparator comparator, String hasChildrenProperty, String isContainerProperty, String path) {
		Collection children = null;
		
		boolean hasChildren=false;
		
		// When a has-children property is given, children are not fetched here, so a closed node
		// never loads its children.
		if (StringUtils.isNotBlank(hasChildrenProperty)) {
			hasChildren = getHasChildren(tree, hasChildrenProperty);
		}
		else {
			if (tree instanceof TreeNode) {
				children = ((TreeNode)tree).getChildren();
			}
			else {
				children = getChildren(tree, childrenProperty);
			}
			hasChildren = (children != null && !children.isEmpty());
		}
		
		// Null children stay null, which tells the open branch below to fetch them.
		children = sortCollection(children, comparator);
		
		internalTree.attachItem(tree);

		// In path mode a non-blank path is already this node's full id, built by the parent, so it
		// is used as is.
		if ("path".equals(idType) && StringUtils.isNotBlank(path)) {
			internalTree.setNodeId(path);
		}
		else {
			internalTree.setNodeId(getId(tree, idProperty, idType, path));
		}
		
		internalTree.setContainer(getIsContainer(tree, isContainerProperty));
		
		internalTree.setLeafNode(!hasChildren);
		internalTree.setHasChildren(hasChildren);

		boolean isOpen = false;
		// A null open set means every node is closed, so only the root is built.
		if (openNodes != null) {
			isOpen = openNodes.contains(internalTree.getNodeId());
		}
		internalTree.setOpen(isOpen);
		
		// Nodes are added in pre-order, and only visited ones are added, so descendants of closed
		// nodes are absent from allNodes.
		treeContainer.addNode(internalTree);
		
		if (isOpen) {
			if (children == null) {
				children = sortCollection(getChildren(tree, childrenProperty), comparator);
			}
			
			List internalChildren = new LinkedList();
			
			if (children != null) {
				Iterator iterator = children.iterator();
				while (iterator.hasNext()) {
					Object item = iterator.next();
					
					// Each child's has-children flag is worked out here with the same rules used
					// for the parent above.
					if (StringUtils.isNotBlank(hasChildrenProperty)) {
						hasChildren = getHasChildren(item, hasChildrenProperty);
					}
					else {
						Collection nodeChildren = null;
						
						if (item instanceof TreeNode) {
							nodeChildren = ((TreeNode)item).getChildren();
						}
						else {
							nodeChildren = getChildren(item, childrenProperty);
						}
						
						hasChildren = (nodeChildren != null) && (!nodeChildren.isEmpty());
					}
					
					InternalTreeNode child = new InternalTreeNode();
					
					child.attachItem(item);
					
					// The parent's id is passed as the path, so in path mode ids chain: root "r",
					// child "r/c", grandchild "r/c/g".
					child.setNodeId(getId(item, idProperty, idType, internalTree.getNodeId()));
					child.setContainer(getIsContainer(item, isContainerProperty));
					child.setLeafNode(!hasChildren);
					child.setHasChildren(hasChildren);
					child.setLastChild(!iterator.hasNext());
					child.setLevel(internalTree.getLevel()+1);
					// openNodes cannot be null here, because this branch runs only when the parent
					// was found in it.
					child.setOpen(openNodes.contains(child.getNodeId()));
					
					internalChildren.add(child);
					
					// The recursive call sets this child's item, id, flags and open state again
					// from the same inputs, then expands it if it is open.
					fillInternalTree(treeContainer, child, openNodes, item, childrenProperty, idProperty, idType, comparator, hasChildrenProperty, isContainerProperty, child.getNodeId());
				}
			}
			
			// Children are attached only to open nodes; a closed node keeps null children even
			// when its has-children flag is true.
			internalTree.setChildren(internalChildren);
		}
	}
}
