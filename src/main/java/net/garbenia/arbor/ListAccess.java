package net.garbenia.arbor;

import org.jspecify.annotations.Nullable;

/**
 * Access to a linked list
 * @param <N> node type
 */
public interface ListAccess<N> {
    /**
     * Returns null at the end of the list; the builder relies on this to stop.
     */
    @Nullable N getNextSibling(N node);
    /**
     * A null previous sibling marks the head of the list.
     */
    @Nullable N getPrevSibling(N node);

    /**
     * Sets the next sibling of a node.
     *
     * <p>This only updates the link of the given node. The new sibling's
     * previous pointer is updated separately by calling
     * {@link #setPrevSibling}.</p>
     * @param node node
     * @param next next sibling
     */
    void setNextSibling(N node, @Nullable N next);
    /**
     * Sets the previous sibling of a node.
     * @param node node
     * @param prev previous sibling
     * @see #setNextSibling
     */
    void setPrevSibling(N node, @Nullable N prev);
}
