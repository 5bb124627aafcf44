package eu.europa.ec.ergonomics.taglib.tree.support;

import java.util.Collection;

/**
 * A node of a tree that knows its children.
 */
public interface TreeNode {

    Collection getChildren();

}
