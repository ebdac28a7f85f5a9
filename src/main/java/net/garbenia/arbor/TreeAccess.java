package net.garbenia.arbor;

import org.jspecify.annotations.Nullable;

/**
 * Accessor for tree operations.
 * @param <P> parent type
 * @param <C> child type
 * @param <N> overall node type
 */
public interface TreeAccess<P extends N, C extends N, N> {
    /**
     * Get the parent node of a node.
     * @param node node
     * @return parent node
     */
    @Nullable P getParent(N node);
    /**
     * Get the first child node of a parent.
     * @param parent parent node
     * @return child node
     */
    @Nullable C getChild(N parent);
    /**
     * Get the last child node of a parent.
     * @param parent parent node
     * @return last child node
     */
    @Nullable C getLastChild(N parent);
    /**
     * Get the next sibling of a node.
     * @param node node
     * @return next sibling node
     */
    @Nullable C getNextSibling(N node);
    /**
     * Get the previous sibling of a node.
     * @param node node
     * @return previous sibling node
     */
    @Nullable C getPrevSibling(N node);
    /**
     * Set the child of a parent.
     * @param parent parent node
     * @param child child node
     */
    void setChild(P parent, @Nullable C child);
    /**
     * Set the last child of a parent.
     * @param parent parent node
     * @param lastChild last child node
     */
    void setLastChild(P parent, @Nullable C lastChild);
    /**
     * Set the parent of a child.
     * @param child child node
     * @param parent parent node
     */
    void setParent(C child, @Nullable P parent);
    /**
     * Set the next sibling of a node.
     * @param node node
     * @param next next sibling node
     */
    void setNextSibling(C node, @Nullable C next);
    /**
     * Sets the previous sibling of a node.
     * @param node node
     * @param prev previous sibling node
     */
    void setPrevSibling(C node, @Nullable C prev);
    /**
     * Determines if a node is an orphan.
     * @param node node
     * @return orphan
     */
    boolean isOrphan(C node);
    /**
     * Sets the orphan status to a node.
     * @param node node
     * @param isOrphan orphan
     */
    void setOrphan(C node, boolean isOrphan);
}
